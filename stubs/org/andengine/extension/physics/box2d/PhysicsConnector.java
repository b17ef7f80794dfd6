// Stand-in for AndEngine's PhysicsConnector: no caller lets bodies turn entities.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;

public class PhysicsConnector {
	protected final IEntity mEntity;
	protected final Body mBody;

	/**
	 * Flags ignored: position always copied, rotation never, unlike AndEngine.
	 */
	public PhysicsConnector(IEntity pEntity, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
		mEntity = pEntity;
		mBody = pBody;
	}

	public Body getBody() { return mBody; }

	public void onUpdate(float pSecondsElapsed) {
		mEntity.setPosition(mBody.getPosition().x * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT,
				mBody.getPosition().y * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
	}
}
