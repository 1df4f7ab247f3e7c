/*
 * One rate quote read from snake_case JSON. rate is a string that callers parse as a number, and a
 * missing delivery_days reads as 0.
 */
package com.ixtavia.api.model.shipment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import lombok.Data;

@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class GetShipmentRatesResponse {
    private String carrier;
    private String service;
    private String zone;
    private String rate;
    private int deliveryDays;
}
