/*
 * Calls ShipmentDetails in order: rate a parcel, create an express shipment, create one with the
 * cheapest quoted service, then fetch it by id. After that it lists shipments after the first,
 * lists details, and finally creates one without a recipient to show the error. Its static
 * builders are imported by ShipmentDetailsTest.
 */
package com.ixtavia.api;

import com.ixtavia.api.model.auth.AccessCredentials;
import com.ixtavia.api.model.shipment.*;

import java.math.BigDecimal;
import java.util.*;

/**
 * What a user of the library does, run by the README against the stand-in API server.
 */
public class ShipmentDetailsExample {

	/**
	 * Shared sender and recipient with only a name and ZIP set; tests compare returned addresses
	 * against these instances.
	 */
	static final Address FROM = address("Ana Ruiz", "78701");
	static final Address TO = address("Ben Cole", "98101");

	public static void main(String[] args) throws Exception {
		ShipmentDetails shipmentDetails = new ShipmentDetails(new AccessCredentials("demo-client", "demo-secret"));
		List<GetShipmentRatesResponse> rates = shipmentDetails.getShipmentRate(rateRequest(parcel(4.5)));
		rates.forEach(rate -> System.out.println("Rate: " + rate));

		CreateShipmentResponse first = shipmentDetails.createShipment(shipment("express", TO));
		System.out.println("Created: " + first);
		// Rates are strings, so BigDecimal compares them by value; get() throws if the rate list
		// came back empty.
		String cheapest = rates.stream().min(Comparator.comparing(rate -> new BigDecimal(rate.getRate()))).get().getService();
		CreateShipmentResponse second = shipmentDetails.createShipment(shipment(cheapest, TO));
		System.out.println("Created with the cheapest service: " + second);
		System.out.println("Got by id: " + shipmentDetails.getShipment(String.valueOf(second.getId())));
		HashMap<String, String> filter = new HashMap<>(Map.of("id_after", String.valueOf(first.getId())));
		System.out.println("Listed after the first: " + shipmentDetails.getShipments(filter));
		System.out.println("Details: " + shipmentDetails.getShipmentsDetails(null));
		// The failure is read through getError() on the response, not caught as an exception.
		System.out.println("Without a to-address: " + shipmentDetails.createShipment(shipment("ground", null)).getError());
	}

	static Address address(String name, String zip) {
		Address address = new Address();
		address.setName(name);
		address.setZip(zip);
		return address;
	}

	/**
	 * Dimensions are fixed at 12, 10 and 6, and only weight varies, so tests can rebuild an
	 * identical parcel to compare with.
	 */
	static Parcel parcel(double weight) {
		Parcel parcel = new Parcel();
		parcel.setLength(12);
		parcel.setWidth(10);
		parcel.setHeight(6);
		parcel.setWeight(weight);
		return parcel;
	}

	/**
	 * FROM and TO are shared instances, so changing one changes every request built afterwards.
	 */
	static GetShipmentRateSpecificationWrapper rateRequest(Parcel parcel) {
		GetShipmentRateSpecificationWrapper wrapper = new GetShipmentRateSpecificationWrapper();
		wrapper.setShipment(new GetShipmentRateSpecification());
		wrapper.getShipment().setFromAddress(FROM);
		wrapper.getShipment().setToAddress(TO);
		wrapper.getShipment().setParcel(parcel);
		return wrapper;
	}

	/**
	 * Builds a create request with a PDF label, an inline base64 copy and a GoriInsurance of 200;
	 * to may be null to build a request with no recipient.
	 */
	static CreateShipmentSpecificationWrapper shipment(String service, Address to) {
		CreateShipmentSpecification specification = new CreateShipmentSpecification();
		specification.setService(service);
		specification.setServiceOptions(new ServiceOptions());
		specification.getServiceOptions().setLabelType("PDF");
		specification.getServiceOptions().setIncludeBase64Label(true);
		specification.getServiceOptions().setGoriInsurance(200);
		specification.setFromAddress(FROM);
		specification.setToAddress(to);
		specification.setParcel(parcel(4.5));
		specification.setReference1("order-1");
		CreateShipmentSpecificationWrapper wrapper = new CreateShipmentSpecificationWrapper();
		wrapper.setShipment(specification);
		return wrapper;
	}

}
