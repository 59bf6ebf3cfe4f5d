package com.sh.teammanager.interfaces;

/**
 * Describe:获取数据结果回调
 */

public interface OnDataBackListener {
    //成功
    void onSuccess(int num, Object result);
    //失败
    void onFailure(Object result);
}
