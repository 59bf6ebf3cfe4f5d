// Stand-in for the WeChat open SDK: base of every request the app sends to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** Caller-chosen id, copied into the matching response. */
    public String transaction;

    /** One of the ConstantsAPI.COMMAND_* numbers. */
    public abstract int getType();
}
