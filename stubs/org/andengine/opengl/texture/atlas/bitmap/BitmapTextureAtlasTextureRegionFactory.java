// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: sizes only.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static ITiledTextureRegion createTiledFromAsset(Context pContext, String pAssetPath, int pTileColumns, int pTileRows) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Opens the path exactly as given; AndEngine puts the base path set by setAssetBasePath in
		// front of it.
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException(pAssetPath, e);
		}
		return new ITiledTextureRegion() {
			public float getWidth() { return options.outWidth / pTileColumns; }
			public float getHeight() { return options.outHeight / pTileRows; }
		};
	}
}
