/*
 * Play Games leaderboard client. Static methods reach the most recently constructed instance
 * through m_instance. handleOnCreate builds the client without connecting, and handleOnStop
 * disconnects it. Connection starts only from openLeaderboard, a failed resolution intent, or a
 * successful resolution result. onConnected then submits the native best score and opens the
 * leaderboard. A connection failure that has a resolution starts it with REQUEST_RESOLVE_ERROR,
 * and mResolvingError, kept across recreation in the saved-state bundle, stops a second resolution
 * from starting.
 */
package dd.gservices;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.dd.jni.MyJni;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import dd.component.DefaultComponent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MyGoogeServices extends DefaultComponent implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	private static final String TAG = "MyServices";

	/**
	 * Replaced by each new instance. The static methods throw NullPointerException if no instance
	 * exists or its handleOnCreate has not built the client.
	 */
	private static MyGoogeServices m_instance;

	private GoogleApiClient mGoogleApiClient;
	private static final String LEADERBOARD_ID = "CgkIhfrNz5EPEAIQAA";

	/**
	 * Differs from the leaderboard request code 1, so handleOnActivityResult can tell the two
	 * results apart.
	 */
	private static final int REQUEST_RESOLVE_ERROR = 1001;

	/**
	 * True from the start of a resolution until its result arrives.
	 */
	private boolean mResolvingError = false;
	private static final String STATE_RESOLVING_ERROR = "resolving_error";
	static Boolean first = true;

	public MyGoogeServices(Cocos2dxActivity activity) {
		super(activity);
		m_instance = this;
	}

	public static void submitScore(int score) {

		// When disconnected, nothing is submitted or queued.
		if (m_instance.mGoogleApiClient.isConnected()) {

			Games.Leaderboards.submitScore(m_instance.mGoogleApiClient, LEADERBOARD_ID, MyJni.nativeGetBestScore());
		}

	}

	public static void openLeaderboard() {
		if (m_instance.mGoogleApiClient.isConnected()) {

			int REQUEST_LEADERBOARD = 1;
			m_instance.mActivity.startActivityForResult(
					Games.Leaderboards.getLeaderboardIntent(m_instance.mGoogleApiClient, LEADERBOARD_ID),
					REQUEST_LEADERBOARD);
		} else {
			// Only starts a connection; the leaderboard then opens from onConnected if the
			// connection succeeds.
			m_instance.mGoogleApiClient.connect();
		}

	}

	@Override
	public void handleOnCreate(Bundle savedInstanceState) {
		mGoogleApiClient = new GoogleApiClient.Builder(mActivity).addApi(Games.API).addScope(Games.SCOPE_GAMES)
				.addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();

		// Restores the flag after recreation, so a resolution that was showing is not started
		// again.
		if (savedInstanceState != null) {
			mResolvingError = savedInstanceState.getBoolean(STATE_RESOLVING_ERROR, false);

		}
	}

	@Override
	public void handleOnStart() {
		Log.i(TAG, "handle start");
	}

	@Override
	public void handleOnStop() {
		Log.i(TAG, "handle stop");
		// The client stays disconnected after this until connect is called again, since
		// handleOnStart does not reconnect.
		mGoogleApiClient.disconnect();
	}

	@Override
	public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {

		Log.i(TAG, "handle on activity result : request = " + requestCode + "resultCode = " + resultCode);
		// Only resolution results are acted on; the leaderboard's request code 1 is just logged.
		if (requestCode == REQUEST_RESOLVE_ERROR) {
			mResolvingError = false;
			if (resultCode == Activity.RESULT_OK) {

				if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {

					// Make sure the app is not already connected or attempting
					// to connect
					mGoogleApiClient.connect();
				}
			}
		}
	}

	@Override
	public void handleOnSaveInstanceState(Bundle outState) {
		outState.putBoolean(STATE_RESOLVING_ERROR, mResolvingError);

	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Runs on every successful connection, including reconnects after a resolution, so each
		// one submits the score and opens the leaderboard.
		Games.Leaderboards.submitScore(m_instance.mGoogleApiClient, LEADERBOARD_ID, MyJni.nativeGetBestScore());

		int REQUEST_LEADERBOARD = 1;
		m_instance.mActivity.startActivityForResult(
				Games.Leaderboards.getLeaderboardIntent(m_instance.mGoogleApiClient, LEADERBOARD_ID),
				REQUEST_LEADERBOARD);

		Log.i(TAG, "on connected");
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.e(TAG, "on Connection suspended");

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

		// A failure reported while a resolution is already showing is only logged.
		if (mResolvingError) {
			Log.i(TAG, "Already attempting to resolve an error.");

		} else if (result.hasResolution()) {

			try {
				// The flag is set before starting the resolution, so failures reported meanwhile
				// take the first branch.
				mResolvingError = true;
				result.startResolutionForResult(mActivity, REQUEST_RESOLVE_ERROR);
				Log.e(TAG, "Request Resolve Error");
			} catch (IntentSender.SendIntentException e) {
				// There was an error with the resolution intent. Try again.
				Log.i(TAG, "There was an error with the resolution intent. Try again");
				// When the resolution intent cannot be sent, the code tries connecting again.
				mGoogleApiClient.connect();
				return;
			}
		} else {
			// With no resolution available, only the error code is logged, and no retry follows.
			Log.i(TAG, "error" + result.getErrorCode());
		}

	}

}
