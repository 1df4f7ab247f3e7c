/*
 * Wraps the shipment endpoints of a remote HTTP API. Each public method builds one java.net.http
 * request and hands it to inherited helpers, which send it and map the JSON reply onto a model
 * type. Every call first refreshes the token held in the shared accessCredentials and then reads
 * that token into a Bearer Authorization header, so the refresh must come before the header is
 * built. @SneakyThrows lets checked exceptions from the helpers escape without being declared.
 */
package com.ixtavia.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixtavia.api.constant.ConstantCodes;
import com.ixtavia.api.model.auth.AccessCredentials;
import com.ixtavia.api.model.handler.JsonBodyHandler;
import com.ixtavia.api.model.shipment.CreateShipmentResponse;
import com.ixtavia.api.model.shipment.CreateShipmentSpecificationWrapper;
import com.ixtavia.api.model.shipment.GetShipmentRateSpecificationWrapper;
import com.ixtavia.api.model.shipment.GetShipmentRatesResponse;
import com.ixtavia.api.model.shipment.GetShipmentsResponse;
import com.ixtavia.api.model.shipment.Shipment;

import lombok.SneakyThrows;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.http.HttpRequest;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ShipmentDetails extends IxtaViaSDK {

	public ShipmentDetails(AccessCredentials ixtaViaCredentials) {
		super(ixtaViaCredentials);
	}

	/**
	 * Serializes the rate specification before touching the token, then POSTs it and reads the
	 * reply as a JSON array.
	 */
	@SneakyThrows
	public List<GetShipmentRatesResponse> getShipmentRate(
			GetShipmentRateSpecificationWrapper shipmentRateSpecificationWrapper)
			throws InterruptedException, URISyntaxException, ExecutionException {
		String requestBodyJson = getString(shipmentRateSpecificationWrapper);

		refreshAccessToken();

		// The Authorization value is the token type, one space, then the token, so a token abc
		// gives "Bearer abc".
		HttpRequest request = HttpRequest.newBuilder(new URI(ConstantCodes.GET_SHIPMENT_RATE_URL))
				.header(ConstantCodes.HTTP_HEADER_CONTENT_TYPE, ConstantCodes.HTTP_HEADER_VALUE_APPLICATION_JSON)
				.header(ConstantCodes.HTTP_HEADER_AUTHORIZATION,
						ConstantCodes.BEARER_TOKEN_TYPE + " " + accessCredentials.getAccessToken())
				.POST(HttpRequest.BodyPublishers.ofString(requestBodyJson)).build();
		// The anonymous TypeReference subclass keeps the List<GetShipmentRatesResponse> element
		// type, which erasure would otherwise drop, so each array item maps to a
		// GetShipmentRatesResponse.
		return getRequestWrappedForList(request, new TypeReference<List<GetShipmentRatesResponse>>() {
		});
	}

	@SneakyThrows
	public GetShipmentsResponse getShipments(HashMap<String, String> params)
			throws InterruptedException, URISyntaxException, ExecutionException {
		refreshAccessToken();

		// The params map is turned into the query part of the shipments URL; the token is already
		// refreshed by this point.
		String url = appendUrlParameter(ConstantCodes.GET_SHIPMENT_URL, params);

		HttpRequest request = HttpRequest.newBuilder(new URI(url))
				.header(ConstantCodes.HTTP_HEADER_CONTENT_TYPE, ConstantCodes.HTTP_HEADER_VALUE_APPLICATION_JSON)
				.header(ConstantCodes.HTTP_HEADER_AUTHORIZATION,
						ConstantCodes.BEARER_TOKEN_TYPE + " " + accessCredentials.getAccessToken())
				.GET().build();
		return getRequestWrapped(request, new JsonBodyHandler<>(GetShipmentsResponse.class));
	}

	/**
	 * Targets the same path as getShipments and differs only by using POST; the reply maps to a
	 * single CreateShipmentResponse.
	 */
	@SneakyThrows
	public CreateShipmentResponse createShipment(
			CreateShipmentSpecificationWrapper createShipmentSpecificationWrapper)
			throws InterruptedException, URISyntaxException, ExecutionException {

		String requestBodyJson = getString(createShipmentSpecificationWrapper);

		refreshAccessToken();

		HttpRequest request = HttpRequest.newBuilder(new URI(ConstantCodes.CREATE_SHIPMENT_URL))
				.header(ConstantCodes.HTTP_HEADER_CONTENT_TYPE, ConstantCodes.HTTP_HEADER_VALUE_APPLICATION_JSON)
				.header(ConstantCodes.HTTP_HEADER_AUTHORIZATION,
						ConstantCodes.BEARER_TOKEN_TYPE + " " + accessCredentials.getAccessToken())
				.POST(HttpRequest.BodyPublishers.ofString(requestBodyJson)).build();
		return getRequestWrapped(request, new JsonBodyHandler<>(CreateShipmentResponse.class));
	}

	/**
	 * Follows the same flow as getShipments but against the detail path, and both replies map to
	 * GetShipmentsResponse.
	 */
	@SneakyThrows
	public GetShipmentsResponse getShipmentsDetails(HashMap<String, String> params)
			throws InterruptedException, URISyntaxException, ExecutionException {
		refreshAccessToken();

		String url = appendUrlParameter(ConstantCodes.GET_SHIPMENT_DETAILS_URL, params);

		HttpRequest request = HttpRequest.newBuilder(new URI(url))
				.header(ConstantCodes.HTTP_HEADER_CONTENT_TYPE, ConstantCodes.HTTP_HEADER_VALUE_APPLICATION_JSON)
				.header(ConstantCodes.HTTP_HEADER_AUTHORIZATION,
						ConstantCodes.BEARER_TOKEN_TYPE + " " + accessCredentials.getAccessToken())
				.GET().build();
		return getRequestWrapped(request, new JsonBodyHandler<>(GetShipmentsResponse.class));
	}

	@SneakyThrows
	public Shipment getShipment(String id)
			throws InterruptedException, URISyntaxException, ExecutionException {
		refreshAccessToken();

		// The id is joined raw after a slash, so an id of 42 gives the shipments URL plus "/42".
		// An id holding characters a URI forbids, such as a space, makes new URI throw
		// URISyntaxException.
		String url = ConstantCodes.GET_SHIPMENT_URL + "/" + id;

		HttpRequest request = HttpRequest.newBuilder(new URI(url))
				.header(ConstantCodes.HTTP_HEADER_CONTENT_TYPE, ConstantCodes.HTTP_HEADER_VALUE_APPLICATION_JSON)
				.header(ConstantCodes.HTTP_HEADER_AUTHORIZATION,
						ConstantCodes.BEARER_TOKEN_TYPE + " " + accessCredentials.getAccessToken())
				.GET().build();
		return getRequestWrapped(request, new JsonBodyHandler<>(Shipment.class));
	}
	
}
