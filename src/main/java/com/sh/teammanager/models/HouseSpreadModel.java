package com.sh.teammanager.models;

import java.io.Serializable;

/**
 * 楼盘推广佣金信息
 */
public class HouseSpreadModel implements Serializable {
    /**
     * All three are Strings as the server sent them; the total is summed with NumberUtil by the
     * caller.
     */
    private String houseName;  //楼盘名称
    private String effectiveSize;  //有效客户数
    private String total;  //总额

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getEffectiveSize() {
        return effectiveSize;
    }

    public void setEffectiveSize(String effectiveSize) {
        this.effectiveSize = effectiveSize;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
