/*
 * The rules by which Settings reads a settings file through the engine.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import wildtangent.webdriver.WT;

public class SettingsTest {
	@Test(timeout = 10000)
	public void readsNamesAndValuesOnceLoaded() {
		// WT only needs an applet to sit in, so a bare Main does.
		Settings settings = new Settings(new WT(new Main()), "test-settings.txt");
		// The first lookup is expected to answer "Invalid Key", and the file to count as loaded
		// right after it.
		assertEquals("Invalid Key", settings.GetSetting("name"));
		assertTrue(settings.isLoaded());
		assertEquals("value", settings.GetSetting("name"));
		assertEquals("value2", settings.GetSetting("other"));
		assertEquals("2", settings.GetSetting("twice"));
		assertEquals("Invalid Key", settings.GetSetting("lonely"));
		// "lonely" never counts as a setting, so three remain.
		assertEquals(3, settings.m_settings.size());
	}
}
