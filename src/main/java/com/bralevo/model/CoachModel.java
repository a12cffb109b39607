/*
 * Stores thirteen string fields about a coach and the school linked to it, each with a plain
 * getter and setter and no checks. Everything, including the coordinates and the score, is kept as
 * text, so any parsing falls to the caller.
 */
package com.bralevo.model;

import java.io.Serializable;

public class CoachModel implements Serializable {
	private String coach_id;
	private String coach_name;

	private String coach_pic;
	/**
	 * is_message is a flag held as a string, like the is_ fields of the other models; this class
	 * does not fix which values it accepts.
	 */
	private String is_message;

	private String coach_no;
	private String school_id;
	private String school_name;
	private String school_phone;
	/**
	 * Longitude and latitude are separate strings; a caller converting them must handle null and
	 * text that does not parse, since nothing here enforces a numeric form.
	 */
	private String school_lng;
	private String school_lat;
	private String driving_license_type_name;
	private String driving_license_name;
	/**
	 * user_score is also a string, so sorting by it compares text: "10" sorts before "9" unless
	 * the values are parsed first.
	 */
	private String user_score;

	public String getCoach_id() {
		return coach_id;
	}

	public void setCoach_id(String coach_id) {
		this.coach_id = coach_id;
	}

	public String getCoach_name() {
		return coach_name;
	}

	public void setCoach_name(String coach_name) {
		this.coach_name = coach_name;
	}

	public String getCoach_pic() {
		return coach_pic;
	}

	public void setCoach_pic(String coach_pic) {
		this.coach_pic = coach_pic;
	}

	public String getIs_message() {
		return is_message;
	}

	public void setIs_message(String is_message) {
		this.is_message = is_message;
	}

	public String getCoach_no() {
		return coach_no;
	}

	public void setCoach_no(String coach_no) {
		this.coach_no = coach_no;
	}

	public String getSchool_id() {
		return school_id;
	}

	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}

	public String getSchool_name() {
		return school_name;
	}

	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}

	public String getSchool_phone() {
		return school_phone;
	}

	public void setSchool_phone(String school_phone) {
		this.school_phone = school_phone;
	}

	public String getSchool_lng() {
		return school_lng;
	}

	public void setSchool_lng(String school_lng) {
		this.school_lng = school_lng;
	}

	public String getSchool_lat() {
		return school_lat;
	}

	public void setSchool_lat(String school_lat) {
		this.school_lat = school_lat;
	}

	public String getDriving_license_type_name() {
		return driving_license_type_name;
	}

	public void setDriving_license_type_name(String driving_license_type_name) {
		this.driving_license_type_name = driving_license_type_name;
	}

	public String getDriving_license_name() {
		return driving_license_name;
	}

	public void setDriving_license_name(String driving_license_name) {
		this.driving_license_name = driving_license_name;
	}

	public String getUser_score() {
		return user_score;
	}

	public void setUser_score(String user_score) {
		this.user_score = user_score;
	}

}
