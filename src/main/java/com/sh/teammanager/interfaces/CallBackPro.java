package com.sh.teammanager.interfaces;

/**
 * Result callback; progress comes as bytes written out of total size.
 */
public interface CallBackPro {
    void onSuccess(Object model);
    void onProgressBar(Long bytesWritten, Long totalSize);
    void onFailed(Exception e);
}
