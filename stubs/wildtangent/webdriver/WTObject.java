/*
 * Stand-in for the WebDriver engine's WTObject, which can't be had here: an object of the engine
 * that answers whether it has loaded.
 */
package wildtangent.webdriver;

public class WTObject {
	boolean m_loaded;

	public boolean isLoaded() {
		return m_loaded;
	}
}
