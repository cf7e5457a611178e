/*
 * Makes the first screen a SplashScreen built with this game and the value 1.
 */
package cooper.framework;

public class FishyGame extends AndroidGame
{

	@Override
	public Screen getStartScreen()
	{
		return new SplashScreen(this,1);
	}
}
