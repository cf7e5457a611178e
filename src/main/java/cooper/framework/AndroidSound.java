package cooper.framework;

import android.media.SoundPool;

public class AndroidSound implements Sound {

	int soundId;
	SoundPool soundpool;
	int priority = 0;
	int loop;
	
	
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
		
	}

	@Override
	public void setPriority(int priority) {
		this.priority = priority;
		
	}

	@Override
	public void play(float volume) {
		soundpool.play(soundId, volume, volume, priority, loop, 1);
	}

}
