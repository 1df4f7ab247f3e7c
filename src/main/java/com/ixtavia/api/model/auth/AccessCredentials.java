package com.ixtavia.api.model.auth;

import lombok.Data;

@Data
public class AccessCredentials {

	private String clientId;
	private String clientSecret;
	private String accessToken;

	/**
	 * Epoch milliseconds after which the access token is fetched again.
	 */
	private long expiresAt;

	public AccessCredentials(String clientId, String clientSecret) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}

}
