/*
 * Serializable pair of region name and share string for the source-region pie chart. The share is
 * text with a percent sign, so it must be parsed before it can be used as a number.
 */
package com.dk.mp.apps.enroll.activity.main.entity;

import java.io.Serializable;

/**
 * 生源地区分布 (饼图)
 *
 */
public class ScorePieChartEntity implements Serializable {
    /**
     * 行政区
     */
    private String xzq;

    /**
     * 占比, 如 35%
     */
    private String count;

    public String getXzq() {
        return xzq;
    }

    public void setXzq(String xzq) {
        this.xzq = xzq;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
