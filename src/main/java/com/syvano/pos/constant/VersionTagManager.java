/*
 * Chooses the app's version tag by running the AppUtil device checks in order, N9XX or N550 first,
 * then M71, then AposA8, and falls back to the standard tag.
 */
package com.syvano.pos.constant;

import com.syvano.pos.utils.AppUtil;

/**
 * 不同机型的版本标识
 * */
public class VersionTagManager {
	public static String getVersionTagByDevice(){
		String APP_VERNAME = AppConfig.APP_VERNAME;
		if (AppUtil.isN9XX() || AppUtil.isN550()){
			APP_VERNAME = AppConfig.APP_VERNAME_N900;
		} else if (AppUtil.isM71()){
			APP_VERNAME = AppConfig.APP_VERNAME_M71;
		} else if (AppUtil.AposA8()){
			APP_VERNAME = AppConfig.APP_VERNAME_APOS;
		}
		return APP_VERNAME;
	}
}
