/*
 * Stand-in for the WebDriver engine, a 3D engine and renderer that is not rebuilt here: an AWT
 * Canvas that fills the applet, reads files and bitmaps from the class path (which stands for the
 * applet's code base), hands key presses, key releases and mouse presses to the event callback,
 * and every 40 ms while it shows calls onRenderEvent and paints the bitmaps drawn in that frame
 * into the camera's view rect. Events are delivered under one lock.
 */
package wildtangent.webdriver;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.imageio.ImageIO;

public class WT extends Canvas implements Runnable {
	WTEventCallback m_callback;
	WTCamera m_camera;
	Vector m_frame = new Vector();

	public WT(Applet applet) {
		applet.setLayout(new BorderLayout());
		applet.add(this);
		enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
	}

	public void setEventCallback(WTEventCallback callback) {
		m_callback = callback;
		Thread thread = new Thread(this);
		thread.setDaemon(true);
		thread.start();
	}

	public WTCamera createCamera() {
		m_camera = new WTCamera();
		return m_camera;
	}

	/**
	 * The file loads once all its bytes are read; a missing file never loads.
	 */
	public WTFile readFile(String path, int mode) {
		WTFile file = new WTFile();
		InputStream in = getClass().getClassLoader().getResourceAsStream(path);
		if (in != null) {
			try {
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0; )
					data.write(buffer, 0, n);
				in.close();
				file.m_data = data.toByteArray();
				file.m_loaded = true;
			}
			catch (IOException e) {
			}
		}
		return file;
	}

	public WTBitmap createBitmap(String path) {
		try {
			return new WTBitmap(ImageIO.read(getClass().getClassLoader().getResource(path)));
		}
		catch (IOException e) {
			return null;
		}
	}

	public void drawBitmap(WTBitmap bitmap, int x, int y) {
		m_frame.addElement(new Object[] {bitmap, new int[] {x, y}});
	}

	/**
	 * The display is not switched here: the answer is whether the mode fits on the screen.
	 */
	public boolean setResolution(int width, int height, int bits) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		return width <= screen.width && height <= screen.height;
	}

	public void restoreResolution() {
	}

	public void focus() {
		requestFocus();
	}

	protected synchronized void processKeyEvent(KeyEvent e) {
		if (e.getID() != KeyEvent.KEY_TYPED)
			m_callback.onKeyboardEvent(new WTEvent(e.getKeyCode(), e.getID() == KeyEvent.KEY_PRESSED ? 1 : 0, 0));
	}

	protected synchronized void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED)
			m_callback.onMouseEvent(new WTEvent(0, 0, e.getButton() == MouseEvent.BUTTON1 ? 1 : e.getButton() == MouseEvent.BUTTON3 ? 2 : 0));
	}

	public void run() {
		for (;;) {
			try {
				Thread.sleep(40);
			}
			catch (InterruptedException e) {
				return;
			}
			if (!isShowing())
				continue;
			Vector frame;
			synchronized (this) {
				m_frame = new Vector();
				m_callback.onRenderEvent(new WTEvent(0, 0, 0));
				frame = m_frame;
			}
			// Drawn off screen first, so the frame shows whole.
			BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			g.clipRect(m_camera.m_x, m_camera.m_y, m_camera.m_width, m_camera.m_height);
			for (int i = 0; i < frame.size(); i++) {
				Object[] item = (Object[]) frame.elementAt(i);
				int[] place = (int[]) item[1];
				g.drawImage(((WTBitmap) item[0]).m_image, m_camera.m_x + place[0], m_camera.m_y + place[1], null);
			}
			g.dispose();
			g = getGraphics();
			g.drawImage(image, 0, 0, null);
			g.dispose();
		}
	}
}
