/*
 * Plain Serializable holder for one space: an id, a name, a type and a selection flag, each with a
 * direct getter and setter.
 */
package com.sh.teammanager.models;

import java.io.Serializable;

/**
 * 套餐空间
 */
public class SpaceModel implements Serializable {
    /**
     * spaceId matches ImageModel.getSpaceId of the space's image group.
     */
    private String spaceId;  //空间id
    private String spaceName;  //空间名称
    /**
     * A String value, so compare it with equals.
     */
    private String spaceType;  //空间类型
    /**
     * Starts false and changes only through setCheck, so a newly built space is always unselected.
     */
    private boolean isCheck = false;  //是否选中

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public String getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
