package com.ixtavia.api.model.shipment;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written with snake_case names, so serviceOptions goes out as service_options and fromAddress as
 * from_address; renaming a field changes the key sent.
 */
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
@NoArgsConstructor
@Data
public class CreateShipmentSpecification {

    /**
     * The service used to handle the shipment.
     */
    private String service;

    /**
     * The options to apply to the shipment service.
     */
    private ServiceOptions serviceOptions;

    /**
     * The address where the shipment will go.
     */
    private Address toAddress;

    /**
     * The address where the shipment will originate
     */
    private Address fromAddress;

    /**
     * The address where the shipment should be returned
     */
    private Address returnAddress;

    private Parcel parcel;

    /**
     * A custom reference for the shipment.
     */
    private String reference1;

    /**
     * The custom reference for the shipment.
     */
    private String reference2;

    /**
     * The custom reference for the shipment.
     */
    private String reference3;

    /**
     * The custom reference for the shipment.
     */
    private String reference4;

    private Customs customs;

}
