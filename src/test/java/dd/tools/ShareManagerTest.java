/*
 * Checks rating and feedback calls made through MyJni: sendRate opens the store page,
 * showAppirater counts a significant event and prompts at the threshold, and sendMail starts a
 * chooser or shows a toast. Appirater keeps its counts and its rated and declined flags in the
 * "appirater" preferences, which last for the whole test, so each step starts from what the one
 * before left.
 */
package dd.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.dd.jni.MyJni;
import com.dravoto.planetastronaut.PlanetAstronaut;
import com.dravoto.planetastronaut.PlanetAstronautTest;
import com.sbstrm.appirater.Appirater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

	private static void assertOpensStorePage(PlanetAstronaut activity) {
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store URI is built from the package name the app runs under.
		assertEquals("market://details?id=com.dravoto.astrojumper", store.getDataString());
	}

	/** Counts events up to the threshold; the prompt shows only at the last one. */
	private static AlertDialog eventsUntilPrompt() {
		// The reset makes the latest dialog one shown by this call. With a threshold of 5, calls 1
		// to 4 show nothing and the fifth prompts; the single launch is far below its threshold of
		// 10.
		ShadowAlertDialog.reset();
		for (int i = 1; i < Appirater.EVENTS_UNTIL_PROMPT; i++) {
			MyJni.showAppirater();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		MyJni.showAppirater();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void sendRateOpensTheStorePage() {
		PlanetAstronaut activity = PlanetAstronautTest.launch(null).get();
		MyJni.sendRate();
		assertOpensStorePage(activity);
	}

	@Test
	public void ratingPromptAtTheThreshold() {
		PlanetAstronaut activity = PlanetAstronautTest.launch(null).get();

		// "Remind me later" removes both counts, so the next round counts from zero and prompts
		// again at five.
		MyUtilsTest.press(eventsUntilPrompt(), DialogInterface.BUTTON_NEUTRAL);
		// "Rate now" sets the rated flag and opens the store page.
		MyUtilsTest.press(eventsUntilPrompt(), DialogInterface.BUTTON_POSITIVE);
		assertOpensStorePage(activity);

		// rated or declined, the user is not asked again
		ShadowAlertDialog.reset();
		// Rated, count returns before any dialog.
		MyJni.showAppirater();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Clearing every preference removes the rated flag so the decline path can be checked from
		// scratch.
		activity.getSharedPreferences("appirater", 0).edit().clear().commit();
		MyUtilsTest.press(eventsUntilPrompt(), DialogInterface.BUTTON_NEGATIVE);
		ShadowAlertDialog.reset();
		MyJni.showAppirater();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void sendMailStartsAChooserOrShowsAToast() {
		PlanetAstronaut activity = PlanetAstronautTest.launch(null).get();
		MyJni.sendMail();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		// The chooser wraps a mail intent of type message/rfc822 with one recipient and a subject.
		assertEquals("feedback@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Astro Jumpers Android Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// With activity checking on, startActivity throws when no activity resolves the intent, so
		// sendMail takes its toast path.
		shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
		MyJni.sendMail();
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}
}
