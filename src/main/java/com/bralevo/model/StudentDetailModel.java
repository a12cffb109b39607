/*
 * Holds a student's current standing as five String fields with plain accessors: whether they can
 * book, the school, the licence type, the current subject and the class hours. toString prints
 * them under the label StudentDetail rather than the class name, which matters when searching
 * logs.
 */
package com.bralevo.model;

import java.io.Serializable;

public class StudentDetailModel implements Serializable {

    /**
     * The booking flag is a String, not a boolean, so callers test its exact text and must handle
     * null.
     */
    private String ic_can_order;              //是否可以预约
    private String school_name;               //校区
    private String driving_license_type_name;           //准驾车型
    private String current_subject_name;                   //当前科目
    /**
     * Current class hours are text as well, so arithmetic or comparison needs parsing, and a null
     * value must be handled first.
     */
    private String current_class_hours;             //当前课时

    public String getIc_can_order() {
        return ic_can_order;
    }

    public void setIc_can_order(String ic_can_order) {
        this.ic_can_order = ic_can_order;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getDriving_license_type_name() {
        return driving_license_type_name;
    }

    public void setDriving_license_type_name(String driving_license_type_name) {
        this.driving_license_type_name = driving_license_type_name;
    }

    public String getCurrent_subject_name() {
        return current_subject_name;
    }

    public void setCurrent_subject_name(String current_subject_name) {
        this.current_subject_name = current_subject_name;
    }

    public String getCurrent_class_hours() {
        return current_class_hours;
    }

    public void setCurrent_class_hours(String current_class_hours) {
        this.current_class_hours = current_class_hours;
    }

    @Override
    public String toString() {
        return "StudentDetail [ic_can_order=" + ic_can_order + ", school_name=" + school_name + ", driving_license_type_name=" + driving_license_type_name + ", current_subject_name="
                + current_subject_name + ", current_class_hours=" + current_class_hours + "]";
    }

}
