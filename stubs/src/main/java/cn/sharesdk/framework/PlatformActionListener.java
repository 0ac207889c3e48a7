package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stands in for ShareSDK's cn.sharesdk.framework.PlatformActionListener (an outside SDK): the
 * callbacks of a platform action.
 */
public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable err);

	void onCancel(Platform platform, int action);
}
