package com.bralevo.model;

import java.io.Serializable;

/**
 * One message type: its newest message and its unread count (num).
 */
public class MessageModel implements Serializable {
	private String msg_type_id;
	private String msg_type_name;
	private String msg_date;
	private String msg_content;
	private String num;

	public String getMsg_type_id() {
		return msg_type_id;
	}

	public String getMsg_type_name() {
		return msg_type_name;
	}

	public String getMsg_date() {
		return msg_date;
	}

	public String getMsg_content() {
		return msg_content;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
