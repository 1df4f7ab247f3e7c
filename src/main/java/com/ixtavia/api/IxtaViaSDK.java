/*
 * Sends JSON requests for subclasses and keeps an access token current inside the
 * AccessCredentials object it is given. refreshAccessToken posts the client id and secret only
 * when no token is held or the held one has expired, then writes the new token and expiry back
 * into the credentials. getRequestWrapped copies each request with a timeout and retries connect
 * failures and timeouts. getRequestWrappedForList reads the body as text and maps it into a typed
 * list. One static HttpClient and one ObjectMapper serve every instance.
 */
package com.ixtavia.api;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtavia.api.constant.ConstantCodes;
import com.ixtavia.api.model.auth.AccessCredentials;
import com.ixtavia.api.model.handler.JsonBodyHandler;

import java.io.IOException;
import java.net.ConnectException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.HttpTimeoutException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class IxtaViaSDK {

	/**
	 * Public and shared, so JsonBodyHandler parses with the same configuration; changing it
	 * affects every caller.
	 */
	public static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

	private static final HttpClient HTTP_CLIENT = HttpClient.newBuilder()
			.connectTimeout(Duration.ofMillis(ConstantCodes.TIME_OUT_DURATION)).build();

	/**
	 * Mutated by refreshAccessToken, so instances built with the same credentials object share one
	 * token.
	 */
	protected final AccessCredentials accessCredentials;

	public IxtaViaSDK(AccessCredentials accessCredentials) {
		this.accessCredentials = accessCredentials;
	}

	/**
	 * Keeps a held token until it expires; a refusal throws with the server's message.
	 */
	protected void refreshAccessToken() throws IOException, InterruptedException {
		// The comparison is strict, so a token whose expiresAt equals the current millisecond is
		// already treated as expired.
		if (accessCredentials.getAccessToken() != null && System.currentTimeMillis() < accessCredentials.getExpiresAt()) {
			return;
		}
		// Map.of rejects null values, so a missing client id or secret fails here with a
		// NullPointerException before any request is sent.
		String requestBodyJson = getString(Map.of("client_id", accessCredentials.getClientId(), "client_secret",
				accessCredentials.getClientSecret()));
		HttpRequest request = HttpRequest.newBuilder(URI.create(ConstantCodes.AUTH_URL))
				.header(ConstantCodes.HTTP_HEADER_CONTENT_TYPE, ConstantCodes.HTTP_HEADER_VALUE_APPLICATION_JSON)
				.POST(HttpRequest.BodyPublishers.ofString(requestBodyJson)).build();
		JsonNode token = getRequestWrapped(request, new JsonBodyHandler<>(JsonNode.class));
		if (!token.hasNonNull("access_token")) {
			throw new IllegalStateException("Access token refused: " + token.path("error").path("message").asText());
		}
		accessCredentials.setAccessToken(token.get("access_token").asText());
		// expires_in is in seconds: 3600 gives now plus 3,600,000 ms. A missing field reads as 0,
		// so the next call fetches a new token.
		accessCredentials.setExpiresAt(System.currentTimeMillis() + token.path("expires_in").asLong() * 1000);
	}

	protected String getString(Object object) throws JsonProcessingException {
		return OBJECT_MAPPER.writeValueAsString(object);
	}

	protected String appendUrlParameter(String url, HashMap<String, String> params) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		// Example: {id_after=3} gives url?id_after=3. Pairs follow HashMap order, spaces encode as
		// +, and a null value throws.
		return url + "?" + params.entrySet().stream()
				.map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
						+ URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
				.collect(Collectors.joining("&"));
	}

	/**
	 * An error status is not thrown: the body's error field carries it.
	 */
	protected <T> T getRequestWrapped(HttpRequest request, HttpResponse.BodyHandler<T> handler)
			throws IOException, InterruptedException {
		// The filter keeps every header of the caller's request, and the copy replaces any timeout
		// the caller set.
		HttpRequest timed = HttpRequest.newBuilder(request, (name, value) -> true)
				.timeout(Duration.ofMillis(ConstantCodes.TIME_OUT_DURATION)).build();
		IOException failure = null;
		for (int attempt = 0; attempt < ConstantCodes.MAX_ATTEMPTS; attempt++) {
			try {
				return HTTP_CLIENT.send(timed, handler).body();
			} catch (ConnectException | HttpTimeoutException e) {
				failure = e;
			}
		}
		// Reached after every one of the MAX_ATTEMPTS tries failed; the last retried failure is
		// rethrown.
		throw failure;
	}

	protected <T> List<T> getRequestWrappedForList(HttpRequest request, TypeReference<List<T>> type)
			throws IOException, InterruptedException {
		// An error object arriving where an array is expected makes Jackson throw instead of
		// returning the error.
		return OBJECT_MAPPER.readValue(getRequestWrapped(request, HttpResponse.BodyHandlers.ofString()), type);
	}

}
