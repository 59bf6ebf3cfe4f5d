/*
 * Plain Serializable holder for a store's name, phone and address, shown one per row by
 * AboutAdapter.
 */
package com.sh.teammanager.models;

import java.io.Serializable;

/**
 * 门店信息
 */
public class StoreInfoModel implements Serializable {
    /**
     * All three stay null until set, and their getters return them unchanged.
     */
    private String name;  //门店名称
    private String phone;  //门店电话
    private String address;  //门店地址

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
