/*
 * Builds one internal frame around a service screen, links that screen to the command pipeline,
 * and then shows it. buildService creates the frame, status bar and scroll pane, and asks the
 * screen to lay itself out. It then wires a CmdHandler, a GuiListener and a GuiUpdater from rule
 * tables and starts the listener. initialize runs later to reopen the screen, which needs m_window
 * from buildService. Both methods lock the window before showing it, and the screen unlocks it
 * when the device answers.
 */
package css.device.common.screens;

import css.core.screens.tools.ScreenMaker;
import css.core.screens.tools.StatusBarListener;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.GuiListener;
import css.core.service.GuiListenerRules;
import css.core.service.GuiUpdater;
import css.core.service.GuiUpdaterRules;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.component.CssUIInternalFrame;
import css.device.common.service.ScreenManager;
import css.device.common.service.ServiceProtocolMultiplexer;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import pnm.ui.UIStatusBar;
import pnm.util.EngineUtilities;

/**
 * Builds and starts a service screen.
 */
public class GenericScreenMaker extends ScreenMaker implements DeviceConstants, DeviceErrorCodes, CssConstants {

	/** logger for this class */
	private static final CssLogger LOG = CssLogger.getCssLogger(GenericScreenMaker.class);

	/**
	 * Must be set before buildService runs, and must be a JPanel, because buildService casts it to
	 * put it in the scroll pane.
	 */
	protected ScreenInterface m_gui;

	/**
	 * Passed to buildScreen; GenericScreen.startScreen later gets the listener through it, so it
	 * should point to a maker whose m_guiListener has been created.
	 */
	protected GenericScreenMaker m_handle;

	/**
	 * Created only in buildService; initialize dereferences it, so calling initialize first fails.
	 */
	protected CssUIInternalFrame m_window;

	protected GuiListener m_guiListener = null;
	protected UIStatusBar m_statusBar = null;
	protected CmdHandler m_cmdHandler = null;

	protected String m_screenName = "Service Screen";
	protected String m_sessionType = "command";

	/**
	 * Starting window size in pixels (430 by 400), set before the screen lays itself out.
	 */
	protected int m_screenSize_X = 430;
	protected int m_screenSize_Y = 400;

	/**
	 * Initializes the device service.
	 */
	public void initialize() {
		LOG.enter("initialize");

		// Make sure there isn't already an open window for this client
		if (!m_window.isShowing()) {
			m_gui.initialize();
			ScreenManager.registerScreen(m_gui);
			// Locked until a screen update method, such as updateCurrentVlanNumber, calls
			// unlockWindow after the device replies.
			m_window.lockWindow();
			m_window.setVisible(true);
			EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_screenName);
			m_guiListener.startProcess();
		} else {
			// The window is already open, so it is brought forward without clearing the screen's
			// data or starting a new request.
			EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_screenName);
		}

		LOG.exit("initialize");
	}

	/**
	 * Builds the device service.
	 */
	public void buildService() {
		LOG.enter("buildService");

		// setup window
		m_window = new CssUIInternalFrame(m_screenName);
		// Closing is left to each screen, which removes itself from ScreenManager and hides the
		// frame; the frame itself is never disposed.
		m_window.setDefaultCloseOperation(CssUIInternalFrame.DO_NOTHING_ON_CLOSE);
		EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_screenName);
		m_statusBar = new UIStatusBar();
		StatusBarListener statusBar = new StatusBarListener(m_statusBar);

		m_window.setSize(m_screenSize_X, m_screenSize_Y);
		m_gui.buildScreen(m_window, statusBar, m_handle);

		// Scroll the screen when it does not fit into the window
		JScrollPane guiScrollPane = new JScrollPane((JPanel) m_gui);
		m_window.getContentPane().add(guiScrollPane, "Center");
		m_window.getContentPane().add(m_statusBar, "South");

		// setup the event listener objects
		ServiceProtocolMultiplexer serviceProtocolMultiplexer = ServiceProtocolMultiplexer.getServiceProtocolMultiplexer();
		CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(m_cmdHandlerRulesTable);

		// The order matters: the listener needs the handler, and the updater needs the listener
		// before it is given to the handler.
		m_cmdHandler = new CmdHandler(cmdHandlerRules, m_sessionType, serviceProtocolMultiplexer);

		GuiListenerRules guiListenerRules = new GuiListenerRules(m_guiListenerRulesTable);
		m_guiListener = new GuiListener(m_gui, m_window, m_cmdHandler, guiListenerRules);

		GuiUpdaterRules guiUpdaterRules = new GuiUpdaterRules(m_guiUpdaterRulesTable);
		GuiUpdater guiUpdater = new GuiUpdater(guiUpdaterRules, m_gui, m_guiListener);
		m_cmdHandler.setGuiUpdater(guiUpdater);

		// start service screen
		ScreenManager.registerScreen(m_gui);
		m_window.lockWindow();
		m_window.show();
		m_guiListener.startProcess();

		LOG.exit("buildService");

	}

	/**
	 * @return Returns the m_guiListener.
	 */
	public GuiListener getGuiListener() {
		LOG.enter("getGuiListener");
		LOG.exit("getGuiListener");
		return m_guiListener;
	}

	/**
	 * @return Returns the m_statusBar.
	 */
	public UIStatusBar getStatusBar() {
		LOG.enter("getStatusBar");
		LOG.exit("getStatusBar");
		return m_statusBar;
	}

	/**
	 * @return Returns the m_cmdHandler.
	 */
	public CmdHandler getCmdHandler() {
		LOG.enter("getCmdHandler");
		LOG.exit("getCmdHandler");
		return m_cmdHandler;
	}
}
