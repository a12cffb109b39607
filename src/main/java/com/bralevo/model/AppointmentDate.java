/*
 * Holds two strings, orderDateList and fullDateList, behind plain getters and setters; it is
 * Serializable, so instances can pass through Java object streams.
 */
package com.bralevo.model;

import java.io.Serializable;

public class AppointmentDate implements Serializable {

	private String orderDateList;
	private String fullDateList;
	public String getOrderDateList() {
		return orderDateList;
	}
	public void setOrderDateList(String orderDateList) {
		this.orderDateList = orderDateList;
	}
	public String getFullDateList() {
		return fullDateList;
	}
	public void setFullDateList(String fullDateList) {
		this.fullDateList = fullDateList;
	}
	
	
	

}
