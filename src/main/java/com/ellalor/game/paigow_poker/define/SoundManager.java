package com.ellalor.game.paigow_poker.define;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.ellalor.game.paigow_poker.R;

/**
 * One SoundPool for the whole app. Sounds are played by index: 4 a button (fold, new game, exit,
 * dialog OK), 6 chips going to the table, 7 the pot going to the winner.
 */
public class SoundManager {
	private static SoundManager instance;
	private static SoundPool mSoundPool;
	private static SparseIntArray mSoundPoolMap;
	private static AudioManager mAudioManager;
	private static Context mContext;

	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	/**
	 * Called on every resume; the pool is made only once and kept.
	 */
	public static void initSounds(Context context) {
		// The application context is stored, so the static field holds no Activity.
		mContext = context.getApplicationContext();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		if (mSoundPool == null) {
			// At most 4 sounds play at once.
			mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
			mSoundPoolMap = new SparseIntArray();
		}
	}

	public static void loadSounds() {
		// Sounds load only once. initSounds() must have run first, or the map is still null.
		if (mSoundPoolMap.size() > 0) {
			return;
		}
		mSoundPoolMap.put(4, mSoundPool.load(mContext, R.raw.arrow, 1));
		mSoundPoolMap.put(6, mSoundPool.load(mContext, R.raw.coins_to_table, 1));
		mSoundPoolMap.put(7, mSoundPool.load(mContext, R.raw.coins_in_hand, 1));
	}

	public static void playSound(int index, float speed) {
		// Sounds play at the music stream's current level: 10 of 15 gives about 0.67 on both
		// channels.
		float volume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// An index with no sound loaded maps to sound ID 0.
		mSoundPool.play(mSoundPoolMap.get(index), volume, volume, 1, 0, speed);
	}
}
