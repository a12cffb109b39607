package com.bralevo.model;

import java.io.Serializable;

/**
 * One cash movement; money is signed, as "+12.00" or "-5.00".
 */
public class CashListModel implements Serializable {
	private String money;
	private String order_type_name;
	private String create_time;

	public String getMoney() {
		return money;
	}

	public String getOrder_type_name() {
		return order_type_name;
	}

	public String getCreate_time() {
		return create_time;
	}
}
