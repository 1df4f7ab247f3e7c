/*
 * Runs ShipmentDetails end to end against a local HTTP server started once for the whole class
 * with the demo credentials. Every test shares that server, so shipments created by one test
 * remain for the next. Filters by id or creation time keep listing assertions limited to what a
 * test made itself. Most error cases expect the failure inside the response's error; a refused
 * token is the exception and throws.
 */
package com.ixtavia.api;

import static com.ixtavia.api.ShipmentDetailsExample.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ixtavia.api.constant.ConstantCodes;
import com.ixtavia.api.model.auth.AccessCredentials;
import com.ixtavia.api.model.shipment.*;
import com.ixtavia.standin.ShippingApiStandIn;
import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.*;

import java.net.URI;
import java.util.*;

class ShipmentDetailsTest {

	static HttpServer server;
	/**
	 * JUnit builds a new test instance per method, so each test gets fresh credentials and no
	 * token carries over.
	 */
	final ShipmentDetails shipmentDetails = new ShipmentDetails(new AccessCredentials("demo-client", "demo-secret"));

	@BeforeAll
	static void startStandIn() throws Exception {
		// Binds to the port taken from BASE_URL; getPort() gives -1 if that URL names no port.
		server = ShippingApiStandIn.start(URI.create(ConstantCodes.BASE_URL).getPort(), "demo-client", "demo-secret");
	}

	@AfterAll
	static void stopStandIn() {
		// A delay of 0 stops the server without waiting for open exchanges.
		server.stop(0);
	}

	@Test
	void ratesTheParcel() throws Exception {
		List<GetShipmentRatesResponse> light = shipmentDetails.getShipmentRate(rateRequest(parcel(1)));
		List<GetShipmentRatesResponse> heavy = shipmentDetails.getShipmentRate(rateRequest(parcel(40)));
		assertFalse(light.isEmpty());
		assertTrue(light.get(0).getDeliveryDays() > 0);
		// For the same route, the first listed service must price a 40-pound parcel above a
		// 1-pound one.
		assertTrue(Double.parseDouble(light.get(0).getRate()) < Double.parseDouble(heavy.get(0).getRate()));
	}

	@Test
	void createsAShipment() throws Exception {
		CreateShipmentResponse created = shipmentDetails.createShipment(shipment("express", TO));
		assertNull(created.getError());
		assertTrue(created.getId() > 0);
		assertNotNull(created.getTrackingCode());
		// The insurance fee is expected second because shipment() sets a nonzero insurance value.
		assertEquals(List.of("postage", "insurance"), created.getFees().stream().map(Amount::getType).toList());
		assertEquals("PDF", created.getLabel().getLabelType());
		assertNotNull(created.getLabel().getBase64Label());
		assertEquals("order-1", created.getReference1());
		// Address equality relies on Lombok's @Data equals comparing every field.
		assertEquals(TO, created.getToAddress());
	}

	@Test
	void listsShipmentsAfterAnId() throws Exception {
		int first = shipmentDetails.createShipment(shipment("ground", TO)).getId();
		int second = shipmentDetails.createShipment(shipment("ground", TO)).getId();
		GetShipmentsResponse listed = shipmentDetails.getShipments(new HashMap<>(Map.of("id_after", String.valueOf(first))));
		assertEquals(String.valueOf(first), listed.getFilter().getIdAfter());
		// Exactly the second id is expected, which holds only while nothing else creates a
		// shipment between the two calls.
		assertEquals(List.of(String.valueOf(second)), ids(listed));
	}

	@Test
	void listsShipmentDetails() throws Exception {
		int id = shipmentDetails.createShipment(shipment("ground", TO)).getId();
		// An id_after of id - 1 is meant to put the new shipment first in the listing.
		HashMap<String, String> filter = new HashMap<>(Map.of("id_after", String.valueOf(id - 1)));
		Shipment listed = shipmentDetails.getShipmentsDetails(filter).getShipments().get(0);
		assertEquals(String.valueOf(id), listed.getId());
		assertEquals(FROM, listed.getFromAddress());
		assertEquals(parcel(4.5), listed.getParcel());
	}

	@Test
	void getsAShipmentById() throws Exception {
		CreateShipmentResponse created = shipmentDetails.createShipment(shipment("ground", TO));
		Shipment shipment = shipmentDetails.getShipment(String.valueOf(created.getId()));
		assertEquals(created.getTrackingCode(), shipment.getTrackingCode());
		assertEquals(FROM, shipment.getFromAddress());
	}

	@Test
	void wrongSecretFailsWithTheServersMessage() {
		ShipmentDetails wrong = new ShipmentDetails(new AccessCredentials("demo-client", "wrong"));
		// The token fetch throws IllegalStateException, and its message carries the server's error
		// text.
		Exception failure = assertThrows(IllegalStateException.class, () -> wrong.getShipments(null));
		assertTrue(failure.getMessage().contains("Client id or secret is wrong"));
	}

	@Test
	void createWithoutToAddressCarriesTheErrorAndNoId() throws Exception {
		CreateShipmentResponse response = shipmentDetails.createShipment(shipment("ground", null));
		// The response's int id stays 0 when the body carries none.
		assertEquals(0, response.getId());
		assertTrue(response.getError().getMessage().contains("to_address"));
	}

	@Test
	void unknownIdCarriesTheError() throws Exception {
		// ErrorDTO keeps the code as a string, so the status is compared as "404".
		assertEquals("404", shipmentDetails.getShipment("999999").getError().getCode());
	}

	@Test
	void createdAtAfterLeavesOutEarlierShipments() throws Exception {
		CreateShipmentResponse first = shipmentDetails.createShipment(shipment("ground", TO));
		int second = shipmentDetails.createShipment(shipment("ground", TO)).getId();
		// The first shipment's created_at is the lower bound. The first must not be listed itself,
		// so the bound has to be exclusive.
		HashMap<String, String> filter = new HashMap<>(Map.of("created_at_after", first.getCreatedAt()));
		assertEquals(List.of(String.valueOf(second)), ids(shipmentDetails.getShipments(filter)));
	}

	/**
	 * Collects ids as strings, the type Shipment.getId returns, unlike the int id of
	 * CreateShipmentResponse.
	 */
	static List<String> ids(GetShipmentsResponse listed) {
		return listed.getShipments().stream().map(Shipment::getId).toList();
	}

}
