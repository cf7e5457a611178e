/*
 * Controls one music track: playback, looping, volume, seeking, position and duration queries, and
 * release through dispose.
 */
package cooper.framework;

public interface Music {
    public void play();
 
    public void stop();
 
    public void pause();
 
    public void setLooping(boolean looping);
 
    public void setVolume(float volume);
 
    public boolean isPlaying();
 
    public boolean isStopped();
 
    public boolean isLooping();
 
    public void dispose();
    
    public void seekTo(int time);
    
    public long getCurrentPosition();
    
    public long getDuration();
}
