/*
 * One-method callback. SearchHouseDialog uses it to pass 0, the tapped row and that row's model.
 */
package com.sh.teammanager.interfaces;

public interface BtnCallBack {
    void callBack(int from,int num,Object model);
}
