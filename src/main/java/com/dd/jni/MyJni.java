/*
 * Static entry points that forward game requests to PlanetAstronaut, MyUtils and ShareManager, and
 * declare native methods whose bodies live in the library loaded by PlanetAstronaut. Being static,
 * they need no MyJni instance.
 */
package com.dd.jni;

import com.dravoto.planetastronaut.PlanetAstronaut;

import dd.tools.MyUtils;
import dd.tools.ShareManager;

public class MyJni {
	private static final String TAG = "MYJNI";

	public static void savaActivityData() {
		PlanetAstronaut.savaActivityData();
	}
	public static void enterGamePlay() {
	
		
	}
	public static void exitGamePlay() {
		
	
	}
	public static void gameOverShow() {
		
		
	}
	public static void showBannerAD(boolean isTop) {
		
	}
	public static void hideBannerAD() {
		
		
	}
	public static void openUrl(String url) {
		MyUtils.openUrl(url);
	}

	public static boolean isNetworkReachable() {
		return MyUtils.isNetworkReachable();
	}

	/**
	 * okFunc and cancelFunc are passed unchanged to MyUtils as opaque long handles.
	 */
	public static void showConfirmDialog(String title, String text, String positiveButton, String negativeButton,
			long okFunc, long cancelFunc) {
		MyUtils.showConfirmDialog(title, text, positiveButton, negativeButton, okFunc, cancelFunc);
	}

	public static boolean canOpenUrl(String url) {
		return MyUtils.canOpenUrl(url);
	}

	public static void sendRate() {
		ShareManager.sendRate();
	}

	public static void sendMail() {
		ShareManager.sendMail();
	}

	public static void showAppirater() {
		ShareManager.showAppirater();
	}

	public static void showLeaderboard() {
		MyUtils.showLeaderboard();
	}

	public static void reportScore(int score) {
		MyUtils.reportScore(score);
	}

	
	/**
	 * Calling any native method here before PlanetAstronaut's static initializer has loaded the
	 * library throws UnsatisfiedLinkError.
	 */
	public static native void nativeExecuteCallFunc(long func);

	public static native void nativeRetain(long obj);

	public static native void nativeRelease(long obj);

	/**
	 * MyGoogeServices calls this for the value it submits to the leaderboard.
	 */
	public static native int nativeGetBestScore();

}
