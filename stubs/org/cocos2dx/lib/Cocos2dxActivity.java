/*
 * Stand-in for the Cocos2d-x engine's activity, which ships only inside the engine. It sets the
 * game view as the content and gives it focus; there is no renderer, so GL work runs on the UI
 * thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	private static Context sContext;

	public static Context getContext() {
		return sContext;
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		Cocos2dxGLSurfaceView glSurfaceView = onCreateView();
		setContentView(glSurfaceView);
		// the game view takes the input, so it holds the focus
		glSurfaceView.setFocusableInTouchMode(true);
		glSurfaceView.requestFocus();
	}

	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}
