/*
 * Holds nine strings tied to one order_id: coach name and picture, subject, class_hours_no,
 * car_no, comment time, score and comment_status. A toString prints them all.
 */
package com.bralevo.model;

import java.io.Serializable;

public class EvaluateModel implements Serializable {
	private String order_id;
	private String coach_name;
	private String coach_pic;
	private String subject_name;
	/**
	 * class_hours_no and car_no are strings, so leading zeros such as 007 survive unchanged.
	 */
	private String class_hours_no;
	private String car_no;

	private String comment_time;
	/**
	 * score and comment_status are text like every field here, so numeric use or status checks
	 * need parsing or string comparison by the caller; a null is stored as given.
	 */
	private String score;
	private String comment_status;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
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

	public String getSubject_name() {
		return subject_name;
	}

	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}

	public String getClass_hours_no() {
		return class_hours_no;
	}

	public void setClass_hours_no(String class_hours_no) {
		this.class_hours_no = class_hours_no;
	}

	public String getCar_no() {
		return car_no;
	}

	public void setCar_no(String car_no) {
		this.car_no = car_no;
	}

	public String getComment_time() {
		return comment_time;
	}

	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getComment_status() {
		return comment_status;
	}

	public void setComment_status(String comment_status) {
		this.comment_status = comment_status;
	}

	/**
	 * Prints all nine fields in declaration order; null ones appear as the text null, because
	 * string concatenation converts them that way.
	 */
	@Override
	public String toString() {
		return "EvaluateModel [order_id=" + order_id + ", coach_name="
				+ coach_name + ", coach_pic=" + coach_pic + ", subject_name="
				+ subject_name + ", class_hours_no=" + class_hours_no
				+ ", car_no=" + car_no + ", comment_time=" + comment_time
				+ ", score=" + score + ", comment_status=" + comment_status
				+ "]";
	}

}
