/*
 * Groups the details of one driving school with a list of coach entries. The school details are
 * its name, address, phone, logo, picture list, map coordinates, descriptions and score. Every
 * field is written and read only through plain setters and getters, and toString prints them all,
 * including the coach list.
 */
package com.bralevo.model;

import java.io.Serializable;
import java.util.List;

public class SchoolDetailModel implements Serializable {
    private String school_id;        //驾校 ID
    private String school_name;      //驾校名称
    private String school_address;   //驾校地址
    private String logo_pic;                //图标
    /**
     * pic_list is a single String, not a list, and this class does not split it, so any separation
     * into several pictures happens in the caller.
     */
    private String pic_list;                //图片列表
    private String school_phone;            //电话
    /**
     * Longitude and latitude are text, so a map or distance calculation must parse them, and a
     * null or malformed value fails at that point.
     */
    private String lon;                     //经度
    private String lat;                     //纬度
    private String school_detail;           //简介
    private String bus_detail;              //交通介绍
    private String score;              //评分

    /**
     * Stays null until setCocahInfoModels is called, so readers must check for null as well as for
     * an empty list.
     */
    private List<CocahInfoModel> cocahInfoModels;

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

    public String getSchool_address() {
        return school_address;
    }

    public void setSchool_address(String school_address) {
        this.school_address = school_address;
    }

    public String getLogo_pic() {
        return logo_pic;
    }

    public void setLogo_pic(String logo_pic) {
        this.logo_pic = logo_pic;
    }

    public String getPic_list() {
        return pic_list;
    }

    public void setPic_list(String pic_list) {
        this.pic_list = pic_list;
    }

    public String getSchool_phone() {
        return school_phone;
    }

    public void setSchool_phone(String school_phone) {
        this.school_phone = school_phone;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getSchool_detail() {
        return school_detail;
    }

    public void setSchool_detail(String school_detail) {
        this.school_detail = school_detail;
    }

    public String getBus_detail() {
        return bus_detail;
    }

    public void setBus_detail(String bus_detail) {
        this.bus_detail = bus_detail;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<CocahInfoModel> getCocahInfoModels() {
        return cocahInfoModels;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter. Java serialization of this object also needs the list and each of its elements to be
     * serializable.
     */
    public void setCocahInfoModels(List<CocahInfoModel> cocahInfoModels) {
        this.cocahInfoModels = cocahInfoModels;
    }

    @Override
    public String toString() {
        return "SchoolDetailModel [school_id=" + school_id + ", school_name=" + school_name + ", school_address=" + school_address + ", logo_pic=" + logo_pic + ", pic_list=" + pic_list
                + ", school_phone=" + school_phone + ", lon=" + lon + ", lat=" + lat + ", school_detail=" + school_detail + ", bus_detail=" + bus_detail + ", score=" + score + ", cocahInfoModels=" + cocahInfoModels
                + "]";
    }

}
