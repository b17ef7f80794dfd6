/*
 * Runs one round of the side-scrolling game: the player is steered with on-screen buttons, shoots
 * lasers, collects pickups and avoids mines, enemies and their torpedoes. createScene builds the
 * background, HUD, physics world and player, then registers two repeating timers. One keeps the
 * player within the vertical edges; the other spawns batches of pickups, a mine and an enemy ahead
 * of the camera and raises the level every ten batches. Hits are found by each sprite's own
 * per-frame overlap checks against its siblings, plus a Box2D contact listener for enemy bodies.
 * Any death ends in displayGameOverText, which sets gameOverDisplayed; from then on touches only
 * reach the game-over window's buttons.
 */
package com.alrorix.sharkrampage.scene;

import android.content.Intent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.google.analytics.tracking.android.Log;
import com.alrorix.sharkrampage.R;
import com.alrorix.sharkrampage.base.BaseScene;
import com.alrorix.sharkrampage.extras.LevelCompleteWindow;
import com.alrorix.sharkrampage.extras.Utils;
import com.alrorix.sharkrampage.manager.SceneManager;
import com.alrorix.sharkrampage.object.AnimatedLaser;
import com.alrorix.sharkrampage.object.Player;
import com.alrorix.sharkrampage.object.User;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.math.MathUtils;

/**
 * Registers itself as the scene touch listener at the end of createScene, so onSceneTouchEvent
 * receives every touch on the scene.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener {
	static private final int MENU_SHOOT = 888;
	private LevelCompleteWindow levelCompleteWindow;
	private HUD gameHUD;
	private Text scoreText;
	private Text multiplierText;
	private int score = 0; // <= the count on screen
	/**
	 * Only ever changed by addMultiplier; it is not shown on screen by the code here.
	 */
	private double multiplier = 0;
	/**
	 * Once true, spawning stops, onDie no longer reopens the window, and touches are routed to the
	 * game-over buttons.
	 */
	private boolean gameOverDisplayed = false;
	/**
	 * Set by the first touch in single-player mode; the spawn timer does nothing until it is true.
	 */
	private boolean firstTouch = false;
	/**
	 * Passed to the game-over window: killFish counts collected small_fish pickups, killSubmarine
	 * counts enemies hit by lasers.
	 */
	private int killFish = 0;
	private int killSubmarine = 0;

	/**
	 * Pickup types picked at random by addLevelObjects; nextInt(6) can pick any of the six
	 * entries, and only the small_fish ones add to killFish.
	 */
	private String[] starTypes = { "star_gold", "small_fish_5", "small_fish_4",
			"small_fish_3", "small_fish_2", "small_fish_1" };

	/**
	 * Camera centre x at the last spawned batch; a new batch is spawned only once the camera has
	 * moved more than addRate (600 px) past it.
	 */
	private float lastAddedX = 0;
	/**
	 * Counts batches since the last level-up and goes back to zero at 10.
	 */
	private int addLevelRate = 0;
	private float addRate = 600;
	private float stopAfter = 2130;
	private float prevStopAfter = 0;
	private boolean bShootingPosition = false;
	private int goalScored = 0;
	private int countDown = 10;
	private HashMap<String, User> userMap = new HashMap<String, User>();
	private HashMap<String, Sprite> objectMap = new HashMap<String, Sprite>();
	private String oponentDied = "";
	private String oponentScore = "";

	/**
	 * Upper bound on the number of pickups per batch and the value passed to player.SpeedUp.
	 */
	private int level = 1;

	private IMenuItem leftButton, rightButton, shootButton;
	private Player player;
	private Text multiplayerText;
	private Text againstText;

	private boolean oneShot = false;
	private boolean stopShot = false;
	private boolean oneGoal = false;
	private PhysicsWorld physicsWorld;
	/**
	 * Player y at the last unforced score, used by addToScore's height test.
	 */
	private float previousPlayerY = 0;

	@Override
	public void createScene() {

		// Menu music is swapped for game music, which plays only when the "sound" preference is on
		// (default on).
		resourcesManager.menuSound.stop();
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {
			resourcesManager.gameSound.play();
		}
		userMap = new HashMap<String, User>();

		createBackground(0, 0);
		createHUD();
		// The physics world must exist before CreatePlayer, which hands it to the Player.
		createPhysics();
		// 15 * 32 gives a 480 px tall world; addLevelObjects moves the right bound further out as
		// the camera advances.
		camera.setBounds(0, 0, 4800, 15 * 32);
		camera.setBoundsEnabled(true);

		CreatePlayer();
		// Two gold pickups are placed just ahead of the starting player so the first seconds are
		// not empty.
		CreateStar(player.getX() + 125, player.getY() - 75, "star_gold");
		CreateStar(player.getX() + 280, player.getY() + 50, "star_gold");

		// Ten times a second, flips the player's side once it comes within 75 px of the bottom or
		// top of the camera.
		registerUpdateHandler(new TimerHandler(0.1f, true,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {

						if (player.getY() < 75) {
							player.Side(false);
						} else if (player.getY() > camera.getHeight() - 75) {
							player.Side(true);
						}
					}
				}));

		// bShootingPosition has to be false for this test to pass, so in practice a batch is added
		// only when the camera centre is more than addRate beyond lastAddedX, the game has started
		// and is not over.
		registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (!gameOverDisplayed && firstTouch
						&& !bShootingPosition
						&& (bShootingPosition || (lastAddedX + addRate) < camera
								.getCenterX())) {
					addLevelObjects();
					// Passing false removes only entities left behind the camera and lasers past
					// its right edge.
					cleanEntities(false);
					lastAddedX = camera.getCenterX();

					// Update Level
					addLevelRate++;
					// Example: after the 10th batch level goes from 1 to 2, so each later batch
					// places 1 or 2 pickups and the player is sped up.
					if (addLevelRate >= 10) {
						level++;
						player.SpeedUp(level);
						addLevelRate = 0;
					}
				}

			}
		}));

		createGameOverText();
		// Built once per scene and shown later by displayGameOverText; the touch handler reads its
		// button positions.
		levelCompleteWindow = new LevelCompleteWindow(vbom, resourcesManager,
				camera, activity);
		setOnSceneTouchListener(this);
		// Kill counts start from zero for each new round.
		killFish = 0;
		killSubmarine = 0;
	}

	/**
	 * Stops the sounds and returns to the menu scene.
	 */
	@Override
	public void onBackKeyPressed() {
		resourcesManager.gameSound.stop();
		resourcesManager.menuSound.stop();
		SceneManager.getInstance().loadMenuScene(engine);
		sortChildren();

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		// Detaches the HUD and stops camera tracking, then moves the camera back to 400,240 for
		// the next scene.
		camera.setHUD(null);
		camera.setChaseEntity(null);
		camera.setCenter(400, 240);
	}

	/**
	 * Converts each touch into HUD coordinates and tests it against the HUD buttons or the
	 * game-over buttons; it always returns true, so the touch counts as handled.
	 */
	public boolean onSceneTouchEvent(Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		float touchX = pSceneTouchEvent.getX();
		float touchY = pSceneTouchEvent.getY();
		float cameraX = camera.getCenterX();
		float cameraY = camera.getCenterY();
		// Half the side of the square hit box around each control's centre; a 100 px wide button
		// accepts touches up to 60 px from its centre in x and y.
		int maxSpace = (int) (leftButton.getWidth() / 2 + 10);
		// Turns a scene point into a point on the 800 x 480 HUD centred at 400,240; with the
		// camera centred at 2000, a touch at x 1650 gives menuX 50.
		float menuX = 400 - (cameraX - touchX);
		float menuY = 240 - (cameraY - touchY);

		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			// When the round is over, presses are checked only against the again and share
			// buttons; any exception in these actions is logged and ignored.
			if (gameOverDisplayed) {
				try {
					// The box uses half the button width across and maxSpace up and down; a hit
					// restarts by recreating the whole game scene.
					if (menuX < levelCompleteWindow.againButton.getX()
							+ levelCompleteWindow.againButton.getWidth() / 2
							&& menuX > levelCompleteWindow.againButton.getX()
									- levelCompleteWindow.againButton
											.getWidth() / 2
							&& menuY < levelCompleteWindow.againButton.getY()
									+ maxSpace
							&& menuY > levelCompleteWindow.againButton.getY()
									- maxSpace) {
						resourcesManager.gameoverSound.stop();
						SceneManager.getInstance().recreateGameScene(engine);
					} else if (menuX < levelCompleteWindow.shareButton.getX()
							+ levelCompleteWindow.shareButton.getWidth() / 2
							&& menuX > levelCompleteWindow.shareButton.getX()
									- levelCompleteWindow.shareButton
											.getWidth() / 2
							&& menuY < levelCompleteWindow.shareButton.getY()
									+ maxSpace
							&& menuY > levelCompleteWindow.shareButton.getY()
									- maxSpace) {
						// Shares a plain-text message containing the final score, with the app
						// name from resources as the subject.
						String shareBody = "I achieved "
								+ score
								+ " points with Shark Rampage! > https://play.google.com/store/apps/details?id=com.alrorix.sharkrampage";
						Intent sharingIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent
								.putExtra(android.content.Intent.EXTRA_SUBJECT,
										activity.getString(R.string.app_name));
						sharingIntent.putExtra(
								android.content.Intent.EXTRA_TEXT, shareBody);

						activity.startActivity(sharingIntent);

					}
				} catch (Exception ex) {
					Log.v(ex.getMessage());
				}

			} else if (!firstTouch && Utils.roomID.length() <= 0) {
				// The first press of a single-player round (empty room id) only starts the run and
				// makes the background scroll; it does not fire or steer.
				player.setRunning(true);
				createBackground(-10, -7);
				firstTouch = true;

			} else {
				// Shoot is tested first, then right, then left, so overlapping boxes resolve in
				// that order; a press outside all three does nothing.
				if (menuX < shootButton.getX() + maxSpace
						&& menuX > shootButton.getX() - maxSpace
						&& menuY < shootButton.getY() + maxSpace
						&& menuY > shootButton.getY() - maxSpace) {
					Shoot(player.getX(), player.getY());
				} else if (menuX < rightButton.getX() + maxSpace
						&& menuX > rightButton.getX() - maxSpace
						&& menuY < rightButton.getY() + maxSpace
						&& menuY > rightButton.getY() - maxSpace) {
					player.move(false, false);
				} else if (menuX < leftButton.getX() + maxSpace
						&& menuX > leftButton.getX() - maxSpace
						&& menuY < leftButton.getY() + maxSpace
						&& menuY > leftButton.getY() - maxSpace) {
					player.move(true, false);
				}
			}

		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

			// Releasing over either arrow calls move(false, true); releases elsewhere are ignored.
			if (menuX < rightButton.getX() + maxSpace
					&& menuX > rightButton.getX() - maxSpace
					&& menuY < rightButton.getY() + maxSpace
					&& menuY > rightButton.getY() - maxSpace) {
				player.move(false, true);
			} else if (menuX < leftButton.getX() + maxSpace
					&& menuX > leftButton.getX() - maxSpace
					&& menuY < leftButton.getY() + maxSpace
					&& menuY > leftButton.getY() - maxSpace) {
				player.move(false, true);
			}
		}
		return true;

	}

	/**
	 * Fires an enemy torpedo from x,y toward to_x,to_y; it moves only while flying, and each frame
	 * it checks its overlap with every sibling.
	 */
	private void ShootTorpedo(final float x, final float y, final float to_x,
			final float to_y) {
		final AnimatedLaser newTorpedo = new AnimatedLaser(x, y, to_x, to_y,
				resourcesManager.torpedo_region, vbom, camera, physicsWorld,
				resourcesManager) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Once the torpedo is more than 100 px past the camera's left edge it is hidden,
				// stops updating and stops flying, but it stays attached until cleanEntities
				// removes it.
				if (camera.getCenterX() - camera.getWidth() / 2 - 100 > this.getX()) {
					this.setVisible(false);
					this.setIgnoreUpdate(true);
					this.flying = false;
				}

				// Children with user data starting with "player" count as the player; other
				// children are skipped.
				for (int i = 0; i < this.getParent().getChildCount(); i++) {
					IEntity e = this.getParent().getChildByIndex(i);
					if (e.collidesWith(this) && e.getUserData() != null
							&& ((String) e.getUserData()).startsWith("player")) {
						// armed is cleared when a laser hits this torpedo, after which contact
						// with the player does nothing.
						if (this.armed) {
							createImpact(this.getX(), this.getY(),
									resourcesManager.impact_region);
							player.onDie();
						}
					}
				}
				// Move Entity
				if (this.flying) {
					this.move();
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// Torpedoes get speed 2; lasers keep the default speed set by AnimatedLaser.
		newTorpedo.setSpeed(2);
		newTorpedo.setUserData("torpedo");
		newTorpedo.animate(100);
		this.attachChild(newTorpedo);
	}

	/**
	 * Fires a laser from the player's position toward a point 300 px straight ahead; every frame
	 * it checks its overlap with all siblings to find enemies and torpedoes.
	 */
	private void Shoot(final float x, final float y) {
		final AnimatedLaser newLaser = new AnimatedLaser(x, y, x + 300, y,
				resourcesManager.laser_region, vbom, camera, physicsWorld,
				resourcesManager) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// A laser more than 50 px past the camera's right edge stops flying and updating;
				// cleanEntities later detaches it.
				if (this.getX() - 50 > camera.getCenterX() + camera.getWidth()
						/ 2) {
					this.setVisible(false);
					this.setIgnoreUpdate(true);
					this.flying = false;
				}

				final ArrayList<IEntity> killEntities = new ArrayList<IEntity>();
				for (int i = 0; i < this.getParent().getChildCount(); i++) {
					IEntity e = this.getParent().getChildByIndex(i);
					try {
						// A child with null user data makes startsWith throw, and the empty catch
						// skips it; children already cleared carry "killed" and match nothing.
						if (e.collidesWith(this)) {
							String eData = (String) e.getUserData();
							if (eData.startsWith("enemy")
									|| eData.startsWith("torpedo")) {

								createImpact(this.getX(), this.getY(),
										resourcesManager.impact_region);
								// Each hit gives 2 points, forced past addToScore's height test,
								// and the laser stops at the first target but still finishes the
								// scan.
								addToScore(2, true);
								this.setVisible(false);
								this.setIgnoreUpdate(true);
								this.flying = false;
								killEntities.add(e);
								// A hit torpedo is disarmed as well as cleared, so an overlap with
								// the player before it is removed cannot kill; only enemies add to
								// killSubmarine.
								if (eData.startsWith("torpedo")) {
									((AnimatedLaser) e).armed = false;
								} else {
									killSubmarine++;
								}

							}
						}
					} catch (Exception e1) {

					}
				}
				// remove dead entities once the scene has updated all its children
				engine.runOnUpdateThread(new Runnable() {
					public void run() {
						for (int i = 0; i < killEntities.size(); i++)
							ClearEntity(killEntities.get(i));
					}
				});
				// Move Entity
				if (this.flying) {
					this.move();
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		newLaser.animate(100);
		newLaser.setUserData("laser");
		this.attachChild(newLaser);

		// The laser sound is played only when the "sound" preference is on.
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {
			resourcesManager.laserSound.play();
		}

	}

	/**
	 * With ignoreCamera true every child is removed; otherwise only entities behind the camera and
	 * lasers past its right edge are removed.
	 */
	private void cleanEntities(boolean ignoreCamera) {
		ArrayList<IEntity> killEntities = new ArrayList<IEntity>();
		for (int i = 0; i < getChildCount(); i++) {
			IEntity e = getChildByIndex(i);
			if (!ignoreCamera) {
				// Example: with the camera's left edge at 1200, a child at x 1140 is removed,
				// because 1140 + 50 < 1200.
				if (e.getX() + 50 < camera.getCenterX() - camera.getWidth() / 2) {
					Log.d("Entity Cleared!! Entity Y: " + e.getY()
							+ " | Camera Y "
							+ (camera.getCenterY() - camera.getHeight() / 2));
					killEntities.add(e);
				}
				if (e.getUserData().equals("laser")
						&& e.getX() - 50 > camera.getCenterX() + camera.getWidth() / 2) {
					Log.d("Entity Cleared!! Entity Y: " + e.getY()
							+ " | Camera Y "
							+ (camera.getCenterY() - camera.getHeight() / 2));
					killEntities.add(e);
				}
			} else {
				Log.d("Entity Cleared!! Entity Y: " + e.getY() + " | Camera Y "
						+ (camera.getCenterY() - camera.getHeight() / 2));
				killEntities.add(e);
			}
		}
		// Matches are collected first and cleared afterwards, because ClearEntity detaches
		// children and would shift the indices of the loop above.
		for (int i = 0; i < killEntities.size(); i++)
			ClearEntity(killEntities.get(i));
	}

	/**
	 * Plays the explosion sound when enabled and shows an animated impact sprite that removes
	 * itself after half a second.
	 */
	private void createImpact(float x, float y, ITiledTextureRegion texture) {

		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {
			resourcesManager.explosionSound.play();
		}
		final AnimatedSprite medImpact = new AnimatedSprite(x, y, texture, vbom);
		// A one-shot timer on the engine that unregisters itself and then clears the sprite when
		// it fires.
		engine.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						pTimerHandler.reset();
						engine.unregisterUpdateHandler(pTimerHandler);
						ClearEntity(medImpact);
					}
				}));
		medImpact.setUserData("impact");
		medImpact.setCullingEnabled(true);
		// Z index 200 places the impact above children with lower z values once the scene's
		// children are sorted.
		medImpact.setZIndex(200);
		medImpact.animate(50);
		this.attachChild(medImpact);
	}

	/**
	 * Finds children whose user data equals name exactly, then either hides them or fully removes
	 * them with ClearEntity.
	 */
	private void HideEntity(String name, boolean kill) {
		ArrayList<IEntity> namedEntities = new ArrayList<IEntity>();
		for (int i = 0; i < getChildCount(); i++) {
			IEntity e = getChildByIndex(i);
			try {
				// Children with null user data throw here and are skipped by the empty catch.
				if (e.getUserData().equals(name)) {
					namedEntities.add(e);
				}
			} catch (Exception ex) {

			}
		}
		for (int i = 0; i < namedEntities.size(); i++) {
			if (!kill) {
				namedEntities.get(i).setVisible(false);
			} else {
				this.ClearEntity(namedEntities.get(i));
			}
		}
	}

	/**
	 * Removes an entity from the scene and, when it has a physics connector, also removes that
	 * connector and destroys its body.
	 */
	private void ClearEntity(IEntity entity) {
		entity.setVisible(false);
		// The "killed" tag stops later name checks (enemy, torpedo, laser, player) from matching
		// this entity while it is still referenced elsewhere.
		entity.setUserData("killed");
		entity.setIgnoreUpdate(true);
		entity.clearEntityModifiers();
		entity.clearUpdateHandlers();
		entity.detachSelf();
		// Entities with no physics body have no connector; the failing lookup is caught and only
		// the sprite is removed. A body's connector is unregistered before the body is destroyed.
		try {
			final PhysicsConnector physicsConnector = physicsWorld
					.getPhysicsConnectorManager().findPhysicsConnectorByShape(
							entity);
			physicsWorld.unregisterPhysicsConnector(physicsConnector);
			{
				final Body spritebody = physicsConnector.getBody();
				// The body is moved to the origin and deactivated before it is destroyed, so it
				// stops taking part in collisions.
				spritebody.setTransform(0, 0, 0);
				spritebody.setActive(false);
				spritebody.setUserData("killed");
				physicsWorld.destroyBody(spritebody);
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Spawns one batch ahead of the view: between 1 and level pickups, then one mine with an enemy
	 * at the same point.
	 */
	private void addLevelObjects() {
		// The right bound is reset to 4000 px past the current centre, so camera bounds keep the
		// camera from reaching the end of the world.
		camera.setBounds(0, 0, camera.getCenterX() + 400 * 10, 15 * 32);
		camera.setBoundsEnabled(true);

		Random eventPicker = new Random();
		float mineX = 0;
		float mineY = 0;
		float starX = 0;
		float starY = 0;
		// nextInt(level) + 1 gives 1 to level, so at level 1 exactly one pickup is added.
		int nrOfStars = eventPicker.nextInt(level) + 1;
		Log.d(nrOfStars + " Stars Adding");
		for (int i = 0; i < nrOfStars; i++) {
			int randX = (eventPicker.nextInt(350)) + 1;
			int randY = (eventPicker.nextInt(300)) + 100;
			int x = eventPicker.nextInt(2) + 1;
			if (x == 1) {
				starY = randY;
			} else {
				starY = randY;
			}

			int y = eventPicker.nextInt(2) + 1;
			if (y == 1) {
				// The x is centre plus width minus 100, moved left or right by randY; with a
				// centre of 1000, a width of 800 and randY 250, this gives 1450 or 1950.
				starX = camera.getCenterX() + camera.getWidth() - 100 - randY;
			} else {
				starX = camera.getCenterX() + camera.getWidth() - 100 + randY;
			}
			CreateStar(starX, starY, starTypes[eventPicker.nextInt(6)]);
		}
		// Ranges from 1 to level, so the test below is always true and exactly one mine is placed.
		int nrOfMines = eventPicker.nextInt(level) + 1;
		// only a single mine and enemy are placed per batch
		int i = 0;
		if (i < nrOfMines) {
			int randX = (eventPicker.nextInt(350)) + 1;
			int randY = (eventPicker.nextInt(300)) + 100;
			int x = eventPicker.nextInt(2) + 1;
			if (x == 1) {
				mineY = randY;
			} else {
				mineY = randY;
			}

			int y = eventPicker.nextInt(2) + 1;
			if (y == 1) {
				mineX = camera.getCenterX() + camera.getWidth() - 100 - randY;
			} else {
				mineX = camera.getCenterX() + camera.getWidth() - 100 + randY;
			}
			CreateMine(mineX, mineY);
			if (i == 0) {
				CreateEnemy(mineX, mineY);
			}
		}
	}

	/**
	 * Creates the player at 400,140 with a death handler that stops the run and opens the
	 * game-over window.
	 */
	private void CreatePlayer() {
		player = new Player(400, 140, vbom, camera, physicsWorld) {
			@Override
			public void onDie() {
				resourcesManager.tickSound.stop();
				// Mines, torpedoes and contacts can all call onDie many times; this guard stops
				// the background and opens the window only the first time.
				if (!gameOverDisplayed) {
					// Speeds 0,0 give a still background again, matching the stop of the run.
					createBackground(0, 0);
					player.setRunning(false);
					displayGameOverText();
				}
			}
		};
		// Identifies the player in collision checks
		player.setUserData("player");
		player.setScale(0.9f);
		player.setZIndex(999);
		this.attachChild(player);
	}

	/**
	 * Creates an enemy that steers toward the player every physics update, faces the player, and
	 * fires a torpedo at the player about once a second.
	 */
	private void CreateEnemy(float x, float y) {
		// create the moving entity
		final AnimatedSprite enemyObject = new AnimatedSprite(x, y,
				resourcesManager.enemy_region, vbom);
		enemyObject.setRotation(90);
		enemyObject.setScale(0.7f);
		// Kinematic, so its velocity is set directly and gravity or collisions do not push it; the
		// "enemy" body user data is what the contact listener matches.
		Body b = PhysicsFactory.createCircleBody(physicsWorld, enemyObject,
				BodyDef.BodyType.KinematicBody,
				PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f));
		// This initial leftward velocity is replaced by the steering velocity on the first
		// connector update.
		b.setLinearVelocity(-5f, 0);
		b.setUserData("enemy");

		enemyObject.setScale(0.9f);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(enemyObject,
				b, true, false) {
			float lastTorpedoSeconds = 0;
			float secondsElapsed = 0;

			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

				// Dividing by 32 puts the player in body units, matching the body position, which
				// is multiplied by 32 back to pixels below.
				float playerX = (player.getX() / 32);
				float playerY = (player.getY() / 32);
				float xDiff = (playerX - mBody.getPosition().x);
				float yDiff = (playerY - mBody.getPosition().y);
				// The larger axis is clamped to 1 and the smaller one scaled by the ratio: xDiff
				// -4, yDiff 2 gives xRatio -1 and yRatio 0.5, a velocity of (-50/32, 25/32).
				float xRatio = Math.signum(xDiff)
						* Math.min(1, Math.abs(xDiff / yDiff));
				float yRatio = Math.signum(yDiff)
						* Math.min(1, Math.abs(yDiff / xDiff));

				float angleTo = getAngle(mBody.getPosition().x * 32,
						mBody.getPosition().y * 32, player.getX(),
						player.getY());
				enemyObject.setRotation(angleTo);

				mBody.setLinearVelocity(new Vector2(xRatio * 50 / 32, yRatio
						* 50 / 32));

				// pSecondsElapsed is the length of this frame; the frames are added up and a
				// torpedo fires once a second.
				secondsElapsed += pSecondsElapsed;
				if (secondsElapsed > lastTorpedoSeconds + 1f) {
					ShootTorpedo(enemyObject.getX(), enemyObject.getY(),
							player.getX(), player.getY());
					lastTorpedoSeconds = secondsElapsed;
				}
			}
		});

		enemyObject.setCullingEnabled(true);
		enemyObject.setZIndex(999);
		enemyObject.setUserData("enemy");
		this.attachChild(enemyObject);
	}

	/**
	 * Returns the angle from point 1 to point 2 in degrees in the range 0 to less than 360.
	 */
	private float getAngle(float pX1, float pY1, float pX2, float pY2) {
		final float dX = pX2 - pX1;
		final float dY = pY2 - pY1;

		// atan2 is called with dX first, so the angle is measured from +y toward +x: a target
		// straight up gives 0, one to the right 90 and one straight down 180.
		final float angleRad = (float) Math.atan2(dX, dY);

		float degrees = (MathUtils.radToDeg(angleRad) % 360);
		// Negative angles are moved into range; a target to the left gives -90, which becomes 270.
		if (degrees >= 0)
			return degrees;
		else
			return degrees + 360;
	}

	/**
	 * Creates a pulsing pickup of the given texture type that scores one point the first time the
	 * player touches it.
	 */
	private void CreateStar(float starX, float starY, final String type) {

		final Sprite starObject = new Sprite(starX, starY,
				resourcesManager.getGameTexture(type), vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				// After a pickup it is hidden and stops updating, so it cannot score again; it
				// stays attached until cleanEntities removes it.
				if (player.collidesWith(this)) {

					if (resourcesManager.defaultsharedpreferences.getBoolean(
							"sound", true)) {
						resourcesManager.coinSound.play();
					}
					addToScore(1, true);
					this.setVisible(false);
					this.setIgnoreUpdate(true);
					// Only small_fish pickups add to killFish; star_gold adds score alone.
					if(((String)this.getUserData()).startsWith("small_fish")){
						killFish++;
					}
				}
			}
		};
		// Loops a one-second scale from 1 to 1.3, restarting from 1 each cycle.
		starObject.registerEntityModifier(new LoopEntityModifier(
				new ScaleModifier(1, 1, 1.3f)));
		starObject.setZIndex(999);
		starObject.setUserData(type);
		this.attachChild(starObject);

	}

	/**
	 * Creates an animated mine that kills the player on overlap; the mine itself is not removed by
	 * the hit.
	 */
	private void CreateMine(float mineX, float mineY) {

		final AnimatedSprite mineObject = new AnimatedSprite(mineX, mineY,
				resourcesManager.mine_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				if (player.collidesWith(this)) {
					createImpact(this.getX(), this.getY(),
							resourcesManager.impact_region);
					player.onDie();
				}
			}
		};
		// Loops a one-second scale from 1 down to 0.8.
		mineObject.registerEntityModifier(new LoopEntityModifier(
				new ScaleModifier(1, 0.8f, 1f)));
		mineObject.setZIndex(999);
		mineObject.setUserData("mine");
		mineObject.animate(8);
		this.attachChild(mineObject);

	}

	private void createGameOverText() {
	}

	/**
	 * Swaps game music for the game-over sound, shows the window with score and kill counts, and
	 * stops the camera following the player.
	 */
	private void displayGameOverText() {
		resourcesManager.gameSound.stop();
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {
			resourcesManager.gameoverSound.play();
		}
		levelCompleteWindow.display(this, score, camera, activity, killFish, killSubmarine);
		camera.setChaseEntity(null);
		gameOverDisplayed = true;
	}

	/**
	 * Builds the HUD with score and multiplier text and three translucent control sprites; their
	 * touches are hit-tested by onSceneTouchEvent using the positions set here.
	 */
	private void createHUD() {
		gameHUD = new HUD();

		// CREATE SCORE TEXT
		scoreText = new Text(400, 380, resourcesManager.font, "0", 15,
				new TextOptions(HorizontalAlign.CENTER), vbom);
		scoreText.setZIndex(900);

		// CREATE MULTIPLIER TEXT
		multiplierText = new Text(camera.getWidth() - 50, 450,
				resourcesManager.font, "", 15, new TextOptions(
						HorizontalAlign.RIGHT), vbom);
		multiplierText.setZIndex(900);
		gameHUD.attachChild(scoreText);
		gameHUD.attachChild(multiplierText);

		// CREATE CONTROL BUTTONS
		MenuScene menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);

		// Each button is scaled to 1.2 when selected and back to 1 when not.
		shootButton = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_SHOOT,
				resourcesManager.shoot, vbom), 1.2f, 1);
		leftButton = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_SHOOT,
				resourcesManager.left, vbom), 1.2f, 1);
		rightButton = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_SHOOT,
				resourcesManager.right, vbom), 1.2f, 1);
		shootButton.setAlpha(0.5f);
		leftButton.setAlpha(0.5f);
		rightButton.setAlpha(0.5f);
		menuChildScene.addMenuItem(shootButton);
		menuChildScene.addMenuItem(leftButton);
		menuChildScene.addMenuItem(rightButton);

		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);
		// With "onscreencontrols" on (the default), the arrows are on the left and shoot on the
		// right; with it off, the sides are swapped.
		if (resourcesManager.defaultsharedpreferences
				.getBoolean("onscreencontrols", true)) {
			shootButton.setPosition(camera.getWidth() - 100, 75);
			leftButton.setPosition(75, 75);
			rightButton.setPosition(175, 75);
		} else {
			shootButton.setPosition(75, 75);
			leftButton.setPosition(camera.getWidth() - 175, 75);
			rightButton.setPosition(camera.getWidth() - 75, 75);
		}
		gameHUD.attachChild(menuChildScene);
		camera.setHUD(gameHUD);
	}

	/**
	 * Replaces the scene background with two parallax layers, water and side art, moving at the
	 * given speeds; 0,0 gives a still background.
	 */
	private void createBackground(float waterSpeed, float sideScrollSpeed) {
		// The last argument is the parallax change per second applied to both layers' speed
		// factors.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		final ParallaxBackground.ParallaxEntity parallaxBackground = new ParallaxBackground.ParallaxEntity(
				waterSpeed, new Sprite(
						resourcesManager.game_background_region.getWidth() / 2,
						resourcesManager.game_background_region.getHeight() / 2,
						resourcesManager.game_background_region, vbom));

		final ParallaxBackground.ParallaxEntity parallaxBackgroundRightSide = new ParallaxBackground.ParallaxEntity(
				sideScrollSpeed, new Sprite(
						resourcesManager.sideRight_region.getWidth() / 2,
						resourcesManager.sideRight_region.getHeight() / 2,
						resourcesManager.sideRight_region, vbom));

		autoParallaxBackground.attachParallaxEntity(parallaxBackground);
		autoParallaxBackground
				.attachParallaxEntity(parallaxBackgroundRightSide);

		setBackground(autoParallaxBackground);
	}

	/**
	 * Adds i points and refreshes the score text, either when forced or when the player has risen
	 * more than 150 px since the last score.
	 */
	private void addToScore(int i, boolean force) {
		float y = player.getY();
		// Example: previousPlayerY 100 and y 260 adds the points, since 260 > 250; the callers
		// here all force it.
		if (y > previousPlayerY + 150 || force) {
			score += i;
			scoreText.setText(score + "");
			previousPlayerY = y;
		}
	}

	/**
	 * Adds a nonzero amount to multiplier; a zero amount changes nothing.
	 */
	private void addMultiplier(double i) {
		if (i != 0) {
			multiplier += i;
			NumberFormat numberFormat = NumberFormat.getNumberInstance();
			numberFormat.setMinimumFractionDigits(0);
			numberFormat.setMaximumFractionDigits(0);
		}
	}

	private void createPhysics() {
		// Steps 60 times per second with zero gravity; registering it on the scene makes it step
		// with the scene updates.
		physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, 0), false);
		physicsWorld.setContactListener(contactListener());
		registerUpdateHandler(physicsWorld);
	}

	/**
	 * Only beginContact acts; the other callbacks are empty.
	 */
	private ContactListener contactListener() {
		return new ContactListener() {
			public void beginContact(Contact contact) {
				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();
				// Death occurs when one body's user data is "enemy" and the other's is "player",
				// in either fixture order.
				if (x1.getBody().getUserData().equals("enemy")
						&& x2.getBody().getUserData().equals("player")
						|| x2.getBody().getUserData().equals("enemy")
						&& x1.getBody().getUserData().equals("player")) {
					// Enemy hits player
					player.onDie();
				}
			}

			public void endContact(Contact contact) {

			}

			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		};
	}

	@Override
	public void createMultiplayerGame() {

	}
}
