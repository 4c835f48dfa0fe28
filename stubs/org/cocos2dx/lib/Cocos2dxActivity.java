package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's host activity: a plain Activity with no GL surface, so the
 * GL thread is the caller's own thread.
 */
public class Cocos2dxActivity extends Activity {

	/**
	 * Runs the task at once on the calling thread, where Cocos2d-x queues it for its GL thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
