/*
 * Base IComponent with empty handlers that keeps the owning activity. Subclasses override only the
 * callbacks they need, and the rest do nothing.
 */
package dd.component;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DefaultComponent implements IComponent {
	/**
	 * Subclasses use this to add views, post to the UI thread and start activities for a result.
	 */
	protected Cocos2dxActivity mActivity;

	public DefaultComponent(Cocos2dxActivity activity) {
		mActivity = activity;
	}

	@Override
	public void handleOnCreate(Bundle savedInstanceState) {

	}

	@Override
	public void handleOnStart() {

	}

	@Override
	public void handleOnResume() {

	}

	@Override
	public void handleOnPause() {

	}

	@Override
	public void handleOnStop() {

	}

	@Override
	public void handleOnDestroy() {

	}

	@Override
	public void handleOnNewIntent(Intent intent) {

	}

	@Override
	public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void handleOnSaveInstanceState(Bundle outState) {

	}

}
