/*
 * Stand-in for the WebDriver engine's WTEvent: the AWT key code, the key state (0 released,
 * 1 pressed) and the mouse button state (bit 1 left button, bit 2 right button).
 */
package wildtangent.webdriver;

public class WTEvent {
	int m_key;
	int m_keyState;
	int m_buttonState;

	public WTEvent(int key, int keyState, int buttonState) {
		m_key = key;
		m_keyState = keyState;
		m_buttonState = buttonState;
	}

	public int getKey() {
		return m_key;
	}

	public int getKeyState() {
		return m_keyState;
	}

	public int getButtonState() {
		return m_buttonState;
	}
}
