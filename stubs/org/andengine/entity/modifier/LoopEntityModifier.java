// Stand-in for AndEngine's LoopEntityModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifier = pEntityModifier;
	}

	public void onUpdate(float pSecondsElapsed, IEntity pItem) {
		mEntityModifier.onUpdate(pSecondsElapsed, pItem);
		// Time past the end of a loop is dropped; AndEngine carries it into the next loop.
		if (mEntityModifier.isFinished()) {
			mEntityModifier.reset();
		}
	}

	public boolean isFinished() { return false; }
	public void reset() { mEntityModifier.reset(); }
}
