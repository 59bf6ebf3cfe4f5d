package com.sh.teammanager.models;

import java.io.Serializable;

/**
 * 推送消息
 */
public class NewsModel implements Serializable {
    private String newsId;  //推送id
    private String name;  //标题
    private String url;  //文章地址
    private String time;  //推送时间
    /**
     * The raw state code; "3" means a reply was already sent and remark holds it. GetTypeString
     * turns the code into its label.
     */
    private String state;  //状态
    private String remark;  //回执内容

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
