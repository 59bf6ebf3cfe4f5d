package com.sh.teammanager.models;

import java.io.Serializable;

/**
 * 推荐客户信息
 */
public class CustomerDetailsModel implements Serializable {
    /**
     * Every value is a String and stays null until set. The address parts are joined by the views
     * with plain concatenation, so an unset part shows as the text "null".
     */
    private String recordId;  //推荐记录id
    private String addressId;  //具体地址id
    private String name;  //客户姓名
    private String phone;  //客户手机号
    private String housingNameId;  //小区(楼盘)id
    private String housingName;  //小区(楼盘)名称
    private String address;  //小区(楼盘)地址
    private String housingTypeId;  //户型id
    private String housingType;  //户型
    private String building;  //栋
    private String unit;  //单元
    private String floor;  //楼
    private String room;  //室
    /**
     * Grade and stage are codes kept as Strings: grade "0" is the user's own record, "1" and "2"
     * the first and second level. GetTypeString turns the stage into its label.
     */
    private String grade;  //等级
    private String stage;  //状态
    private String compactTotal;  //合同总额
    private String reward;  //比例奖励
    private String money;  //固定奖励
    private String remark;  //备注

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHousingNameId() {
        return housingNameId;
    }

    public void setHousingNameId(String housingNameId) {
        this.housingNameId = housingNameId;
    }

    public String getHousingName() {
        return housingName;
    }

    public void setHousingName(String housingName) {
        this.housingName = housingName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHousingTypeId() {
        return housingTypeId;
    }

    public void setHousingTypeId(String housingTypeId) {
        this.housingTypeId = housingTypeId;
    }

    public String getHousingType() {
        return housingType;
    }

    public void setHousingType(String housingType) {
        this.housingType = housingType;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getCompactTotal() {
        return compactTotal;
    }

    public void setCompactTotal(String compactTotal) {
        this.compactTotal = compactTotal;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
