package com.bralevo.model;

import java.io.Serializable;

/**
 * One points movement; points are signed, as "+5" or "-10".
 */
public class IntegralListModel implements Serializable {
	private String points;
	private String order_type_name;
	private String create_time;

	public String getPoints() {
		return points;
	}

	public String getOrder_type_name() {
		return order_type_name;
	}

	public String getCreate_time() {
		return create_time;
	}
}
