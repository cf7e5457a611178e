/*
 * A background task that switches on its first argument. Only a default branch exists, so it
 * returns null for any value, and it needs at least one argument because params[0] is read.
 */
package cooper.framework;

import android.os.AsyncTask;

public class LoadImage extends AsyncTask<Integer, Void, Void>
{
	Graphics g;

	public LoadImage(Game game)
	{
		g = game.getGraphics();
	}

	@Override
	protected Void doInBackground(Integer... params)
	{
		switch (params[0])
		{
		default:
			return null;
		}
	}
}
