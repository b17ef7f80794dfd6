// Stand-in for AndEngine's ParallaxBackground: places each layer where it would be drawn.
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public class ParallaxBackground {
	public final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	protected float mParallaxValue;

	/**
	 * The colour is dropped here, while AndEngine's Background keeps it as the clear colour.
	 */
	public ParallaxBackground(float pRed, float pGreen, float pBlue) {
	}

	public void attachParallaxEntity(ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public void onUpdate(float pSecondsElapsed) {
		for (ParallaxEntity entity : mParallaxEntities) {
			float width = entity.mAreaShape.getWidth();
			entity.mAreaShape.setPosition(width / 2 + mParallaxValue * entity.mParallaxFactor % width,
					entity.mAreaShape.getY());
		}
	}

	public static class ParallaxEntity {
		public final float mParallaxFactor;
		public final IEntity mAreaShape;

		public ParallaxEntity(float pParallaxFactor, IEntity pAreaShape) {
			mParallaxFactor = pParallaxFactor;
			mAreaShape = pAreaShape;
		}
	}
}
