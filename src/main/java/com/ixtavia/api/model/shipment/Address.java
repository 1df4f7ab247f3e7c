/*
 * Postal address read from and written to snake_case JSON, so street1 and street2 keep their
 * names. Unknown fields are skipped, and Lombok supplies field-by-field equality.
 */
package com.ixtavia.api.model.shipment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import lombok.Data;

@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class Address {
    private String name;
    private String street1;
    private String street2;
    private String city;
    private String state;
    private String zip;
    private String country;
}
