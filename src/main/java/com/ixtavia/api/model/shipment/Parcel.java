/*
 * Describes a parcel's dimensions, weight, shape and package type, with fields mapped to
 * snake_case JSON keys.
 */
package com.ixtavia.api.model.shipment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import lombok.Data;

@JsonNaming(value = PropertyNamingStrategies.SnakeCaseStrategy.class)
@Data
public class Parcel {
    private double length;
    private double width;
    private double height;
    private double weight;
    /**
     * An explicit name keeps the is_ prefix, which Jackson would otherwise drop from the
     * isNonRectangular accessor.
     */
    @JsonProperty("is_non_rectangular")
    private boolean nonRectangular;
    private String packageType;
}
