/*
 * Shows a smart banner ad over the game. handleOnCreate builds the AdView, attaches it at the top
 * of the activity and loads a request carrying network color extras and test devices. A layout
 * pass is forced after load and on resume so the banner is drawn. The remaining handlers pause,
 * resume and destroy the view, and they skip work when adView is null, which happens if
 * handleOnCreate never ran or threw before constructing it.
 */
package dd.gservices;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import dd.component.DefaultComponent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MyAdmob extends DefaultComponent {
	/**
	 * Stays null until handleOnCreate constructs it.
	 */
	private AdView adView;
	private static final String TAG = "Google Services";
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public MyAdmob(Cocos2dxActivity activity) {
		super(activity);
	}

	public void handleOnCreate(Bundle savedInstanceState) {
		try {

			// Uses full width, with height wrapping the banner.
			FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			adParams.gravity = Gravity.TOP | Gravity.RIGHT;

			adView = new AdView(mActivity);
			// SMART_BANNER fills the screen width and picks its height from the screen size.
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(AD_UNIT_ID);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();

					// force a layout pass so the banner gets shown
					mActivity.runOnUiThread(new Runnable() {
						// Views may only be touched on the UI thread, so the layout request is
						// posted there.
						@Override
						public void run() {
							// getCurrentFocus returns null when no view has focus
							View focus = mActivity.getCurrentFocus();
							if (focus != null)
								focus.requestLayout();
						}
					});
				}
			});

			// These string pairs reach the ad network through AdMobExtras in the request.
			Bundle extras = new Bundle();
			extras.putString("color_bg", "ff4242");
			extras.putString("color_bg_top", "FFFFFF");
			extras.putString("color_border", "FFFFFF");
			extras.putString("color_link", "000080");
			extras.putString("color_text", "FFFFFF");
			extras.putString("color_url", "008000");
			AdMobExtras bundle = new AdMobExtras(extras);

			// The view is attached to the layout before loadAd sends the request.
			mActivity.addContentView(adView, adParams);
			
			// Requests from the emulator and from the listed device IDs are marked as test
			// requests.
			AdRequest adRequest = new AdRequest.Builder().addNetworkExtras(bundle)
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("FFE88959C2C14EB3DBFD9D26487D6D33")
					.addTestDevice("302F1CDEF18A7F7C8D72804E0744F16A")
					.addTestDevice("482039DBCE6E0BD657DF5ED65A6A5BDB")
					.build();

			adView.loadAd(adRequest);
		} catch (Exception e) {
			// Any exception during setup is logged and swallowed, so activity creation continues
			// without a banner.
			Log.i(TAG, "fail");
			e.printStackTrace();
		}
	}

	public void handleOnResume() {
		if (adView != null) {
			// Resumes, then repeats the layout pass done in onAdLoaded.
			adView.resume();

			// force a layout pass so the banner gets shown
			View focus = mActivity.getCurrentFocus();
			if (focus != null)
				focus.requestLayout();
		}
	}

	public void handleOnPause() {
		if (adView != null) {
			adView.pause();
		}
	}

	public void handleOnDestroy() {
		if (adView != null) {
			// The field is not cleared, so it still refers to the destroyed view afterward.
			adView.destroy();
		}
	}

}
