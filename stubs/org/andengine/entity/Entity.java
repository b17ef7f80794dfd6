// Stand-in for AndEngine's Entity (GLES2, anchor centre); draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight, mScale = 1;
	protected boolean mVisible = true, mIgnoreUpdate;
	protected int mZIndex;
	protected Object mUserData;
	protected Entity mParent;
	protected final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	protected final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	protected final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public boolean isVisible() { return mVisible; }
	public Object getUserData() { return mUserData; }
	public IEntity getParent() { return mParent; }
	public int getChildCount() { return mChildren.size(); }
	public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void setScale(float pScale) { mScale = pScale; }
	public void setRotation(float pRotation) { } // only drawing uses rotation
	public void setAlpha(float pAlpha) { } // and alpha
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
	public void setUserData(Object pUserData) { mUserData = pUserData; }

	/**
	 * No parent check here; AndEngine's attachChild throws IllegalStateException when the entity
	 * already has a parent.
	 */
	public void attachChild(IEntity pEntity) {
		mChildren.add((Entity) pEntity);
		((Entity) pEntity).mParent = this;
	}

	/**
	 * The parent is cleared even when the entity is not a child; AndEngine clears it only after
	 * removing it.
	 */
	public boolean detachChild(Entity pEntity) {
		pEntity.mParent = null;
		return mChildren.remove(pEntity);
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(pEntity -> pEntity.mZIndex));
	}

	/** Box overlap, both in the same parent. */
	public boolean collidesWith(IEntity pOtherEntity) {
		Entity other = (Entity) pOtherEntity;
		return Math.abs(mX - other.mX) * 2 < mWidth * mScale + other.mWidth * other.mScale
				&& Math.abs(mY - other.mY) * 2 < mHeight * mScale + other.mHeight * other.mScale;
	}

	public boolean contains(float pX, float pY) {
		return Math.abs(pX - mX) * 2 <= mWidth * mScale && Math.abs(pY - mY) * 2 <= mHeight * mScale;
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	public final void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Walked by index: updates may remove entities and handlers. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (int i = 0; i < mEntityModifiers.size(); i++) {
			mEntityModifiers.get(i).onUpdate(pSecondsElapsed, this);
		}
		for (int i = mUpdateHandlers.size() - 1; i >= 0; i--) {
			if (i < mUpdateHandlers.size()) {
				mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
			}
		}
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
