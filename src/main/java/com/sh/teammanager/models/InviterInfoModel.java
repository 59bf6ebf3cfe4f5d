/*
 * Plain serializable holder for the five status counts of one invitation grade; each value is read
 * and written only through its getter and setter pair, with no checks or conversion.
 */
package com.sh.teammanager.models;

import java.io.Serializable;

/**
 * 邀请人信息
 */
public class InviterInfoModel implements Serializable {
    /**
     * Every count is kept as a String and starts null until its setter runs, so callers must
     * handle null and parse before doing any arithmetic.
     */
    private String noCome;//未到
    private String come;//到场
    private String sign;//签约
    private String during;//在途
    private String settlement;//结账中
    public String getNoCome() {
        return noCome;
    }

    public void setNoCome(String noCome) {
        this.noCome = noCome;
    }

    public String getCome() {
        return come;
    }

    public void setCome(String come) {
        this.come = come;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDuring() {
        return during;
    }

    public void setDuring(String during) {
        this.during = during;
    }

    public String getSettlement() {
        return settlement;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }
}
