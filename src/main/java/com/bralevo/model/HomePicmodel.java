/*
 * Keeps a jump_url, a pic and a jump_type as strings, and toString prints all three.
 */
package com.bralevo.model;

import java.io.Serializable;

public class HomePicmodel implements Serializable {
	private String jump_url;
	private String pic;
	/**
	 * jump_type is free text, and no check ties it to jump_url, so either can be set without the
	 * other.
	 */
	private String jump_type;

	public String getJump_url() {
		return jump_url;
	}

	public void setJump_url(String jump_url) {
		this.jump_url = jump_url;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getJump_type() {
		return jump_type;
	}

	public void setJump_type(String jump_type) {
		this.jump_type = jump_type;
	}

	@Override
	public String toString() {
		return "HomePicmodel [jump_url=" + jump_url + ", pic=" + pic
				+ ", jump_type=" + jump_type + "]";
	}

}
