/*
 * Holds the boy and girl proportions as raw strings from the "statusBySex" object; the field name
 * gril matches the JSON key.
 */
package com.dk.mp.apps.enroll.activity.main.entity;

import java.io.Serializable;

/**
 * 男女比例
 *
 */
public class SexPercentEntity implements Serializable {
    /**
     * 男生比例
     */
    private String boy;
    /**
     * 女生比例
     */
    private String gril;

    public String getBoy() {
        return boy;
    }

    public void setBoy(String boy) {
        this.boy = boy;
    }

    public String getGril() {
        return gril;
    }

    public void setGril(String gril) {
        this.gril = gril;
    }
}
