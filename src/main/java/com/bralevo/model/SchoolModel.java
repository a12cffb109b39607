/*
 * Describes one school entry in a list: its id, picture, name, address, distance, score, prices
 * and city path, all as Strings. The accessors only copy values in and out, and toString prints
 * each field, starting with city_name_path.
 */
package com.bralevo.model;

import java.io.Serializable;

public class SchoolModel implements Serializable {

    /**
     * Declared apart from the other fields, with its accessors placed right after it; where it
     * sits has no effect on behaviour.
     */
    private String city_name_path;

    public String getCity_name_path() {
        return city_name_path;
    }

    public void setCity_name_path(String city_name_path) {
        this.city_name_path = city_name_path;
    }

    /**
     * Both prices are text, so comparing them as Strings is lexical and "9" sorts after "10".
     * Parse them before computing a discount or ordering by price.
     */
    private String sale_price;
    private String retail_price;
    private String school_id;
    private String school_pic;
    private String school_name;
    private String school_address;
    /**
     * distance is stored exactly as given, with no unit conversion or rounding applied here.
     */
    private String distance;

    /**
     * score is text like the rest, and an unset score prints as null in toString.
     */
    private String score;

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getRetail_price() {
        return retail_price;
    }

    public void setRetail_price(String retail_price) {
        this.retail_price = retail_price;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_pic() {
        return school_pic;
    }

    public void setSchool_pic(String school_pic) {
        this.school_pic = school_pic;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSchool_address() {
        return school_address;
    }

    public void setSchool_address(String school_address) {
        this.school_address = school_address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "SchoolModel [city_name_path=" + city_name_path + ", sale_price=" + sale_price + ", retail_price=" + retail_price + ", school_id=" + school_id + ", school_pic=" + school_pic
                + ", school_name=" + school_name + ", school_address=" + school_address + ", distance=" + distance + ", score=" + score + "]";
    }

}
