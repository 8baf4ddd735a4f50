/*
 * Checks the banner the game activity lays over its game view: it sits at the top right, is
 * shorter than the screen, and is asked to load, resume, pause and destroy in step with the
 * activity. The order of those calls is read back from the log under the "AdView" tag.
 */
package dd.gservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravoto.planetastronaut.PlanetAstronaut;
import com.dravoto.planetastronaut.PlanetAstronautTest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyAdmobTest {

	/** What a stand-in logged under its tag, in order. */
	static List<String> logged(String tag) {
		// Collects the message of each log entry under the tag, oldest first, so a test can
		// compare a whole sequence at once.
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void bannerFollowsTheActivity() {
		ActivityController<PlanetAstronaut> controller = PlanetAstronautTest.launch(null);
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		// The banner is the content frame's second child, after the game view at index 0.
		AdView banner = (AdView) content.getChildAt(1);
		assertEquals(Gravity.TOP | Gravity.RIGHT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(0, banner.getTop());
		// AdView measures its height as the ad size's dp height times the display density, so it
		// is above zero but leaves most of the content frame free.
		assertTrue(banner.getHeight() > 0 && banner.getHeight() < content.getHeight());
		// loadAd posts onAdLoaded to the main looper, so within launch the resume call logs before
		// that posted callback runs.
		assertEquals(List.of("loadAd ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", "resume", "onAdLoaded"), logged("AdView"));

		controller.pause().resume().pause().stop().destroy();
		// subList(3, 7) skips the three entries from launch; stop adds no entry.
		assertEquals(List.of("pause", "resume", "pause", "destroy"), logged("AdView").subList(3, 7));
	}

	@Test
	public void bannerLoadsAndResumesWithNoFocusedView() {
		// Unlike launch, this sets no current focus, and idling right after create runs the posted
		// onAdLoaded before resume.
		ActivityController<PlanetAstronaut> controller = Robolectric.buildActivity(PlanetAstronaut.class).create();
		shadowOf(Looper.getMainLooper()).idle();
		controller.start().resume();
		assertEquals(List.of("loadAd ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", "onAdLoaded", "resume"), logged("AdView"));
	}
}
