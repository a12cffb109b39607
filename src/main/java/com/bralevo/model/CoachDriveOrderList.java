/*
 * Groups an order_time string, three count strings and a list of OrderList entries; the counts
 * stay as text, so no totals are computed here.
 */
package com.bralevo.model;

import java.io.Serializable;
import java.util.List;

public class CoachDriveOrderList implements Serializable {
	private String order_time;
	private String order_cnt;
	private String cancle_cnt;

	public String getTotal_cnt() {
		return total_cnt;
	}

	public void setTotal_cnt(String total_cnt) {
		this.total_cnt = total_cnt;
	}

	public String getCancle_cnt() {
		return cancle_cnt;
	}

	public void setCancle_cnt(String cancle_cnt) {
		this.cancle_cnt = cancle_cnt;
	}

	/**
	 * Declared after its accessors, which Java allows; getTotal_cnt reads this field and
	 * setTotal_cnt writes it.
	 */
	private String total_cnt;

	List<OrderList> orderLists;

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public String getOrder_cnt() {
		return order_cnt;
	}

	public void setOrder_cnt(String order_cnt) {
		this.order_cnt = order_cnt;
	}

	public List<OrderList> getOrderLists() {
		return orderLists;
	}

	public void setOrderLists(List<OrderList> orderLists) {
		this.orderLists = orderLists;
	}

}
