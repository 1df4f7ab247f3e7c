/*
 * Stand-in for the shipping API server, which cannot be had here: shipments in memory, and the wire's
 * snake_case JSON read and written itself, not through the SDK's model classes.
 */
package com.ixtavia.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.*;
import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.time.*;
import java.util.*;
import java.util.stream.Stream;

public class ShippingApiStandIn {

	static final ObjectMapper JSON = new ObjectMapper();
	/** service: carrier, base price, price a pound, delivery days */
	static final Map<String, List<Object>> SERVICES = Map.of("ground", List.of("UPS", 6.5, 0.55, 5),
			"priority", List.of("USPS", 8.95, 0.9, 2), "express", List.of("FedEx", 24.0, 1.75, 1));

	final Set<String> tokens = new HashSet<>();
	final Map<String, ObjectNode> shipments = new LinkedHashMap<>();
	List<String> client;

	public static HttpServer start(int port, String clientId, String clientSecret) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		ShippingApiStandIn api = new ShippingApiStandIn();
		api.client = List.of(clientId, clientSecret);
		server.createContext("/v2", api::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		start(port, args.length > 1 ? args[1] : "demo-client", args.length > 2 ? args[2] : "demo-secret");
		System.out.println("Stand-in API on http://localhost:" + port + "/v2");
	}

	synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(3);
		JsonNode body = JSON.readTree(exchange.getRequestBody()), spec = body.path("shipment");
		String token = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replace("Bearer ", "");
		List<Object> row = SERVICES.get(spec.path("service").asText());
		JsonNode answer;
		int status = 200;
		if (path.equals("/auth/token")) {
			if (client.equals(List.of(body.path("client_id").asText(), body.path("client_secret").asText()))) {
				tokens.add(token = UUID.randomUUID().toString());
				answer = JSON.createObjectNode().put("access_token", token).put("token_type", "Bearer").put("expires_in", 3600);
			} else {
				answer = error(status = 401, "Client id or secret is wrong");
			}
		} else if (!tokens.contains(token)) {
			answer = error(status = 401, "A valid bearer token is required");
		} else if (path.equals("/shipments/rates")) {
			ArrayNode rates = JSON.createArrayNode();
			SERVICES.forEach((service, rated) -> rates.addObject().put("carrier", (String) rated.get(0)).put("service", service)
					.put("zone", zone(spec)).put("rate", price(rated, spec)).put("delivery_days", (int) rated.get(3)));
			answer = rates;
		} else if (path.equals("/shipments") && spec.isObject()) {
			Optional<String> missing = Stream.of("to_address", "from_address", "parcel").filter(k -> !spec.path(k).isObject()).findFirst();
			answer = missing.isEmpty() && row != null ? create(spec, row)
					: error(status = 422, missing.map(k -> k + " is required").orElse("Unknown service"));
		} else if (path.matches("/shipments(/detail)?")) {
			answer = list(exchange.getRequestURI().getRawQuery(), path.endsWith("detail"));
		} else if ((answer = shipments.get(path.replace("/shipments/", ""))) == null) {
			answer = error(status = 404, "No shipment at " + path);
		}
		byte[] bytes = JSON.writeValueAsBytes(answer);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	ObjectNode create(JsonNode spec, List<Object> row) {
		int id = shipments.size() + 1;
		long insured = spec.at("/service_options/gori_insurance").asLong();
		ObjectNode shipment = spec.deepCopy();
		shipment.put("id", id)
				.put("tracking_code", "IXT" + (1000000 + id)).put("zone", zone(spec)).put("carrier", (String) row.get(0))
				.put("created_at", Instant.now().toString()).put("ship_date", LocalDate.now().toString());
		ArrayNode fees = shipment.putArray("fees");
		fees.addObject().put("type", "postage").put("amount", price(row, spec));
		if (insured > 0) {
			fees.addObject().put("type", "insurance").put("amount", money(insured * 0.01));
		}
		ObjectNode label = shipment.putObject("label").set("label_type", spec.at("/service_options/label_type"));
		if (spec.at("/service_options/include_base64_label").asBoolean()) {
			label.put("base64_label", Base64.getEncoder().encodeToString((id + " to " + spec.at("/to_address/name").asText()).getBytes()));
		}
		shipments.put(String.valueOf(id), shipment);
		return shipment;
	}

	ObjectNode list(String query, boolean details) throws IOException {
		ObjectNode answer = JSON.createObjectNode(), filter = answer.putObject("filter");
		for (String pair : query == null ? new String[0] : query.split("&")) {
			filter.put(URLDecoder.decode(pair.split("=")[0], "UTF-8"), URLDecoder.decode(pair.split("=")[1], "UTF-8"));
		}
		filter.retain("created_at_after", "created_at_before", "id_after");
		Instant after = Instant.parse(filter.path("created_at_after").asText("1970-01-01T00:00:00Z"));
		Instant before = Instant.parse(filter.path("created_at_before").asText("9999-01-01T00:00:00Z"));
		ArrayNode list = answer.putArray("shipments");
		for (ObjectNode shipment : shipments.values()) {
			Instant created = Instant.parse(shipment.get("created_at").asText());
			if (shipment.get("id").asInt() > filter.path("id_after").asInt() && created.isAfter(after) && created.isBefore(before)) {
				list.add(details ? shipment : shipment.deepCopy().without(List.of("from_address", "parcel")));
			}
		}
		return answer;
	}

	/** 1 to 8, from how far apart the two ZIP codes are */
	static String zone(JsonNode spec) {
		int distance = Math.abs(spec.at("/from_address/zip").asInt() - spec.at("/to_address/zip").asInt());
		return String.valueOf(Math.min(8, 1 + distance / 10000));
	}

	/** base price and a price a pound of the greater of actual and dimensional weight, 10% more a zone */
	static String price(List<Object> row, JsonNode spec) {
		JsonNode parcel = spec.path("parcel");
		double pounds = Math.ceil(Math.max(parcel.path("weight").asDouble(),
				parcel.path("length").asDouble() * parcel.path("width").asDouble() * parcel.path("height").asDouble() / 139));
		return money(((double) row.get(1) + (double) row.get(2) * pounds) * (0.9 + 0.1 * Integer.parseInt(zone(spec))));
	}

	static String money(double amount) {
		return String.format(Locale.ROOT, "%.2f", amount);
	}

	static JsonNode error(int status, String message) {
		return JSON.createObjectNode().set("error", JSON.createObjectNode().put("code", "" + status).put("message", message));
	}

}
