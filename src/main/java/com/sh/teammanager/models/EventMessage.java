package com.sh.teammanager.models;

import java.io.Serializable;

/**
 * EventBus通讯消息
 */
public class EventMessage implements Serializable {
    /**
     * what is one of the codes in values.EventWhat. obj is the optional payload; receivers cast it
     * to the type the sender posted for that code.
     */
    private int what;
    private Object obj;

    /**
     * A message with only a code; getObj returns null.
     */
    public static EventMessage getMessage(int what) {
        EventMessage message = new EventMessage();
        message.setWhat(what);
        return message;
    }

    public static EventMessage getMessage(int what, Object obj) {
        EventMessage message = new EventMessage();
        message.setWhat(what);
        message.setObj(obj);
        return message;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
