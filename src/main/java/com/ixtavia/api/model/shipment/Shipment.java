/*
 * Holds one shipment record as mapped from JSON by Jackson, with nested address, parcel, label,
 * fee, refund and error objects; it carries no logic of its own.
 */
package com.ixtavia.api.model.shipment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.ixtavia.api.model.error.ErrorDTO;
import lombok.Data;

import java.util.List;

/**
 * Field names map to snake_case JSON keys, so upsTrackingNumber reads and writes
 * "ups_tracking_number".
 */
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class Shipment {
    private String id;
    private String mode;
    private String trackingCode;
    private String zone;
    private String service;
    private String carrier;
    private Label label;
    private String documents;
    private Address toAddress;
    private List<Amount> fees;
    private Refund refund;
    private String reference1;
    private String reference2;
    private String reference3;
    private String reference4;
    private String mustReprint;
    private List<String> trackingNumbers;
    private String labelBarcodeNumber;
    private String upsTrackingNumber;
    private String shipDate;
    private String createdAt;
    private Address fromAddress;
    private Parcel parcel;
    /**
     * Stays null when the JSON carries no "error" key.
     */
    private ErrorDTO error;

}
