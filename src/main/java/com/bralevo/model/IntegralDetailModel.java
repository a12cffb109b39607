/*
 * Holds three point values, cumulativepoints, nowpoints and usepoints, as strings. No code here
 * keeps any sum or relation between them, so a caller comparing them must parse each one first.
 */
package com.bralevo.model;

import java.io.Serializable;

public class IntegralDetailModel implements Serializable {
	private String cumulativepoints;
	private String nowpoints;
	private String usepoints;

	public String getUsepoints() {
		return usepoints;
	}

	public void setUsepoints(String usepoints) {
		this.usepoints = usepoints;
	}

	public String getNowpoints() {
		return nowpoints;
	}

	public void setNowpoints(String nowpoints) {
		this.nowpoints = nowpoints;
	}

	public String getCumulativepoints() {
		return cumulativepoints;
	}

	public void setCumulativepoints(String cumulativepoints) {
		this.cumulativepoints = cumulativepoints;
	}

}
