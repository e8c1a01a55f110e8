/*
 * Stand-in for the WeChat SDK (old libammsdk package com.tencent.mm.sdk), which no registry serves:
 * a shared web page.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
