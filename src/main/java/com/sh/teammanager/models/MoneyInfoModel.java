package com.sh.teammanager.models;

import java.io.Serializable;

/**
 * 佣金明细，及提现设置
 */
public class MoneyInfoModel implements Serializable {
    /**
     * A commission record uses time, price and state. The withdrawal settings use size and
     * todayPrice. Amounts and counts are Strings, so parse before comparing.
     */
    private String time;  //打款时间
    private String price;  //金额
    private String state;  //打款状态或失败原因
    private String size;  //每日可提现次数
    private String todayPrice;  //每日可提现最高额度

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTodayPrice() {
        return todayPrice;
    }

    public void setTodayPrice(String todayPrice) {
        this.todayPrice = todayPrice;
    }
}
