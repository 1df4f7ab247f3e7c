/*
 * JSON model of a claim whose camelCase fields map to snake_case keys, so refClaimId maps to
 * ref_claim_id; Lombok generates accessors, equals, hashCode and toString.
 */
package com.ixtavia.api.model.shipment;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import lombok.Data;

@Data
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
public class Claims {

	/**
	 * Every field, amounts and dates included, is a String, so values pass through unparsed.
	 */
	private String id;
	private String refClaimId;
	private String claimStatus;
	private String claimAmount;
	private String claimAmountPaid;
	private String paidDate;
	private String claimType;
	private String shipDate;
	private String carrier;
	private String trackingNumber;
	private String amountRecovered;

}
