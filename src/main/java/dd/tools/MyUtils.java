/*
 * Static entry points that take native callback handles as longs and bridge them to Android. Each
 * handle goes through the same cycle: retain it, run it later on the engine's GL thread, then
 * release it. Dialogs are built on the UI thread, and a button click hops back to the GL thread
 * before any native code runs. The rest opens URLs, forwards leaderboard and score calls, and
 * copies a file through channels.
 */
package dd.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dd.jni.MyJni;

import dd.gservices.MyGoogeServices;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MyUtils {
	public static void nativeExecuteCallFunc(long func) {
		MyJni.nativeExecuteCallFunc(func);
	}

	public static void nativeRetain(long obj) {
		MyJni.nativeRetain(obj);
	}

	public static void nativeRelease(long obj) {
		MyJni.nativeRelease(obj);
	}
	
	public static boolean isNetworkReachable() {
		return PSNetwork.isInternetConnectionAvailable();
	}
	
	public static boolean canOpenUrl(String url) {
		System.out.println("can open url");
		return true;
	}
	
	/**
	 * Retains both callbacks on the calling thread before posting work to the UI thread, where the
	 * dialog must be built. A null title, message or button label leaves that part out of the
	 * dialog.
	 */
	public static void showConfirmDialog(final String title, final String text, final String pButton, final String nButton, final long okFunc, final long cancelFunc) {
		// keep the native callbacks alive until a button runs and releases them
		nativeRetain(okFunc);
		nativeRetain(cancelFunc);
		final Cocos2dxActivity act = (Cocos2dxActivity) Cocos2dxActivity.getContext();
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(act);
				if (title != null)
					builder.setTitle(title);
				if (text != null)
					builder.setMessage(text);
				
				if (pButton != null) {
					builder.setPositiveButton(pButton,
							new DialogInterface.OnClickListener() {
				               public void onClick(DialogInterface dialog, int id) {
				            	   // Runs the callback before releasing it, because releasing
				            	   // first could free the function before it runs.
				            	   act.runOnGLThread(new Runnable() {
										@Override
										public void run() {
											nativeExecuteCallFunc(okFunc);
											nativeRelease(okFunc);
										}
									});
				               }
				           });
				}
				if (nButton != null) {
					builder.setNegativeButton(nButton,
							new DialogInterface.OnClickListener() {
				               public void onClick(DialogInterface dialog, int id) {
				            	   act.runOnGLThread(new Runnable() {
										@Override
										public void run() {
											nativeExecuteCallFunc(cancelFunc);
											nativeRelease(cancelFunc);
										}
									});
				               }
				           });
				}
				builder.show();
			}
		});
	}
	
	/**
	 * If no installed app handles the parsed URI, startActivity throws ActivityNotFoundException,
	 * and this method does not catch it.
	 */
	public static void openUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		Context ctx = Cocos2dxActivity.getContext();
		ctx.startActivity(intent);
	}
	
	public static void showLeaderboard() {
		MyGoogeServices.openLeaderboard();
	}
	
	public static void reportScore(int score) {
		MyGoogeServices.submitScore(score);
	}
	
	/**
	 * Copies the whole source in one transferTo call starting at position 0. Any error is printed
	 * and swallowed, so the caller gets no signal that the copy failed.
	 */
	public static void copyFile(String src, String dst) {
		FileInputStream inp = null;
		FileOutputStream outp = null;
		FileChannel in = null;
		FileChannel out = null;
		try {
			inp = new FileInputStream(src);
			outp = new FileOutputStream(dst);
			in = inp.getChannel();
			out = outp.getChannel();
			
			long pos = 0;
			long size = in.size();
			in.transferTo(pos, size, out);
			
			System.out.println("copy from " + src + " to " + dst + "  finished");
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			// Closing a stream also closes its channel, which is why the channel closes below
			// check isOpen first.
			if (inp != null)
				try{inp.close();}catch(Throwable t){}
			if (outp != null)
				try{outp.close();}catch(Throwable t){}
			if (in != null && in.isOpen())
				try{in.close();}catch(Throwable t){}
			if (out != null && out.isOpen())
				try{out.close();}catch(Throwable t){}
		}
	}
}
