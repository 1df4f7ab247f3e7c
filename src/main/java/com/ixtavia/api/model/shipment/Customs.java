/*
 * Customs fields in snake_case. Without ignoreUnknown, an unexpected JSON field fails
 * deserialization with the default mapper.
 */
package com.ixtavia.api.model.shipment;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import lombok.Data;

@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
@Data
public class Customs {
    private String contentsType;
    private String contentsExplanation;
}
