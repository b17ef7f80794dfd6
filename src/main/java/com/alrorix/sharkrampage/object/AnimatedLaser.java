/*
 * Moving shot sprite: the constructor turns the vector from start to target into a unit direction,
 * and each move() adds that direction times speed to the position. Speed therefore counts pixels
 * per call, not per second. The flying and armed flags are not read here; they hold state for the
 * code that moves the shot and checks hits.
 */
package com.alrorix.sharkrampage.object;

import com.alrorix.sharkrampage.manager.ResourcesManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A laser or torpedo: each move() takes it its speed in px along the line towards (toX, toY).
 */
public class AnimatedLaser extends AnimatedSprite {
	public boolean flying = true;
	public boolean armed = true;

	private final float directionX;
	private final float directionY;
	private float speed = 8;

	public AnimatedLaser(float pX, float pY, float toX, float toY, ITiledTextureRegion region,
			VertexBufferObjectManager vbom, BoundCamera camera, PhysicsWorld physicsWorld,
			ResourcesManager resourcesManager) {
		super(pX, pY, region, vbom);
		// E.g. from (0,0) towards (3,4): length 5 and direction (0.6, 0.8), so one move at speed 8
		// shifts the shot by (4.8, 6.4). A target equal to the start gives length 0 and NaN
		// directions.
		float length = (float) Math.hypot(toX - pX, toY - pY);
		directionX = (toX - pX) / length;
		directionY = (toY - pY) / length;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void move() {
		setPosition(getX() + directionX * speed, getY() + directionY * speed);
	}
}
