/*
 * Holds one order row as plain text fields: the order id, the subject, the student's name, gender
 * and picture, and the class hours the order uses. Every field starts null and changes only
 * through its own setter, with no checks.
 */
package com.bralevo.model;

import java.io.Serializable;

public class OrderList implements Serializable {
    private String order_id;
    private String subject_name;
    private String student_gender;
    private String student_pic;
    /**
     * Hours are kept as a String, so any arithmetic needs parsing first, and a null or non-numeric
     * value fails at that point rather than here.
     */
    private String use_class_hours;

    private String student_name;

    public String getUse_class_hours() {
        return use_class_hours;
    }

    public void setUse_class_hours(String use_class_hours) {
        this.use_class_hours = use_class_hours;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getStudent_gender() {
        return student_gender;
    }

    public void setStudent_gender(String student_gender) {
        this.student_gender = student_gender;
    }

    public String getStudent_pic() {
        return student_pic;
    }

    public void setStudent_pic(String student_pic) {
        this.student_pic = student_pic;
    }
}
