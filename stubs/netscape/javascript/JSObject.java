/*
 * Stand-in for the browser's JavaScript bridge. There is no browser here to run a script, so eval
 * prints it on standard output.
 */
package netscape.javascript;

import java.applet.Applet;

public class JSObject {
	public static JSObject getWindow(Applet applet) {
		return new JSObject();
	}

	public Object eval(String script) {
		System.out.println(script);
		return null;
	}
}
