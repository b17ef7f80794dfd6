// Stand-in for AndEngine's Music: play state only; no sound is output.
package org.andengine.audio.music;

import android.content.Context;

public class Music {
	private boolean mPlaying;

	public Music(Context pContext, String pAssetPath) {
	}

	public boolean isPlaying() { return mPlaying; }

	public void play() { mPlaying = true; }

	public void stop() { mPlaying = false; }
}
