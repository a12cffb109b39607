/*
 * Combines one IntegralDetailModel with a list of IntegralListModel entries; each is stored by
 * reference, and either may be null until its setter is called.
 */
package com.bralevo.model;

import java.io.Serializable;
import java.util.List;

public class IntegralModel implements Serializable {

	/**
	 * Both fields are package-private, so code in the same package can bypass the setters.
	 */
	IntegralDetailModel integralDetailModel;
	List<IntegralListModel> integralListModels;

	public IntegralDetailModel getIntegralDetailModel() {
		return integralDetailModel;
	}

	public void setIntegralDetailModel(
			IntegralDetailModel integralDetailModel) {
		this.integralDetailModel = integralDetailModel;
	}

	public List<IntegralListModel> getIntegralListModels() {
		return integralListModels;
	}

	public void setIntegralListModels(List<IntegralListModel> integralListModels) {
		this.integralListModels = integralListModels;
	}

}
