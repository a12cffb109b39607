package com.bralevo.model;

import java.io.Serializable;

/**
 * An access token and when it expires.
 */
public class TokenModel implements Serializable {
	private String access_token;
	private int expired;

	public String getAccess_token() {
		return access_token;
	}

	public int getExpired() {
		return expired;
	}
}
