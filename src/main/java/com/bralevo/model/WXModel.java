package com.bralevo.model;

import java.io.Serializable;

/**
 * The WeChat authorization reply: the user's open id and union id.
 */
public class WXModel implements Serializable {
	private String openid;
	private String unionid;

	public String getOpenid() {
		return openid;
	}

	public String getUnionid() {
		return unionid;
	}
}
