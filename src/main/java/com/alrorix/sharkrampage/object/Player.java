/*
 * Shark sprite driven by a dynamic circle body: a connector copies the body's position, but not
 * its rotation, onto the sprite, and the camera chases the sprite. setRunning sets or clears
 * horizontal velocity, and move sets vertical velocity. SpeedUp changes the running speed and
 * applies it at once while running. Subclasses supply onDie.
 */
package com.alrorix.sharkrampage.object;

import com.alrorix.sharkrampage.manager.ResourcesManager;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The shark, chased by the camera: a body with user data "player", its speeds in metres a second.
 */
public abstract class Player extends AnimatedSprite {
	/**
	 * In metres a second; at AndEngine's default 32 px a metre, 5 is 160 px a second.
	 */
	private static final float RUN_SPEED = 5;
	private static final float STEER_SPEED = 4;

	private final Body body;
	private float runSpeed = RUN_SPEED;
	private boolean running = false;

	public Player(float pX, float pY, VertexBufferObjectManager vbo, BoundCamera camera,
			PhysicsWorld physicsWorld) {
		super(pX, pY, ResourcesManager.getInstance().player_region, vbo);
		// Density, elasticity and friction are all 0.
		body = PhysicsFactory.createCircleBody(physicsWorld, this, BodyType.DynamicBody,
				PhysicsFactory.createFixtureDef(0, 0, 0));
		body.setUserData("player");
		body.setFixedRotation(true);
		// Fixed rotation plus a connector that copies position only keeps the shark upright.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false));
		camera.setChaseEntity(this);
	}

	public abstract void onDie();

	public void setRunning(boolean running) {
		this.running = running;
		// Stopping zeroes both axes, so it also cancels any climb or dive; starting keeps the
		// current vertical speed.
		body.setLinearVelocity(running ? runSpeed : 0, running ? body.getLinearVelocity().y : 0);
	}

	public void SpeedUp(int level) {
		// Level 1 gives 5 m/s, level 2 gives 6 and level 4 gives 8; when not running, the value
		// waits for the next setRunning(true).
		runSpeed = RUN_SPEED + level - 1;
		if (running) {
			setRunning(true);
		}
	}

	public void move(boolean up, boolean stop) {
		// stop wins over up: it gives 0, otherwise up gives +4 and down gives -4; horizontal speed
		// is kept.
		body.setLinearVelocity(body.getLinearVelocity().x, stop ? 0 : up ? STEER_SPEED : -STEER_SPEED);
	}

	public void Side(boolean top) {
		// Inverted: Side(true) calls move(false, false), giving -4, and Side(false) gives +4.
		move(!top, false);
	}
}
