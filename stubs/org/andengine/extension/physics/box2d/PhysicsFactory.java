// Stand-in for AndEngine's PhysicsFactory.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.IEntity;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createCircleBody(PhysicsWorld pPhysicsWorld, IEntity pEntity, BodyType pBodyType, FixtureDef pFixtureDef) {
		// The entity's rotation is not copied into the body angle, which AndEngine's
		// PhysicsFactory does.
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pEntity.getX() / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT,
				pEntity.getY() / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
		Body body = pPhysicsWorld.mWorld.createBody(bodyDef);
		CircleShape circle = new CircleShape();
		circle.setRadius(pEntity.getWidth() / 2 / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
		pFixtureDef.shape = circle;
		body.createFixture(pFixtureDef);
		circle.dispose();
		return body;
	}
}
