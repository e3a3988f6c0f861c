/*
 * Stand-in for the WebDriver engine's WTEventCallback: what the engine calls with its events.
 */
package wildtangent.webdriver;

public interface WTEventCallback {
	void onExceptionEvent(WTEvent event);

	void onKeyboardEvent(WTEvent event);

	void onRenderEvent(WTEvent event);

	void onMouseEvent(WTEvent event);
}
