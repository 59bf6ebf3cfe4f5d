/*
 * Serializable record for one meal entry as the screens show it: name, series, unit price and
 * total, plus parallel area, price and total figures for the whole-building, total-load-bearing,
 * building-area and load-bearing-area pricing options. Four boolean flags mark which of those
 * options is selected. Space, image and nested detail lists hang off public fields. The class only
 * stores values and computes nothing: totals are never derived here from area times price, so
 * whoever fills the model must set each figure itself.
 */
package com.sh.teammanager.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MealModel implements Serializable {
    private String mealId;
    private String seriesInfo;
    private String mealName;
    /**
     * Money and area figures throughout are Strings, kept exactly as supplied, so formatting and
     * parsing happen outside this class.
     */
    private String mealPrice;  //机组单价
    private String mealTotal;  //机组金额
    /**
     * Starts as the square-metre suffix, so getAreaUnit returns it even when nothing was set; only
     * setAreaUnit replaces it.
     */
    private String areaUnit = "/㎡";  //单位
    /**
     * The four selection flags are independent plain booleans: nothing here stops several from
     * being true at once, and all start false.
     */
    private boolean isAllBuild; //是否选中整楼栋
    private boolean isAllUse; //是否选中总承重
    private boolean isBuild; //是否选中楼栋面积
    private boolean isUse;  //是否选中承重面积
    private String pricingType; //计价方式
    private String allBuildArea; //整楼栋面积
    private String allBuildTotal; //整楼栋金额
    private String allUseArea; //总承重面积
    private String allUseTotal; //总承重面积金额
    private String buildArea;  //楼栋面积
    private String buildPrice;  //楼栋单价
    private String buildTotal;       //楼栋金额
    private String useArea;  //承重面积
    private String usePrice;  //承重单价
    private String useTotal; //承重面积金额
    private String space;  //空间
    private String info;  //详细
    private String describe; //描述
    private String houseName;
    private String seriesName;
    /**
     * The public lists start empty, not null, so callers can add to them straight away; they are
     * shared by reference with anyone who reads them.
     */
    public List<SpaceModel> spaceList = new ArrayList<>();
    /**
     * Starts as an empty ImageModel instead of null, so callers can set its fields without first
     * creating one.
     */
    public ImageModel iamge = new ImageModel();
    public List<ImageModel> iamgeList = new ArrayList<>();
    /**
     * Holds nested MealModel entries, so a meal can carry detail rows of the same type, each with
     * its own lists in turn; Java serialization of the whole graph works only if SpaceModel and
     * ImageModel are serializable too.
     */
    public List<MealModel> infoList = new ArrayList<>();

    public String getMealId() {
        return mealId;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public String getMealName() {
        return mealName;
    }

    public String getSeriesInfo() {
        return seriesInfo;
    }

    public void setSeriesInfo(String seriesInfo) {
        this.seriesInfo = seriesInfo;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public String getMealPrice() {
        return mealPrice;
    }

    public void setMealPrice(String mealPrice) {
        this.mealPrice = mealPrice;
    }

    public String getAreaUnit() {
        return areaUnit;
    }

    public String getMealTotal() {
        return mealTotal;
    }

    public void setMealTotal(String mealTotal) {
        this.mealTotal = mealTotal;
    }

    public String getPricingType() {
        return pricingType;
    }

    public void setPricingType(String pricingType) {
        this.pricingType = pricingType;
    }

    /**
     * Bean-style accessor for the isAllBuild field; the boolean getter and setter pairs below
     * follow the same isX/setX pattern, so bean tools see the properties as allBuild, allUse,
     * build and use.
     */
    public boolean isAllBuild() {
        return isAllBuild;
    }

    public void setAllBuild(boolean allBuild) {
        isAllBuild = allBuild;
    }

    public String getAllBuildArea() {
        return allBuildArea;
    }

    public void setAllBuildArea(String allBuildArea) {
        this.allBuildArea = allBuildArea;
    }

    public String getAllBuildTotal() {
        return allBuildTotal;
    }

    public void setAllBuildTotal(String allBuildTotal) {
        this.allBuildTotal = allBuildTotal;
    }

    public boolean isAllUse() {
        return isAllUse;
    }

    public void setAllUse(boolean allUse) {
        isAllUse = allUse;
    }

    public String getAllUseArea() {
        return allUseArea;
    }

    public void setAllUseArea(String allUseArea) {
        this.allUseArea = allUseArea;
    }

    public String getAllUseTotal() {
        return allUseTotal;
    }

    public void setAllUseTotal(String allUseTotal) {
        this.allUseTotal = allUseTotal;
    }

    public boolean isBuild() {
        return isBuild;
    }

    public void setBuild(boolean build) {
        isBuild = build;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getBuildPrice() {
        return buildPrice;
    }

    public void setBuildPrice(String buildPrice) {
        this.buildPrice = buildPrice;
    }

    public String getBuildTotal() {
        return buildTotal;
    }

    public void setBuildTotal(String buildTotal) {
        this.buildTotal = buildTotal;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    public String getUseArea() {
        return useArea;
    }

    public void setUseArea(String useArea) {
        this.useArea = useArea;
    }

    public String getUsePrice() {
        return usePrice;
    }

    public void setUsePrice(String usePrice) {
        this.usePrice = usePrice;
    }

    public String getUseTotal() {
        return useTotal;
    }

    public void setUseTotal(String useTotal) {
        this.useTotal = useTotal;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * The only way to change the unit from its square-metre default; passing null makes
     * getAreaUnit return null.
     */
    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
