/*
 * Base for the game's screens: each constructor copies engine, activity, vbom and camera out of
 * the ResourcesManager singleton and then calls the subclass's createScene, so prepareManager must
 * run before any scene is built.
 */
package com.alrorix.sharkrampage.base;

import android.app.Activity;

import com.alrorix.sharkrampage.manager.ResourcesManager;
import com.alrorix.sharkrampage.manager.SceneManager.SceneType;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A screen of the game, built when made, over what ResourcesManager holds.
 */
public abstract class BaseScene extends Scene {
	protected Engine engine;
	protected Activity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected BoundCamera camera;

	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// Runs before the subclass's field initializers, so a subclass field given a value in its
		// declaration would overwrite what createScene stored; MainMenuScene's buttons have no
		// initializer.
		createScene();
	}

	public abstract void createScene();

	/**
	 * GameActivity calls this on each back press for the current scene.
	 */
	public abstract void onBackKeyPressed();

	public abstract SceneType getSceneType();

	/**
	 * SceneManager calls this on a game scene before it replaces that scene.
	 */
	public abstract void disposeScene();

	public abstract void createMultiplayerGame();
}
