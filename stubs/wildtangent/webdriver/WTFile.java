/*
 * Stand-in for the WebDriver engine's WTFile: the bytes of a file that WT.readFile has read.
 */
package wildtangent.webdriver;

public class WTFile extends WTObject {
	byte[] m_data;

	public byte[] readAll() {
		return m_data;
	}
}
