package com.sh.teammanager.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件项
 */
public class SearchModel implements Serializable {
    /**
     * key is the id sent to the server and value the label shown. In the area bounds list of
     * MealSearchAreaView, key and value hold the lower and upper area bound instead.
     */
    private String key;
    private String value;
    private String remark;  //描述
    private boolean isCheck = false;  //是否选中
    private boolean isMyBuild = false;  //是否为自己的协议楼盘
    /**
     * Sub-options, such as the house types of one building. Public and created eagerly, so it is
     * never null unless reassigned.
     */
    public List<SearchModel> searchList = new ArrayList<>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isMyBuild() {
        return isMyBuild;
    }

    public void setMyBuild(boolean myBuild) {
        isMyBuild = myBuild;
    }
}
