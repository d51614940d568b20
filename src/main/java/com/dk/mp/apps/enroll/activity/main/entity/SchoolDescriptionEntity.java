/*
 * Holds a school's introduction text and logo URL, read from the "desc" object by
 * EnrollMainHttpUtil.JsonUtil as raw strings.
 */
package com.dk.mp.apps.enroll.activity.main.entity;

import java.io.Serializable;

/**
 * 学校的描述
 *
 */
public class SchoolDescriptionEntity implements Serializable {
    /**
     * 学校简介
     */
    private String descSchool;

    /**
     * 学校logo的url
     */
    private String logo;


    public String getDescSchool() {
        return descSchool;
    }

    public void setDescSchool(String descSchool) {
        this.descSchool = descSchool;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
