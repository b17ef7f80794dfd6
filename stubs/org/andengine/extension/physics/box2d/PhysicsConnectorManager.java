// Stand-in for AndEngine's PhysicsConnectorManager.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	void onUpdate(float pSecondsElapsed) {
		for (int i = size() - 1; i >= 0; i--) {
			if (i < size()) {
				get(i).onUpdate(pSecondsElapsed);
			}
		}
	}

	public PhysicsConnector findPhysicsConnectorByShape(IEntity pShape) {
		for (PhysicsConnector physicsConnector : this) {
			if (physicsConnector.mEntity == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
