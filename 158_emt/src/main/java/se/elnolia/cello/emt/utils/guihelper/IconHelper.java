/*
 * Produces an AWT Image to use as a window icon from a file path or, failing that, a class path
 * resource. A null path, or one naming no existing file, is swapped for the bundled default icon
 * path. That path is first read as a file into memory and decoded by the default Toolkit. If
 * opening or reading it throws, the same string is resolved through this class's class loader and
 * then the system class loader.
 */
package se.elnolia.cello.emt.utils.guihelper;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class IconHelper {

	/**
	 * Relative name used twice: as a file path first, and as a class path resource name if opening
	 * it as a file throws.
	 */
	static final String DEFAULT_ICON = "se/elnolia/cello/emt/utils/guihelper/default.gif";

	public Image getIconImage(String path) {

		// fall back to the default icon when the given file does not exist
		if (null != path) {
			File f = new File(path);
			if (!f.exists()) {
				path = null;
			}
		}

		if (null == path) {
			path = DEFAULT_ICON;
		}

		Image icon = null;
		FileInputStream stream = null;
		File imgFile = new File(path);
		if (imgFile != null) {
			try {
				stream = new FileInputStream(imgFile);
				BufferedInputStream in = new BufferedInputStream(stream);
				ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
				int c;

				// Copies every byte into memory so createImage receives the complete encoded image
				// at once.
				while ((c = in.read()) != -1)
					byteArrayOut.write(c);

				icon = Toolkit.getDefaultToolkit().createImage(byteArrayOut.toByteArray());

			} catch (Exception e) {

				// not readable as a file, try it as a class path resource
				ClassLoader classLoader = getClass().getClassLoader();
				if (null != Toolkit.getDefaultToolkit().getImage(classLoader.getResource(path))) {
					icon = Toolkit.getDefaultToolkit().getImage(classLoader.getResource(path));
				} else if (null != Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource(path))) {
					icon = Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource(path));
				} else {
					icon = null;
				}

			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						// nothing more to release
					}
				}
			}

			return icon;

		}
		return null;
	}

}
