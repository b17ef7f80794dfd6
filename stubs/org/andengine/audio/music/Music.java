// Stand-in for AndEngine's Music: play state only; no sound is output.
package org.andengine.audio.music;

import java.io.IOException;

import android.content.Context;

public class Music {
	private boolean mPlaying;

	public Music(Context pContext, String pAssetPath) {
		try {
			pContext.getAssets().open(pAssetPath).close();
		} catch (IOException e) {
			throw new IllegalArgumentException(pAssetPath, e);
		}
	}

	public boolean isPlaying() { return mPlaying; }

	public void play() { mPlaying = true; }

	public void stop() { mPlaying = false; }
}
