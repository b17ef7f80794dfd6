package com.alrorix.sharkrampage.scene;

import android.content.Intent;

import com.alrorix.sharkrampage.SettingsActivity;
import com.alrorix.sharkrampage.base.BaseScene;
import com.alrorix.sharkrampage.manager.SceneManager;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Menu screen: createScene adds the play and options buttons, listens for scene touches and starts
 * the menu music unless the "sound" preference is false. A touch released over play asks
 * SceneManager for a new game scene, and one released over options opens SettingsActivity. Back
 * finishes the activity; dispose and multiplayer do nothing.
 */
public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {
	private Sprite playButton;
	private Sprite optionsButton;

	@Override
	public void createScene() {
		// Scene positions are also the points that touches are tested against: (400, 280) opens
		// the game and (400, 180) opens the settings.
		playButton = new Sprite(400, 280, resourcesManager.play_region, vbom);
		optionsButton = new Sprite(400, 180, resourcesManager.options_region, vbom);
		attachChild(playButton);
		attachChild(optionsButton);
		setOnSceneTouchListener(this);
		// A missing preference counts as true, so music plays on first launch.
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {
			resourcesManager.menuSound.play();
		}
	}

	/** The menu does not scroll: scene and screen coordinates are the same. */
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only the release acts, so one tap triggers once, and presses and moves are ignored.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			if (playButton.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				SceneManager.getInstance().loadGameScene(engine);
			} else if (optionsButton.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				activity.startActivity(new Intent(activity, SettingsActivity.class));
			}
		}
		// Every touch is reported as handled, even one away from both buttons.
		return true;
	}

	@Override
	public void onBackKeyPressed() {
		activity.finish();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public void createMultiplayerGame() {
	}
}
