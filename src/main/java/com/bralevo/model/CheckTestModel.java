/*
 * Stores eight strings: a subject name, a licence type name, a space name and the is_ flags with
 * their messages. All eight are printed by toString, and each setter stores its argument as given,
 * null included.
 */
package com.bralevo.model;

import java.io.Serializable;

public class CheckTestModel implements Serializable {
	private String subject_name;
	private String driving_license_type_name;
	/**
	 * The is_ fields are strings, not booleans, so callers must compare text; a null here means
	 * the setter was never called or was given null.
	 */
	private String is_config_test;
	private String is_can_test;
	private String is_can_test_msg;
	/**
	 * is_can_test pairs with is_can_test_msg, but is_can_exa pairs with is_can_exa_message; the
	 * suffixes differ, so match the names exactly when reading them.
	 */
	private String is_can_exa;
	private String is_can_exa_message;
	private String space_name;
	public String getSubject_name() {
		return subject_name;
	}
	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}
	public String getDriving_license_type_name() {
		return driving_license_type_name;
	}
	public void setDriving_license_type_name(String driving_license_type_name) {
		this.driving_license_type_name = driving_license_type_name;
	}
	public String getIs_config_test() {
		return is_config_test;
	}
	public void setIs_config_test(String is_config_test) {
		this.is_config_test = is_config_test;
	}
	public String getIs_can_test() {
		return is_can_test;
	}
	public void setIs_can_test(String is_can_test) {
		this.is_can_test = is_can_test;
	}
	public String getIs_can_test_msg() {
		return is_can_test_msg;
	}
	public void setIs_can_test_msg(String is_can_test_msg) {
		this.is_can_test_msg = is_can_test_msg;
	}
	public String getIs_can_exa() {
		return is_can_exa;
	}
	public void setIs_can_exa(String is_can_exa) {
		this.is_can_exa = is_can_exa;
	}
	public String getIs_can_exa_message() {
		return is_can_exa_message;
	}
	public void setIs_can_exa_message(String is_can_exa_message) {
		this.is_can_exa_message = is_can_exa_message;
	}
	public String getSpace_name() {
		return space_name;
	}
	public void setSpace_name(String space_name) {
		this.space_name = space_name;
	}
	/**
	 * Prints every field in declaration order as name=value; null fields appear as the text null,
	 * because string concatenation converts them that way.
	 */
	@Override
	public String toString() {
		return "CheckTestModel [subject_name=" + subject_name
				+ ", driving_license_type_name=" + driving_license_type_name
				+ ", is_config_test=" + is_config_test + ", is_can_test="
				+ is_can_test + ", is_can_test_msg=" + is_can_test_msg
				+ ", is_can_exa=" + is_can_exa + ", is_can_exa_message="
				+ is_can_exa_message + ", space_name=" + space_name + "]";
	}
	
	
}
