/*
 * Serializable state of a meal search form: a keyword, the chosen building, house type, series and
 * style (each as an id plus a display name), an area range, and three filter flags. Five public
 * lists hold the option rows offered for each filter, and biuldIds holds several chosen building
 * ids. CopyModel copies one instance into another, for example to keep a working copy apart from
 * the applied search. The class does no searching itself.
 */
package com.sh.teammanager.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MealSearchModel implements Serializable {
    private String keyWord;  //关键字
    private String biuldId;  //楼盘名id
    private String houseName;  //楼盘名称
    private String houseTypeId;  //房型id
    private String houseType;  //房型
    private String seriesId;  //机组系列id
    private String series;  //机组系列
    private String styleId;  //机组风格id
    private String style;  //机组风格
    private String seriesDescribe;  //机组系列描述
    /**
     * Lower bound of the area range, with maxArea as the upper bound; both are Strings, and
     * nothing here checks that min is not above max.
     */
    private String minArea;  //区间
    private String maxArea;
    /**
     * Public and created empty, so it is never null unless a caller reassigns it; CopyModel
     * refills this same list object.
     */
    public List<String> biuldIds = new ArrayList<>();
    /**
     * The three filter flags start false and are copied by CopyModel along with everything else.
     */
    private boolean isBiuld = false;
    private boolean isProperty = false;
    private boolean isAllBuild = false;

    public List<SearchModel> biuldList = new ArrayList<>();
    public List<SearchModel> houseTypeList = new ArrayList<>();
    public List<SearchModel> seriesList = new ArrayList<>();
    public List<SearchModel> styleList = new ArrayList<>();
    public List<SearchModel> areaList = new ArrayList<>();

    /**
     * Copied last in CopyModel, after all the lists.
     */
    private boolean isCheck = false;

    /**
     * Overwrites every field of this object with the source's values, so nothing of the old state
     * survives. Each list is cleared and refilled in place instead of replaced, so code that
     * already holds this object's lists sees the new contents. The copy is shallow: the
     * SearchModel items are the same instances as in the source. Example: source biuldList [A, B]
     * and target [C] leave the target's own list holding [A, B], and editing A through either
     * model changes both. A null model throws NullPointerException at the first line. Passing this
     * object itself empties every list, because clear runs before the loop reads that same list.
     */
    public void CopyModel(MealSearchModel model) {
        this.setKeyWord(model.getKeyWord());
        this.setBiuldId(model.getBiuldId());
        // Clearing first keeps stale ids from a previous search out of the copy.
        this.biuldIds.clear();
        for (String item : model.biuldIds) {
            this.biuldIds.add(item);
        }
        this.setHouseName(model.getHouseName());
        this.setHouseTypeId(model.getHouseTypeId());
        this.setHouseType(model.getHouseType());
        this.setSeriesId(model.getSeriesId());
        this.setSeries(model.getSeries());
        this.setSeriesDescribe(model.getSeriesDescribe());
        this.setStyleId(model.getStyleId());
        this.setStyle(model.getStyle());
        this.setMinArea(model.getMinArea());
        this.setMaxArea(model.getMaxArea());
        this.setBiuld(model.isBiuld());
        this.setProperty(model.isProperty());
        this.setAllBuild(model.isAllBuild());

        // The same clear-then-add pattern repeats for all five option lists, and the order among
        // them does not matter.
        this.biuldList.clear();
        for (SearchModel item : model.biuldList) {
            this.biuldList.add(item);
        }
        this.houseTypeList.clear();
        for (SearchModel item : model.houseTypeList) {
            this.houseTypeList.add(item);
        }
        this.seriesList.clear();
        for (SearchModel item : model.seriesList) {
            this.seriesList.add(item);
        }
        this.styleList.clear();
        for (SearchModel item : model.styleList) {
            this.styleList.add(item);
        }
        this.areaList.clear();
        for (SearchModel item : model.areaList) {
            this.areaList.add(item);
        }
        this.setCheck(model.isCheck());
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getBiuldId() {
        return biuldId;
    }

    public void setBiuldId(String biuldId) {
        this.biuldId = biuldId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseTypeId() {
        return houseTypeId;
    }

    public void setHouseTypeId(String houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getSeriesDescribe() {
        return seriesDescribe;
    }

    public void setSeriesDescribe(String seriesDescribe) {
        this.seriesDescribe = seriesDescribe;
    }

    public String getMinArea() {
        return minArea;
    }

    public void setMinArea(String minArea) {
        this.minArea = minArea;
    }

    public String getMaxArea() {
        return maxArea;
    }

    public void setMaxArea(String maxArea) {
        this.maxArea = maxArea;
    }

    public boolean isBiuld() {
        return isBiuld;
    }

    public void setBiuld(boolean biuld) {
        isBiuld = biuld;
    }

    public boolean isProperty() {
        return isProperty;
    }

    public void setProperty(boolean property) {
        isProperty = property;
    }

    public boolean isAllBuild() {
        return isAllBuild;
    }

    public void setAllBuild(boolean allBuild) {
        isAllBuild = allBuild;
    }
}
