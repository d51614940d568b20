/*
 * Bundles the four parts of the enrollment main page that EnrollMainHttpUtil.JsonUtil parses:
 * school description, pie chart slices, sex ratio and yearly scores. A part stays null when
 * parsing stops before it is reached, so readers must check each getter for null.
 */
package com.dk.mp.apps.enroll.activity.main.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 主页所有信息集合
 *
 */
public class EnrollMainInfosEntity implements Serializable {

    /**学校描述  */
    SchoolDescriptionEntity schoolE;
    /**饼图集合 */
    List<ScorePieChartEntity> scorePie;
    /**男女占比 */
    SexPercentEntity sexPercent;
    /**分数平均 */
    List<AverageScoreEntity> averageS;

    public SchoolDescriptionEntity getSchoolE() {
        return schoolE;
    }

    public void setSchoolE(SchoolDescriptionEntity schoolE) {
        this.schoolE = schoolE;
    }

    public List<ScorePieChartEntity> getScorePie() {
        return scorePie;
    }

    public void setScorePie(List<ScorePieChartEntity> scorePie) {
        this.scorePie = scorePie;
    }

    public SexPercentEntity getSexPercent() {
        return sexPercent;
    }

    public void setSexPercent(SexPercentEntity sexPercent) {
        this.sexPercent = sexPercent;
    }

    /**
     * Entries are in the reverse of the server's order, because JsonUtil inserts each one at index
     * 0.
     */
    public List<AverageScoreEntity> getAverageS() {
        return averageS;
    }

    public void setAverageS(List<AverageScoreEntity> averageS) {
        this.averageS = averageS;
    }
}
