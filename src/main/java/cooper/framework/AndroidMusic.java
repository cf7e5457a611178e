/*
 * Plays one music asset through a MediaPlayer that is prepared at construction. isPrepared tracks
 * whether the player can start: stop clears it, play prepares again before starting, and isStopped
 * reports it.
 */
package cooper.framework;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class AndroidMusic implements Music {

	MediaPlayer mediaPlayer;
	boolean isPrepared = false;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
			isPrepared = true;
		} catch (IOException e) {
			// A failed load surfaces as an unchecked exception.
			throw new RuntimeException("Couldn't Load Music");
		}
	}

	@Override
	public void play() {
		// Returns early while the track is playing, so calling play on a running track changes
		// nothing.
		if (mediaPlayer.isPlaying()) {
			return;
		}
		try {
			// a stopped player has to be prepared again before it starts
			if (!isPrepared) {
				mediaPlayer.prepare();
				isPrepared = true;
			}
			mediaPlayer.start();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't Play Music");
		}
	}

	@Override
	public void stop() {
		mediaPlayer.stop();
		isPrepared = false;
	}

	@Override
	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public boolean isStopped() {
		// True only from stop until the next play.
		return !isPrepared;
	}

	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	@Override
	public void dispose() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		// After release the player can't be used again, so this object is finished.
		mediaPlayer.release();
	}

	@Override
	public void seekTo(int time) {
		// Times here are in milliseconds, as MediaPlayer counts them.
		mediaPlayer.seekTo(time);
	}

	@Override
	public long getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	@Override
	public long getDuration() {
		return mediaPlayer.getDuration();
	}
}
