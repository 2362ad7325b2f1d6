package css.device.platform.common.screens.testandmeasurement;

import css.core.screens.tools.StatusBarListener;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.component.CssJTabbedPane;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.service.ScreenManager;
import css.device.common.util.TestClosable;
import css.device.common.util.TestClosingHandler;
import css.device.platform.common.tables.BrCommonTranslationInfoRules;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pnm.ui.UIInternalFrame;
import pnm.util.EngineUtilities;

public class BrTestMeasurementScreen extends GenericScreen implements
		BrCommonTranslationInfoRules, TestClosable 
{
	// Logger instance
	private static final CssLogger LOG = CssLogger
			.getCssLogger(BrTestMeasurementScreen.class);

	private static final long serialVersionUID = 1L;
	
	private final int ZERO_INDEX = 0;

	private final int ONE_INDEX = 1;
	
	// Message for test and measurement screen
	String m_serviceModeMessage = "Note: When service and measurements are completed, return the station to Normal Mode.";

	String m_normalModeMessage = "Note: The station must be set to Service Mode to transmit Tx test patterns or perform Rx tests.";;

	// Tab name for test and measurement screen
	String m_astroTestTabName = "ASTRO Test Patterns";

	String m_astroBerRssiTabName = "ASTRO BER & RSSI Report";

	// Pattern to hold mode button label
	String m_serviceModeBtnLblStr = "Change to Service Mode";

	String m_normalModeBtnLblStr = "Change to Normal Mode";

	// Instances for ASTRO Test Patterns panel class
	public BrAstroTestPanel m_astroTestPanel; 

	public BrAstroBerAndRssiReportPanel m_astroBerAndRssiReportPanel; 

	// Instances for test and measurement screen's Gui components
	public CssJTabbedPane m_testMeasurementTab; 

	public JButton m_modeBtn; // Button to change the mode

	private JLabel m_modeMessageLbl; // Contains mode related messages

	// popup instances
	public static InfoPopup infoPopup = new InfoPopup();

	public static ErrorPopup errorPopup = new ErrorPopup();

	public static ConfirmationPopup cPop = new ConfirmationPopup();

	// Default mode and mode holder primitives
	boolean m_normalMode = true;

	boolean m_modeChange = false;

	boolean m_isSimulcastApp = true; 

	boolean m_isRxOnly = true; 
	
	private TestClosingHandler m_oTestClosingHandler = new TestClosingHandler(
			"Test Pattern is Running. Do You wish To Continue?");

	public BrTestMeasurementScreen()
	{
		LOG.enter("BrTestMeasurementScreen");
		// check whether this is a Simulcast Radio application
		String sDevice = System.getProperty("css.core.deviceandhwtype",
				"UNKNOWN");
		 
		// The flag starts true and is cleared unless the device type property contains this text.
		// When the property is missing, the default "UNKNOWN" clears it.
		if (sDevice.indexOf("STR 3000 Simulcast Radio") < 0) {
			m_isSimulcastApp = false;
		}
		
		// Same pattern: the Rx-only flag stays true only when the application reports Rx only.
		if (!CSSUtilities.isApplicationRxOnly()) {
			m_isRxOnly = false;
		}
		LOG.exit("BrTestMeasurementScreen");
	}

	public void buildScreen(Object window, StatusBarListener oListener,
			GenericScreenMaker screenMaker) {
		LOG.enter("buildScreen", new Object[] { window, oListener, screenMaker });

		MENU_ITEM_NAME = "Test And Measurement Screen";

		setLayout(new GridBagLayout());

		m_window = (UIInternalFrame) window;
		m_screenMaker = screenMaker;

		// BrAstroTestPanel constructor call
		m_astroTestPanel = new BrAstroTestPanel(this);

		// BrAstroBerAndRssiReportPanel constructor call
		m_astroBerAndRssiReportPanel = new BrAstroBerAndRssiReportPanel(this);

		m_astroTestPanel.buildScreen(m_window, oListener);
		m_astroBerAndRssiReportPanel.buildScreen(m_window, oListener);

		// Start Building Screen

		// Creating tabbed pane instance
		m_testMeasurementTab = new CssJTabbedPane();
		// The panels must be built before the tabs are added, because addTab takes the panel
		// instances directly.
		addSelectiveTabs();

		// Add tabbed pane to localscreen
		GridBagAdder.add(this, m_testMeasurementTab, 0, 0, 1d, 1d, 1, 1,
				GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, 0, 0, 0, 0,
				0);

		// Creating and adding panel which contains mode message and mode button
		JPanel modePanel = new JPanel();
		modePanel.setLayout(new GridBagLayout());
		m_modeMessageLbl = new JLabel(m_normalModeMessage);
		GridBagAdder.add(modePanel, m_modeMessageLbl, 0, 0, 0d, 0d, 1, 1,
				GridBagConstraints.WEST, GridBagConstraints.NONE, 3, 0, 0,
				0, 0);
		m_modeBtn = new JButton(m_normalModeBtnLblStr);
		GridBagAdder.add(modePanel, m_modeBtn, 0, 1, 0d, 0d, 1, 1,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 3,
				150, 0, 150, 0);
		GridBagAdder.add(this, modePanel, 0, 1, 0d, 0d, 1, 1,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 3,
				5, 3, 0, 0);

		oListener
				.registerComponent(m_modeBtn,
						"Click this button to change the station's mode");
		m_modeBtn
				.setToolTipText("Switches the Station between Normal and Service Modes");

		// The closing handler is registered when the screen is built and again in initialize after
		// reset, so each session asks about a running test pattern before closing.
		ScreenManager.registerPrecloseOperation(m_oTestClosingHandler);		
		
		LOG.exit("buildScreen");
	}

	public void initialize() {
		LOG.enter("initialize");

		initializeSelectiveTabs();
		// Each initialize call opens the screen on the first tab.
		m_testMeasurementTab.setSelectedIndex(ZERO_INDEX);
		
		// Clears the handler state from the previous session before registering it again.
		m_oTestClosingHandler.reset();
		ScreenManager.registerPrecloseOperation(m_oTestClosingHandler);
			
		
		LOG.exit("initialize");
	}

	public void addSelectiveTabs() {
		LOG.enter("addSelectiveTabs");
        
		if (m_isSimulcastApp) {
			// An Rx-only simulcast application shows only the report tab, so tab indexes shift and
			// index zero becomes the report tab.
			if (m_isRxOnly) {
				m_testMeasurementTab.addTab(m_astroBerRssiTabName,
						m_astroBerAndRssiReportPanel);
			} else {
				m_testMeasurementTab.addTab(m_astroTestTabName,
						m_astroTestPanel);
				m_testMeasurementTab.addTab(m_astroBerRssiTabName,
						m_astroBerAndRssiReportPanel);
			}
		} else {
			m_testMeasurementTab.addTab(m_astroTestTabName, m_astroTestPanel);
			m_testMeasurementTab.addTab(m_astroBerRssiTabName,
					m_astroBerAndRssiReportPanel);
		}
		LOG.exit("addSelectiveTabs");
	}

	public void initializeSelectiveTabs() {
		LOG.enter("initializeSelectiveTabs");

		if (m_isSimulcastApp) {
			if (m_isRxOnly) {
				m_astroBerAndRssiReportPanel.initialize();
			} else {
				m_astroTestPanel.initialize();
				m_astroBerAndRssiReportPanel.initialize();
			}
		} else {
			m_astroTestPanel.initialize();
			m_astroBerAndRssiReportPanel.initialize();
		}
		LOG.exit("initializeSelectiveTabs");
	}

	/**
	 * realTimeUpdate implementation
	 * 
	 * @param realTimeDataIn
	 */
	public void realTimeUpdate(Object realTimeDataIn) {
		LOG.enter("realTimeUpdate", new Object[] { realTimeDataIn });
		// A non-RealTimeDataObject argument causes a ClassCastException here. A null argument is
		// only logged.
		RealTimeDataObject realTimeData = (RealTimeDataObject) realTimeDataIn;

		int i;

		if (realTimeData != null) {
			try {
				if (realTimeData.getError() == 0) {

					// Items are dispatched by name, ignoring case. The report panel handles RSSI,
					// frequency error, BER and receiver test entries, and the test panel handles
					// ErrorMessage. Names not listed here are skipped.
					for (i = 0; i < realTimeData.getSize(); i++) {
						String name = realTimeData.getName(i);

						if (name.equalsIgnoreCase("rssiValue")) {
							m_astroBerAndRssiReportPanel.updateRssiValue((byte[]) realTimeData.getValue(name));

						} else if (name
								.equalsIgnoreCase("frequencyError")) {
							m_astroBerAndRssiReportPanel
									.updateFrequecyOffset((byte[]) realTimeData.getValue(name));
						} else if (name.equalsIgnoreCase("berValue")) {
							m_astroBerAndRssiReportPanel.updateBerValue((byte[]) realTimeData.getValue(name));
						} else if (name.equalsIgnoreCase("ErrorMessage")) {
							m_astroTestPanel.updateTestPattern((byte[]) realTimeData.getValue(name));
						} else if (name.equalsIgnoreCase("rssiValue2"))
						{										
							
						} 
						else if (name.equalsIgnoreCase("rssiValue3"))
						{							
							
						}
						else if (name.equalsIgnoreCase("berPatternType"))
						{													
							
						}	
						else if (name.equalsIgnoreCase("ReceiverTestRealTimeResponse"))
						{							
							m_astroBerAndRssiReportPanel.receiverTestRealTimeResponse((byte[]) realTimeData.getValue(name));
						} 
						else if (name.equalsIgnoreCase("ReceiverTestErrorRealTimeMessage"))
						{							
							m_astroBerAndRssiReportPanel.receiverTestErrorRealTimeResponse((byte[]) realTimeData.getValue(name));
						}
					} // end for each item in RTD object
				}

				else {
					int iError = realTimeData.getError();
					
					LOG.error("realTimeUpdate - error = " + iError);
					
					// Otherwise RTD contains an error code
					switch (iError) {
					// This error closes the screen only when no user-requested mode change is
					// pending. The flag is cleared in both cases, so an expected error during a
					// mode change is ignored only once.
					case -262160:
						if (!m_modeChange) {
							popupError(-262160);
							// Close this sub window
							close();
						}
						m_modeChange = false;
						break;
					default:
						// unknown error?
						break;
					}

				}
			} catch (NotFoundException e) {
				LOG.error("realTimeUpdate - exception was thrown", e);
			}
		}

		else {
			LOG.error("realTimeUpdate - The Real Time Data Object Was null");
		}
		
		LOG.exit("realTimeUpdate");
	}

	/**
	 * closeScreen implementation
	 * 
	 */
	public void closeScreen(int iError) {
		LOG.enter("closeScreen", new Object[] { Integer.toString(iError) });

		// No error if iError = 0
		if (iError != 0) {
			LOG.error("closeScreen - Failed to close session");
		}

		// Re-enable the menu item of this screen
		EngineUtilities.getMainApplicationWindow()
				.enableActionItem("Test_And_Measurement_Screen");
		
		LOG.exit("closeScreen");
	}

	/**
	 * startSession implementaion
	 * 
	 * 
	 * @return Object[]
	 */
	public Object[] startSession() {

		LOG.enter("startSession");

		// Session request: two zero bytes followed by the transaction type taken from
		// BrCommonTranslationInfoRules.
		Object[] retVal = new Object[3];
		retVal[0] = new Byte((byte) 0);
		retVal[1] = new Byte((byte) 0);
		retVal[2] = BrCommonMeasurementRules; // Transaction type
		LOG.exit("startSession", retVal);
		return (retVal);
	}

	/**
	 * startSessionUpdate implementation
	 * 
	 * @param error
	 */
	public void startSessionUpdate(int error) {

		LOG.enter("startSessionUpdate", new Object[] { Integer
				.toString(error) });

		// Any nonzero start error closes the screen, because the device cannot be reached.
		if (error != 0) {
			// Unable to start session
			popupError("unable_to_start_session");

			// Close this screen due to lack of communication
			// with the target device.
			close();
		}
		
		LOG.exit("startSessionUpdate");
	}

	/**
	 * Updates the GUI according to the mode read from the device.
	 * 
	 * @param error
	 *            : 0 if the mode was derived successfully.
	 */
	public void updateMode(int error, int mode) {
		
		LOG.enter("updateMode", new Object[] { Integer.toString(error),
				Integer.toString(mode) });

		// if there was no error check the mode of the device
		if (error == 0) {
			// check for the valid mode
			if (mode == SERVICE_MODE) {
				// update GUI to handle service mode
				updateGuiToServiceMode(error);
			} else if (mode == NORMAL_MODE) {
				// update GUI to handle normal mode
				updateGuiToNormalMode(error);
			} else {
				LOG.error("updateMode - Device is in unknown mode");
				// Tell user that we were unable to get the mode
				popupError("device_is_in_unknown_mode");
				// disable this screen
				closeScreen(true);
			}
		} else {
			LOG.error("updateMode - Unable to get mode");
			// Tell user that we were unable to get the mode
			popupError("unable_to_get_mode");
			// disable this screen
			closeScreen(true);
		}
		
		LOG.exit("updateMode");
	}

	public boolean userRequest() {
		LOG.enter("userRequest");
		boolean retVal = false;
		// Ask user for authorization
		cPop.display(-327683);

		if (cPop.getStatus()) {
			// Setting this flag marks the next mode result or the expected error code as caused by
			// the user, not by the device. It is cleared in updateGuiToServiceMode,
			// updateGuiToNormalMode and realTimeUpdate.
			m_modeChange = true;
			retVal = true;
		}
		
		LOG.exit("userRequest", Boolean.toString(retVal));
		return (retVal);
	}

	public boolean isScreenInNormalMode() {

		LOG.enter("isScreenInNormalMode");

		boolean retVal = false;
		// These checks only report true while a user mode change is pending. The mode is inferred
		// from the button label, which names the mode the station will change to, not the current
		// mode.
		if (m_modeChange) {
			retVal = m_modeBtn.getText().equalsIgnoreCase(
					m_serviceModeBtnLblStr);
		}
		
		LOG.exit("isScreenInNormalMode", Boolean.valueOf(retVal));
		return (retVal);
	}

	public boolean isScreenInServiceMode() {

		LOG.enter("isScreenInServiceMode");

		boolean retVal = false;
		if (m_modeChange) {
			retVal = m_modeBtn.getText()
					.equalsIgnoreCase(m_normalModeBtnLblStr);
		}
		
		LOG.exit("isScreenInServiceMode", Boolean.valueOf(retVal));
		return (retVal);
	}

	/**
	 * Updates the GUI to service mode
	 * 
	 * @param error
	 *            : 0x0000 if the mode was changed successfully.
	 */
	public void updateGuiToServiceMode(int error) {

		LOG.enter("updateGuiToServiceMode", new Object[] { Integer
				.toString(error) });

		// unlock the screen for further use
		m_window.unlockWindow();

		// Check for the error
		if (error == 0) {
			// set the service mode flag
			m_normalMode = false;
			// change the mode button label
			m_modeBtn.setText(m_normalModeBtnLblStr);

			// Change the mode message label
			m_modeMessageLbl.setText(m_serviceModeMessage);

			m_astroTestPanel.updateGuiToServiceMode();
			m_astroBerAndRssiReportPanel.updateGuiToServiceMode();
			// A confirmed user-driven change defers the window close through
			// ScreenManager.suspend. Mode updates read from the device do not.
			if (m_modeChange) {
				m_modeChange = false;
				// defer the close of the window
				ScreenManager.suspend();
			}
		} else {
			m_modeChange = false;
			// Some error has occured tell the user
			// about it and enable all the
			// controls.
			if (error == -393271) // Can't connect to device
			{
				LOG.error("updateGuiToServiceMode - Unable to communicate with the device");
				// Popup error message
				popupError(-327840);
			} else {
				LOG.error("updateGuiToServiceMode - Unable to change to operational mode");
				// Popup error message
				popupError(-327857);
			}
		}
		
		LOG.exit("updateGuiToServiceMode");
	}

	/**
	 * Updates the GUI to normal mode
	 * 
	 * @param error
	 *            : 0x0000 if the mode was changed successfully.
	 */
	public void updateGuiToNormalMode(int error) {

		LOG.enter("updateGuiToNormalMode", new Object[] { Integer
				.toString(error) });

		// unlock the screen for further use
		m_window.unlockWindow();

		// Check for the error
		if (error == 0) {
			// set the normal mode flag
			m_normalMode = true;
			// change the mode button label
			m_modeBtn.setText(m_serviceModeBtnLblStr);

			// Change the mode message label
			m_modeMessageLbl.setText(m_normalModeMessage);

			m_astroTestPanel.updateGuiToNormalMode();
			m_astroBerAndRssiReportPanel.updateGuiToNormalMode();

			// Same deferral as the service mode path, only for a user-requested change.
			if (m_modeChange) {
				m_modeChange = false;
				// defer the close of the window
				ScreenManager.suspend();
			}
		} else {
			m_modeChange = false;
			// Some error has occured tell the user
			// about it and enable all the
			// controls.
			if (error == -393271) // Can't connect to device
			{
				LOG.error("updateGuiToNormalMode - Unable to connect with the device");
				// Popup error message
				popupError(-327840);
			} else {
				LOG.error("updateGuiToNormalMode - Unable to change operational mode");
				// Popup error message
				popupError(-327857);
			}
		}
		
		LOG.exit("updateGuiToNormalMode");
	}

	public void doNothing(int iError) {
		LOG.enter("doNothing", new Object[] { Integer.toString(iError) });
		LOG.exit("doNothing");
	}

	public void genError(int iReason, String sCommandType) {

		LOG.enter("genError", new Object[] { Integer.toString(iReason),
				sCommandType });

		// Only failures of the pattern selection command are passed on, with -1 as the second
		// argument. Other command types are only logged.
		if (sCommandType.equals("m_astroTestPanel.updatePatternSelection")) {
			m_astroTestPanel.updatePatternSelection(iReason, -1);
		}
		
		LOG.exit("genError");
	}

	public boolean isRssiTestNeedToStop() {

		LOG.enter("isRssiTestNeedToStop");

		boolean notRunning = false;
		boolean isRssiTestRunning = false;

		boolean retVal = false;
		// The tests run on the BER & RSSI tab. Index zero here means the user has moved to the
		// first tab while a test is still running. This holds only when both tabs were added.
		boolean isTestTab = m_testMeasurementTab.getSelectedIndex() == ZERO_INDEX;
		isRssiTestRunning = m_astroBerAndRssiReportPanel.isRssiTestRunning();
		isRssiTestRunning = isRssiTestRunning && isTestTab;
		notRunning = m_astroBerAndRssiReportPanel.isRssiTestNotRunning();

		// if the first tab is selected while the test runs then show the popup.
		if (isRssiTestRunning) {
			cPop.display(-327858);
			// Check for the status of the popup if OK exit button was pressed.
			if (!cPop.getStatus()) {
				// go back, RSSI test is running.
				m_testMeasurementTab.setSelectedIndex(ONE_INDEX);
				retVal = notRunning;
				LOG.exit("isRssiTestNeedToStop", Boolean.toString(retVal));
				return (retVal);
			}
		}

		// When the user confirms, or no test runs on this tab, the result is whether an RSSI test
		// was running while the first tab was selected.
		retVal = isRssiTestRunning;
		
		LOG.exit("isRssiTestNeedToStop", Boolean.toString(notRunning));
		return (retVal);
	}

	public boolean tabChangeUpdates() {

		LOG.enter("tabChangeUpdates");

		boolean isNotRunning = false;
		isNotRunning = m_astroBerAndRssiReportPanel.isRxTestNotRunning();
		// The tab has already changed when this runs. Moving to the first tab while a receiver
		// test runs is undone by switching back to index one after the info popup.
		if (ZERO_INDEX == m_testMeasurementTab.getSelectedIndex()
				&& true == m_astroBerAndRssiReportPanel.isRxTestRunning()) {

			LOG.trace("tabChangeUpdates - Receiver Test is Running");

			infoPopup.display(-630405);

			m_testMeasurementTab.setSelectedIndex(ONE_INDEX);

		} else if (ONE_INDEX == m_testMeasurementTab.getSelectedIndex()) {
			// changing to the BER RssiTab
			if (true == m_astroTestPanel.isPatternsRunning()) {

				m_astroBerAndRssiReportPanel.m_startRxTestBtn
						.setEnabled(false);
			} else {
				// In normal mode the button is left in whatever state it had before.
				if (false == m_normalMode
						&& false == m_astroBerAndRssiReportPanel
								.isBerTestRunning())
					m_astroBerAndRssiReportPanel.m_startRxTestBtn
							.setEnabled(true);
			}

		}
		
		LOG.exit("tabChangeUpdates", Boolean.toString(isNotRunning));
		return (isNotRunning);

	}

	public boolean isBerTestNeedToStop() {

		LOG.enter("isBerTestNeedToStop");

		boolean notRunning = false;
		boolean isBerTestRunning = false;

		boolean retVal = false;
		// Same tab check as the RSSI variant, but driven by the BER test state.
		boolean isTestTab = m_testMeasurementTab.getSelectedIndex() == ZERO_INDEX;
		isBerTestRunning = m_astroBerAndRssiReportPanel.isBerTestRunning();
		isBerTestRunning = isBerTestRunning && isTestTab;
		notRunning = m_astroBerAndRssiReportPanel.isBerTestNotRunning();

		// if the first tab is selected while the test runs then show the popup.
		if (isBerTestRunning) {
			LOG.trace("isBerTestNeedToStop - Test is runnning");

			cPop.display(-327858);
			// Check for the status of the popup if OK exit button was pressed.
			if (!cPop.getStatus()) {
				// go back, BER test is running.
				m_testMeasurementTab.setSelectedIndex(ONE_INDEX);
				retVal = notRunning;
				LOG.exit("isBerTestNeedToStop", Boolean.toString(retVal));
				return (retVal);
			}
		}

		retVal = isBerTestRunning;
		
		LOG.exit("isBerTestNeedToStop", Boolean.toString(notRunning));
		return (retVal);
	}

	public boolean canCloseScreen() {
		
		LOG.enter("canCloseScreen");
		
		// The result comes from the closing handler, which is given this screen as its
		// TestClosable.
		boolean bReturn = m_oTestClosingHandler.isTestRunning(this);
		LOG.exit("canCloseScreen", Boolean.toString(bReturn));
		return bReturn;
	}

	public boolean isTestRunning() {

		LOG.enter("isTestRunning");

		// Only running Tx patterns count as a running test for closing purposes. Receiver tests
		// are not checked here.
		boolean retVal = m_astroTestPanel.isPatternsRunning();
		LOG.exit("isTestRunning", Boolean.toString(retVal));
		return (retVal);

	}
}
