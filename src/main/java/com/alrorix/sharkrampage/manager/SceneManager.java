/*
 * Singleton holding the menu scene, the latest game scene and whichever is current.
 * createMenuScene returns the first scene without touching the engine, and loadGameScene builds a
 * new GameScene on every call. loadMenuScene and recreateGameScene dispose the game scene first,
 * so they need loadGameScene to have run.
 */
package com.alrorix.sharkrampage.manager;

import com.alrorix.sharkrampage.base.BaseScene;
import com.alrorix.sharkrampage.scene.GameScene;
import com.alrorix.sharkrampage.scene.MainMenuScene;

import org.andengine.engine.Engine;

/**
 * Makes the scenes and sets the current one on the engine.
 */
public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene currentScene;

	public enum SceneType {
		SCENE_MENU, SCENE_GAME
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Sets currentScene and the engine's scene together, so back presses reach the scene on
	 * screen.
	 */
	private void setScene(Engine engine, BaseScene scene) {
		currentScene = scene;
		engine.setScene(scene);
	}

	public BaseScene createMenuScene() {
		menuScene = new MainMenuScene();
		// Not done through setScene: the activity hands the returned scene to the engine itself.
		currentScene = menuScene;
		return menuScene;
	}

	public void loadMenuScene(Engine mEngine) {
		gameScene.disposeScene();
		setScene(mEngine, menuScene);
	}

	public void loadGameScene(Engine mEngine) {
		gameScene = new GameScene();
		setScene(mEngine, gameScene);
	}

	public void recreateGameScene(Engine mEngine) {
		gameScene.disposeScene();
		loadGameScene(mEngine);
	}
}
