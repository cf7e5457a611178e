/*
 * Opens bundled assets and reads or writes named files as byte streams, and any of these calls may
 * throw IOException.
 */
package cooper.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO
{
	public InputStream readAsset(String file) throws IOException;

	public InputStream readFile(String file) throws IOException;

	public OutputStream writeFile(String file) throws IOException;
}
