/*
 * Pairs a dateList string with a list of TestDateListItemModel entries. Both start null and are
 * set and read only through plain accessors.
 */
package com.bralevo.model;

import java.io.Serializable;
import java.util.List;

public class TestDateListModel implements Serializable {

    private String dateList;
    private List<TestDateListItemModel> testDateListItemModels;

    public String getDateList() {
        return dateList;
    }

    public void setDateList(String dateList) {
        this.dateList = dateList;
    }

    public List<TestDateListItemModel> getTestDateListItemModels() {
        return testDateListItemModels;
    }

    /**
     * Keeps the caller's list object itself, not a copy.
     */
    public void setTestDateListItemModels(List<TestDateListItemModel> testDateListItemModels) {
        this.testDateListItemModels = testDateListItemModels;
    }

}
