/*
 * Wraps one clip loaded into an Android SoundPool, storing the id of the most recent playback
 * stream so that stop() can end it and dispose() can unload the clip.
 */
package cooper.framework;

import android.media.SoundPool;

public class AndroidSound implements Sound {

	int soundId;
	SoundPool soundpool;
	int priority = 0;
	int loop;
	int streamId;
	
	
	public AndroidSound(SoundPool soundpool, int soundId) {
		this.soundpool = soundpool;
		this.soundId = soundId;
	}	
	
	@Override
	public void dispose() {
		soundpool.unload(soundId);	
	}
	
	@Override
	public void setLooping(int loop) {
		
	}

	@Override
	public void stop() {
		soundpool.stop(streamId);
	}

	@Override
	public void setPriority(int priority) {
		this.priority = priority;
		
	}

	@Override
	public void play(float volume) {
		// Left and right volume are the same and the rate of 1 is normal speed; the returned
		// stream id replaces the previous one, so stop() only affects the latest play.
		streamId = soundpool.play(soundId, volume, volume, priority, loop, 1);
	}

}
