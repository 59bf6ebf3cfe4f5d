/*
 * Serializable summary of a user's invitation earnings: counts of helped and waiting users,
 * extraction and income figures as Strings, per-grade counts and per-household areas, and a flag
 * marking a top-tier building. Three InviterInfoModel objects hold the status counts for the top,
 * first and second grades, and two public lists hold house spread rows. Every accessor only stores
 * or returns a value, and nothing is calculated or cross-checked: totals, counts and per-grade
 * figures can disagree unless the code that fills the model keeps them consistent.
 */
package com.sh.teammanager.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人邀请收益信息
 */
public class UserInfoModel implements Serializable {
    private String spreadTotal; //帮扩人数
    private String waitTotal;  //待扩人数
    /**
     * Unlike most fields here it has no inline note. Like the others it is a String that stays
     * null until its setter runs.
     */
    private String sureExtract;
    private String alreadyExtract; //累计已提
    private String housePrice;
    private String spreadPrice; //帮扩扩价
    private String alreadyMoney; //累计收益
    private String putMoney; //累计介入
    private String waitMoney; //待入收益
    /**
     * Only the first and second grades have per-household size fields; the top grade carries a
     * count alone.
     */
    private String levelTopSpreadCount; //顶级帮扩数量
    private String levelOneSpreadCount; //一级帮扩数量
    private String levelTwoSpreadCount; //二级帮扩数量
    private String levelOneSpreadSize; //一级每户帮扩面积
    private String levelOneInviterSize; //一级每户帮扩邀约面积
    private String levelTwoSpreadSize; //二级每户帮扩面积
    private String levelTwoInviterSize; //二级每户帮扩邀约面积
    /**
     * Starts false, so a freshly built model treats the building as not top-tier until
     * setTopBiulding(true) is called.
     */
    private boolean isTopBiulding = false; //判断邀约楼盘是否为顶级楼盘
    /**
     * The three grade objects are created up front, so getGradeTop, getGradeOne and getGradeTwo
     * return a usable object unless a setter later passes null.
     */
    public InviterInfoModel gradeTop = new InviterInfoModel(); //顶级相关数据
    public InviterInfoModel gradeOne = new InviterInfoModel(); //一级相关数据
    public InviterInfoModel gradeTwo = new InviterInfoModel(); //二级相关数据
    /**
     * Both lists start empty and are public, so callers fill them directly; Java serialization of
     * this model works only if HouseSpreadModel is serializable.
     */
    public List<HouseSpreadModel> waitHousList = new ArrayList<>();  //待扩楼盘信息
    public List<HouseSpreadModel> allHousList = new ArrayList<>(); //已扩下面楼盘数量

    public boolean isTopBiulding() {
        return isTopBiulding;
    }

    public void setTopBiulding(boolean topBiulding) {
        isTopBiulding = topBiulding;
    }

    public String getSpreadTotal() {
        return spreadTotal;
    }

    public void setSpreadTotal(String spreadTotal) {
        this.spreadTotal = spreadTotal;
    }

    public String getWaitTotal() {
        return waitTotal;
    }

    public void setWaitTotal(String waitTotal) {
        this.waitTotal = waitTotal;
    }

    public String getSureExtract() {
        return sureExtract;
    }

    public void setSureExtract(String sureExtract) {
        this.sureExtract = sureExtract;
    }

    public String getAlreadyExtract() {
        return alreadyExtract;
    }

    public void setAlreadyExtract(String alreadyExtract) {
        this.alreadyExtract = alreadyExtract;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public String getSpreadPrice() {
        return spreadPrice;
    }

    public void setSpreadPrice(String spreadPrice) {
        this.spreadPrice = spreadPrice;
    }

    public InviterInfoModel getGradeTop() {
        return gradeTop;
    }

    /**
     * Replaces the whole reference, so a grade object fetched earlier no longer reflects what this
     * model holds; the gradeOne and gradeTwo setters behave the same way.
     */
    public void setGradeTop(InviterInfoModel gradeTop) {
        this.gradeTop = gradeTop;
    }

    public InviterInfoModel getGradeOne() {
        return gradeOne;
    }

    public void setGradeOne(InviterInfoModel gradeOne) {
        this.gradeOne = gradeOne;
    }

    public InviterInfoModel getGradeTwo() {
        return gradeTwo;
    }

    public void setGradeTwo(InviterInfoModel gradeTwo) {
        this.gradeTwo = gradeTwo;
    }

    public String getAlreadyMoney() {
        return alreadyMoney;
    }

    public void setAlreadyMoney(String alreadyMoney) {
        this.alreadyMoney = alreadyMoney;
    }

    public String getPutMoney() {
        return putMoney;
    }

    public void setPutMoney(String putMoney) {
        this.putMoney = putMoney;
    }

    public String getWaitMoney() {
        return waitMoney;
    }

    public void setWaitMoney(String waitMoney) {
        this.waitMoney = waitMoney;
    }

    public String getLevelTopSpreadCount() {
        return levelTopSpreadCount;
    }

    public void setLevelTopSpreadCount(String levelTopSpreadCount) {
        this.levelTopSpreadCount = levelTopSpreadCount;
    }

    public String getLevelOneSpreadCount() {
        return levelOneSpreadCount;
    }

    public void setLevelOneSpreadCount(String levelOneSpreadCount) {
        this.levelOneSpreadCount = levelOneSpreadCount;
    }

    public String getLevelTwoSpreadCount() {
        return levelTwoSpreadCount;
    }

    public void setLevelTwoSpreadCount(String levelTwoSpreadCount) {
        this.levelTwoSpreadCount = levelTwoSpreadCount;
    }

    public String getLevelOneSpreadSize() {
        return levelOneSpreadSize;
    }

    public void setLevelOneSpreadSize(String levelOneSpreadSize) {
        this.levelOneSpreadSize = levelOneSpreadSize;
    }

    public String getLevelOneInviterSize() {
        return levelOneInviterSize;
    }

    public void setLevelOneInviterSize(String levelOneInviterSize) {
        this.levelOneInviterSize = levelOneInviterSize;
    }

    public String getLevelTwoSpreadSize() {
        return levelTwoSpreadSize;
    }

    public void setLevelTwoSpreadSize(String levelTwoSpreadSize) {
        this.levelTwoSpreadSize = levelTwoSpreadSize;
    }

    public String getLevelTwoInviterSize() {
        return levelTwoInviterSize;
    }

    public void setLevelTwoInviterSize(String levelTwoInviterSize) {
        this.levelTwoInviterSize = levelTwoInviterSize;
    }
}
