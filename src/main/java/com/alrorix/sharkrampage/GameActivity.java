/*
 * Hosts the game on one activity: it makes an 800 by 480 BoundCamera and keeps it in a field,
 * hands engine, activity, camera and a new VertexBufferObjectManager to the ResourcesManager
 * singleton, loads the assets, and starts on the menu scene. Back presses go to SceneManager's
 * current scene.
 */
package com.alrorix.sharkrampage;

import android.view.KeyEvent;

import com.alrorix.sharkrampage.manager.ResourcesManager;
import com.alrorix.sharkrampage.manager.SceneManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class GameActivity extends SimpleBaseGameActivity {
	private BoundCamera camera;

	@Override
	protected BoundCamera onCreateCamera() {
		camera = new BoundCamera(0, 0, 800, 480);
		return camera;
	}

	@Override
	protected void onCreateResources() {
		// Must come before loadResources, which reads the activity stored here; camera is still
		// null unless onCreateCamera has run first.
		ResourcesManager.prepareManager(mEngine, this, camera, new VertexBufferObjectManager());
		ResourcesManager.getInstance().loadResources();
	}

	@Override
	protected Scene onCreateScene() {
		return SceneManager.getInstance().createMenuScene();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			// Returning true stops the default back handling; the menu scene finishes the activity
			// itself.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
