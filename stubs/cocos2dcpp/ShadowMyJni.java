/*
 * Stand-in for the native game library cocos2dcpp: a Robolectric shadow of MyJni's native methods
 * (named in robolectric.properties). A run hands it Runnables for native callbacks and sets the
 * best score; it keeps each callback handle's retain count as the game would.
 */
package cocos2dcpp;

import com.dd.jni.MyJni;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MyJni.class)
public class ShadowMyJni {
	private static final Map<Long, Runnable> callbacks = new HashMap<>();
	private static final Map<Long, Integer> retainCounts = new HashMap<>();
	private static long lastHandle;
	private static int bestScore;

	/** Hands out the handle of a native callback that runs the given Runnable. */
	public static long newCallback(Runnable callback) {
		callbacks.put(++lastHandle, callback);
		return lastHandle;
	}

	public static int getRetainCount(long handle) {
		return retainCounts.getOrDefault(handle, 0);
	}

	public static void setBestScore(int score) {
		bestScore = score;
	}

	@Implementation
	protected static void nativeExecuteCallFunc(long func) {
		Runnable callback = callbacks.get(func);
		if (callback != null) {
			callback.run();
		}
	}

	@Implementation
	protected static void nativeRetain(long obj) {
		retainCounts.merge(obj, 1, Integer::sum);
	}

	@Implementation
	protected static void nativeRelease(long obj) {
		int count = getRetainCount(obj) - 1;
		if (count > 0) {
			retainCounts.put(obj, count);
		} else {
			retainCounts.remove(obj);
			callbacks.remove(obj);
		}
	}

	@Implementation
	protected static int nativeGetBestScore() {
		return bestScore;
	}
}
