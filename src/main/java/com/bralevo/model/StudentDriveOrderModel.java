/*
 * Represents one driving-lesson booking as seen by a student: the coach, car, subject, lesson
 * number, times, score and two status pairs. Each status comes as a code and a separate display
 * name, and the two are filled and read independently through the accessors. toString lists all
 * thirteen fields in declaration order.
 */
package com.bralevo.model;

import java.io.Serializable;

public class StudentDriveOrderModel implements Serializable {

    private String coach_name;
    private String order_id;
    /**
     * Pairs with ex_op_status_name further down. Nothing keeps the two in step, so updating one
     * without the other leaves the code and its label disagreeing.
     */
    private String ex_op_status;
    private String coach_pic;
    private String subject_name;
    /**
     * order_time and create_time are plain strings with no parsing and no format enforced, so
     * sorting them as text only works if every value uses the same zero-padded layout.
     */
    private String order_time;
    /**
     * order_status and order_status_name form a second code-and-label pair under the same rule, so
     * set both together.
     */
    private String order_status;
    private String class_hours_no;
    private String order_status_name;
    /**
     * An unset score stays null, and toString then prints null for it.
     */
    private String score;
    private String car_no;
    private String ex_op_status_name;
    private String create_time;

    public String getCoach_name() {
        return coach_name;
    }

    public void setCoach_name(String coach_name) {
        this.coach_name = coach_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getEx_op_status() {
        return ex_op_status;
    }

    public void setEx_op_status(String ex_op_status) {
        this.ex_op_status = ex_op_status;
    }

    public String getCoach_pic() {
        return coach_pic;
    }

    public void setCoach_pic(String coach_pic) {
        this.coach_pic = coach_pic;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    /**
     * The lesson number is text, and as Strings "10" compares below "2", so parse it before
     * ordering lessons.
     */
    public String getClass_hours_no() {
        return class_hours_no;
    }

    public void setClass_hours_no(String class_hours_no) {
        this.class_hours_no = class_hours_no;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getEx_op_status_name() {
        return ex_op_status_name;
    }

    public void setEx_op_status_name(String ex_op_status_name) {
        this.ex_op_status_name = ex_op_status_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public String toString() {
        return "StudentDriveOrderModel [coach_name=" + coach_name + ", order_id=" + order_id + ", ex_op_status=" + ex_op_status + ", coach_pic=" + coach_pic + ", subject_name=" + subject_name
                + ", order_time=" + order_time + ", order_status=" + order_status + ", class_hours_no=" + class_hours_no + ", order_status_name=" + order_status_name + ", score=" + score + ", car_no="
                + car_no + ", ex_op_status_name=" + ex_op_status_name + ", create_time=" + create_time + "]";
    }

}
