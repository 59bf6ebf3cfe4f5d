package com.sh.teammanager.interfaces;

/**
 * Result callback; progress comes as a percentage, with the total size in bytes.
 */
public interface CallBackPro {
    void onSuccess(Object model);
    void onProgressBar(Long progress, Long totalSize);
    void onFailed(Exception e);
}
