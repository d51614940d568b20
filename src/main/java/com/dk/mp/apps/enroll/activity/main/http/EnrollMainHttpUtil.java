/*
 * Fetches a school's enrollment main page and turns the JSON into an EnrollMainInfosEntity.
 * getMainInfos sends the GET request, stores the raw response text in shared preferences under the
 * school id plus "main", and then hands the object to JsonUtil. JsonUtil takes any JSONObject, so
 * stored text can be parsed again once it is turned back into an object. Both methods are static;
 * the single instance is not needed to call them.
 */
package com.dk.mp.apps.enroll.activity.main.http;

import android.content.Context;

import com.dk.mp.apps.enroll.activity.main.entity.AverageScoreEntity;
import com.dk.mp.apps.enroll.activity.main.entity.EnrollMainInfosEntity;
import com.dk.mp.apps.enroll.activity.main.entity.SchoolDescriptionEntity;
import com.dk.mp.apps.enroll.activity.main.entity.ScorePieChartEntity;
import com.dk.mp.apps.enroll.activity.main.entity.SexPercentEntity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnrollMainHttpUtil {
    /**
     * Eagerly created single instance, returned by getIntence.
     */
    public static final EnrollMainHttpUtil enrollMainH = new EnrollMainHttpUtil();

    private EnrollMainHttpUtil() {
    }

    public static synchronized EnrollMainHttpUtil getIntence() {
        return enrollMainH;
    }

    /**
     * Never returns null. When the request returns null or anything throws, an empty entity with
     * all parts null is returned.
     */
    public static EnrollMainInfosEntity getMainInfos(Context context, String idSchool) {
        EnrollMainInfosEntity enrollMainE = new EnrollMainInfosEntity();   //返回集合
        try {
            CoreSharedPreferencesHelper shareHelper = new CoreSharedPreferencesHelper(context);
            JSONObject object = HttpClientUtil.getJsonByGet(context, "apps/enroll/getMain?idSchool=" + idSchool);
            if (object != null) {
                Logger.info("getMainInfos:" + object.toString());
                // The cache key is the school id with "main" appended, so id "12" gives "12main".
                // The text is saved before parsing, so a response that later fails to parse is
                // still cached.
                shareHelper.setValue(idSchool + "main", object.toString());
                enrollMainE = JsonUtil(context, object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enrollMainE;
    }


    /**
     * Expects data { desc, statusBySex, statusByXzqh[], fsx[] } and fills the entity in that
     * order. org.json getters throw JSONException for a missing key, which is caught below. Parts
     * set before the failure stay set, and later parts remain null.
     */
    public static EnrollMainInfosEntity JsonUtil(Context context, JSONObject object) {
        EnrollMainInfosEntity enrollMainE = new EnrollMainInfosEntity();   //返回集合
        SchoolDescriptionEntity sDE;        //学校描述
        SexPercentEntity sexP;              //男女比例
        AverageScoreEntity averageS;        //平均分

        JSONObject jsonObject;
        JSONObject descObject;
        JSONArray fsxArray;
        JSONObject statusBySexObject;
        JSONObject json;
        try {
            List<ScorePieChartEntity> pieLists = new ArrayList<ScorePieChartEntity>();
            List<AverageScoreEntity> averageLists = new ArrayList<AverageScoreEntity>();
            ScorePieChartEntity scorePie;
            if (object != null) {
                jsonObject = object.getJSONObject("data");
                if (jsonObject != null) {
                    descObject = jsonObject.getJSONObject("desc");
                    sDE = new SchoolDescriptionEntity();
                    sDE.setDescSchool(descObject.getString("descSchool"));
                    sDE.setLogo(descObject.getString("logo"));
                    enrollMainE.setSchoolE(sDE);

                    statusBySexObject = jsonObject.getJSONObject("statusBySex");
                    sexP = new SexPercentEntity();
                    sexP.setBoy(statusBySexObject.getString("boy"));
                    sexP.setGril(statusBySexObject.getString("gril"));
                    enrollMainE.setSexPercent(sexP);
                }
                // Each statusByXzqh element becomes one pie slice holding its count and xzq
                // strings.
                JSONArray array = jsonObject.getJSONArray("statusByXzqh");

                for (int i = 0; i < array.length(); i++) {
                    json = array.getJSONObject(i);
                    scorePie = new ScorePieChartEntity();
                    scorePie.setCount(json.getString("count"));
                    scorePie.setXzq(json.getString("xzq"));
                    pieLists.add(scorePie);

                }
                enrollMainE.setScorePie(pieLists);

                fsxArray = jsonObject.getJSONArray("fsx");
                for (int i = 0; i < fsxArray.length(); i++) {
                    json = fsxArray.getJSONObject(i);
                    averageS = new AverageScoreEntity();
                    averageS.setPjf(json.getString("pjf"));
                    averageS.setZdf(json.getString("zdf"));
                    averageS.setZgf(json.getString("zgf"));
                    averageS.setSkf(json.getString("school"));
                    averageS.setYear(json.getString("year"));
                    // Inserting at index 0 reverses the order, so server elements A, B, C end up
                    // as C, B, A.
                    averageLists.add(0, averageS);
                }
                // The list is set only after the whole loop ends, so one bad fsx element drops
                // every average entry while the pie list already set remains.
                enrollMainE.setAverageS(averageLists);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 解析失败时平均分列表可能未设置
        if (enrollMainE.getAverageS() != null) {
            for (int i = 0; i < enrollMainE.getAverageS().size(); i++) {
                AverageScoreEntity a = enrollMainE.getAverageS().get(i);
                Logger.info("=======================" + a.getYear() + " " + a.getPjf()+ " " +a.getZdf()+" " +a.getZgf());
            }
        }
        return enrollMainE;
    }
}
