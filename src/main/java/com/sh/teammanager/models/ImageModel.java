package com.sh.teammanager.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片信息：活动图片，或某个空间的效果图组
 */
public class ImageModel implements Serializable {
    private String iamgeId;  //图片id
    private String url;  //图片地址
    private boolean isCheck = false;
    /**
     * spaceId links an image group to a SpaceModel with the same id. space is a separate value
     * and is not used for that match.
     */
    private String spaceId;  //空间id
    private String space;  //空间
    private String describe;  //描述
    /**
     * Image URLs of the group. Public and created eagerly, so it is never null unless reassigned.
     */
    public List<String> images = new ArrayList<>();

    public String getIamgeId() {
        return iamgeId;
    }

    public void setIamgeId(String iamgeId) {
        this.iamgeId = iamgeId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
