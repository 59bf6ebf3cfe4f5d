/*
 * Reports an item by a from value, a groupPosition, a position and the model object.
 */
package com.sh.teammanager.interfaces;

public interface OnItemCallBack {

    void itemCallBack(int from, int groupPosition, int position,Object model);


}
