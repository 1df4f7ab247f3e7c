/*
 * A list of Shipment entries plus a Filter object, read from snake_case JSON; fields the classes
 * do not declare are ignored.
 */
package com.ixtavia.api.model.shipment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import lombok.Data;

import java.util.List;

@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class GetShipmentsResponse {
    private List<Shipment> shipments;
    private Filter filter;
}
