/*
 * Creates music and sound objects from file names, and pauses or resumes audio.
 */
package cooper.framework;

public interface Audio {

	public Music newMusic(String fileName);
	public Sound newSound(String fileName, int Num);
	public void resume();
	public void pause();
}
