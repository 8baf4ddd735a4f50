/*
 * Stand-in for the Cocos2d-x engine's game view. The engine's renderer is not here, so it draws no
 * frames and shows as one solid colour.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(16, 24, 64));
	}
}
