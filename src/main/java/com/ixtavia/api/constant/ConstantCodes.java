/*
 * Holds the endpoint URLs, header names and numeric limits the SDK shares; as interface fields
 * they are implicitly public, static and final.
 */
package com.ixtavia.api.constant;

public interface ConstantCodes {

	/**
	 * Read once when the interface is initialized, so the ixtavia.base.url system property must be
	 * set before any constant here is first used; each URL below is this base plus a path.
	 */
	public static final String BASE_URL = System.getProperty("ixtavia.base.url", "https://api.shipping.example/v2");

	public static final String AUTH_URL = BASE_URL + "/auth/token";

	public static final String GET_SHIPMENT_RATE_URL = BASE_URL + "/shipments/rates";

	public static final String GET_SHIPMENT_URL = BASE_URL + "/shipments";

	public static final String CREATE_SHIPMENT_URL = BASE_URL + "/shipments";

	public static final String GET_SHIPMENT_DETAILS_URL = BASE_URL + "/shipments/detail";

	public static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";

	public static final String HTTP_HEADER_VALUE_APPLICATION_JSON = "application/json";

	public static final String HTTP_HEADER_AUTHORIZATION = "Authorization";

	public static final String BEARER_TOKEN_TYPE = "Bearer";

	public static final int MAX_ATTEMPTS = 5;

	public static final int TIME_OUT_DURATION = 15000;

}
