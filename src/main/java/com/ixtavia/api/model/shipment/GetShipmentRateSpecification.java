/*
 * Bundles the service options, sender and recipient addresses and parcel that a rate request
 * needs, using snake_case JSON keys.
 */
package com.ixtavia.api.model.shipment;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import lombok.Data;

@JsonNaming(value = PropertyNamingStrategies.SnakeCaseStrategy.class)
@Data
public class GetShipmentRateSpecification {
    /**
     * Mapped to service_options, just as toAddress and fromAddress map to to_address and
     * from_address.
     */
    ServiceOptions serviceOptions;
    Address toAddress;
    Address fromAddress;
    Parcel parcel;
}
