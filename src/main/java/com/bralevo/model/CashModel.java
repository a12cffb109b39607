/*
 * Holds two cash amounts as unparsed strings plus a list of CashListModel entries, each behind a
 * plain getter and setter with no checks.
 */
package com.bralevo.model;

import java.io.Serializable;
import java.util.List;

public class CashModel implements Serializable {
	private String total_cash;
	private String withdraw_cash;
	/**
	 * Package-private, and the setter stores the caller's list object rather than a copy, so later
	 * changes to that list show here.
	 */
	List<CashListModel> cashListModels;
	public String getTotal_cash() {
		return total_cash;
	}
	public void setTotal_cash(String total_cash) {
		this.total_cash = total_cash;
	}
	public String getWithdraw_cash() {
		return withdraw_cash;
	}
	public void setWithdraw_cash(String withdraw_cash) {
		this.withdraw_cash = withdraw_cash;
	}
	public List<CashListModel> getCashListModels() {
		return cashListModels;
	}
	public void setCashListModels(List<CashListModel> cashListModels) {
		this.cashListModels = cashListModels;
	}
	
	
	
	
	

}
