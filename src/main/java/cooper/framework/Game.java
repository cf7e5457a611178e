/*
 * Lets screens reach the platform's input, files, graphics, audio, database, resource loader and
 * Android Context. The current Screen is replaced through setScreen.
 */
package cooper.framework;

import android.content.Context;

public interface Game
{

	public Input getInput();

	public FileIO getFileIO();

	public Graphics getGraphics();

	public Audio getAudio();

	public void setScreen(Screen screen);

	public Screen getCurrentScreen();

	public Screen getStartScreen();

	public Context getContext();

	public float getScale();

	public DatabaseAdapter getDatabaseAdapter();

	public void toggleAdView(boolean visible);

	public boolean loadStuff(int time);

	public boolean isHD();
	
	public boolean reversed();
	
	public ResourceLoader getResourceLoader();
}
