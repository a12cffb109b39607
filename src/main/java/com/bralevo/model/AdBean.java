package com.bralevo.model;

import java.io.Serializable;

/**
 * One advertisement of the ad screen: its picture and the page a tap opens.
 */
public class AdBean implements Serializable {
	private String ad_pic;
	private String ad_url;

	public String getAd_pic() {
		return ad_pic;
	}

	public String getAd_url() {
		return ad_url;
	}
}
