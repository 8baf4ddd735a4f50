/*
 * Drives the leaderboard through MyJni while the static GoogleApiClient.signedIn decides how each
 * later connect ends. When not connected, showLeaderboard starts the sign-in screen for a result
 * with request code 1001. A result coming back reconnects; once connected, the native best score
 * from ShadowMyJni is submitted and the leaderboard starts with request code 1. The tests also
 * check that the flag set while sign-in is showing survives recreation and that a cancel clears
 * it.
 */
package dd.gservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dd.jni.MyJni;
import com.dravoto.planetastronaut.PlanetAstronaut;
import com.dravoto.planetastronaut.PlanetAstronautTest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import cocos2dcpp.ShadowMyJni;

@RunWith(RobolectricTestRunner.class)
public class MyGoogeServicesTest {

	/**
	 * Idles the main looper first, because connect answers through a posted message and the start
	 * happens only in that answer. It returns the started intent so a test can feed a result back
	 * for it.
	 */
	private static IntentForResult assertStarted(Activity activity, String action, int requestCode) {
		shadowOf(Looper.getMainLooper()).idle();
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(action, started.intent.getAction());
		assertEquals(requestCode, started.requestCode);
		return started;
	}

	/**
	 * A null result after idling means no activity was started for a result.
	 */
	private static void assertNothingStarted(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void signInThenLeaderboard() {
		// connect reads this static field when its posted answer runs, so each test sets it before
		// anything connects.
		GoogleApiClient.signedIn = false;
		ShadowMyJni.setBestScore(120);
		PlanetAstronaut activity = PlanetAstronautTest.launch(null).get();

		MyJni.showLeaderboard();
		IntentForResult signIn = assertStarted(activity, GoogleApiClient.ACTION_SIGN_IN, 1001);
		// Before sign-in, nothing is submitted.
		assertTrue(MyAdmobTest.logged("Games").isEmpty());

		GoogleApiClient.signedIn = true;
		// Setting signedIn before the result makes the reconnect that follows succeed; it then
		// submits the best score of 120 and opens the leaderboard.
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null);
		assertStarted(activity, Games.ACTION_SHOW_LEADERBOARD, 1);
		assertEquals(List.of("submitScore CgkIhfrNz5EPEAIQAA 120"), MyAdmobTest.logged("Games"));

		// Already connected, the leaderboard starts at once with no idle, and its intent carries
		// the leaderboard id.
		MyJni.showLeaderboard();
		IntentForResult leaderboard = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, leaderboard.requestCode);
		assertEquals("CgkIhfrNz5EPEAIQAA", leaderboard.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void reportScoreSubmitsTheNativeBestOnlyWhenConnected() {
		GoogleApiClient.signedIn = true;
		ShadowMyJni.setBestScore(42);
		PlanetAstronautTest.launch(null);

		// Right after launch, nothing is submitted even though signedIn is true.
		MyJni.reportScore(7);
		assertTrue(MyAdmobTest.logged("Games").isEmpty());

		MyJni.showLeaderboard();
		shadowOf(Looper.getMainLooper()).idle();
		// Clearing the log drops the submission made when showLeaderboard connected, so only
		// reportScore's entry is left; it sends the native best of 42, not its argument of 7.
		ShadowLog.clear();
		MyJni.reportScore(7);
		assertEquals(List.of("submitScore CgkIhfrNz5EPEAIQAA 42"), MyAdmobTest.logged("Games"));
	}

	@Test
	public void failuresCancelAndSavedState() {
		GoogleApiClient.signedIn = false;
		ActivityController<PlanetAstronaut> controller = PlanetAstronautTest.launch(null);
		MyJni.showLeaderboard();
		IntentForResult signIn = assertStarted(controller.get(), GoogleApiClient.ACTION_SIGN_IN, 1001);

		// the flag set while the sign-in screen shows survives the activity's recreation
		Bundle state = new Bundle();
		// The state is saved while the sign-in screen is still pending, then passed to the new
		// launch.
		controller.pause().stop().saveInstanceState(state).destroy();
		PlanetAstronaut activity = PlanetAstronautTest.launch(state).get();
		MyJni.showLeaderboard();
		// The restored flag keeps showLeaderboard from starting a second sign-in.
		assertNothingStarted(activity);

		// a cancelled sign-in clears the flag without connecting again
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
		assertNothingStarted(activity);
		MyJni.showLeaderboard();
		assertStarted(activity, GoogleApiClient.ACTION_SIGN_IN, 1001);

		// a failure with no resolution leaves the flag clear, so a later one still starts its sign-in
		MyGoogeServices services = new MyGoogeServices(activity);
		services.handleOnCreate(null);
		services.onConnectionFailed(new ConnectionResult(7));
		services.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
				new Intent(GoogleApiClient.ACTION_SIGN_IN)));
		// The later failure, which has a resolution, still starts the sign-in screen.
		assertStarted(activity, GoogleApiClient.ACTION_SIGN_IN, 1001);
	}
}
