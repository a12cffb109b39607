/*
 * Pairs a drive_license_name with a drive_license_id, both strings, and prints both through
 * toString.
 */
package com.bralevo.model;

import java.io.Serializable;

public class DrivingLicenseListModel implements Serializable {
	private String drive_license_name;
	private String drive_license_id;

	public String getDrive_license_name() {
		return drive_license_name;
	}

	public void setDrive_license_name(String drive_license_name) {
		this.drive_license_name = drive_license_name;
	}

	public String getDrive_license_id() {
		return drive_license_id;
	}

	public void setDrive_license_id(String drive_license_id) {
		this.drive_license_id = drive_license_id;
	}

	/**
	 * Prints both fields as name=value inside brackets; when DrivingLicenseModel prints a standard
	 * list of these entries, this text appears once for each entry.
	 */
	@Override
	public String toString() {
		return "DrivingLicenseListModel [drive_license_name="
				+ drive_license_name + ", drive_license_id="
				+ drive_license_id + "]";
	}

}
