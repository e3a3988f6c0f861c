/*
 * Evaluates a JavaScript string on a browser page in a new thread, so callers don't wait and eval
 * exceptions are dropped.
 */
import netscape.javascript.JSObject;

public class JSEval extends Thread {
    JSObject page;
    String function;

	JSEval(JSObject page,String function) {
		this.function=function;
		this.page=page;
	}

	public void run() {
		try {
			page.eval(function);
		}
		catch(Exception e) {
			;
		}
	}

	static public void eval(JSObject page,String function) {
		(new JSEval(page,function)).start();
	}
}
