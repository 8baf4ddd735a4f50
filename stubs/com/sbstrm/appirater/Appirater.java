/*
 * Small working replacement for the Appirater rating prompt, written from this project's calls.
 * It counts launches and significant events in its own preferences; once either reaches its
 * threshold, and the user has neither rated nor declined, it asks the user to rate the app.
 */
package com.sbstrm.appirater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class Appirater {
	public static final int LAUNCHES_UNTIL_PROMPT = 10;
	public static final int EVENTS_UNTIL_PROMPT = 5;

	private static final String PREFS = "appirater";
	private static final String LAUNCHES = "launches";
	private static final String EVENTS = "events";
	private static final String RATED = "rated";
	private static final String DECLINED = "declined";

	public static void appLaunched(Context context) {
		count(context, LAUNCHES);
	}

	public static void significantEvent(Context context) {
		count(context, EVENTS);
	}

	public static void rateApp(Context context) {
		prefs(context).edit().putBoolean(RATED, true).apply();
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static void count(final Context context, String key) {
		final SharedPreferences prefs = prefs(context);
		prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
		if (prefs.getBoolean(RATED, false) || prefs.getBoolean(DECLINED, false)
				|| (prefs.getInt(LAUNCHES, 0) < LAUNCHES_UNTIL_PROMPT && prefs.getInt(EVENTS, 0) < EVENTS_UNTIL_PROMPT)) {
			return;
		}
		CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
		new AlertDialog.Builder(context)
				.setTitle("Rate " + appName)
				.setMessage("If you enjoy " + appName + ", would you mind taking a moment to rate it?")
				.setPositiveButton("Rate now", (dialog, which) -> rateApp(context))
				.setNeutralButton("Remind me later",
						(dialog, which) -> prefs.edit().remove(LAUNCHES).remove(EVENTS).apply())
				.setNegativeButton("No, thanks", (dialog, which) -> prefs.edit().putBoolean(DECLINED, true).apply())
				.show();
	}
}
