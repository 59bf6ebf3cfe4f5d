/*
 * Carries one user's login data between screens and the server. It implements Serializable, so it
 * can travel whole in an Intent extra. No serialVersionUID is declared, so the JVM derives one
 * from the class shape, and adding or removing a field makes copies serialized earlier unreadable.
 * Every field has a plain getter and setter with no checks, trimming or defaults, so a caller must
 * test for null itself.
 */
package com.sh.teammanager.models;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class LoginModel implements Serializable {
    /**
     * The same class carries the login request (phone, code, WeChat openId, nickname, sex, head
     * and the inviter's phone in upperLeveId) and the user data the server returns. Every value is
     * a String and stays null until set.
     */
    private String userId;  //用户id(HumanId)
    /**
     * userName and userPhone are plain Strings with no format check, so an empty or badly formed
     * phone passes through unchanged.
     */
    private String userName;  //用户姓名
    private String userPhone;  //手机号
    /**
     * A String code rather than a number, so compare it with equals, not ==.
     */
    private String userBodyType;  //用户身份
    private String upperLeveId;  //上级id，登录时为邀请人手机号
    private String upperLeveName;  //上级姓名
    private String number;  //编号
    /**
     * Stays in the server's text form. It is never parsed into a date here.
     */
    private String addTime;  //注册时间
    private String openId;  //微信openId
    private String nickName;  //微信昵称
    /**
     * Stored as given, with no URL check. A missing head image leaves it null.
     */
    private String head;  //头像地址
    private String sex;  //性别
    private String code;  //短信验证码

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserBodyType() {
        return userBodyType;
    }

    public void setUserBodyType(String userBodyType) {
        this.userBodyType = userBodyType;
    }

    public String getUpperLeveId() {
        return upperLeveId;
    }

    public void setUpperLeveId(String upperLeveId) {
        this.upperLeveId = upperLeveId;
    }

    public String getUpperLeveName() {
        return upperLeveName;
    }

    public void setUpperLeveName(String upperLeveName) {
        this.upperLeveName = upperLeveName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
