/*
 * Opens streams for the game: read-only assets bundled with the app, and files in the app's
 * private storage for reading and writing.
 */
package cooper.framework;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidFileIO implements FileIO {

	Context context;

	public AndroidFileIO(Context context) {
		this.context = context;
	}

	@Override
	public InputStream readAsset(String file) throws IOException {
		return context.getAssets().open(file);
	}

	@Override
	public InputStream readFile(String file) throws IOException {
		return context.openFileInput(file);
	}

	@Override
	public OutputStream writeFile(String file) throws IOException {
		// MODE_PRIVATE replaces an existing file rather than appending to it.
		return context.openFileOutput(file, Context.MODE_PRIVATE);
	}
}
