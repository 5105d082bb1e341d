/*
 * Holds the app's title and description, the class name of its main activity, a fetch timeout, a
 * set of ad slot IDs and a banner-loop flag. All of them are public static fields without final,
 * so any code can reassign them at run time.
 */
package org.garlebex.vms.media;

public class Constants {

    //app标题
    public static String APP_TITLE = "火柴人战争联盟";
    public static String APP_DESC = "火柴人战争联盟";
    //app主页
    public static String MAIN_ACTIVITY = "org.garlebex.player.PlayerMainActivity";
    //app设置请求超时时间
    public static int FETCH_TIMEOUT = 5000;
    //申请到的APPID
    public static String APP_ID = "YOUR_APP_ID";
    //需要的SplashAD广告位ID
    public static String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";
    //需要的Banner广告位ID
    public static String BANNER_POSITION_ID = "YOUR_BANNER_POSITION_ID";
    //需要的插屏视频广告位ID
    public static String INTERSTITIAL_POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";
    public static String INTERSTITIAL_VIDEO_POSITION_ID = "YOUR_INTERSTITIAL_VIDEO_POSITION_ID";
    //需要的原生广告位ID
    public static String NATIVE_POSITION_ID = "YOUR_NATIVE_POSITION_ID";
    //需要的原生广告位ID：IconAD
    public static String NATIVE_ICON_POSITION_ID = "YOUR_NATIVE_ICON_POSITION_ID";
    //需要的原生模板广告位ID
    public static String NATIVE_EXPRESS_POSITION_ID = "YOUR_NATIVE_POSITION_ID";
    //需要的激励视频广告位ID
    public static String VIDEO_POSITION_ID = "YOUR_VIDEO_POSITION_ID";
    //是否设置Banner轮播
    public static boolean IS_BANNER_LOOP = false;
}
