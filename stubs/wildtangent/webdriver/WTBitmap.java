/*
 * Stand-in for the WebDriver engine's WTBitmap: the image read from a media file.
 */
package wildtangent.webdriver;

import java.awt.image.BufferedImage;

public class WTBitmap {
	public final BufferedImage m_image;

	WTBitmap(BufferedImage image) {
		m_image = image;
	}
}
