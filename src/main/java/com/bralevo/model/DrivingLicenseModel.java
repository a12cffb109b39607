/*
 * Groups DrivingLicenseListModel entries under a single drive_license_type string.
 */
package com.bralevo.model;

import java.io.Serializable;
import java.util.List;

public class DrivingLicenseModel implements Serializable {
	private String drive_license_type;
	/**
	 * Package-private, and the setter keeps the caller's list object rather than a copy.
	 */
	List<DrivingLicenseListModel> drivingLicenseListModels;

	public List<DrivingLicenseListModel> getDrivingLicenseListModels() {
		return drivingLicenseListModels;
	}

	public void setDrivingLicenseListModels(
			List<DrivingLicenseListModel> drivingLicenseListModels) {
		this.drivingLicenseListModels = drivingLicenseListModels;
	}

	public String getDrive_license_type() {
		return drive_license_type;
	}

	public void setDrive_license_type(String drive_license_type) {
		this.drive_license_type = drive_license_type;
	}

	/**
	 * Prints the list before the type; a null list prints as null, and a standard list prints each
	 * entry's own toString between brackets.
	 */
	@Override
	public String toString() {
		return "DrivingLicenseModel [drivingLicenseListModels="
				+ drivingLicenseListModels + ", drive_license_type="
				+ drive_license_type + "]";
	}

}
