/*
 * Collects one student's profile: identity and picture, address, the school with its phone and
 * coordinates, class, subject and licence details, hour totals, permission flags and status. It is
 * a plain container. Each field is set and read through its own accessor, with no checks, no
 * derived values and no links between fields. toString prints all twenty-two fields, including the
 * address and phone.
 */
package com.bralevo.model;

import java.io.Serializable;

public class StudentModel implements Serializable {
    /**
     * student_id and student_no are kept separately and are never derived from each other here.
     */
    private String student_id;
    private String student_name;
    private String student_pic;
    private String student_no;
    private String student_address;
    private String school_id;
    private String school_name;
    private String school_phone;
    /**
     * School longitude and latitude are text, declared with longitude first. A map or distance
     * call must parse both and handle null when either is missing.
     */
    private String school_lng;
    private String school_lat;
    //班级名称
    private String learn_class_name;
    //当前课程（科目）
    private String subject_name;
    //准驾车型
    private String driving_license_type_name;
    //证件类型
    private String driving_license_name;
    //总课时 ------------------
    private String class_time_total;
    //已使用课时 --------------
    private String class_time_use;
    //是否可预约课程 ----------
    private String is_student_drive_order;
    //是否可教学评价 ----------
    private String is_student_drive_comment;
    //是否可考试 --------------
    private String is_student_test;
    /**
     * Like the other is_ flags, this is a String, so callers compare its text and must handle null
     * rather than reading it as a boolean.
     */
    private String is_message;
    //学员状态
    private String student_status;
    /**
     * The display name paired with student_status. The two setters are independent, so update both
     * together or the shown name can disagree with the code.
     */
    private String student_status_name;

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_pic() {
        return student_pic;
    }

    public void setStudent_pic(String student_pic) {
        this.student_pic = student_pic;
    }

    public String getStudent_no() {
        return student_no;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    public String getStudent_address() {
        return student_address;
    }

    public void setStudent_address(String student_address) {
        this.student_address = student_address;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSchool_phone() {
        return school_phone;
    }

    public void setSchool_phone(String school_phone) {
        this.school_phone = school_phone;
    }

    public String getSchool_lng() {
        return school_lng;
    }

    public void setSchool_lng(String school_lng) {
        this.school_lng = school_lng;
    }

    public String getSchool_lat() {
        return school_lat;
    }

    public void setSchool_lat(String school_lat) {
        this.school_lat = school_lat;
    }

    /**
     * Class name, subject and licence fields are display text, stored exactly as received.
     */
    public String getLearn_class_name() {
        return learn_class_name;
    }

    public void setLearn_class_name(String learn_class_name) {
        this.learn_class_name = learn_class_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getDriving_license_type_name() {
        return driving_license_type_name;
    }

    public void setDriving_license_type_name(String driving_license_type_name) {
        this.driving_license_type_name = driving_license_type_name;
    }

    public String getDriving_license_name() {
        return driving_license_name;
    }

    public void setDriving_license_name(String driving_license_name) {
        this.driving_license_name = driving_license_name;
    }

    /**
     * Total hours are text, and remaining hours are not computed anywhere in this class. A caller
     * must parse both values first, for example "40" and "12" give 28 after Integer.parseInt, and
     * must handle null or non-numeric input.
     */
    public String getClass_time_total() {
        return class_time_total;
    }

    public void setClass_time_total(String class_time_total) {
        this.class_time_total = class_time_total;
    }

    public String getClass_time_use() {
        return class_time_use;
    }

    /**
     * Used hours are stored as given, with no check that they stay within class_time_total.
     */
    public void setClass_time_use(String class_time_use) {
        this.class_time_use = class_time_use;
    }

    /**
     * Booking, lesson evaluation and test permission are each a String flag with no parsing here.
     * The caller's check of the exact text decides what counts as allowed, and the caller must
     * handle null.
     */
    public String getIs_student_drive_order() {
        return is_student_drive_order;
    }

    public void setIs_student_drive_order(String is_student_drive_order) {
        this.is_student_drive_order = is_student_drive_order;
    }

    public String getIs_student_drive_comment() {
        return is_student_drive_comment;
    }

    public void setIs_student_drive_comment(String is_student_drive_comment) {
        this.is_student_drive_comment = is_student_drive_comment;
    }

    public String getIs_student_test() {
        return is_student_test;
    }

    public void setIs_student_test(String is_student_test) {
        this.is_student_test = is_student_test;
    }

    public String getIs_message() {
        return is_message;
    }

    public void setIs_message(String is_message) {
        this.is_message = is_message;
    }

    public String getStudent_status() {
        return student_status;
    }

    public void setStudent_status(String student_status) {
        this.student_status = student_status;
    }

    public String getStudent_status_name() {
        return student_status_name;
    }

    public void setStudent_status_name(String student_status_name) {
        this.student_status_name = student_status_name;
    }

    @Override
    public String toString() {
        // Fields are joined in declaration order, with null shown for unset ones, so adding a
        // field means extending this string by hand.
        return "StudentModel [student_id=" + student_id + ", student_name=" + student_name + ", student_pic=" + student_pic + ", student_no=" + student_no + ", student_address=" + student_address
                + ", school_id=" + school_id + ", school_name=" + school_name + ", school_phone=" + school_phone + ", school_lng=" + school_lng + ", school_lat=" + school_lat
                + ", learn_class_name=" + learn_class_name + ", subject_name=" + subject_name + ", driving_license_type_name=" + driving_license_type_name + ", driving_license_name="
                + driving_license_name + ", class_time_total=" + class_time_total + ", class_time_use=" + class_time_use + ", is_student_drive_order=" + is_student_drive_order
                + ", is_student_drive_comment=" + is_student_drive_comment + ", is_student_test=" + is_student_test + ", is_message=" + is_message + ", student_status=" + student_status
                + ", student_status_name=" + student_status_name + "]";
    }

}
