/*
 * One row of a student list: name, number, gender, licence type and licence name, subject, picture
 * and total hours used. Each is a String with a getter and setter and no other logic. There is no
 * toString override, so logging an instance prints only the class name and hash code from Object.
 */
package com.bralevo.model;

import java.io.Serializable;

public class StudentListModel implements Serializable {

    private String student_name;

    private String student_no;
    private String student_gender;
    private String driving_license_type_name;
    private String driving_license_name;
    /**
     * sbuject_name is read and written only through getSbuject_name and setSbuject_name, so a
     * rename must change all three together.
     */
    private String sbuject_name;

    private String student_pic;
    /**
     * Total used hours are text, so sum or compare them only after parsing, and handle null for a
     * student whose value was never set.
     */
    private String total_use_class_hours;

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_no() {
        return student_no;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    public String getStudent_gender() {
        return student_gender;
    }

    public void setStudent_gender(String student_gender) {
        this.student_gender = student_gender;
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

    public String getSbuject_name() {
        return sbuject_name;
    }

    public void setSbuject_name(String sbuject_name) {
        this.sbuject_name = sbuject_name;
    }

    public String getStudent_pic() {
        return student_pic;
    }

    public void setStudent_pic(String student_pic) {
        this.student_pic = student_pic;
    }

    public String getTotal_use_class_hours() {
        return total_use_class_hours;
    }

    public void setTotal_use_class_hours(String total_use_class_hours) {
        this.total_use_class_hours = total_use_class_hours;
    }

}
