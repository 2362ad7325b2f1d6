package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Cursor;
import java.beans.PropertyVetoException;

import javax.swing.JPanel;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Base class of the service screens. This abstract class provides the common
 * methods for the services.
 */
public abstract class GenericScreen extends JPanel implements DeviceConstants, DeviceErrorCodes, CssConstants, CssErrorCodes, ScreenInterface {

	public String FILE = "Generic Screen";

	public String MENU_ITEM_NAME = "Screen Name";

	public GenericScreenMaker m_screenMaker = null;
	public UIInternalFrame m_window;

	/**
	 * Builds a generic screen.
	 * 
	 * @param g_window window of the screen
	 * @param g_statusBar status bar object
	 * @param g_screenMaker screen maker object
	 */
	public abstract void buildScreen(Object g_window, StatusBarListener g_statusBar, GenericScreenMaker g_screenMaker);

	/** Populates the initial data of the screen. */
	public abstract void initialize();

	/** Closes the current window. */
	public void close() {
		Audit.audit(1009, FILE, "Enter close()");

		// The guard makes repeated calls harmless: once the window is hidden, a second close does
		// nothing.
		if (m_window != null && m_window.isVisible()) {
			m_window.unlockWindow(); 
			m_window.setVisible(false);

			ScreenManager.removeScreen(this);
			// Menu dependencies are refreshed by MENU_ITEM_NAME, so subclasses set it to their own
			// menu entry.
			ScreenManager.getDeviceServiceMakerHandle().handleMenuItemDependencies(MENU_ITEM_NAME);
		}
		Audit.audit(1010, FILE, "Exit close()");

	}

	/**
	 * Shows an error message.
	 * 
	 * @param g_errorMessage message to show
	 */
	public void popupError(String g_errorMessage) {
		// Display appropriate error dialog only if window is visible
		if (m_window.isVisible())
			PnmDialog.error(m_window, g_errorMessage);
	}

	/**
	 * Shows the error message for an error code.
	 * 
	 * @param g_errorCode error code to show
	 */
	public void popupError(int g_errorCode) {

		// Display appropriate error dialog only if window is visible
		if (m_window.isVisible()) {
			ErrorPopup errorPopup = new ErrorPopup();
			errorPopup.display(g_errorCode);
		}
	}

	/**
	 * Shows an informational message.
	 * 
	 * @param g_infoMessage message to show
	 */
	public void popupInfo(String g_infoMessage) {
		if (m_window.isVisible())
			PnmDialog.info(m_window, g_infoMessage);
	}

	/** Starts the GUI process. */
	public void startScreen() {
		Audit.audit(1009, FILE, "Enter startScreen()");
		m_screenMaker.getGuiListener().startProcess();
		Audit.audit(1010, FILE, "Exit startScreen()");
	}

	/**
	 * Closes the GUI.
	 * 
	 * @param g_cleanup true to close the window, false to only hide it
	 */
	public void closeScreen(boolean g_cleanup) {
		Audit.audit(1009, FILE, "Enter closeScreen(): " + "g_cleanup = " + g_cleanup);
		if (g_cleanup) {
			try {
				// setClosed is used only when g_cleanup is true. If the close is vetoed, the
				// window stays open and no error is reported.
				m_window.setClosed(true);
			} catch (PropertyVetoException e) {
				// the window cannot be closed, ignore the exception
			}
		} else {
			// Hiding keeps the window and its state so the screen can be shown again.
			m_window.setVisible(false);
			ScreenManager.getDeviceServiceMakerHandle().handleMenuItemDependencies(MENU_ITEM_NAME);
		}
		Audit.audit(1010, FILE, "Exit closeScreen()");
	}

	/**
	 * Closes the given screen.
	 * 
	 * @param g_errorReturnCode return code, 0 on success
	 */
	public void closeScreen(int g_errorReturnCode) {

		Audit.audit(1009, FILE, "Enter closeScreen method ");

		if (g_errorReturnCode != 0) {
			Audit.audit(1002, FILE, "Unable to close screen ");
			// The error is shown before the window is hidden below, because popupError displays
			// nothing for a hidden window.
			popupError(-70);
		}

		// The window is hidden and the cursor reset even when the close failed.
		m_window.setVisible(false);
		m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		Audit.audit(1010, FILE, "Exit closeScreen method ");
	} // end method close screen

}
