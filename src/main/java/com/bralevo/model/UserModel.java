package com.bralevo.model;

import java.io.Serializable;

/**
 * The signed-in user as login, register and bind return it.
 */
public class UserModel implements Serializable {
	private String user_id;
	private String user_name;
	private String user_type;
	private String student_id;
	private String student_name;
	private String student_pic;
	private String school_id;
	private String school_name;
	private String student_bind_status;
	private String coach_id;
	private String coach_name;

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_type() {
		return user_type;
	}

	public String getStudent_id() {
		return student_id;
	}

	public String getStudent_name() {
		return student_name;
	}

	public String getStudent_pic() {
		return student_pic;
	}

	public String getSchool_id() {
		return school_id;
	}

	public String getSchool_name() {
		return school_name;
	}

	public String getStudent_bind_status() {
		return student_bind_status;
	}

	public String getCoach_id() {
		return coach_id;
	}

	public String getCoach_name() {
		return coach_name;
	}
}
