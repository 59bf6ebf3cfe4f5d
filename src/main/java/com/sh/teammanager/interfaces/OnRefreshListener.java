/*
 * A pair of listener methods, one for loading more items and one for a refresh request.
 */
package com.sh.teammanager.interfaces;

public interface OnRefreshListener {
    void onLoadMoring();
    void onRefresh();
}
