/*
 * A typed money entry, such as a fee, with the amount kept as a string; unknown JSON fields are
 * ignored when reading.
 */
package com.ixtavia.api.model.shipment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import lombok.Data;

@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class Amount {
    private String type;
    private String amount;
}
