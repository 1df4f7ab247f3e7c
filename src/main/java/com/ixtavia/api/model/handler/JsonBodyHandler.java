package com.ixtavia.api.model.handler;

import com.ixtavia.api.IxtaViaSDK;

import lombok.SneakyThrows;

import java.net.http.HttpResponse;

/**
 * Reads a response body as JSON into the class it is built with.
 */
public class JsonBodyHandler<T> implements HttpResponse.BodyHandler<T> {

	private final Class<T> type;

	public JsonBodyHandler(Class<T> type) {
		this.type = type;
	}

	@Override
	public HttpResponse.BodySubscriber<T> apply(HttpResponse.ResponseInfo responseInfo) {
		return HttpResponse.BodySubscribers.mapping(HttpResponse.BodySubscribers.ofByteArray(), this::read);
	}

	@SneakyThrows
	private T read(byte[] body) {
		return IxtaViaSDK.OBJECT_MAPPER.readValue(body, type);
	}

}
