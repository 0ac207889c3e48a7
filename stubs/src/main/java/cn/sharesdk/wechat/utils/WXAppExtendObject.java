package cn.sharesdk.wechat.utils;

/**
 * Stands in for the WeChat SDK's app-extend media object (an outside SDK): only its extra info.
 */
public class WXAppExtendObject {
	public String extInfo;
}
