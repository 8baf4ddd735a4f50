package com.dravoto.planetastronaut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dd.jni.MyJni;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as Android would, with Robolectric as the host, and takes it through its
 * lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanetAstronautTest {

	/**
	 * Creates, starts and resumes the activity. Between create and resume it does the window
	 * manager's part: the view that took the focus becomes the activity's current focus.
	 */
	public static ActivityController<PlanetAstronaut> launch(Bundle savedInstanceState) {
		ActivityController<PlanetAstronaut> controller = Robolectric.buildActivity(PlanetAstronaut.class)
				.create(savedInstanceState);
		PlanetAstronaut activity = controller.get();
		// This has to come after create, because the game view takes the focus in onCreate.
		// Without it getCurrentFocus stays null and the banner loads and resumes in another order
		// (see MyAdmobTest).
		shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
		// visible() attaches the window so the content gets laid out; MyAdmobTest reads the
		// banner's position and height.
		return controller.start().postCreate(savedInstanceState).resume().visible();
	}

	@Test
	public void launchRunsThroughTheLifecycle() {
		ActivityController<PlanetAstronaut> controller = launch(null);
		PlanetAstronaut activity = controller.get();
		assertTrue(activity.isResumed());
		assertSame(activity, PlanetAstronaut.getMainActivity());

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(content.getChildAt(1) instanceof AdView);
		// Robolectric's ConnectivityManager reports a connected active network by default.
		assertTrue(MyJni.isNetworkReachable());
		// Preferences start empty in each test, so this single launch counts as 1.
		assertEquals(1, activity.getSharedPreferences("appirater", Context.MODE_PRIVATE).getInt("launches", 0));

		controller.pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}
}
