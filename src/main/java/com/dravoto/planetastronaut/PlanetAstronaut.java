/*
 * The main Cocos2d-x activity. It loads the native library when the class initializes and builds a
 * GL surface with a stencil buffer. In onCreate it publishes itself through two static fields and
 * creates a MyAdmob and a MyGoogeServices component, then forwards lifecycle callbacks to them.
 * Ads receive create, resume, pause and destroy. Games services receive create, start, stop,
 * activity results and saved state.
 */
package com.dravoto.planetastronaut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sbstrm.appirater.Appirater;

import dd.gservices.MyAdmob;
import dd.gservices.MyGoogeServices;
import dd.tools.PSNetwork;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class PlanetAstronaut extends Cocos2dxActivity {
	private MyAdmob admob;
	private MyGoogeServices services;

	/**
	 * Set in onCreate, so it is null until the first activity is created, and each later onCreate
	 * overwrites it.
	 */
	private static PlanetAstronaut m_instance;

	public static PlanetAstronaut getMainActivity() {
		return m_instance;
	}

	/**
	 * Holds the same object as m_instance, typed as Context.
	 */
	public static Context STATIC_REF = null;

	public static Context getContext() {
		return STATIC_REF;
	}

	static {
		// Runs once, when the class is initialized, before any activity instance exists.
		System.loadLibrary("cocos2dcpp");
	}

	public static void savaActivityData() {

	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Cocos2dxGLSurfaceView should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The statics are assigned only after super.onCreate returns, so code running inside it
		// still sees the previous values, which are null on first launch.
		m_instance = this;
		STATIC_REF = this;

		PSNetwork.init(this);

		// MyAdmob calls addContentView, which layers the banner over the content already set on
		// the activity.
		this.admob = new MyAdmob(this);
		admob.handleOnCreate(savedInstanceState);

		// This must be created here because onStart, onStop and the other services callbacks
		// dereference it without a null check. Android calls onCreate before them.
		this.services = new MyGoogeServices(this);
		services.handleOnCreate(savedInstanceState);

		Appirater.appLaunched(this);
	}

	@Override
	protected void onStart() {

		// Services are told before super.onStart; in onStop they are told before super.onStop,
		// which disconnects the Games client.
		services.handleOnStart();
		super.onStart();
	}

	@Override
	protected void onStop() {

		services.handleOnStop();
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Routed so a REQUEST_RESOLVE_ERROR result can trigger a reconnect; other request codes
		// are only logged there.
		services.handleOnActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		admob.handleOnResume();
	}

	@Override
	protected void onPause() {

		// The banner is paused before super.onPause and destroyed before super.onDestroy.
		admob.handleOnPause();

		super.onPause();

	}
	
	@Override
	protected void onDestroy() {
		admob.handleOnDestroy();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		// Stores the resolving-error flag so a recreated activity does not start a second
		// resolution.
		services.handleOnSaveInstanceState(outState);
	}
}
