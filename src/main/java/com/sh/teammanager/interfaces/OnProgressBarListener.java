/*
 * Receives progress as a current value against a max. UpgradeDialog registers itself on its bar
 * for this.
 */
package com.sh.teammanager.interfaces;

public interface OnProgressBarListener {
    void onProgressChange( int current, int max);
}
