package cn.sharesdk.wechat.utils;

/**
 * Stands in for the WeChat SDK's message (an outside SDK): only its media object.
 */
public class WXMediaMessage {
	public Object mediaObject;
}
