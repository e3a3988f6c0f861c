/*
 * The applet that the page starts. Drops fall down the scene, drawn with the bitmap of the current
 * texture set; settings.txt names the texture sets (texture0, texture1, ...), how many drops there
 * are and their speed. IO hands it the engine's events: UpdateScene runs each frame, and does
 * nothing until the settings have loaded. The help bitmap stays up until menuDieTime.
 */
import java.applet.Applet;

import wildtangent.webdriver.WT;
import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTCamera;
import wildtangent.webdriver.WTEvent;

public class Main extends Applet {
	boolean m_useStatic;
	String[] m_textureData;
	int m_currentTextureData;
	long menuDieTime;
	WT m_wt;
	WTCamera m_camera;
	Settings m_settings;
	IO m_io;
	int m_speed;
	WTBitmap m_dropBitmap;
	WTBitmap m_helpBitmap;
	int[] m_dropX;
	int[] m_dropY;

	public void init() {
		m_wt = new WT(this);
		m_camera = m_wt.createCamera();
		m_settings = new Settings(m_wt, "settings.txt");
		m_io = new IO(this);
		m_wt.setEventCallback(m_io);
	}

	WT GetScene() {
		return m_wt;
	}

	WTCamera GetCamera() {
		return m_camera;
	}

	boolean isFullscreen() {
		return m_io.fullScreen;
	}

	void UpdateScene(WTEvent event) {
		if (!m_settings.isLoaded())
			return;
		// The first frame after the settings have loaded sets the scene up.
		if (m_textureData == null) {
			int sets = 0;
			while (!m_settings.GetSetting("texture" + sets).equals("Invalid Key"))
				sets++;
			m_textureData = new String[sets];
			for (int i = 0; i < sets; i++)
				m_textureData[i] = m_settings.GetSetting("texture" + i);
			m_speed = Integer.parseInt(m_settings.GetSetting("speed"));
			m_helpBitmap = m_wt.createBitmap("help.png");
			SetCurrentTextureSet();
			m_io.switchFullScreen(false);
			showHelp();
		}
		for (int i = 0; i < m_dropX.length; i++) {
			if (!m_useStatic) {
				m_dropY[i] += m_speed;
				if (m_dropY[i] > m_wt.getHeight())
					m_dropY[i] = 0;
			}
			m_wt.drawBitmap(m_dropBitmap, m_dropX[i], m_dropY[i]);
		}
		if (System.currentTimeMillis() < menuDieTime)
			m_wt.drawBitmap(m_helpBitmap, 0, 0);
	}

	void SetCurrentTextureSet() {
		m_dropBitmap = m_wt.createBitmap(m_textureData[m_currentTextureData]);
	}

	void rebuildDrops() {
		int drops = Integer.parseInt(m_settings.GetSetting("drops"));
		m_dropX = new int[drops];
		m_dropY = new int[drops];
		for (int i = 0; i < drops; i++) {
			m_dropX[i] = (int) (Math.random() * m_wt.getWidth());
			m_dropY[i] = (int) (Math.random() * m_wt.getHeight());
		}
	}

	/**
	 * Unless the help is up already, keeps it up for five seconds from now.
	 */
	void showHelp() {
		long now = System.currentTimeMillis();
		if (now >= menuDieTime)
			menuDieTime = now + 5000;
	}
}
