/*
 * Holds the JSON reply to a shipment creation request, with Jackson mapping snake_case keys such
 * as tracking_code onto these camelCase fields and Lombok generating the accessors and no-argument
 * constructor.
 */
package com.ixtavia.api.model.shipment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.ixtavia.api.model.error.ErrorDTO;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * Keys with no matching field are skipped rather than making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
@NoArgsConstructor
@Data
public class CreateShipmentResponse {

    /**
     * A reply without an id leaves this primitive at 0.
     */
    private int id;
    private String mode;
    private String trackingCode;
    private String zone;
    private String service;
    private String carrier;
    private Label label;
    /**
     * Typed as Object, so Jackson fills it with whatever JSON shape arrives, such as a map or
     * list.
     */
    private Object documents;
    private Address toAddress;
    private List<Amount> fees;
    private Refund refund;
    private String reference1;
    private String reference2;
    private String reference3;
    private String reference4;
    private String mustReprint;
    private List<String> trackingNumbers;
    private String upsTrackingNumber;
    private String labelBarcodeNumber;
    private String createdAt;
    private String shipDate;
    private String packageType;
    private ErrorDTO error;

}
