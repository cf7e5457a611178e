/*
 * Loads game audio from the app's assets and pauses or resumes it as a group through one shared
 * SoundPool. newMusic hands an open asset descriptor to AndroidMusic, while newSound loads a short
 * clip into the pool and wraps the returned id in AndroidSound. The paused flag makes pause and
 * resume each act once per transition.
 */
package cooper.framework;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.io.IOException;

public class AndroidAudio implements Audio {

    AssetManager assets;
    public SoundPool soundpool;
    public boolean paused = false;

    public AndroidAudio(Activity activity) {
        // Hardware volume keys now adjust the music stream, the same stream the pool plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        // Up to 15 streams can play at once; the last argument is the sample-rate quality, where 0
        // is the default.
        soundpool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);

    }

    @Override
    public Music newMusic(String filename) {
        try {
            AssetFileDescriptor assetDescriptor = assets.openFd(filename);
            return new AndroidMusic(assetDescriptor);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't Load Sound '" + filename + "'");
        }

    }

    @Override
    public Sound newSound(String filename, int priority) {
        try {

            AssetFileDescriptor assetDescriptor = assets.openFd(filename);
            int soundId = soundpool.load(assetDescriptor, priority);
            // The descriptor is closed right after load, whereas newMusic passes its descriptor on
            // unclosed.
            assetDescriptor.close();
            return new AndroidSound(soundpool, soundId);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't Load Sound '" + filename + "'");
        }
    }

    @Override
    public void pause() {
        // SoundPool's autoPause and autoResume exist only from API level 8, so older devices skip
        // both calls and leave the flag unchanged.
        if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
            if (paused == false) {
                paused = !paused;
                soundpool.autoPause();
            }
        }
    }

    @Override
    public void resume() {
        if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
            if (paused == true) {
                paused = !paused;
                soundpool.autoResume();
            }
        }
    }
}
