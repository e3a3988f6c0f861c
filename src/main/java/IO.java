/*
 * Routes WebDriver callbacks into the Main applet. Key releases toggle m_useStatic, open the
 * credits window, cycle texture sets, switch fullscreen or show help, while the right mouse button
 * shows help. Each render event is handed to Main.UpdateScene. switchFullScreen is the only place
 * that changes the screen mode; it keeps the fullScreen flag in step and calls rebuildDrops after
 * either branch. Every handler dereferences pMain, so the constructor must supply Main before any
 * callback arrives.
 */
import java.awt.event.KeyEvent;

import netscape.javascript.JSObject;

import wildtangent.webdriver.WTEvent;
import wildtangent.webdriver.WTEventCallback;

/**
 * This class' function is to collect all the user input, and tell other classes
 * what to do with it.
 */
public class IO implements WTEventCallback {
	Main pMain;
	/**
	 * Only switchFullScreen sets this; the key handler checks pMain.isFullscreen() instead.
	 */
	boolean fullScreen=false;
	boolean alt_down;
	private boolean mouseDown;

	/**
	 * Catches onExceptionEvent.
	 * 
	 * @param event
	 *            The WTEvent that caused this method to be called.
	 */
	public void onExceptionEvent(WTEvent event) {
	}

	/**
	 * switch the screen between fullscreen and normal mode
	 */
	public void switchFullScreen(boolean on) {
		if(on) {
			// The mode changes only if the 640x480 16-bit resolution is accepted. If it is
			// refused, nothing here changes, but rebuildDrops still runs.
			if(pMain.GetScene().setResolution(640,480,16)) {
				pMain.GetCamera().setViewRect(0,0,640,480);
				pMain.GetCamera().setViewRect(0,100,640,280);
				fullScreen=true;
				pMain.menuDieTime=0;
				pMain.showHelp();
			}
		}
		else {
			pMain.GetScene().restoreResolution();
			// In windowed mode the view covers the whole scene, using the size reported after the
			// resolution is restored.
			pMain.GetCamera().setViewRect(0,0,pMain.GetScene().getWidth(),pMain.GetScene().getHeight());
			fullScreen=false;
			pMain.GetScene().focus();
		}
		pMain.rebuildDrops();
	}

	/**
	 * Constructs an IO.
	 * 
	 * @param main
	 *            The applet whose input this IO handles.
	 */
	public IO(Main main) {
		pMain=main;
	}

	/**
	 * Process keyboard events.
	 * 
	 * @param event
	 *            The WTEvent that caused this method to be called.
	 */
	public void onKeyboardEvent(WTEvent event) {
		int key=event.getKey();

		// key state 0: the key was released
		if(event.getKeyState()==0) {
			switch(key) {
			case KeyEvent.VK_S:
				pMain.m_useStatic=!pMain.m_useStatic;
				break;
				
			case KeyEvent.VK_C:
				// Leaves fullscreen before opening the credits window, and ignores any scripting
				// failure.
				if(pMain.isFullscreen())
					switchFullScreen(false);
				try {
	      			JSEval.eval(JSObject.getWindow(pMain), "window.open('credits.html','CREDITS','status=no,toolbar=no,menubar=no,scrollbars=yes,resizable=yes,width=300,height=400');");
				}
				catch(Exception e) {
					;
				}
				break;
				
			case KeyEvent.VK_SPACE:
				pMain.m_currentTextureData++;
				// Wraps the index: with three texture sets, index 2 becomes 3 and resets to 0.
				if (pMain.m_currentTextureData >= pMain.m_textureData.length)
					pMain.m_currentTextureData = 0;
				pMain.SetCurrentTextureSet();
				break;
				
			case KeyEvent.VK_F: {
					switchFullScreen(!pMain.isFullscreen());
				} break;
	
			case KeyEvent.VK_H: {
					pMain.showHelp();
				} break;
			}
		}
	}

	/**
	 * Process render events. This will update the scene according to the input
	 * received when keyboard events occurred.
	 * 
	 * @param event
	 *            The WTEvent that caused this method to be called.
	 */
	public void onRenderEvent(WTEvent event) {
		pMain.UpdateScene(event);
	}

	/**
	 * Process mouse events. The right button brings up the help.
	 * 
	 * @param event
	 *            The WTEvent that caused this method to be called.
	 */
	public void onMouseEvent(WTEvent event) {
		// button state bit 2: right button down
		if((event.getButtonState() & 2)!=0) {
			// Resets menuDieTime before showing help, the same as switching into fullscreen does.
			pMain.menuDieTime=0;
			pMain.showHelp();
		}
	}
}
