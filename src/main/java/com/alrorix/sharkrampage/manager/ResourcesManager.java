/*
 * Keeps one instance, built eagerly, that holds the engine, activity, camera and vbom stored by
 * prepareManager, plus the preferences, font, textures and music that loadResources creates from
 * them; scenes read these public fields directly. Call prepareManager first and then
 * loadResources, because loading needs the activity; until then every field is null. Each texture
 * comes from gfx/<name>.png as a one-tile tiled region, and each sound from mfx/<name>.wav.
 */
package com.alrorix.sharkrampage.manager;

import java.util.HashMap;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The running game's engine, activity, camera and vbom, and its scenes' art, sounds and settings.
 */
public class ResourcesManager {
	/**
	 * Built when the class loads, so getInstance never returns null, though its fields stay null
	 * until prepareManager and loadResources run.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();
	/**
	 * Names looked up later through getGameTexture; each maps to a file under gfx/game, e.g.
	 * "small_fish_3" to gfx/game/small_fish_3.png.
	 */
	private static final String[] GAME_TEXTURES = { "star_gold", "small_fish_1", "small_fish_2",
			"small_fish_3", "small_fish_4", "small_fish_5" };

	public Engine engine;
	public Activity activity;
	public BoundCamera camera;
	public VertexBufferObjectManager vbom;

	/**
	 * The same store that SettingsActivity's preference screen writes; MainMenuScene reads its
	 * "sound" flag.
	 */
	public SharedPreferences defaultsharedpreferences;
	public Font font;
	public Music menuSound, gameSound, gameoverSound, tickSound, coinSound, laserSound, explosionSound;
	/**
	 * Declared as plain regions although texture() builds tiled ones; a tiled region is also an
	 * ITextureRegion.
	 */
	public ITextureRegion play_region, options_region, game_background_region,
			sideRight_region, shoot, left, right, window_region, again_region, share_region;
	/**
	 * Tiled types, but each holds a single tile because texture() splits its image into one column
	 * and one row.
	 */
	public ITiledTextureRegion player_region, torpedo_region, laser_region, impact_region, enemy_region,
			mine_region;
	private final HashMap<String, ITextureRegion> gameTextures = new HashMap<String, ITextureRegion>();

	public static void prepareManager(Engine engine, Activity activity, BoundCamera camera,
			VertexBufferObjectManager vbom) {
		// Each call overwrites all four fields, so the objects from the last call win.
		INSTANCE.engine = engine;
		INSTANCE.activity = activity;
		INSTANCE.camera = camera;
		INSTANCE.vbom = vbom;
	}

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	public void loadResources() {
		// Needs the activity from prepareManager; scenes built later read their settings from
		// this.
		defaultsharedpreferences = PreferenceManager.getDefaultSharedPreferences(activity);
		font = new Font();

		play_region = texture("menu/play");
		options_region = texture("menu/options");
		game_background_region = texture("game/game_background");
		sideRight_region = texture("game/side_right");
		shoot = texture("game/shoot");
		left = texture("game/left");
		right = texture("game/right");
		window_region = texture("game/window");
		again_region = texture("game/again");
		share_region = texture("game/share");
		player_region = texture("game/player");
		torpedo_region = texture("game/torpedo");
		laser_region = texture("game/laser");
		impact_region = texture("game/impact");
		enemy_region = texture("game/enemy");
		mine_region = texture("game/mine");
		for (String name : GAME_TEXTURES) {
			gameTextures.put(name, texture("game/" + name));
		}

		menuSound = sound("menu");
		gameSound = sound("game");
		gameoverSound = sound("gameover");
		tickSound = sound("tick");
		coinSound = sound("coin");
		laserSound = sound("laser");
		explosionSound = sound("explosion");
	}

	/**
	 * Gives null for a name not in GAME_TEXTURES, or when loadResources has not run yet.
	 */
	public ITextureRegion getGameTexture(String name) {
		return gameTextures.get(name);
	}

	private ITiledTextureRegion texture(String name) {
		// E.g. "menu/play" loads gfx/menu/play.png; the two 1s make one tile that spans the whole
		// image.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(activity, "gfx/" + name + ".png", 1, 1);
	}

	private Music sound(String name) {
		// E.g. "tick" loads mfx/tick.wav.
		return new Music(activity, "mfx/" + name + ".wav");
	}
}
