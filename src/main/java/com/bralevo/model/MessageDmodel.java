package com.bralevo.model;

import java.io.Serializable;

/**
 * One message of a type; is_read is "0" or "1".
 */
public class MessageDmodel implements Serializable {
	private String msg_id;
	private String msg_name;
	private String msg_date;
	private String msg_content;
	private String is_read;

	public String getMsg_id() {
		return msg_id;
	}

	public String getMsg_name() {
		return msg_name;
	}

	public String getMsg_date() {
		return msg_date;
	}

	public String getMsg_content() {
		return msg_content;
	}

	public String getIs_read() {
		return is_read;
	}
}
