// Stand-in for the WeChat open SDK: a shared message (title, description and its content object).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    /** Content carried by a message, e.g. a web page link. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
