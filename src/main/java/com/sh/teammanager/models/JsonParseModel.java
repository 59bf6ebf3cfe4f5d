/*
 * Bare public-field envelope for a web service reply, with the payload left as a raw string.
 */
package com.sh.teammanager.models;

import java.io.Serializable;

/**
 * 接收web服务返回的参数
 */
public class JsonParseModel implements Serializable {
    public int state;
    public String msg;
    public String exception;
    public String data;
}
