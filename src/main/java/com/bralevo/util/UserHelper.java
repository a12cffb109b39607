/*
 * Holds one process-wide exit flag, false until setIsExit changes it.
 */
package com.bralevo.util;

public class UserHelper {
	private static Boolean isExit = false;

	public static Boolean getIsExit() {
		return isExit;
	}

	public static void setIsExit(Boolean isExit) {
		UserHelper.isExit = isExit;
	}

}
