package com.ad.params;

/**
 * Stands in for the banner SDK's request parameters: the values BannerView puts in the ADX
 * call, ready for a URL (AdRequestBuilder encodes them); unknown ones stay empty.
 */
public class AdParams {

	public String version = "", bid = "", ip = "", slotId = "", userAgent = "", adSlotType = "",
			packageName = "", appName = "", wirelessNetworkType = "", carrierId = "", platform = "",
			osVersion = "", wma = "", imei = "", aid = "", brand = "", model = "", screenWidth = "",
			screenHeight = "", width = "", height = "", timeZone = "", currentTime = "", standard = "",
			latitude = "", longitude = "", uuid = "", cell = "", appId = "";
}
