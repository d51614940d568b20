/*
 * Holds one year's admission score figures, filled from one element of the "fsx" array by
 * EnrollMainHttpUtil.JsonUtil. All values are kept as the raw JSON strings, so any numeric use has
 * to parse them first. It is Serializable so it can travel inside EnrollMainInfosEntity.
 */
package com.dk.mp.apps.enroll.activity.main.entity;

import java.io.Serializable;

/**
 * 平均分
 *
 */
public class AverageScoreEntity implements Serializable {
    /**
     * 年份
     */
    private String year;

    /**
     * 录取平均分
     */
    private String pjf;

    /**
     * 最低分
     */
    private String zdf;

    /**
     * 最高分
     */
    private String zgf;

    /**
     * 取自接口的school字段
     */
    private String skf;


    /**
     * Year is stored exactly as received and is not checked or converted.
     */
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPjf() {
        return pjf;
    }

    public void setPjf(String pjf) {
        this.pjf = pjf;
    }

    public String getZdf() {
        return zdf;
    }

    public void setZdf(String zdf) {
        this.zdf = zdf;
    }

    public String getZgf() {
        return zgf;
    }

    public void setZgf(String zgf) {
        this.zgf = zgf;
    }

    public String getSkf() {
        return skf;
    }

    public void setSkf(String skf) {
        this.skf = skf;
    }
}
