/*
 * Playable sound: volume, priority, looping, stop and dispose.
 */
package cooper.framework;

public interface Sound {
    public void play(float volume);

    public void setPriority(int priority);

    public void stop();

    public void dispose();

    public void setLooping(int loops);
}
