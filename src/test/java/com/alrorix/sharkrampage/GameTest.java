/*
 * Robolectric tests that play the game through its real entry points. The activity is set up as on
 * launch. Taps are given in 800 by 480 screen coordinates with y up and are converted to view
 * pixels. Game time passes by idling the main Looper, where the engine posts its 16 ms ticks.
 * Helpers read the current scene's children by user data and the camera HUD's children by index,
 * and they force outcomes by moving mines, lasers and torpedoes with setPosition instead of
 * steering.
 */
package com.alrorix.sharkrampage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alrorix.sharkrampage.base.BaseScene;
import com.alrorix.sharkrampage.extras.LevelCompleteWindow;
import com.alrorix.sharkrampage.manager.ResourcesManager;
import com.alrorix.sharkrampage.manager.SceneManager;
import com.alrorix.sharkrampage.manager.SceneManager.SceneType;
import com.alrorix.sharkrampage.object.AnimatedLaser;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a user does; touches go through its view, time through the main Looper. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private GameActivity activity;
	private ResourcesManager resources;
	private IEntity shark;

	@Before
	public void launch() {
		// setup() runs the launch lifecycle, so the menu scene exists and its music is playing
		// before any test step.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		resources = ResourcesManager.getInstance();
	}

	private BaseScene scene() {
		// Read again on each call because taps switch scenes, and a stored scene would go stale.
		return SceneManager.getInstance().getCurrentScene();
	}

	private void idle(double seconds) {
		// Runs every message due within the span; idle(0.02) covers 20 ms, which is one or two 16
		// ms engine ticks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** A touch at a point of the screen (800 x 480, y up), turned into the view's pixels. */
	private void touch(int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// x scales directly and y is flipped: on an 800 by 480 view, screen point (700, 75)
		// becomes pixel (700, 405).
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x / 800 * view.getWidth(),
				(1 - y / 480) * view.getHeight(), 0));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Both events are needed because scenes act on ACTION_UP; the idle then lets a frame run.
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.02);
	}

	private void back() {
		// Only the key-down event is sent, which GameActivity handles in onKeyDown.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private int count(String userData) {
		int count = 0;
		for (int i = 0; i < scene().getChildCount(); i++) {
			// Compares with equals on the tag, so children whose user data is null never count.
			count += userData.equals(scene().getChildByIndex(i).getUserData()) ? 1 : 0;
		}
		return count;
	}

	private IEntity find(String userData) {
		// Searches from the last child, so it returns the match attached most recently; shootAt
		// relies on this to get the laser just fired.
		for (int i = scene().getChildCount() - 1; i >= 0; i--) {
			if (userData.equals(scene().getChildByIndex(i).getUserData())) {
				return scene().getChildByIndex(i);
			}
		}
		return null;
	}

	private String score() {
		// Assumes the score text is the HUD's first child.
		return ((Text) resources.camera.getHUD().getChildByIndex(0)).getText().toString();
	}

	private void assertControls(float shootX, float leftX, float rightX) {
		// The HUD's third child holds the shoot, left and right buttons as its children 0, 1 and
		// 2; x values must match exactly.
		IEntity controls = resources.camera.getHUD().getChildByIndex(2);
		assertEquals(shootX, controls.getChildByIndex(0).getX(), 0);
		assertEquals(leftX, controls.getChildByIndex(1).getX(), 0);
		assertEquals(rightX, controls.getChildByIndex(2).getX(), 0);
	}

	private void play() {
		tap(400, 280);
		// Taken as soon as the game scene appears, before its first touch.
		shark = find("player");
		// A touch away from the controls; the first touch in a game starts the run.
		tap(400, 400);
	}

	private IEntity waitFor(String userData) {
		// At most 500 steps of 20 ms, about 10 s of game time; gives null if the tag never
		// appears.
		for (int i = 0; i < 500 && find(userData) == null; i++) {
			idle(0.02);
		}
		return find(userData);
	}

	/** Waits for a batch with a submarine, and moves its mine out of the shark's way. */
	private IEntity waitForBatch() {
		waitFor("enemy");
		// 300 px behind a shark that moves right, so the mine cannot reach it.
		find("mine").setPosition(shark.getX() - 300, shark.getY());
		return find("enemy");
	}

	/** Fires a laser and puts it on the target's side away from the shark. */
	private void shootAt(IEntity target) {
		tap(700, 75);
		// 30 px to the right of the target puts the laser past it, on the side away from the
		// shark.
		find("laser").setPosition(target.getX() + 30, target.getY());
		idle(0.02);
	}

	private void die() {
		// Uses a mine already in play, or waits for a batch to bring one.
		if (find("mine") == null) {
			waitForBatch();
		}
		find("mine").setPosition(shark.getX(), shark.getY());
		// 50 ms gives the next ticks time to handle the contact.
		idle(0.05);
	}

	private String windowText() {
		for (int i = 0;; i++) {
			// Loops until it finds the window; the score text is child 0 and the kill text child
			// 1, in the order they were attached.
			if (scene().getChildByIndex(i) instanceof LevelCompleteWindow) {
				IEntity window = scene().getChildByIndex(i);
				return ((Text) window.getChildByIndex(0)).getText() + " " + ((Text) window.getChildByIndex(1)).getText();
			}
		}
	}

	@Test
	public void startShowsTheMenuWithItsMusic() {
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		assertTrue(resources.menuSound.isPlaying());
	}

	@Test
	public void playOpensTheGame() {
		tap(400, 280);
		assertEquals(SceneType.SCENE_GAME, scene().getSceneType());
		assertEquals("0", score());
		assertFalse(resources.menuSound.isPlaying());
		assertTrue(resources.gameSound.isPlaying());
		IEntity shark = find("player");
		// The shark starts at (400, 140).
		assertEquals(400, shark.getX(), 0.01);
		assertEquals(140, shark.getY(), 0.01);
		assertEquals(2, count("star_gold"));
		assertTrue(find("star_gold").getX() > shark.getX());
		// Default on-screen layout: shoot at 700, arrows at 75 and 175.
		assertControls(700, 75, 175);
	}

	@Test
	public void settingsTurnOffSoundAndSwapTheControls() {
		tap(400, 180);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		// Built from the captured intent; unchecking writes both flags to default preferences
		// before the next game reads them.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		((CheckBoxPreference) settings.findPreference("sound")).setChecked(false);
		((CheckBoxPreference) settings.findPreference("onscreencontrols")).setChecked(false);

		play();
		assertFalse(resources.gameSound.isPlaying());
		// With the setting off the sides swap: shoot at 75, arrows at 625 and 725.
		assertControls(75, 625, 725);
		tap(75, 75);
		assertEquals(1, count("laser"));
		assertFalse(resources.laserSound.isPlaying());
	}

	@Test
	public void backLeavesTheGameForTheMenuAndTheMenuForHome() {
		play();
		back();
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		assertFalse(resources.gameSound.isPlaying());
		// The first back only returns to the menu.
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aTouchAwayFromTheMenuButtonsChangesNothing() {
		tap(100, 400);
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void firstTouchStartsTheSharkTheCameraAndTheBackground() {
		play();
		IEntity water = scene().getBackground().mParallaxEntities.get(0).mAreaShape;
		idle(1);
		// 400 + 160: 5 m/s at 32 px a metre for about one second.
		assertEquals(560, shark.getX(), 10);
		assertEquals(shark.getX(), resources.camera.getCenterX(), 5);
		// The first parallax layer has scrolled away from its start.
		assertNotEquals(400, water.getX(), 1);
	}

	@Test
	public void arrowsRaiseAndLowerTheSharkWhichTurnsBackAtTheBottom() {
		play();
		touch(MotionEvent.ACTION_DOWN, 75, 75);
		idle(0.5);
		float raised = shark.getY();
		// 140 + 0.5 s × 4 m/s × 32 px = 204.
		assertEquals(204, raised, 5);
		touch(MotionEvent.ACTION_UP, 75, 75);
		idle(0.2);
		// Releasing the arrow stops vertical motion.
		assertEquals(raised, shark.getY(), 0.01);
		touch(MotionEvent.ACTION_DOWN, 175, 75);
		idle(1.2);
		float low = shark.getY();
		// Lowering at 128 px a second for 1.2 s from 204 ends near 50; by then the shark is at the
		// bottom and it rises afterwards.
		assertTrue(low < 110);
		idle(0.1);
		assertTrue(shark.getY() > low);
	}

	@Test
	public void lasersFlyRightAndHitSubmarinesAndTorpedoes() {
		play();
		tap(700, 75);
		IEntity laser = find("laser");
		assertTrue(resources.laserSound.isPlaying());
		idle(0.1);
		assertTrue(laser.getX() > shark.getX() + 20);

		IEntity submarine = waitForBatch();
		AnimatedLaser torpedo = (AnimatedLaser) waitFor("torpedo");
		idle(0.3);
		shootAt(submarine);
		assertNull(submarine.getParent());
		assertNotNull(find("impact"));
		// Hitting the submarine scores 2.
		assertEquals("2", score());
		// Each ACTION_DOWN fires a laser even without a release; before is the first of these.
		touch(MotionEvent.ACTION_DOWN, 700, 75);
		IEntity before = find("laser");
		touch(MotionEvent.ACTION_DOWN, 700, 75);
		// The second laser is moved just past the torpedo.
		find("laser").setPosition(torpedo.getX() + 30, torpedo.getY());
		// The tap fires a third laser and runs the frame in which the moved laser hits the
		// torpedo.
		tap(700, 75);
		assertFalse(torpedo.armed);
		// The torpedo hit adds 2 more.
		assertEquals("4", score());
		// Hits are cleared after the frame, so the laser fired after the hitting one moved too.
		assertEquals(before.getX(), find("laser").getX(), 0);
		// The final window counts the one submarine shot; the torpedo is not counted.
		die();
		assertEquals("Score: 4 Fish: 0  Submarines: 1", windowText());
	}

	@Test
	public void starsAndFishScoreOnceAndFishAreCounted() {
		play();
		IEntity star = find("star_gold");
		star.setPosition(shark.getX(), shark.getY());
		idle(0.1);
		assertEquals("1", score());
		assertFalse(((Sprite) star).isVisible());
		assertTrue(resources.coinSound.isPlaying());
		waitForBatch();
		// A batch's star or fish is the third child from the end, by attach order.
		IEntity batchStar = scene().getChildByIndex(scene().getChildCount() - 3);
		batchStar.setPosition(shark.getX(), shark.getY());
		idle(0.05);
		// The fish count is 1 only when the batch brought a fish instead of a star.
		String fish = ((String) batchStar.getUserData()).startsWith("small_fish") ? "1" : "0";
		die();
		assertEquals("Score: 2 Fish: " + fish + "  Submarines: 0", windowText());
	}

	@Test
	public void batchesComeEvery600PixelsAndEveryTenthRaisesTheSpeed() {
		play();
		IEntity star = find("star_gold");
		IEntity submarine = waitForBatch();
		assertTrue(submarine.getX() > shark.getX());
		IEntity batchStar = scene().getChildByIndex(scene().getChildCount() - 3);
		assertTrue(batchStar.getX() > shark.getX());
		// Nine more batches, ten in all; the star placed at the start is gone by then.
		for (int batch = 2; batch <= 10; batch++) {
			shootAt(find("enemy"));
			waitForBatch();
			assertNull(star.getParent());
		}
		shootAt(find("enemy"));
		float x = shark.getX();
		idle(1);
		// 192 px a second is 6 m/s at 32 px a metre, one step above the starting 5.
		assertEquals(192, shark.getX() - x, 5);
		// Submarines shot keep no connector on their reused bodies, so none fires.
		assertEquals(0, count("torpedo"));
	}

	@Test
	public void aSubmarineSteersAtTheSharkAndTouchingItEndsTheRun() {
		play();
		IEntity submarine = waitForBatch();
		float x = submarine.getX();
		idle(0.5);
		// The submarine has moved towards the shark.
		assertTrue(submarine.getX() < x - 20);
		for (int i = 0; i < 200 && !resources.gameoverSound.isPlaying(); i++) {
			float dy = submarine.getY() - shark.getY();
			// Steers towards the submarine: a gap over 10 px presses the raise (75) or lower (175)
			// arrow, otherwise the arrow is released. Torpedoes are moved aside so only contact
			// can end the run.
			touch(Math.abs(dy) > 10 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, dy > 0 ? 75 : 175, 75);
			if (find("torpedo") != null) {
				find("torpedo").setPosition(0, 0);
			}
			idle(0.05);
		}
		assertTrue(resources.gameoverSound.isPlaying());
		// Unlike mines and torpedoes, contact with a submarine leaves no impact.
		assertNull(find("impact"));
	}

	@Test
	public void aTorpedoFliesAtTheSharkAndEndsTheRun() {
		play();
		waitForBatch();
		IEntity torpedo = waitFor("torpedo");
		float distance = Math.abs(torpedo.getX() - shark.getX());
		idle(0.1);
		// The torpedo has closed the gap.
		assertTrue(Math.abs(torpedo.getX() - shark.getX()) < distance);
		torpedo.setPosition(shark.getX(), shark.getY());
		idle(0.02);
		assertTrue(resources.gameoverSound.isPlaying());
		assertNotNull(find("impact"));
	}

	@Test
	public void aMineEndsTheRunWithTheGameOverWindow() {
		play();
		die();
		assertNotNull(find("impact"));
		assertTrue(resources.explosionSound.isPlaying());
		assertTrue(resources.gameoverSound.isPlaying());
		assertFalse(resources.gameSound.isPlaying());
		assertEquals("Score: 0 Fish: 0  Submarines: 0", windowText());
	}

	@Test
	public void againStartsAFreshGame() {
		play();
		die();
		BaseScene over = scene();
		// The again button's screen position in LevelCompleteWindow.
		tap(250, 120);
		// A new scene object, not the old one reset.
		assertNotSame(over, scene());
		assertEquals("0", score());
		assertFalse(resources.gameoverSound.isPlaying());
	}

	@Test
	public void shareSendsTheScore() {
		play();
		die();
		// The share button's screen position.
		tap(550, 120);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertEquals("Shark Rampage", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).startsWith("I achieved 0 points"));
	}

	@Test
	public void aTouchOnTheWindowAwayFromItsButtonsDoesNothing() {
		play();
		die();
		BaseScene over = scene();
		// Inside the window but away from both buttons.
		tap(400, 400);
		assertEquals(over, scene());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
