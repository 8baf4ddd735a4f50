/*
 * Checks utility calls the native game makes through MyJni: a confirm dialog whose buttons run
 * native callbacks, opening a URL, the network check and copying a file. Native callbacks are
 * Runnables registered with ShadowMyJni under numeric handles; it counts retains per handle and
 * drops the Runnable when a release brings the count to zero. The tests read these counts to see
 * that showing a dialog retains its callbacks and that a pressed button releases its own.
 */
package dd.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.dd.jni.MyJni;
import com.dravoto.planetastronaut.PlanetAstronaut;
import com.dravoto.planetastronaut.PlanetAstronautTest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cocos2dcpp.ShadowMyJni;

@RunWith(RobolectricTestRunner.class)
public class MyUtilsTest {
	/**
	 * Gives each test a fresh folder for copyFile, removed after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Records which callbacks ran, in order.
	 */
	private final List<String> ran = new ArrayList<>();

	/**
	 * The dialog is built through the main looper, so it is idled before the latest dialog is
	 * read.
	 */
	private AlertDialog showConfirmDialog(String ok, String cancel, long okFunc, long cancelFunc) {
		MyJni.showConfirmDialog("Quit", "Leave the game?", ok, cancel, okFunc, cancelFunc);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Idles after the click so that work the click posts has run before the caller asserts;
	 * ShareManagerTest uses it too.
	 */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void confirmDialogRunsAndReleasesTheCallbackOfItsButton() {
		PlanetAstronautTest.launch(null);
		long ok = ShadowMyJni.newCallback(() -> ran.add("ok"));
		long cancel = ShadowMyJni.newCallback(() -> ran.add("cancel"));

		AlertDialog dialog = showConfirmDialog("Yes", "No", ok, cancel);
		assertEquals("Quit", shadowOf(dialog).getTitle());
		assertEquals("Leave the game?", shadowOf(dialog).getMessage());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		// Showing the dialog retains each handle once.
		assertEquals(1, ShadowMyJni.getRetainCount(ok));
		assertEquals(1, ShadowMyJni.getRetainCount(cancel));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("ok"), ran);
		// Pressing the positive button ran ok and released it to zero, which also drops its
		// Runnable.
		assertEquals(0, ShadowMyJni.getRetainCount(ok));

		cancel = ShadowMyJni.newCallback(() -> ran.add("cancel"));
		// The negative button runs cancel and releases it to zero.
		press(showConfirmDialog("Yes", "No", ok, cancel), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(List.of("ok", "cancel"), ran);
		assertEquals(0, ShadowMyJni.getRetainCount(cancel));

		// With a null cancel label, only the positive button shows.
		dialog = showConfirmDialog("OK", null, ok, cancel);
		assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void openUrlStartsAViewIntent() {
		PlanetAstronaut activity = PlanetAstronautTest.launch(null).get();
		MyJni.openUrl("https://studio.example/games");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://studio.example/games", view.getDataString());
	}

	@Test
	public void networkCheckFollowsTheActiveNetwork() {
		PlanetAstronaut activity = PlanetAstronautTest.launch(null).get();
		// The active network starts out connected, so the check is true; with no active network
		// info, PSNetwork returns false.
		assertTrue(MyJni.isNetworkReachable());
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(MyJni.isNetworkReachable());
	}

	@Test
	public void copyFileCopiesOrSwallowsAMissingSource() throws Exception {
		File src = folder.newFile("save.dat");
		byte[] data = "best=120".getBytes("UTF-8");
		Files.write(src.toPath(), data);
		File dst = new File(folder.getRoot(), "copy.dat");
		// The destination file gets the same bytes as the source.
		MyUtils.copyFile(src.getPath(), dst.getPath());
		assertArrayEquals(data, Files.readAllBytes(dst.toPath()));

		File missing = new File(folder.getRoot(), "missing.dat");
		File none = new File(folder.getRoot(), "none.dat");
		// A missing source throws nothing out of copyFile and creates no destination file.
		MyUtils.copyFile(missing.getPath(), none.getPath());
		assertFalse(none.exists());
	}
}
