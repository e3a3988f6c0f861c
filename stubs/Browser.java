/*
 * Stand-in for the browser page that holds the applet: a window that holds a new Main, calls
 * init(), shows it, calls start(), and ends the program when it is closed.
 */
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Browser {
	public static void main(String[] args) {
		Frame frame = new Frame("Drops");
		Main main = new Main();
		frame.add(main);
		frame.setSize(640, 480);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		main.init();
		frame.setVisible(true);
		main.start();
	}
}
