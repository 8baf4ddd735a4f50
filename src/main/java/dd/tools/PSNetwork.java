package dd.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a connected network; init must be called with a context first.
 */
public class PSNetwork {
	private static Context mContext;

	public static void init(Context context) {
		mContext = context;
	}

	public static boolean isInternetConnectionAvailable() {
		// Throws a NullPointerException if init has not been called, since mContext is still null.
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, which counts as no connection.
		return info != null && info.isConnected();
	}
}
