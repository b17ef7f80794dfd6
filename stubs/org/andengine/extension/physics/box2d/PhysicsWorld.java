// Stand-in for AndEngine's PhysicsWorld, over gdx Box2D at 32 px a metre.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;

public abstract class PhysicsWorld implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	protected final World mWorld;
	protected final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) {
		mWorld = new World(pGravity, pAllowSleep);
	}

	public void setContactListener(ContactListener pListener) { mWorld.setContactListener(pListener); }
	public PhysicsConnectorManager getPhysicsConnectorManager() { return mPhysicsConnectorManager; }
	public void registerPhysicsConnector(PhysicsConnector pConnector) { mPhysicsConnectorManager.add(pConnector); }
	public void unregisterPhysicsConnector(PhysicsConnector pConnector) { mPhysicsConnectorManager.remove(pConnector); }
	public void destroyBody(Body pBody) { mWorld.destroyBody(pBody); }
}
