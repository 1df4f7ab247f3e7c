/*
 * Holds the code and message of an API error body; the code stays a string, and unknown keys are
 * skipped on reading.
 */
package com.ixtavia.api.model.error;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import lombok.Data;

@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class ErrorDTO {
    private String code;
    private String message;
}
