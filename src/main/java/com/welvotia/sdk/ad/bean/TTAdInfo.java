/*
 * Holds one ad revenue record and turns it into a JSON string for upload. A new instance starts
 * with currency CNY, country CN, and zeros or nulls everywhere else. The three-argument
 * constructor fills only the ad unit id, network firm id and source price. toString(Context) then
 * writes each field under its own key, but takes channel and sub-channel from the context rather
 * than from the object.
 */
package com.welvotia.sdk.ad.bean;

import android.content.Context;
import android.text.TextUtils;

import com.valnenex.mobile.base.CommonFunctionUtils;

import org.json.JSONObject;

public class TTAdInfo {
    private String id;                                      //日志唯一id
    private double publisher_revenue;                       //收益
    private String currency = "CNY";                          //货币
    private String country = "CN";                            //国家代码
    private String adunit_id;                               //广告位id
    private String adunit_format;                           //广告格式
    private String precision;                               //精度
    private String network_type;                            //渠道广告位类型
    private String network_placement_id;                    //渠道广告位id
    private int ecpm_level;                                 //收益等级
    private int segment_id;                                 //rit分组
    private String scenario_id;                             //场景id，为空时不上报
    private String channel;
    private String sub_channel;
    private CustomRuleBean custom_rule;
    private int network_firm_id;                            //渠道id
    private String adsource_id;                             //广告源id
    private int adsource_index;                             //转发广告源序号
    private double adsource_price;                          //转发广告源ecpm
    private int adsource_isheaderbidding;                   //1 -> 是headerbidding  0-》不是
    private String reward_custom_data;                      //额外的数据

    public TTAdInfo(){}

    /**
     * The first argument goes into adunit_id, not into the log id, which stays null. The price
     * string must parse as a double: "12.5" stores 12.5, while null or text such as "abc" throws
     * from Double.parseDouble and no object is created.
     */
    public TTAdInfo(String id, int network_firm_id, String adsource_price) {
        this.adunit_id = id;
        this.network_firm_id = network_firm_id;
        this.adsource_price = Double.parseDouble(adsource_price);
    }

    /**
     * Builds a new payload on every call, so the result reflects the fields at that moment. Any
     * Throwable is printed and swallowed, and the JSON built up to that point is still returned,
     * possibly without the later keys.
     */
    public String toString(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so string fields that were
            // never set, such as id, are left out of the output rather than written as null.
            jsonObject.put("id", id);
            jsonObject.put("publisher_revenue", publisher_revenue);
            jsonObject.put("currency", currency);
            jsonObject.put("country", country);
            jsonObject.put("adunit_id", adunit_id);
            jsonObject.put("adunit_format", adunit_format);
            jsonObject.put("precision", precision);
            jsonObject.put("network_type", network_type);
            jsonObject.put("network_placement_id", network_placement_id);
            jsonObject.put("ecpm_level", ecpm_level);
            jsonObject.put("segment_id", segment_id);
            if (!TextUtils.isEmpty(scenario_id)) {
                jsonObject.put("scenario_id", scenario_id);
            }
            // The top-level pair and the nested custom_rule object carry the same agent and site
            // ids, and each id is looked up from the context twice.
            jsonObject.put("channel", CommonFunctionUtils .getAgentId(context));
            jsonObject.put("sub_channel", CommonFunctionUtils .getSiteId(context));

            JSONObject jo = new JSONObject();
            jo.put("channel", CommonFunctionUtils .getAgentId(context));
            jo.put("sub_channel", CommonFunctionUtils .getSiteId(context));
            jsonObject.put("custom_rule", jo);
            jsonObject.put("network_firm_id", network_firm_id);
            jsonObject.put("adsource_id", adsource_id);
            jsonObject.put("adsource_index", adsource_index);
            jsonObject.put("adsource_price", adsource_price);
            jsonObject.put("adsource_isheaderbidding", adsource_isheaderbidding);
            jsonObject.put("reward_custom_data", reward_custom_data);

        }catch (Throwable e){
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static class CustomRuleBean {
        private String channel;
        private String sub_channel;

        public CustomRuleBean(String channel, String sub_channel){
            this.channel = channel;
            this.sub_channel = sub_channel;
        }
    }


}
