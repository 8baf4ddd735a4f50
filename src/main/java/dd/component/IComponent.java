/*
 * Contract for objects that receive an activity's lifecycle callbacks. Each method takes the same
 * arguments as the activity callback whose name it mirrors.
 */
package dd.component;

import android.content.Intent;
import android.os.Bundle;

public interface IComponent {

	public void handleOnCreate(Bundle savedInstanceState);

	public void handleOnStart();

	public void handleOnResume();

	public void handleOnPause();

	public void handleOnStop();

	public void handleOnDestroy();

	public void handleOnNewIntent(Intent intent);

	public void handleOnActivityResult(int requestCode, int resultCode, Intent data);

	public void handleOnSaveInstanceState(Bundle outState);
}
