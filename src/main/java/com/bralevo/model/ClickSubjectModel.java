/*
 * Holds two strings, isClick and errorClick, and a map from Integer keys to Boolean values; unlike
 * the other models here, it is not Serializable.
 */
package com.bralevo.model;

import java.util.Map;

public class ClickSubjectModel {

	String isClick;
	String errorClick;
	Map<Integer, Boolean> mapChoice;

	public Map<Integer, Boolean> getMapChoice() {
		return mapChoice;
	}

	public void setMapChoice(Map<Integer, Boolean> mapChoice) {
		this.mapChoice = mapChoice;
	}

	public String getIsClick() {
		return isClick;
	}

	public void setIsClick(String isClick) {
		this.isClick = isClick;
	}

	public String getErrorClick() {
		return errorClick;
	}

	public void setErrorClick(String errorClick) {
		this.errorClick = errorClick;
	}

}
