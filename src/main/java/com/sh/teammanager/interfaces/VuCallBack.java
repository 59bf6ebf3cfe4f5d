/*
 * Generic callback that passes back an int code together with a view of type V.
 */
package com.sh.teammanager.interfaces;

/**
 * Describe:View组件点击返回
 */

public interface VuCallBack<V> {
    void execute(int num, V view);
}
