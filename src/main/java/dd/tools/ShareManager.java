/*
 * Starts user feedback actions from the main activity. One method opens a mail chooser with a
 * preset recipient and subject, and the others pass the activity to Appirater to rate the app or
 * record a significant event.
 */
package dd.tools;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.dravoto.planetastronaut.PlanetAstronaut;
import com.sbstrm.appirater.Appirater;

public class ShareManager {
	
	public static void sendMail() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "feedback@studio.example" });
		i.putExtra(Intent.EXTRA_SUBJECT,
				"Astro Jumpers Android Feedback");
		i.putExtra(Intent.EXTRA_TEXT, "");
		// With a chooser, a missing mail client should surface as ActivityNotFoundException, and
		// the catch turns it into a short toast.
		try {
			PlanetAstronaut.getMainActivity().startActivity(
					Intent.createChooser(i, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(PlanetAstronaut.getMainActivity(),
					"There are no email clients installed.",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void sendRate() {
		System.out.println("send rate");
		Appirater.rateApp(PlanetAstronaut.getMainActivity());
	}
	
	public static void showAppirater() {
		System.out.println("show appirater");
		Appirater.significantEvent(PlanetAstronaut.getMainActivity());
	}

}
