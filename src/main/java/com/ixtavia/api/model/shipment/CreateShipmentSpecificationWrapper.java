/*
 * Nests a shipment specification under a single shipment key, so Jackson writes it as {"shipment":
 * {...}}.
 */
package com.ixtavia.api.model.shipment;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import lombok.Data;
import lombok.NoArgsConstructor;

@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
@NoArgsConstructor
@Data
public class CreateShipmentSpecificationWrapper {

    private CreateShipmentSpecification shipment;

}
