/*
 * Builds the game-over panel once, with two empty texts and the again and share buttons as
 * children. display writes the score and kill counts into the texts, centres the panel on the
 * camera and attaches it to the given scene. The buttons are public so a scene can test touches
 * against them.
 */
package com.alrorix.sharkrampage.extras;

import android.app.Activity;

import com.alrorix.sharkrampage.manager.ResourcesManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * The game-over window, as large as the view, so its buttons' positions are screen positions.
 */
public class LevelCompleteWindow extends Sprite {
	public final Sprite againButton;
	public final Sprite shareButton;
	private final Text scoreText;
	private final Text killsText;

	public LevelCompleteWindow(VertexBufferObjectManager vbom, ResourcesManager resourcesManager,
			BoundCamera camera, Activity activity) {
		super(0, 0, resourcesManager.window_region, vbom);
		// Room for 30 characters: "Score: " takes 7, which leaves more than any int needs.
		scoreText = new Text(400, 340, resourcesManager.font, "", 30, new TextOptions(HorizontalAlign.CENTER), vbom);
		// Room for 40 characters; "Fish: 3  Submarines: 1" uses 22.
		killsText = new Text(400, 270, resourcesManager.font, "", 40, new TextOptions(HorizontalAlign.CENTER), vbom);
		againButton = new Sprite(250, 120, resourcesManager.again_region, vbom);
		shareButton = new Sprite(550, 120, resourcesManager.share_region, vbom);
		// Attach order sets child indices: the score text is child 0 and the kill text is child 1.
		attachChild(scoreText);
		attachChild(killsText);
		attachChild(againButton);
		attachChild(shareButton);
	}

	public void display(Scene scene, int score, BoundCamera camera, Activity activity, int killFish,
			int killSubmarine) {
		scoreText.setText("Score: " + score);
		killsText.setText("Fish: " + killFish + "  Submarines: " + killSubmarine);
		// The camera centre moves as the game scrolls, so the panel lands on the visible area
		// however far the run went.
		setPosition(camera.getCenterX(), camera.getCenterY());
		scene.attachChild(this);
	}
}
