// Stand-in for AndEngine's IEntity.
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	float getX();
	float getY();
	void setPosition(float pX, float pY);
	float getWidth();
	float getHeight();
	void setScale(float pScale);
	void setAlpha(float pAlpha);
	void setVisible(boolean pVisible);
	void setIgnoreUpdate(boolean pIgnoreUpdate);
	Object getUserData();
	void setUserData(Object pUserData);
	IEntity getParent();
	int getChildCount();
	IEntity getChildByIndex(int pIndex);
	boolean detachSelf();
	boolean collidesWith(IEntity pOtherEntity);
	void clearEntityModifiers();
	void clearUpdateHandlers();
}
