/*
 * Holds thirteen string fields for one ticket: identifiers, picture, price, type and template
 * names, a validity window, a creation time, and the cost, kind and discount values. The accessors
 * appear in an order unrelated to the fields.
 */
package com.bralevo.model;

import java.io.Serializable;

public class GiftModel implements Serializable {

	private String ticket_id;
	private String ticket_no;
	private String pic;
	private String ticket_price;
	private String ticket_type_name;
	private String ticket_template_name;
	/**
	 * valid_begin_time and valid_end_time are plain strings; nothing checks that begin comes
	 * before end or that either parses as a time, so callers must do both.
	 */
	private String valid_begin_time;
	private String valid_end_time;
	private String create_time;
	/**
	 * least_cost, reduce_cost and discount are text, so arithmetic on them needs parsing first:
	 * "10" + "5" concatenates to "105" rather than summing to 15.
	 */
	private String least_cost;
	/**
	 * exchange_kind has no fixed set of values here; its setter accepts any string, or null.
	 */
	private String exchange_kind;
	private String reduce_cost;
	private String discount;

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getReduce_cost() {
		return reduce_cost;
	}

	public void setReduce_cost(String reduce_cost) {
		this.reduce_cost = reduce_cost;
	}

	public String getExchange_kind() {
		return exchange_kind;
	}

	public void setExchange_kind(String exchange_kind) {
		this.exchange_kind = exchange_kind;
	}

	public String getTicket_type_name() {
		return ticket_type_name;
	}

	public void setTicket_type_name(String ticket_type_name) {
		this.ticket_type_name = ticket_type_name;
	}

	public String getLeast_cost() {
		return least_cost;
	}

	public void setLeast_cost(String least_cost) {
		this.least_cost = least_cost;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTicket_price() {
		return ticket_price;
	}

	public void setTicket_price(String ticket_price) {
		this.ticket_price = ticket_price;
	}

	public String getTicket_no() {
		return ticket_no;
	}

	public void setTicket_no(String ticket_no) {
		this.ticket_no = ticket_no;
	}

	public String getValid_end_time() {
		return valid_end_time;
	}

	public void setValid_end_time(String valid_end_time) {
		this.valid_end_time = valid_end_time;
	}

	public String getValid_begin_time() {
		return valid_begin_time;
	}

	public void setValid_begin_time(String valid_begin_time) {
		this.valid_begin_time = valid_begin_time;
	}

	public String getTicket_id() {
		return ticket_id;
	}

	public void setTicket_id(String ticket_id) {
		this.ticket_id = ticket_id;
	}

	public String getTicket_template_name() {
		return ticket_template_name;
	}

	public void setTicket_template_name(String ticket_template_name) {
		this.ticket_template_name = ticket_template_name;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

}
