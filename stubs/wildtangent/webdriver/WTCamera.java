/*
 * Stand-in for the WebDriver engine's WTCamera: the rectangle of the canvas that WT draws the
 * frame's bitmaps into.
 */
package wildtangent.webdriver;

public class WTCamera {
	int m_x;
	int m_y;
	int m_width;
	int m_height;

	public void setViewRect(int x, int y, int width, int height) {
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
	}
}
