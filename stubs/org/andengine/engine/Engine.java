// Stand-in for AndEngine's Engine: ticks on the main Looper, hands touches to the scene.
package org.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine {
	private final BoundCamera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	/**
	 * In this stub, ticks run on the main Looper through this Handler every 16 ms, unlike
	 * AndEngine, which runs updates on its own update thread; tests advance game time by idling
	 * the Looper.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastTickMilliseconds) / 1000f);
			mLastTickMilliseconds = now;
			mHandler.postDelayed(this, 16);
		}
	};
	private long mLastTickMilliseconds;
	private Scene mScene;

	public Engine(BoundCamera pCamera) {
		mCamera = pCamera;
	}

	public void start() {
		mLastTickMilliseconds = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, 16);
	}

	public void stop() {
		mHandler.removeCallbacks(mTick);
	}

	public void setScene(Scene pScene) { mScene = pScene; }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }
	public void runOnUpdateThread(Runnable pRunnable) { mHandler.post(pRunnable); } // after this update

	private void onUpdate(float pSecondsElapsed) {
		for (int i = mUpdateHandlers.size() - 1; i >= 0; i--) {
			if (i < mUpdateHandlers.size()) {
				mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
			}
		}
		mCamera.onUpdate(pSecondsElapsed);
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** The view's pixels (y down) become scene coordinates (y up) through the camera. */
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		float x = mCamera.getCenterX() + (pMotionEvent.getX() / pView.getWidth() - 0.5f) * mCamera.getWidth();
		float y = mCamera.getCenterY() + (0.5f - pMotionEvent.getY() / pView.getHeight()) * mCamera.getHeight();
		return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), x, y));
	}
}
