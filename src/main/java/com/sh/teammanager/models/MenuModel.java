package com.sh.teammanager.models;

import java.io.Serializable;

/**
 * 侧边菜单项
 */
public class MenuModel implements Serializable {
    /**
     * imageId is a drawable resource id; 0 until set, which is not a valid resource.
     */
    private int imageId;  //图标
    private String name;  //名称

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
