/*
 * One test a job: a new Main, init() as the page calls it, then events handed to its IO as the
 * engine hands them (key state 0 for a release).
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

import wildtangent.webdriver.WTEvent;

public class MainTest {
	Main m_main;

	@Before
	public void setUp() {
		m_main = new Main();
		// WT adds its canvas to the applet with a BorderLayout, so doLayout below sizes it to 400
		// by 300; the drop checks rely on that height of 300.
		m_main.setSize(400, 300);
		m_main.init();
		m_main.doLayout();
		// The applet sits in no window, so WT's own thread never renders (isShowing is false);
		// frames come only from these calls, and every test expects this first one to have set the
		// scene up.
		render();
	}

	void render() {
		// The same event WT.run passes each frame.
		m_main.m_io.onRenderEvent(new WTEvent(0, 0, 0));
	}

	void release(int key) {
		m_main.m_io.onKeyboardEvent(new WTEvent(key, 0, 0));
	}

	int setting(String name) {
		return Integer.parseInt(m_main.m_settings.GetSetting(name));
	}

	@Test
	public void startBuildsTheDropsAndTheyFall() {
		assertArrayEquals(new String[] {"blue.png", "green.png", "white.png"}, m_main.m_textureData);
		assertEquals(setting("drops"), m_main.m_dropY.length);
		assertTrue(m_main.menuDieTime > System.currentTimeMillis());
		int[] before = m_main.m_dropY.clone();
		render();
		for (int i = 0; i < before.length; i++) {
			int y = before[i] + setting("speed");
			// A drop that passes the height of 300 wraps to the top: for example, y 290 at speed
			// 20 gives 310, so 0.
			assertEquals(y > 300 ? 0 : y, m_main.m_dropY[i]);
		}
	}

	@Test
	public void sStopsAndRestartsTheDropsOnRelease() {
		// A press is expected to change nothing; only releases act.
		m_main.m_io.onKeyboardEvent(new WTEvent(KeyEvent.VK_S, 1, 0));
		assertFalse(m_main.m_useStatic);
		release(KeyEvent.VK_S);
		int[] before = m_main.m_dropY.clone();
		render();
		assertArrayEquals(before, m_main.m_dropY);
		release(KeyEvent.VK_S);
		render();
		assertNotEquals(before[0], m_main.m_dropY[0]);
	}

	int dropColour() {
		// The top-left pixel tells the texture sets apart, so the three images must differ there.
		return m_main.m_dropBitmap.m_image.getRGB(0, 0);
	}

	@Test
	public void spaceCyclesTheTextureSets() {
		int first = dropColour();
		release(KeyEvent.VK_SPACE);
		assertEquals(1, m_main.m_currentTextureData);
		int second = dropColour();
		release(KeyEvent.VK_SPACE);
		assertEquals(2, m_main.m_currentTextureData);
		assertNotEquals(first, second);
		assertNotEquals(second, dropColour());
		release(KeyEvent.VK_SPACE);
		// The third release wraps back to set 0; a fresh bitmap of the same file must match the
		// first colour.
		assertEquals(0, m_main.m_currentTextureData);
		assertEquals(first, dropColour());
	}

	@Test
	public void fSwitchesFullscreenAndRebuildsTheDrops() {
		int[] drops = m_main.m_dropX;
		release(KeyEvent.VK_F);
		assertTrue(m_main.isFullscreen());
		// A new array, not new values, shows that rebuildDrops ran.
		assertNotSame(drops, m_main.m_dropX);
		drops = m_main.m_dropX;
		release(KeyEvent.VK_F);
		assertFalse(m_main.isFullscreen());
		assertNotSame(drops, m_main.m_dropX);
	}

	@Test
	public void hShowsTheHelpWhenDownAndTheRightButtonRestartsIt() {
		long up = System.currentTimeMillis() + 1000;
		m_main.menuDieTime = up;
		release(KeyEvent.VK_H);
		m_main.m_io.onMouseEvent(new WTEvent(0, 0, 1));
		// The left button (bit 1) leaves a running help alone.
		assertEquals(up, m_main.menuDieTime);
		m_main.m_io.onMouseEvent(new WTEvent(0, 0, 2));
		// The right button (bit 2) restarts it: now plus 5000 is at least up plus 3000, since up
		// was now plus 1000.
		assertTrue(m_main.menuDieTime >= up + 3000);
		// Zero puts the help down, so the H release shows it again.
		m_main.menuDieTime = 0;
		release(KeyEvent.VK_H);
		assertTrue(m_main.menuDieTime >= up + 3000);
	}

	@Test
	public void cLeavesFullscreenAndOpensTheCredits() throws InterruptedException {
		release(KeyEvent.VK_F);
		PrintStream out = System.out;
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		// JSObject.eval prints the script here; autoflush makes each line visible at once.
		System.setOut(new PrintStream(page, true));
		try {
			release(KeyEvent.VK_C);
			// This waits at most 200 × 10 ms, 2 s, for a whole line.
			for (int i = 0; i < 200 && !page.toString().contains("\n"); i++)
				Thread.sleep(10);
		}
		finally {
			// Restored even on failure, so later output still reaches the console.
			System.setOut(out);
		}
		assertFalse(m_main.isFullscreen());
		assertTrue(page.toString().startsWith("window.open('credits.html'"));
	}
}
