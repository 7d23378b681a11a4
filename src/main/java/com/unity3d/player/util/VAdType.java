/*
 * Integer codes for ad types, shared as interface constants.
 */
package com.unity3d.player.util;

/**
 * 广告类型
 */

public interface VAdType{
    int AD_WEBSITE = 1;
    int AD_APP_DOWNLOADER = 2;
    int AD_RPK = 8;
    int AD_APP_APPOINTMENT = 9;
}
