package css.device.platform.summit.screens.testandmeasurement;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.Logger;
import css.core.util.TimeDialog;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.Popup;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.service.ScreenManager;
import css.device.common.util.TestClosable;
import css.device.common.util.TestClosingHandler;
import css.device.platform.common.tables.BrCommonTranslationInfoRules;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;
import pnm.util.EngineUtilities;
import pnm.util.path.PathConstants;

/**

	This class displays the Summit-MB specific Test and measurement screen.
	It is for use in normal mode and service mode in case of SUMMIT-MB.

**/
public class SummitTestMeasurement
					extends GenericScreen
					implements BrCommonTranslationInfoRules,
					css.core.util.TimeDialog.PostAction, TestClosable
{

	private static final long serialVersionUID = 1L;

		/* TEST PATTERN */

/**	V_52_4_QAM: Integer value for V_52 4 QAM Test Pattern. */
	private final int V_52_4_QAM = 7;

/**	V_52_16_QAM: Integer value for V_52 16 QAM Test Pattern. */
	private final int V_52_16_QAM = 8;

/**	V_52_64_QAM: Integer value for V_52 64 QAM Test Pattern. */
	private final int V_52_64_QAM = 9;

/**	V_52_16_QAM_CALIBRATION: Integer value for V_52 16 QAM Calibration Test Pattern. */
	private final int V_52_16_QAM_CALIBRATION = 10;

/**	HPD_GENERIC_TEST_PATTERN: Integer value for HPD Generic Test Pattern. */
	private final int HPD_GENERIC_TEST_PATTERN = 3;

/**	BER_V_52_4_QAM: Integer value for BER measurement V_52 4 QAM Test Pattern. */
	private final int BER_V_52_4_QAM = 1;

/**	BER_V_52_16_QAM: Integer value for BER measurement V_52 16 QAM Test Pattern. */
	private final int BER_V_52_16_QAM = 2;

/**	BER_V_52_64_QAM: Integer value for BER measurement V_52 64 QAM Test Pattern. */
	private final int BER_V_52_64_QAM = 3;

/**	NOT_AVAILABLE: Integer value for Not Available. */
	private final int NOT_AVAILABLE = 255;

/* Rx TEST */

	private static final String RX_WINDOW_NAME = "Receiver Test";

	private static final String RX_PROGRESS_STRING = null;

	private static final String RX_OPERATION_TIMEOUT = "Receiver Test time out occured.";

/**	RX_TEST_TIMEOUT: Counter value of the receiver test time dialog. */
	private static final int RX_TEST_TIMEOUT = 20;

/**	RX_TEST_SUCCESS: Integer value for Receiver Test Success from hardware. */
	final int RX_TEST_SUCCESS = 1;

/**	RX_TEST_FAILED: Integer value for Receiver Test Fail from hardware. */
	final int RX_TEST_FAILED = 2;

/**	RX_TEST_INV_MODE: Integer value for Receiver Test Error Invalid Mode from hardware. */
	final int RX_TEST_INV_MODE = 2;

/**	RX_TEST_INV_FAIL: Integer value for Receiver Test Error Fail from hardware. */
	final int RX_TEST_INV_FAIL = 3;

/**	RX_TEST_INV_INH: Integer value for Receiver Test Error Inhibited from hardware. */
	final int RX_TEST_INV_INH = 4;

/**	RX_TEST_INV_UNK: Integer value for Receiver Test Unknown Error from hardware. */
	final int RX_TEST_INV_UNK = 5;

	/* SERVICE MODE and NORMAL MODE */

/**	SERVICE_MODE_MESSAGE: Text displayed to user while in service mode. */
	private final String SERVICE_MODE_MESSAGE = "Note: " +
										"When service and measurements are completed, " +
										"return the station to Normal Mode.";

/**	NORMAL_MODE_MESSAGE: Text displayed to user while in normal mode. */
	private final String NORMAL_MODE_MESSAGE = "Note: " +
									"The station must be set to Service Mode to " +
									"transmit Tx test patterns or perform Rx tests.";

/**	c_serviceModeBtnLblStr: Button Label displayed to user while in Normal mode. */
	private final String c_serviceModeBtnLblStr = "Change to Service Mode";

/**	c_normalModeBtnLblStr: Button Label displayed to user while in Service mode. */
	private final String c_normalModeBtnLblStr = "Change to Normal Mode";

	/* Pattern Transmitter Variables and Messages */

/**	c_startPatternTxLbl: Button Label displayed to user, pattern is not running. */
	private final String c_startPatternTxLbl  = "Start Pattern Transmission";

/**	c_stopPatternTxLbl: Button Label displayed to user, pattern is running. */
	private final String c_stopPatternTxLbl  = "Stop Pattern Transmission";

	private final String PATTERN_TRANSMITTER_STATUS_MSG = "Choose one of the patterns from the given choices.";

/**	START_PATTERN_TRANSMITTER_STATUS_MSG: Status Text Displayed on screen. */
	private final String START_PATTERN_TRANSMITTER_STATUS_MSG = "Click the button to start the pattern transmission.";

/**	STOP_PATTERN_TRANSMITTER_STATUS_MSG: Status Text Displayed on screen. */
	private final String STOP_PATTERN_TRANSMITTER_STATUS_MSG = "Click the button to stop the pattern transmission.";

/**	START_PATTERN_TRANSMITTER_TOOL_TIP: Tool Tip Text Displayed on Button. */
	private final String START_PATTERN_TRANSMITTER_TOOL_TIP = "Start the pattern transmission.";

/**	STOP_PATTERN_TRANSMITTER_TOOL_TIP: Tool Tip Text Displayed on Button. */
	private final String STOP_PATTERN_TRANSMITTER_TOOL_TIP = "Stop the pattern transmission.";

	/* BER variables and messages */

/**	c_startBerMeasurementBtnLbl: Button Label displayed to user, BER Measurement is not running. */
	private final String c_startBerMeasurementBtnLbl = "Start BER Measurement";

/**	c_stopBerMeasurementBtnLbl: Button Label displayed to user, BER measurement is running. */
	private final String c_stopBerMeasurementBtnLbl = "Stop BER Measurement";

/**	START_BER_TOOL_TIP: Tool Tip Text displayed on button. */
	private final String START_BER_TOOL_TIP = "Start BER Measurement.";

/**	STOP_BER_TOOL_TIP: Tool Tip Text displayed on button. */
	private final String STOP_BER_TOOL_TIP = "Stop BER Measuremen.";

/**	START_BER_STATUS_MSG: Status Text Displayed on screen. */
	private final String START_BER_STATUS_MSG = "Click the button to start BER reporting.";

/**	STOP_BER_STATUS_MSG: Status Text Displayed on screen. */
	private final String STOP_BER_STATUS_MSG = "Click the button to stop BER reporting.";

	/* RSSI variables and messages */

/**	c_startRssiBtnLbl: Button Label displayed to user, RSSI Measurement is not running. */
	private final String c_startRssiBtnLbl = "Start RSSI Measurement";

/**	c_stopRssiBtnLbl: Button Label displayed to user, RSSI Measurement is running. */
	private final String c_stopRssiBtnLbl = "Stop RSSI Measurement";

/**	START_RSSI_STATUS_MSG: Status Text Displayed on screen. */
	private final String START_RSSI_STATUS_MSG = "Click the button to start RSSI reporting.";

/**	STOP_RSSI_STATUS_MSG: Status Text Displayed on screen. */
	private final String STOP_RSSI_STATUS_MSG = "Click the button to stop RSSI reporting.";

/**	START_RSSI_TOOL_TIP: Tool Tip Text displayed on button. */
	private final String START_RSSI_TOOL_TIP = "Starts RSSI reporting.";

/**	STOP_RSSI_TOOL_TIP: Tool Tip Text displayed on button. */
	private final String STOP_RSSI_TOOL_TIP = "Stop RSSI reporting.";

	/* Rx test variables and messages */

/**	c_startRxTestBtnLbl: Button Label displayed to user, Receiver Test is not running. */
	final String c_startRxTestBtnLbl = "Start Receiver Test";

/**	c_startRxTestBtnStatus: Status Text displayed on screen. */
	final String c_startRxTestBtnStatus = "Click the button to start Receiver Test.";

/**	c_startRxTestBtnTooltip: Tooltip Text displayed on button. */
	final String c_startRxTestBtnTooltip = "Starts Receiver Test";

/**	m_isRxTestRunning: Boolean value if Rx test is running. */
	private boolean m_isRxTestRunning = false;

/**	m_cTimeDialog: Time dialog display for rx test. */
	private TimeDialog m_cTimeDialog = null;

/**	c_startLogBtnLbl: Button Label displayed to user, Logger is not running. */
	private final String c_startLogBtnLbl = "Start Log";

/**	c_stopLogBtnLbl: Button Label displayed to user, Logger is running. */
	private final String c_stopLogBtnLbl = "Stop Log";

	private final String START_LOG_STATUS_MSG = "Click the button to start the storing of event logs.";

/**	STOP_LOG_STATUS_MSG: Status Text displayed on screen. */
	private final String STOP_LOG_STATUS_MSG = "Click the button to stop the storing of event logs.";

/**	START_LOG_TOOL_TIP: Tool Tip Text displayed on button. */
	private final String START_LOG_TOOL_TIP = "Starts the storing of event logs.";

/**	STOP_LOG_TOOL_TIP: Tool Tip Text displayed on button. */
	private final String STOP_LOG_TOOL_TIP = "Stops the storing of event logs.";

	private final String SAMPLING_PERIOD_STATUS_MSG = "Click and select length of time between report updates.";

/**	m_modeBtn: Button Label to switch between modes. */
	public JButton m_modeBtn;

/**	m_errorPopup: Generic Error Popup for class. */
	public static ErrorPopup m_errorPopup = new ErrorPopup();

/**	m_cPopup: Generic Popup for class. */
	public static ConfirmationPopup m_cPopup = new ConfirmationPopup();

/**	m_bitErrorRateValueLbl: Text Label containing BER. */
	private JLabel m_bitErrorRateValueLbl;

/**	m_receivedFreqErrorValueLbl: Text Label containing Freq Error. */	
	private JLabel m_receivedFreqErrorValueLbl;

/**	m_receivedSignalValueLbl: Text Label containing RSSI. */
	private JLabel m_receivedSignalValueLbl;

/**	m_receivedSignalValueLbl2: Text Label containing RSSI. */
	private JLabel m_receivedSignalValueLbl2;

/**	m_receivedSignalValueLbl3: Text Label containing RSSI. */
	private JLabel m_receivedSignalValueLbl3;

/**	m_receivedFreqValueLbl: Text Label containing the receiver frequency. */
	private JLabel m_receivedFreqValueLbl;

/**	m_transmitFreqValueLbl: Text Label containing the transmit frequency. */
	private JLabel m_transmitFreqValueLbl;

/**	m_modeMessageLbl: Text Label containing Current Mode of Station. */
	private JLabel m_modeMessageLbl;

/**	m_currentMode: Int value for current mode of system, normal or service. */
	private int m_currentMode = 0;

	private Logger m_log = null;

/**	m_patternTypeCbBox: Combo Box containing Pattern Types. */
	private JComboBox m_patternTypeCbBox;

/** m_berPatternTypeCbBox: Combo Box containing Bit Error Rate Pattern type. */
	private JComboBox m_berPatternTypeCbBox;

/**	m_samplePeriodCbBox: Combo Box containing Sampling period types in secs. */
	private JComboBox m_samplePeriodCbBox;

/**	m_berMeasurementBtn: Bit error rate measurement Button. */
	public JButton m_berMeasurementBtn;

/**	m_rssiMeasurementBtn: RSSI measurement Button. */
	public JButton m_rssiMeasurementBtn;

/** m_startRxTestBtn: Button to start Reciever Test */
	public JButton m_startRxTestBtn;

/**	m_patternTransmissionBtn: Pattern Transmission Button. */
	public JButton m_patternTransmissionBtn;

/**	m_logBtn: Logger Button. */
	public JButton m_logBtn;
	
	/* OTHER STUFF */

	private JLabel c_bitErrorRateLbl;

	private JLabel c_patternTypeLbl;

	private JLabel c_berPatternTypeLbl;

	private JLabel c_samplingPeriodLbl;

	private JLabel c_receivedFreqErrorLbl;

	private JLabel c_receivedSignalLbl;

	private JLabel c_receivedSignalLbl1;

	private JLabel c_receivedSignalLbl2;

	private JLabel c_receivedSignalLbl3;

	private JLabel c_transmitFreqLbl;

	private JLabel c_receivedFreqLbl;

	private JPanel configPanel;

	private JPanel patternSettingsPanel;

	private JPanel berPanel;

	private JPanel resultsPanel;

	private JPanel saveLogPanel;

	private String[] c_patternTypeSelection = {
								"V.52, 4 QAM",
								"V.52, 16 QAM",
								"V.52, 64 QAM",
								"V.52, 16 QAM Calibration Test"
							};

	private String[] c_samplingPeriodSelection = {
								"1",
								"10",
								"100"
							};


	private String[] c_berPatternTypeSelection = {
								"HPD generic test pattern",
								"V.52, 4 QAM",
								"V.52, 16 QAM",
								"V.52, 64 QAM",
								"Not Available"
							};


	private SimpleDateFormat m_formatter = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");

	boolean m_normalMode = true;

	boolean m_modeChange = false;

/** static CssLogger:			Used to log errors in this class file. **/
  private static final CssLogger LOG = CssLogger.getCssLogger(SummitTestMeasurement.class);

	private StatusBarListener m_statusBarListener ;

	private TestClosingHandler m_oTestClosingHandler = new TestClosingHandler("Test Pattern is Running. Do You wish To Continue?");

	class ButtonActionEvent implements ActionListener
	{
		public	void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == m_logBtn)	{
			 	logToFile();
			}
		}
	}
	
	/**
		Creates an engineering screen.
		*/
	public SummitTestMeasurement()
	{

		LOG.enter("SummitTestMeasurement");
        // The log button and its listener are created here, before buildScreen, so the button
        // exists when it is added to the panel.
        ButtonActionEvent buttonActionEvent = new ButtonActionEvent();
        m_logBtn = new JButton();
 	    m_logBtn.addActionListener(buttonActionEvent);
 	    LOG.exit("SummitTestMeasurement");

	}

	/**
		Builds the screen.
		Following the instantiation of a GenericScreen instance, the
		screen must be built.  In this method, the screen is filled out
		and all widgets built.
		@param	window
		@param	statusBarListener
		@param	screenMaker
		*/
	public void buildScreen( Object window,
								StatusBarListener statusBarListener,
								GenericScreenMaker screenMaker
								)
	{

		MENU_ITEM_NAME = "Test And Measurement Screen";
		
		LOG.enter("buildScreen", new Object[]{window, statusBarListener, screenMaker});
					
		m_window = (UIInternalFrame) window;

		m_statusBarListener = statusBarListener;

		m_screenMaker = screenMaker;
		
		this.setLayout(new GridBagLayout());
		
		//////////// SUPER PANEL TOP WITH FREQUENCY INFORMATION ////////////////
		

		configPanel = new JPanel();
		configPanel.setLayout(new GridBagLayout());
		configPanel.setBorder(BorderFactory.createEtchedBorder());
		configPanel.setMaximumSize(new Dimension(550, 40));
		configPanel.setMinimumSize(new Dimension(550, 40));
		configPanel.setPreferredSize(new Dimension(550, 40));

//
//	c_transmitFreqLbl
//
		c_transmitFreqLbl = new JLabel("Transmit Frequency (MHz)");
		c_transmitFreqLbl.setMaximumSize(new Dimension(150, 17));
		c_transmitFreqLbl.setMinimumSize(new Dimension(150, 17));
		c_transmitFreqLbl.setPreferredSize(new Dimension(150, 17));

//
//	m_transmitFreqValueLbl
//
		m_transmitFreqValueLbl = new JLabel();
		m_transmitFreqValueLbl.setMaximumSize(new Dimension(100, 17));
		m_transmitFreqValueLbl.setMinimumSize(new Dimension(100, 17));
		m_transmitFreqValueLbl.setPreferredSize(new Dimension(100, 17));
		
		c_receivedFreqLbl = new JLabel("Receiver Frequency (MHz)");
		c_receivedFreqLbl.setMaximumSize(new Dimension(150, 17));
		c_receivedFreqLbl.setMinimumSize(new Dimension(150, 17));
		c_receivedFreqLbl.setPreferredSize(new Dimension(150, 17));
//
//	m_receivedFreqValueLbl
//
		m_receivedFreqValueLbl = new JLabel();
		m_receivedFreqValueLbl.setMaximumSize(new Dimension(100, 17));
		m_receivedFreqValueLbl.setMinimumSize(new Dimension(100, 17));
		m_receivedFreqValueLbl.setPreferredSize(new Dimension(100, 17));
		
		GridBagAdder.add(configPanel,
						m_receivedFreqValueLbl,
						2,
						2,
						0.00,
						0.00,
						1,
						2,
						GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						0,
						90,
						1,
						30,
						0);

		configPanel.add(m_transmitFreqValueLbl,
							new GridBagConstraints(	2,
													0,
													1,
													1,
													0.0,
													0.0,
													GridBagConstraints.WEST,
													GridBagConstraints.NONE,
													new Insets(5, 0, 0, 0),
													0,
													0)
							);
		configPanel.add(m_receivedFreqValueLbl,
							new GridBagConstraints(	2,
													1,
													1,
													1,
													0.0,
													0.0,
													GridBagConstraints.WEST,
													GridBagConstraints.NONE,
													new Insets(0, 0, 5, 0),
													0,
													0)
							);

		configPanel.add(c_transmitFreqLbl,
							new GridBagConstraints(	0,
													0,
													1,
													1,
													0.0,
													0.0,
													GridBagConstraints.WEST,
													GridBagConstraints.NONE,
													new Insets(5, 0, 0, 50),
													0,
													0)
							);
		
		configPanel.add(c_receivedFreqLbl,
							new GridBagConstraints(	0,
													1,
													1,
													1,
													0.0,
													0.0,
													GridBagConstraints.WEST,
													GridBagConstraints.NONE,
													new Insets(0, 0, 5, 50),
													0,
													0)
							);

		this.add(configPanel,
						new GridBagConstraints(	0,
												0,
												1,
												1,
												0.0,
												0.0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(0, 0, 5, 0),
												0,
												0)
							);
		
//////////PATTERN SETTINGS PANEL ////////////////////////////////////////////////////////////////////
	
		patternSettingsPanel = new JPanel();
		patternSettingsPanel.setBorder(BorderFactory.createEtchedBorder());
		patternSettingsPanel.setMaximumSize(new Dimension(550, 40));
		patternSettingsPanel.setMinimumSize(new Dimension(550, 40));
		patternSettingsPanel.setPreferredSize(new Dimension(550, 40));
		patternSettingsPanel.setLayout(new GridBagLayout());
//
//	c_patternTypeLbl
//
		c_patternTypeLbl = new JLabel("Select Pattern to Transmit");
		c_patternTypeLbl.setPreferredSize(new Dimension(142, 17));
		c_patternTypeLbl.setMaximumSize(new Dimension(142, 17));
		c_patternTypeLbl.setMinimumSize(new Dimension(142, 17));
		
//
//	m_patternTypeCbBox
//		
		m_patternTypeCbBox = new JComboBox(c_patternTypeSelection);
		m_patternTypeCbBox.setMaximumSize(new Dimension(165, 21));
		m_patternTypeCbBox.setMinimumSize(new Dimension(165, 21));
		m_patternTypeCbBox.setPreferredSize(new Dimension(165, 21));
		
//
//	m_patternTransmissionBtn
//		
		m_patternTransmissionBtn = new JButton();
		m_patternTransmissionBtn.setMaximumSize(new Dimension(184, 27));
		m_patternTransmissionBtn.setMinimumSize(new Dimension(184, 27));
		m_patternTransmissionBtn.setPreferredSize(new Dimension(184, 27));
		

		this.add(patternSettingsPanel,
						new GridBagConstraints(	0,
												1,
												1,
												1,
												0.0,
												0.0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(5, 0, 5, 0),
												0,
												0)
							);

		patternSettingsPanel.add(m_patternTypeCbBox,
							new GridBagConstraints(	1,
													0,
													1,
													1,
													0.0,
													0.0,
													GridBagConstraints.WEST,
													GridBagConstraints.NONE,
													new Insets(0, 0, 0, 0),
													0,
													0)
							);

		patternSettingsPanel.add(c_patternTypeLbl,
							new GridBagConstraints(	0,
													0,
													1,
													1,
													0.0,
													0.0,
													GridBagConstraints.WEST,
													GridBagConstraints.NONE,
													new Insets(0, 5, 0, 15),
													0,
													0)
							);

		patternSettingsPanel.add(m_patternTransmissionBtn,
							new GridBagConstraints(	2,
													0,
													1,
													1,
													0.0,
													0.0,
													GridBagConstraints.EAST,
													GridBagConstraints.NONE,
													new Insets(0, 10, 0, 5),
													0,
													0)
							);

//////////  BER PANEL //////////////////////////////////////////////////////////////////////////

		berPanel = new JPanel();
		berPanel.setBorder(BorderFactory.createEtchedBorder());
		berPanel.setMaximumSize(new Dimension(550, 110));
		berPanel.setMinimumSize(new Dimension(550, 110));
		berPanel.setPreferredSize(new Dimension(550, 110));
		berPanel.setLayout(new GridBagLayout());
//
//	c_berPatternTypeLbl
//
		c_berPatternTypeLbl = new JLabel("BER Rx Pattern Type");
		c_berPatternTypeLbl.setMaximumSize(new Dimension(142, 17));
		c_berPatternTypeLbl.setMinimumSize(new Dimension(142, 17));
		c_berPatternTypeLbl.setPreferredSize(new Dimension(142, 17));
		
//
//	m_berPatternTypeCbBox
//		
		m_berPatternTypeCbBox = new JComboBox(c_berPatternTypeSelection);
		m_berPatternTypeCbBox.setMaximumSize(new Dimension(165, 21));
		m_berPatternTypeCbBox.setMinimumSize(new Dimension(165, 21));
		m_berPatternTypeCbBox.setPreferredSize(new Dimension(165, 21));
		
//
//	c_samplingPeriodLbl
//
		c_samplingPeriodLbl = new JLabel("Sampling Period (sec)");
		
//
//	m_samplePeriodCbBox
//		
		m_samplePeriodCbBox = new JComboBox(c_samplingPeriodSelection);
		m_samplePeriodCbBox.setMaximumSize(new Dimension(80, 21));
		m_samplePeriodCbBox.setMinimumSize(new Dimension(80, 21));
		m_samplePeriodCbBox.setPreferredSize(new Dimension(80, 21));
		
//
//	m_berMeasurementBtn
//		
		m_berMeasurementBtn = new JButton();
		m_berMeasurementBtn.setMaximumSize(new Dimension(184, 27));
		m_berMeasurementBtn.setMinimumSize(new Dimension(184, 27));
		m_berMeasurementBtn.setPreferredSize(new Dimension(184, 27));
		
//
//	m_rssiMeasurementBtn
//		
		m_rssiMeasurementBtn = new JButton();
		m_rssiMeasurementBtn.setMaximumSize(new Dimension(184, 27));
		m_rssiMeasurementBtn.setMinimumSize(new Dimension(184, 27));
		m_rssiMeasurementBtn.setPreferredSize(new Dimension(184, 27));

//
//	m_startRxTestBtn
//		
		m_startRxTestBtn = new JButton();
		m_startRxTestBtn.setMaximumSize(new Dimension(184, 27));
		m_startRxTestBtn.setMinimumSize(new Dimension(184, 27));
		m_startRxTestBtn.setPreferredSize(new Dimension(184, 27));
		

		this.add(berPanel,
						new GridBagConstraints(	0,
												2,
												1,
												1,
												0.0,
												0.0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(5, 0, 5, 0),
												0,
												0)
							);
							
		berPanel.add(c_berPatternTypeLbl,
							new GridBagConstraints(	0,
													0,
													1,
													1,
													0.0,
													0.0,
													GridBagConstraints.WEST,
													GridBagConstraints.NONE,
													new Insets(0, 5, 0, 15),
													0,
													0)
							);
						
		berPanel.add(m_berMeasurementBtn,
							new GridBagConstraints(	2,
													0,
													1,
													1,
													0.0,
													0.0,
													GridBagConstraints.EAST,
													GridBagConstraints.NONE,
													new Insets(0, 10, 0, 5),
													0,
													0)
							);

		berPanel.add(m_berPatternTypeCbBox,
							new GridBagConstraints(	1,
													0,
													1,
													1,
													0.0,
													0.0,
													GridBagConstraints.WEST,
													GridBagConstraints.NONE,
													new Insets(0, 0, 0, 0),
													0,
													0)
							);

		berPanel.add(c_samplingPeriodLbl,
							new GridBagConstraints(	0,
													1,
													1,
													1,
													0.0,
													0.0,
													GridBagConstraints.WEST,
													GridBagConstraints.NONE,
													new Insets(5, 5, 0, 15),
													0,
													0)
							);

		berPanel.add(m_samplePeriodCbBox,
							new GridBagConstraints(	1,
													1,
													1,
													1,
													0.0,
													0.0,
													GridBagConstraints.WEST,
													GridBagConstraints.NONE,
													new Insets(5, 0, 0, 0),
													0,
													0)
							);

		berPanel.add(m_rssiMeasurementBtn,
							new GridBagConstraints(	2,
													1,
													1,
													1,
													0.0,
													0.0,
													GridBagConstraints.EAST,
													GridBagConstraints.NONE,
													new Insets(5, 10, 0, 5),
													0,
													0)
							);
		
		berPanel.add(m_startRxTestBtn,
							new GridBagConstraints(	2,
													2,
													1,
													1,
													0.0,
													0.0,
													GridBagConstraints.WEST,
													GridBagConstraints.NONE,
													new Insets(5, 10, 0, 5),
													0,
													0)
							);

//////////RESULTS PANEL ////////////////////////////////////////////////////////////

		resultsPanel = new JPanel();
		resultsPanel.setBorder(BorderFactory.createEtchedBorder());
		resultsPanel.setMaximumSize(new Dimension(550, 100));
		resultsPanel.setMinimumSize(new Dimension(550, 100));
		resultsPanel.setPreferredSize(new Dimension(550, 100));
		resultsPanel.setLayout(new GridBagLayout());
		
//
//	c_bitErrorRateLbl
//

		c_bitErrorRateLbl = new JLabel("Bit Error Rate (%)");
		c_bitErrorRateLbl.setMaximumSize(new Dimension(220, 17));
		c_bitErrorRateLbl.setMinimumSize(new Dimension(220, 17));
		c_bitErrorRateLbl.setPreferredSize(new Dimension(220, 17));
		
//
//	m_bitErrorRateValueLbl
//

		m_bitErrorRateValueLbl = new JLabel();
		m_bitErrorRateValueLbl.setMaximumSize(new Dimension(55, 17));
		m_bitErrorRateValueLbl.setMinimumSize(new Dimension(55, 17));
		m_bitErrorRateValueLbl.setPreferredSize(new Dimension(55, 17));

//
//	c_receivedFreqErrorLbl
//

		c_receivedFreqErrorLbl = new JLabel("Received Frequency Error (Hz)");
		c_receivedFreqErrorLbl.setMaximumSize(new Dimension(220, 17));
		c_receivedFreqErrorLbl.setMinimumSize(new Dimension(220, 17));
		c_receivedFreqErrorLbl.setPreferredSize(new Dimension(220, 17));

//
//	m_receivedFreqErrorValueLbl
//
		m_receivedFreqErrorValueLbl = new JLabel();
		m_receivedFreqErrorValueLbl.setMinimumSize(new Dimension(55, 17));
		m_receivedFreqErrorValueLbl.setPreferredSize(new Dimension(55, 17));
//
//	c_receivedSignalLbl
//

		c_receivedSignalLbl = new JLabel("Received Signal Strength (dBm)");
		c_receivedSignalLbl.setMaximumSize(new Dimension(220, 17));
		c_receivedSignalLbl.setMinimumSize(new Dimension(220, 17));
		c_receivedSignalLbl.setPreferredSize(new Dimension(220, 17));


//  c_receivedSignalLbl1
//	Branch 1

		c_receivedSignalLbl1 = new JLabel("Branch 1");
		c_receivedSignalLbl.setMaximumSize(new Dimension(185, 17));
		c_receivedSignalLbl.setMinimumSize(new Dimension(185, 17));
		c_receivedSignalLbl.setPreferredSize(new Dimension(185, 17));

//  c_receivedSignalLbl2
//	Branch 2

		c_receivedSignalLbl2 = new JLabel("Branch 2");
		c_receivedSignalLbl2.setMaximumSize(new Dimension(55, 17));
		c_receivedSignalLbl2.setMinimumSize(new Dimension(55, 17));
		c_receivedSignalLbl2.setPreferredSize(new Dimension(55, 17));

//  c_receivedSignalLbl3
//	Branch 3

		c_receivedSignalLbl3 = new JLabel("Branch 3");
		c_receivedSignalLbl3.setMaximumSize(new Dimension(55, 17));
		c_receivedSignalLbl3.setMinimumSize(new Dimension(55, 17));
		c_receivedSignalLbl3.setPreferredSize(new Dimension(55, 17));

//
//	m_receivedSignalValueLbl
//
		m_receivedSignalValueLbl = new JLabel();
		m_receivedSignalValueLbl.setMaximumSize(new Dimension(80, 17));
		m_receivedSignalValueLbl.setMinimumSize(new Dimension(80, 17));
		m_receivedSignalValueLbl.setPreferredSize(new Dimension(80, 17));


		m_receivedSignalValueLbl2 = new JLabel();
		m_receivedSignalValueLbl2.setMaximumSize(new Dimension(80, 17));
		m_receivedSignalValueLbl2.setMinimumSize(new Dimension(80, 17));
		m_receivedSignalValueLbl2.setPreferredSize(new Dimension(80, 17));

		m_receivedSignalValueLbl3 = new JLabel();
		m_receivedSignalValueLbl3.setMaximumSize(new Dimension(80, 17));
		m_receivedSignalValueLbl3.setMinimumSize(new Dimension(80, 17));
		m_receivedSignalValueLbl3.setPreferredSize(new Dimension(80, 17));


		this.add(resultsPanel,
						new GridBagConstraints(	0,
												3,
												1,
												1,
												0.0,
												0.0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(5, 0, 0, 0),
												0,
												0)
							);

		resultsPanel.add(m_bitErrorRateValueLbl,
						new GridBagConstraints(	1,
												0,
												1,
												1,
												0.0,
												0.0,
												GridBagConstraints.WEST,
												GridBagConstraints.NONE,
												new Insets(0, 0, 5, 0),
												0,
												0)
						);

		resultsPanel.add(m_receivedFreqErrorValueLbl,
					new GridBagConstraints(	1,
											1,
											1,
											1,
											0.0,
											0.0,
											GridBagConstraints.WEST,
											GridBagConstraints.NONE,
											new Insets(0, 0, 5, 0),
											0,
											0)
					);

		resultsPanel.add(c_receivedSignalLbl1,
					new GridBagConstraints(	1,
											2,
											1,
											1,
											0.0,
											0.0,
											GridBagConstraints.WEST,
											GridBagConstraints.NONE,
											new Insets(0, 0, 5, 0),
											0,
											0)
					);

		resultsPanel.add(m_receivedSignalValueLbl,
						new GridBagConstraints(	1,
												3,
												1,
												1,
												0.0,
												0.0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(0, 0, 0, 0),
												0,
												0)
						);

		resultsPanel.add(c_receivedSignalLbl2,
					new GridBagConstraints(	2,
											2,
											1,
											1,
											0.0,
											0.0,
											GridBagConstraints.WEST,
											GridBagConstraints.NONE,
											new Insets(0, 0, 5, 0),
											0,
											0)
					);

		resultsPanel.add(c_receivedSignalLbl3,
					new GridBagConstraints(	3,
											2,
											1,
											1,
											0.0,
											0.0,
											GridBagConstraints.WEST,
											GridBagConstraints.NONE,
											new Insets(0, 0, 5, 0),
											0,
											0)
					);

		resultsPanel.add(m_receivedSignalValueLbl3,
						new GridBagConstraints(	3,
												3,
												1,
												1,
												0.0,
												0.0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(0, 0, 0, 0),
												0,
												0)
						);


		resultsPanel.add(m_receivedSignalValueLbl2,
						new GridBagConstraints(	2,
												3,
												1,
												1,
												0.0,
												0.0,
												GridBagConstraints.EAST,
												GridBagConstraints.NONE,
												new Insets(0, 0, 0, 0),
												0,
												0)
						);

		resultsPanel.add(c_bitErrorRateLbl,
						new GridBagConstraints(	0,
												0,
												1,
												1,
												0.0,
												0.0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(0, 0, 5, 47),
												0,
												0)
						);

		resultsPanel.add(c_receivedFreqErrorLbl,
					new GridBagConstraints(	0,
											1,
											1,
											1,
											0.0,
											0.0,
											GridBagConstraints.CENTER,
											GridBagConstraints.NONE,
											new Insets(0, 0, 5, 47),
											0,
											0)
					);

		resultsPanel.add(c_receivedSignalLbl,
					new GridBagConstraints(	0,
											2,
											1,
											1,
											0.0,
											0.0,
											GridBagConstraints.WEST,
											GridBagConstraints.NONE,
											new Insets(0, 0, 5, 47),
											0,
											0)
					);
		
//////////  MODE AND LOG BUTTON AND MESSAGE PANEL //////////////////////////////////////////////////////////////////////////

		saveLogPanel = new JPanel();
		saveLogPanel.setLayout(new GridBagLayout());

		saveLogPanel.setMaximumSize(new Dimension(550, 115));
		saveLogPanel.setMinimumSize(new Dimension(550, 115));
		saveLogPanel.setPreferredSize(new Dimension(550, 115));
//
//	m_modeMessageLbl
//
		m_modeMessageLbl = new JLabel("Note: The station must be set to Service Mode to transmit Tx test patterns or perform Rx tests.");
//
//	m_modeBtn
//

		m_modeBtn = new JButton("Change to Normal Mode");
		

		this.add(saveLogPanel,
						new GridBagConstraints(	0,
												4,
												1,
												1,
												0.0,
												0.0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(0, 0, 0, 0),
												0,
												0)
							);

	saveLogPanel.add(m_logBtn,
						new GridBagConstraints(	0,
												0,
												1,
												1,
												0.0,
												0.0,
												GridBagConstraints.CENTER,
												GridBagConstraints.NONE,
												new Insets(15, 0, 15, 0),
												0,
												0)
			);

	saveLogPanel.add(m_modeMessageLbl,
		new GridBagConstraints(	0,
								1,
								1,
								1,
								0.0,
								0.0,
								GridBagConstraints.CENTER,
								GridBagConstraints.NONE,
								new Insets(0, 0, 0, 0),
								0,
								0)
	);

	saveLogPanel.add(m_modeBtn,
		new GridBagConstraints(	0,
								2,
								1,
								1,
								0.0,
								0.0,
								GridBagConstraints.CENTER,
								GridBagConstraints.NONE,
								new Insets(15, 0 , 0 ,0),
								0,
								0)
		);

		
/*
//////////Creating Status Text ////////////////////////////////////////////////////////////////////////////////////////
*/	

//
//	Status for Pattern Selection Box
//
				statusBarListener.registerComponent(m_patternTypeCbBox, PATTERN_TRANSMITTER_STATUS_MSG);


//
//	Status for Pattern Transmit Button
//		
				statusBarListener.registerComponent(m_patternTransmissionBtn, START_PATTERN_TRANSMITTER_STATUS_MSG);


//
//	Status for Pattern BER Measure Button
//
				statusBarListener.registerComponent(m_berMeasurementBtn, START_BER_STATUS_MSG);


//
//	Status for Pattern RSSI Measure Button
//				
				statusBarListener.registerComponent(m_rssiMeasurementBtn, START_RSSI_STATUS_MSG);


//
//	Status for Pattern Sampling Period Selection Box
//								
				statusBarListener.registerComponent(m_samplePeriodCbBox, SAMPLING_PERIOD_STATUS_MSG);
		
		
//
//	Status for Logger Button
//		
				statusBarListener.registerComponent(m_logBtn, START_LOG_STATUS_MSG);


//
//	Status for mode change Button
//		
				statusBarListener.registerComponent(m_modeBtn, "Click this button to change the station's mode");


//
//	Status for Receiver Test Button
//				
				statusBarListener.registerComponent(m_startRxTestBtn, c_startRxTestBtnStatus);

	//Initialize Named GUI Components
	initialize();
	
		LOG.exit("buildScreen");

	}

	/**
		This method initializes the screen.
		When a screen is built, this method is called, following
		initialization of the widgets built by the buildScreen()
		method.  Here the widgets are named, default initialization
		values are set, etc.
		*/
	public void initialize()
	{

		LOG.enter("initialize");


		c_transmitFreqLbl.setToolTipText("Transmit frequency value.");
		c_receivedFreqLbl.setToolTipText("Frequency to which the receiver is tuned");

		
//////////Pattern Transmitter Panel Items /////////////////////////////////////////////////////////////////////////////////////////////////////////

//
//	Pattern Type Selection
//
		c_patternTypeLbl.setToolTipText("Select a pattern to be transmitted");
		

//
//	Pattern tx Button: initialize is used once
//
		m_patternTransmissionBtn.setText(c_startPatternTxLbl);		// Transition from stop to start state
		m_patternTransmissionBtn.setToolTipText(START_PATTERN_TRANSMITTER_TOOL_TIP);

		
//////////BIT ERROR RATE PANEL ITEMS/////////////////////////////////////////////////////////////////////////////////////////////////////////

//
//  All Items
//
		m_berPatternTypeCbBox.setEnabled(false);
		c_berPatternTypeLbl.setToolTipText("BER Rx Pattern types.");
		c_samplingPeriodLbl.setToolTipText("Length of time between report updates.");

//
//	m_berMeasurementBtn
//
		m_berMeasurementBtn.setText(c_startBerMeasurementBtnLbl);
		m_berMeasurementBtn.setToolTipText(START_BER_TOOL_TIP);


//
//	m_rssiMeasurementBtn
//
		m_rssiMeasurementBtn.setText(c_startRssiBtnLbl);
		m_rssiMeasurementBtn.setToolTipText(START_RSSI_TOOL_TIP);

		
//////////BIT ERROR RATE BOX PANEL ITEMS/////////////////////////////////////////////////////////////////////////////////////////////////////////
//	Frequency Measured
//
		m_receivedFreqErrorValueLbl.setText("N/A");


//
//	m_bitErrorRateValueLbl
//
		m_bitErrorRateValueLbl.setText("N/A");

//
//	Frequency and received signal values
//
        m_transmitFreqValueLbl.setText("N/A");
        m_receivedFreqValueLbl.setText("N/A");
		
		m_receivedSignalValueLbl.setText("N/A");

		m_receivedSignalValueLbl2.setText("N/A");

		m_receivedSignalValueLbl3.setText("N/A");

//
//	Result label tool tips
//

		c_bitErrorRateLbl.setToolTipText("Measured value of bit error rate");
		c_receivedSignalLbl.setToolTipText("Measured value of received signal strength level");
		c_receivedFreqErrorLbl.setToolTipText("Measured value of received frequency error");

		
////////////LOGGER BUTTON /////////////

		m_logBtn.setText(c_startLogBtnLbl);
		m_logBtn.setToolTipText(START_LOG_TOOL_TIP);

//////////// INITIALIZE MODE BUTTON //////////////////////////////////////////////////////////////////////////////////////////////

		m_modeBtn.setToolTipText("Switches the Station between Normal and Service Modes");

//////////RX TEST BUTTON //////////////////////////////////////////////////////////////////////////////////////////////

		m_startRxTestBtn.setText(c_startRxTestBtnLbl);
		m_startRxTestBtn.setToolTipText(c_startRxTestBtnTooltip);

		
//
// Register the closing handler that warns about running tests
//
		m_oTestClosingHandler.reset();
		ScreenManager.registerPrecloseOperation(m_oTestClosingHandler);
		
		LOG.exit("initialize");

	}

	/**
		This method gets "real-time" updates from the SCR and dispatches
		each received field to its update method.
		@param	object
		*/
	public void realTimeUpdate(Object object)
	{


    	RealTimeDataObject rtdo = (RealTimeDataObject) object;

		LOG.enter("realTimeUpdate", new Object[]{object});
		
		if(object != null)
		{
			try
			{
				if (rtdo.getError() != 0)
				{
					int error=rtdo.getError();
					LOG.info("There was an Error in realTimeUpdate error = " + error);
					
					switch(error)
					{
						case -262160 :
							// If the error arrives during a requested mode change, it is expected
							// and the screen stays open. The flag is cleared in either case.
							if(!this.m_modeChange) {
							
							m_errorPopup.display(-262160);
							this.close();
							}
							m_modeChange = false;
							
							break;
					}
					
					
				}
				else {
   				
   				// Each field is dispatched by name, ignoring case. Names that match no branch are
   				// skipped without any message.
   				for(int i =0; i < rtdo.getSize() ; ++i)
   				{
					 	/* Received Signal Level Field */
					 	
						if (rtdo.getName(i).equalsIgnoreCase("rssiValue"))
						{
							updateRssiValue((byte[]) rtdo.getValue(rtdo.getName(i)));
						}
						else if (rtdo.getName(i).equalsIgnoreCase("rssiValue2"))
						{
							updateRssiSecondValue((byte[]) rtdo.getValue(rtdo.getName(i)));
						}
						else if (rtdo.getName(i).equalsIgnoreCase("rssiValue3"))
						{ 
							updateRssiThirdValue((byte[]) rtdo.getValue(rtdo.getName(i)));
						}
						 
						/* Frequency offset Field */
						
						else if (rtdo.getName(i).equalsIgnoreCase("frequencyError"))
						{
							updateFrequecyOffset((byte[]) rtdo.getValue(rtdo.getName(i)));
						}
						 
						/* Bit Error Rate Update */
						
						else if (rtdo.getName(i).equalsIgnoreCase("berValue"))
						{
							updateBerValue((byte[]) rtdo.getValue(rtdo.getName(i)));
						}
						
										 
						/* Real-time BER Pattern Type Reporting */
						
						else if (rtdo.getName(i).equalsIgnoreCase("berPatternType"))
						{
							updateBerPatternType((byte[]) rtdo.getValue(rtdo.getName(i)));
						}
						 
						/* Error report for pattern test */
						
						else if (rtdo.getName(i).equalsIgnoreCase("ErrorMessage"))
						{
							updateTestPattern((byte[]) rtdo.getValue(rtdo.getName(i)));
																	 	
						}
						
						/* Rxtest responce */
						else if (rtdo.getName(i).equalsIgnoreCase("ReceiverTestRealTimeResponse"))
						{
							receiverTestRealTimeResponse((byte[]) rtdo.getValue(rtdo.getName(i)));
																	 	
						}
						
						/* Rxtest error response */
						else if (rtdo.getName(i).equalsIgnoreCase("ReceiverTestErrorRealTimeMessage"))
						{
							receiverTestErrorRealTimeResponse((byte[]) rtdo.getValue(rtdo.getName(i)));
																	 	
						}
						
					}		
				}			
			}
			catch(NotFoundException notFoundError)
			{
				LOG.info("Object not found",notFoundError);
			}
		
		}
		else
		{
			LOG.info("The Real Time Data Object Was null ");
		}
		LOG.exit("realTimeUpdate");
	}

	/**
		This method starts the session using the BR common measurement rules.
		@return Object[]
	 */
	public Object[] startSession()
	{

		Object[] returnObject = new Object[3];


		LOG.enter("startSession");

		// The first two elements are zero bytes and the third selects the BR measurement rules.
		returnObject[0] = new Byte((byte) 0);
		returnObject[1] = new Byte((byte) 0);

		//We are dealing with BR Routines
		
		returnObject[2] = BrCommonMeasurementRules;
      
		LOG.exit("startSession", returnObject);
		
      return returnObject;
      
	}

	/**
		This method handles the response message from the startSession
		method.
		Upon receipt of an error, the screen is to be closed, as it's
		unable to complete customer operations.
		@param	startSessionErrorValue
		*/
	public void handleStartSession(	 int startSessionErrorValue
												)
	{
		LOG.enter("handleStartSession", new Object[]{Integer.toString(startSessionErrorValue)});


			// Any nonzero session error closes the screen, because its operations cannot be
			// carried out without a session.
			if( startSessionErrorValue != 0){
				
						m_errorPopup.display("unable_to_start_session");
	
						this.close();
			}

		LOG.exit("handleStartSession");
	}

	/**
		This method receives mode update messages from the SCR and
		updates the screen to the reported mode.
		@param	updateModeErrorValue
		@param	updateModeValue
		*/
	public void updateMode(int updateModeErrorValue,
									int updateModeValue
									)
	{
		LOG.enter("updateMode", new Object[]{Integer.toString(updateModeErrorValue), Integer.toString(updateModeValue)});
		// update screen with current mode
		
		
		if(updateModeErrorValue == 0){ // if there was no error

			// Mode 5 is service and mode 2 is normal. Any other value, or an error, shows a dialog
			// and closes the screen.
			if(updateModeValue == SERVICE_MODE) { // if service mode update gui to service mode

				updateServiceMode(updateModeErrorValue);
			}
			else if(updateModeValue == NORMAL_MODE)
			{	// if normal mode update gui to normal mode
				
				updateNormalMode(updateModeErrorValue);
				
			}
			else
			{
				PnmDialog.error(m_window, "device_is_in_unknown_mode");
				
				closeScreen(true);
			}
		}
		else
		{
			PnmDialog.error(m_window, "unable_to_get_mode");
			
			closeScreen(true);
			
		}
		LOG.exit("updateMode");
	}

	/**
		This method handles the response message from the stopSession
		method.
		Upon receipt of an error response, there's no direct action
		required.  However, it might be useful in tracing software.
		@param	stopSessionErrorValue
		*/
	public void handleStopSession(int stopSessionErrorValue)
	{
		LOG.enter("handleStopSession", new Object[]{Integer.toString(stopSessionErrorValue)});
		
		if (stopSessionErrorValue != 0)
		{
			LOG.info("Received error "
										+ stopSessionErrorValue
										+ " while trying to close session");
		}
		
		LOG.exit("handleStopSession");
	}


	/**
		This method asks the user to confirm the change of the
		operating mode.
		@return boolean true if the user confirmed
		*/
	public boolean userRequest()
	
	{
		boolean returnValue = false;
		
		LOG.enter("userRequest");

		m_cPopup.display(-327683);
		
		
		if(m_cPopup.getStatus()){
		
			// Setting this flag marks the mode change as user-initiated. realTimeUpdate then skips
			// the error popup and does not close the screen on error -262160, and the update*Mode
			// handlers suspend the screen.
			this.m_modeChange = true;
		
			returnValue = true;
			
		
		}
		
		LOG.exit("userRequest", Boolean.toString(returnValue));

		return returnValue;
	}

	/**
		This method allows for normal mode-specific behavior.
		If the screen must not be instantiated in normal mode, this
		method must return <code>false</code>.
		@return boolean
		*/
	public boolean isScreenInNormalMode()
	{
		boolean returnValue = false;
		
		LOG.enter("isScreenInNormalMode");
		
		if(this.m_modeChange){		// if there was a change of mode
			
			// Only during a user-confirmed mode change, this reports normal mode while the button
			// still offers "Change to Service Mode". Otherwise it returns false.
			returnValue = (m_modeBtn.getText().equalsIgnoreCase(c_serviceModeBtnLblStr))	// if change mode button is live it will
								? true												// be change to service mode
								: false;
								
		}
		
		
		LOG.exit("isScreenInNormalMode", Boolean.toString(returnValue));
		
		return returnValue;
	}

	/**
		This method allows for service mode-specific behavior.
		If the screen must not be instantiated in service mode, this
		method must return <code>false</code>.
		@return boolean
		*/
	public boolean isScreenInServiceMode()
	{
		boolean returnValue = false;
		
		LOG.enter("isScreenInServiceMode");
		
		if(this.m_modeChange){
			
			// Only during a user-confirmed mode change, this reports service mode while the button
			// offers "Change to Normal Mode".
			returnValue = (m_modeBtn.getText().equalsIgnoreCase(c_normalModeBtnLblStr))
								? true
								: false;
			
		}
		
		LOG.exit("isScreenInServiceMode", Boolean.toString(returnValue));
		
		return returnValue;
	}



	/**
		This method handles the response from the mode change to Service.
	*/
	public void updateServiceMode(int errorVal){
		LOG.enter("updateServiceMode", new Object[]{Integer.toString(errorVal)});
		if(errorVal == 0) { // SUccesfully changed to Service Mode
		
//			Set Bool Variable Indicating Service or NOrmal mode
			this.m_normalMode = false;
//			Change Label of m_modeBtn
			m_modeBtn.setText(c_normalModeBtnLblStr);
//			Set the Status Text
			m_modeMessageLbl.setText(SERVICE_MODE_MESSAGE);

//			Set text Feilds to the appropriate state
			updateGuiToServiceMode();
			// The screen is suspended only after a change that the user confirmed. The flag is
			// cleared first so the suspend happens once.
			if(this.m_modeChange)
			{
				this.m_modeChange = false;
				ScreenManager.suspend();

			}
		}
		
		else { // Popup the Failed Service Mode change
		
		//error popup
		this.m_modeChange = false;
		
		// The -393271 error gets its own popup, and all other failures share one generic popup.
		if(errorVal == -393271){
		m_errorPopup.display(-327840);
		
		}
		else {
		
		m_errorPopup.display(-327857);
		}
		}
		LOG.exit("updateServiceMode");
	}


	private void updateGuiToServiceMode()
	{
		LOG.enter("updateGuiToServiceMode");
		m_window.unlockWindow();
		// A value of 1 marks service mode and 0 marks normal mode. patternStopUpdate, startPattern
		// and stopRssiUpdate re-enable controls only when this is 1.
		this.m_currentMode = 1;
		
		if (this.isPatternsRunning()) { //If pattern is currently running

			patternStartedUpdate();

			}

		else { //If pattern is currently not running
			
			patternStopUpdate();


			}
		
		m_samplePeriodCbBox.setEnabled(true);
		m_bitErrorRateValueLbl.setEnabled(true);
		
		// Enable RSSI Measurement Button
		m_rssiMeasurementBtn.setEnabled(true);
		m_rssiMeasurementBtn.setText(c_startRssiBtnLbl);	// Transition from stop to start state (Measurement Stopped)
		
		// Enable / Disable RX Button
		this.m_startRxTestBtn.setEnabled(true);
		
		LOG.exit("updateGuiToServiceMode");
	}
	
	/**
		This method handles the response from the mode change to Normal.
	*/
	public void updateNormalMode(int errorVal)
	{
		LOG.enter("updateNormalMode", new Object[]{Integer.toString(errorVal)});
		
		if(errorVal == 0)	// m_normalMode
		{
		
			this.m_normalMode = true;
			m_modeBtn.setText(c_serviceModeBtnLblStr);
			m_modeMessageLbl.setText(NORMAL_MODE_MESSAGE);
			updateGuiToNormalMode();
			if(this.m_modeChange)
			{
				this.m_modeChange = false;
				// NOTIFY SCREEN MANAGER TO SUSPEND SCREEN
				ScreenManager.suspend();
									
			}
		}
		else
		{
			this.m_modeChange = false;
		
			if(errorVal == -393271){
			m_errorPopup.display(-327840);
		
			}
			else {
		
				m_errorPopup.display(-327857);
			}
			
		}
			
		LOG.exit("updateNormalMode");
		
	}
	
	private void updateGuiToNormalMode() {
		
		LOG.enter("updateGuiToNormalMode");
		
		m_window.unlockWindow();
		
		// Disable pattern transmission controls
		this.m_patternTypeCbBox.setEnabled(false);
		this.m_patternTransmissionBtn.setEnabled(false);
		
		// Ensure RSSI Start State
		this.m_samplePeriodCbBox.setEnabled(true);
		
		this.m_bitErrorRateValueLbl.setEnabled(false);
		
		// Enable RSSI Measurement Button
		m_berMeasurementBtn.setEnabled(false);
		m_rssiMeasurementBtn.setEnabled(true);
		m_rssiMeasurementBtn.setText(c_startRssiBtnLbl); // Transition from stop to start state (Measurement Stopped)
		m_berMeasurementBtn.setText(c_startBerMeasurementBtnLbl); // Transition from stop to start state (Measurement Stopped)

		
		// Enable / Disable RX Button
		this.m_startRxTestBtn.setEnabled(false);
		
		this.m_currentMode = 0;
		LOG.exit("updateGuiToNormalMode");
	}
	
	/*
		This method receives the Type of Pattern that the HPD device is
		sending out and selects the matching entry of the pattern
		combo box.
		@param  updatePatternSelectionErrorValue / Integer
		@param  updatePatternSelectionValue / value of Pattern that is being
			sent from the mobile.
	*/
	public void updatePatternSelection(int updatePatternSelectionErrorValue,
												int updatePatternSelectionValue)
	{
		LOG.enter("updatePatternSelection", new Object[]{Integer.toString(updatePatternSelectionErrorValue), Integer.toString(updatePatternSelectionValue)});
		if (updatePatternSelectionErrorValue == 0) {

			int mobileIsNotContinuinglySending = 0;

			// A value of 0 means the device is not sending a pattern, so the screen returns to its
			// stopped-pattern state.
			if (updatePatternSelectionValue == mobileIsNotContinuinglySending)
			{
				this.patternStopUpdate();
			}
			// Only codes 1 to 10 reach the switch. Codes 1 to 6 fall into the default branch and
			// show the "not supported" popup, while 0 and codes of 11 or more are ignored here.
			if (updatePatternSelectionValue > 0 &
				updatePatternSelectionValue < 11)
			{
				
				LOG.info("Pattern Running Between 1 & 11");
				
				switch (updatePatternSelectionValue)
				{
					case V_52_4_QAM:
						//Set selected item in combo box to
						m_patternTypeCbBox.setSelectedIndex(updatePatternSelectionValue-7);
						
						patternStartedUpdate();
						break;

					case V_52_16_QAM:
					
						m_patternTypeCbBox.setSelectedIndex(updatePatternSelectionValue-7);
						patternStartedUpdate();
						break;

					case V_52_64_QAM:
						m_patternTypeCbBox.setSelectedIndex(updatePatternSelectionValue-7);
						patternStartedUpdate();
						break;

					case V_52_16_QAM_CALIBRATION:
						m_patternTypeCbBox.setSelectedIndex(updatePatternSelectionValue-7);
						patternStartedUpdate();
						
						break;

					default:
						LOG.info("Pattern test not supported");
						m_errorPopup.display(-327845);
				} //end switch
			}
		} 
		else 
		{
			
			LOG.info("Invalid pattern Number return from box");
			
		}
		LOG.exit("updatePatternSelection");
	} // end updatePatternSelection

	/**
		This method handles the response from starting transmission of
		pattern off device.
		@param	errorValue
		@param	pattern
		*/
	public void startPattern(int errorValue, int pattern)
	{
		LOG.enter("startPattern", new Object[]{Integer.toString(errorValue), Integer.toString(pattern)});
		m_window.unlockWindow();
		
		if (errorValue == 0)
		{
			// A pattern code of 0 resets the controls only in service mode (m_currentMode 1). In
			// normal mode the pattern controls stay disabled.
			if ((pattern == 0) && (this.m_currentMode ==1))
			{
				patternStopUpdate();
			}
			
			if (pattern>0 & pattern<11)
			{
				LOG.info("Pattern Running Between 1 & 11");
				switch (pattern)
				{
					case V_52_4_QAM:
						
						// The combo index is pattern - 7, the same mapping that
						// getTransmitPatternSelection uses.
						m_patternTypeCbBox.setSelectedIndex(pattern-7);
						
						patternStartedUpdate();
						break;

					case V_52_16_QAM:
						m_patternTypeCbBox.setSelectedIndex(pattern-7);
						
						patternStartedUpdate();
						break;

					case V_52_64_QAM:
						m_patternTypeCbBox.setSelectedIndex(pattern-7);
						
						patternStartedUpdate();
						break;

					case V_52_16_QAM_CALIBRATION:
						m_patternTypeCbBox.setSelectedIndex(pattern-7);
						
						patternStartedUpdate();
						break;

					default:
						LOG.info("Pattern test not supported");
						m_errorPopup.display(-327845);
				} //end switch
			}
		}
		else
		{
			if(errorValue == -393271){
			m_errorPopup.display(-327846);
			}	
			else{	
			m_errorPopup.display(-327847);	
			}
			
		}
		LOG.exit("startPattern");
	} // end startPattern

	/**
		This method stops the current transmission pattern.
		@param	errorValue
		*/
	public void stopRunningPattern( int errorValue	)
	{
		LOG.enter("stopRunningPattern", new Object[]{Integer.toString(errorValue)});
		
		m_window.unlockWindow();
		
		if (errorValue == 0)
		{
			this.patternStopUpdate();
		}
		else
		{
			if(errorValue == -393271){
			m_errorPopup.display(-327846);
			}	
			else{		
			m_errorPopup.display(-327849);
			}
		}
		LOG.exit("stopRunningPattern");
	}


	private void patternStartedUpdate(){
	// Transition from start to stop state (Pattern running)
	
	LOG.enter("patternStartedUpdate");
	
    m_patternTypeCbBox.setEnabled(false);
    
	m_patternTransmissionBtn.setText(c_stopPatternTxLbl);
	m_patternTransmissionBtn.setToolTipText(STOP_PATTERN_TRANSMITTER_TOOL_TIP);
    m_statusBarListener.updateComponent(m_patternTransmissionBtn,
                                                STOP_PATTERN_TRANSMITTER_STATUS_MSG);
    m_berMeasurementBtn.setEnabled(true);
    m_berMeasurementBtn.setText(c_startBerMeasurementBtnLbl);
    m_berMeasurementBtn.setToolTipText(START_BER_TOOL_TIP);
    m_statusBarListener.updateComponent(m_berMeasurementBtn,
                                                START_BER_STATUS_MSG);
    // The receiver test is disabled while a pattern is transmitting. patternStopUpdate re-enables
    // it only in service mode.
    m_startRxTestBtn.setEnabled(false);
    
    
    LOG.exit("patternStartedUpdate");
	}

	private void patternStopUpdate()
	{


		LOG.enter("patternStopUpdate");

		m_patternTransmissionBtn.setText(c_startPatternTxLbl);	// Transition from stop to start state
		m_patternTransmissionBtn.setToolTipText(START_PATTERN_TRANSMITTER_TOOL_TIP);
        m_statusBarListener.updateComponent(m_patternTransmissionBtn,
                                                    START_PATTERN_TRANSMITTER_STATUS_MSG);

        m_berMeasurementBtn.setEnabled(false);
        m_berMeasurementBtn.setText(c_startBerMeasurementBtnLbl);
        m_berMeasurementBtn.setToolTipText(START_BER_TOOL_TIP);

		if(this.m_currentMode == 1) {

	        m_patternTypeCbBox.setEnabled(true);
	        // The pattern combo is reset to its first entry each time transmission stops in
	        // service mode.
	        m_patternTypeCbBox.setSelectedIndex(0);
	        m_patternTransmissionBtn.setEnabled(true);

	        m_startRxTestBtn.setEnabled(true);
		}

        LOG.exit("patternStopUpdate");
	}

	public void updateTxFreq(int errorValue, Integer[] txFreqInt)
	{
	 	LOG.enter("updateTxFreq", new Object[]{Integer.toString(errorValue), txFreqInt});

		if (errorValue == 0)
		{
			try
			{
		 		// The device reports frequency in Hz and the label shows MHz, so 450125000 becomes
		 		// 450.125.
		 		double freq = (txFreqInt[0].intValue()) / 1000000.0 ;

				this.m_transmitFreqValueLbl.setText(String.valueOf(freq));
			}
			catch (NumberFormatException e)
			{
				LOG.info("Floating point conversion Exception in method updateTxFreq",e);

				this.m_transmitFreqValueLbl.setText("Error!");
			}
		}
		else
		{
			LOG.info("value error");
			this.m_transmitFreqValueLbl.setText("Error!");
		}

		// The cursor is restored here on every path, including the error paths.
		m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		LOG.exit("updateTxFreq");
	}

	public void updateRxFreq(	int errorValue,
									Integer[] rxFreqBox)
	{
		LOG.enter("updateRxFreq", new Object[]{Integer.toString(errorValue), rxFreqBox});
		if (errorValue == 0)
		{
			try
			{
		 		// The value is converted from Hz to MHz, the same as in updateTxFreq.
		 		double freq = (rxFreqBox[0].intValue()) / 1000000.0 ;

				this.m_receivedFreqValueLbl.setText(String.valueOf(freq));
			}
			catch (NumberFormatException e)
			{
				LOG.info("Floating point conversion Exception in method updateRxFreq",e);

				this.m_receivedFreqValueLbl.setText("Error!");
			}
		}
		else
		{
			LOG.info("Got Error g_error = " + errorValue);

			this.m_receivedFreqValueLbl.setText("Error!");
		}

		LOG.exit("updateRxFreq");
	}

	/**
	 * The running state is inferred from the button text. A pattern counts as running only while
	 * the button shows the stop label, so every text change elsewhere also changes this result.
	 */
	public boolean isPatternsRunning()
	{
		boolean retVal=true;

		LOG.enter("isPatternsRunning");
        // Compare m_patternTransmissionBtn text with transition state (stop state) for true

		if (m_patternTransmissionBtn.getText().equals(c_stopPatternTxLbl))
		{
		}
		else
		{
			retVal=false;
		}

		LOG.exit("isPatternsRunning",Boolean.toString(retVal));
		return retVal;
	}

	public Object[] getNeededRssiMeasurementInfo()
	{
		Object[] rssiSampdyArg = {null };

		LOG.enter("getNeededRssiMeasurementInfo");

		int sample = 0;

		try
		{
			// The combo holds seconds as text and the device request takes milliseconds, so "10"
			// becomes 10000. If parsing fails, element 0 stays null.
			sample = Integer.parseInt((String) m_samplePeriodCbBox.getSelectedItem());
			sample = sample * 1000;

			rssiSampdyArg[0] = new Integer(sample);
		}
		catch (NumberFormatException e)
		{
			LOG.info("Error converting number.", e);

		}

		LOG.exit("getNeededRssiMeasurementInfo",rssiSampdyArg);

		return rssiSampdyArg;
	}

	public void startRssiUpdate(int errorValue)
	{
		LOG.enter("startRssiUpdate", new Object[]{Integer.toString(errorValue)});
		
		m_window.unlockWindow();
		if (errorValue == 0)
		{
			m_rssiMeasurementBtn.setText(c_stopRssiBtnLbl);	// Transition from start to stop state (Measurement Running)
			m_rssiMeasurementBtn.setToolTipText(STOP_RSSI_TOOL_TIP);
			m_statusBarListener.updateComponent(m_rssiMeasurementBtn,
												STOP_RSSI_STATUS_MSG);
			// The sampling period is locked while RSSI is running and is re-enabled in
			// stopRssiUpdate.
			m_samplePeriodCbBox.setEnabled(false);
			m_berMeasurementBtn.setEnabled(false);
			m_bitErrorRateValueLbl.setText("N/A");
			// Enable / Disable RX Button
			m_startRxTestBtn.setEnabled(false);

			writeToLogFile("\n------------ RSSI Test Started ------------\n");
			writeToLogFile("\n Sampling Period Selection  :"+m_samplePeriodCbBox.getSelectedItem());
			writeToLogFile("\n Receiver Frequency Error (Hz)   :"+m_receivedFreqErrorValueLbl.getText());			
			writeToLogFile("\n ---------- RSSI Real Time Data -----------\n");

		}
		else
		{
			if (errorValue == -393271){
				m_errorPopup.display(-393271);
			}
			else{

			m_errorPopup.display(-327841);
			}
		}
		LOG.exit("startRssiUpdate");
	}

		public void stopRssiUpdate(int errorValue)
	{
		LOG.enter("stopRssiUpdate", new Object[]{Integer.toString(errorValue)});
		
		m_window.unlockWindow();
		
		if (errorValue == 0)
		{
			m_rssiMeasurementBtn.setText(c_startRssiBtnLbl);	// Transition from stop to start state (Measurement Stopped)
			m_rssiMeasurementBtn.setToolTipText(START_RSSI_TOOL_TIP);
			m_statusBarListener.updateComponent(m_rssiMeasurementBtn,
			                                        START_RSSI_STATUS_MSG);
			m_samplePeriodCbBox.setEnabled(true);

			// In service mode, BER becomes available again only while a pattern is running.
			// Otherwise the receiver test is re-enabled instead.
			if(this.m_currentMode == 1) {
				if(this.isPatternsRunning()){
						m_berMeasurementBtn.setEnabled(true);
				}
				else{
						// Enable / Disable RX Button
						this.m_startRxTestBtn.setEnabled(true);
				}
			}


			writeToLogFile("\n ------------  RSSI Test Stopped -------------\n");

		}
		else
		{
			if (errorValue == -393271){
				m_errorPopup.display(-393271);
			}
			else{
			m_errorPopup.display(-327842);
			}
		}
			LOG.exit("stopRssiUpdate");

	}

		public boolean isRssiTestRunning()
	{
		boolean retVal = true;

		LOG.enter("isRssiTestRunning");
        // Compare m_rssiMeasurementBtn text with transition state (stop state) for true

		if (m_rssiMeasurementBtn.getText().equals(c_stopRssiBtnLbl))
		{
		}
		else
		{
			retVal = false;
		}
		LOG.exit("isRssiTestRunning",Boolean.toString(retVal));

		return retVal;
	}

		public boolean isBerTestRunning()
	{
		boolean retVal = true;

		LOG.enter("isBerTestRunning");

        // Compare m_berMeasurementBtn text with transition state (stop state) for true
         
		if (m_berMeasurementBtn.getText().equals(c_stopBerMeasurementBtnLbl))
		{
			retVal = true;

		}
		else
		{
			retVal = false;
		}
		LOG.exit("isBerTestRunning",Boolean.toString(retVal));

		return retVal;
	}

		public Object[] getNeededBerMeasurementInfo()
	{
		Object[] berSampPtrnArg = {null, null};

		LOG.enter("getNeededBerMeasurementInfo");
		// The window is locked here and stays locked until startBerUpdate or stopBerUpdate unlocks
		// it when the response arrives.
		m_window.lockWindow();

		int sample = 0;

		try
		{
			// Seconds are converted to milliseconds, so "100" becomes 100000. If parsing fails,
			// both elements of the array stay null.
			sample = Integer.parseInt((String) m_samplePeriodCbBox.getSelectedItem());
			sample = sample*1000;

			berSampPtrnArg[0] = getSelectedPatternType();
			berSampPtrnArg[1] = new Integer(sample);
		}
		catch (NumberFormatException e)
		{
			LOG.info("Error converting number.", e);
		}

		LOG.exit("getNeededBerMeasurementInfo",berSampPtrnArg);

		return berSampPtrnArg;
	}

		public void startBerUpdate(int errorValue)
	{
		LOG.enter("startBerUpdate", new Object[]{Integer.toString(errorValue)});
		
		m_window.unlockWindow();
		if (errorValue == 0)
		{
			m_berMeasurementBtn.setText(c_stopBerMeasurementBtnLbl);	// Transition from start to stop state (Measurement Running)
			m_berMeasurementBtn.setToolTipText(STOP_BER_TOOL_TIP);
			m_statusBarListener.updateComponent(m_berMeasurementBtn,
												STOP_BER_STATUS_MSG);
			// The period, RSSI, pattern and receiver test controls stay disabled until
			// stopBerUpdate succeeds.
			m_samplePeriodCbBox.setEnabled(false);
			m_rssiMeasurementBtn.setEnabled(false);
			m_patternTransmissionBtn.setEnabled(false);

			this.m_startRxTestBtn.setEnabled(false);

			writeToLogFile("\n ------------- BER Test Started ---------------\n");
			writeToLogFile("\n Sampling Period Selection  :"+m_samplePeriodCbBox.getSelectedItem());
			writeToLogFile("\n Receiver Frequency Error (Hz)   :"+m_receivedFreqErrorValueLbl.getText());			
		
		}
		else
		{
			if(errorValue == -393271){
				m_errorPopup.display(-393271);
			}
			else{
			m_errorPopup.display(-327843);
			}
		}
		LOG.exit("startBerUpdate");
	}

	private Integer getSelectedPatternType()
	{
		LOG.enter("getSelectedPatternType");

		// If no entry matches the selected name, the result stays 1.
		int berPattern = 1;
		String patternName = m_berPatternTypeCbBox.getSelectedItem().toString();

		if(patternName.equals("HPD generic test pattern"))
		{
			berPattern = HPD_GENERIC_TEST_PATTERN;
		}
		else if (patternName.equals("V.52, 4 QAM"))
		{
			berPattern = BER_V_52_4_QAM;
		}
		else if (patternName.equals("V.52, 16 QAM"))
		{
			berPattern = BER_V_52_16_QAM;
		}
		else if (patternName.equals("V.52, 64 QAM"))
		{
			berPattern = BER_V_52_64_QAM;
		}
		else if (patternName.equals("V.52, Calibration Test Pattern"))
		{
			berPattern = 255;
		}
		else if (patternName.equals("Not Available"))
		{
			berPattern = NOT_AVAILABLE;
		}

		LOG.exit("getSelectedPatternType",Integer.toString(berPattern));

		return new Integer(berPattern);
	}

	// Transmit pattern returns
	public Object[] getTransmitPatternSelection()
	{
		LOG.enter("getTransmitPatternSelection");
		
		// The window stays locked until startPattern or stopRunningPattern unlocks it on the
		// response.
		m_window.lockWindow();
		
		Object[] txPtrnArg = new Object[1];
		int pattern = m_patternTypeCbBox.getSelectedIndex();

		// The combo index plus 7 gives the device pattern code, so index 0 becomes 7 (V_52_4_QAM)
		// and index 3 becomes 10 (V_52_16_QAM_CALIBRATION). This relies on c_patternTypeSelection
		// listing its entries in code order.
		txPtrnArg[0] = new Integer(pattern+7);

		LOG.exit("getTransmitPatternSelection",txPtrnArg);

		return txPtrnArg;
	}

		public void stopBerUpdate(int errorValue)
	{
		LOG.enter("stopBerUpdate", new Object[]{Integer.toString(errorValue)});
		
		m_window.unlockWindow();

		if (errorValue == 0)
		{
			m_berMeasurementBtn.setText(c_startBerMeasurementBtnLbl);	// Transition from stop to start state (Measurement Stopped)
			m_berMeasurementBtn.setToolTipText(START_BER_TOOL_TIP);
			m_statusBarListener.updateComponent(m_berMeasurementBtn,
			                                        START_BER_STATUS_MSG);

			m_samplePeriodCbBox.setEnabled(true);
			m_rssiMeasurementBtn.setEnabled(true);
			m_patternTransmissionBtn.setEnabled(true);
			
			//Enable RX Button if pattern is not running
			if (!this.isPatternsRunning()) {
				this.m_startRxTestBtn.setEnabled(true);
				}
			// The BER pattern combo returns to its first entry after a successful stop.
			m_berPatternTypeCbBox.setSelectedIndex(0);

			writeToLogFile("\n -------------  BER Test Stopped ------------\n");
		}
		else
		{
			if (errorValue == -393271){
				m_errorPopup.display(-393271);
			}
			else{
			m_errorPopup.display(-327844);
			}
		}
		LOG.exit("stopBerUpdate");
	}

	private void updateBerValue(byte[] byteValue)
	{
		int dataValue = Convert.toInteger(byteValue);

		LOG.enter("updateBerValue", new Object[]{byteValue});

		// The raw BER is scaled down by 1000 for display, so a raw value of 2500 is shown as 2.5.
		m_bitErrorRateValueLbl.setText(String.valueOf(dataValue / 1000f));
		String date = m_formatter.format(new Date());
		writeToLogFile("\n"+date+" "+c_bitErrorRateLbl.getText()+":\t"+m_bitErrorRateValueLbl.getText());

		LOG.exit("updateBerValue");
	}

	private void updateFrequecyOffset(byte[] byteValue)
	{
		int dataValue = Convert.toInteger(byteValue);

		LOG.enter("updateFrequecyOffset", new Object[]{byteValue});

		// The raw frequency error carries an offset of 6000, so a raw value of 6150 is shown as
		// 150 Hz and 5900 as -100 Hz.
		m_receivedFreqErrorValueLbl.setText(String.valueOf(dataValue - 6000));

		String date = m_formatter.format(new Date());
		writeToLogFile("\n"+date+" "+c_receivedFreqErrorLbl.getText()+":\t"+m_receivedFreqErrorValueLbl.getText());
		LOG.exit("updateFrequecyOffset");
	}

/**
 * 	This method updates the received signal value of branch 1.
 * 	@param	byteValue
	*/
	private void updateRssiValue(byte[] byteValue)
	{
		int dataValue = Convert.toInteger(byteValue);

		LOG.enter("updateRssiValue", new Object[]{byteValue});

		// The raw RSSI is divided by -100, so a raw value of 8550 is shown as -85.5 dBm. The same
		// scale applies to branches 2 and 3.
		m_receivedSignalValueLbl.setText(String.valueOf(dataValue/-100f));
		String date = m_formatter.format(new Date());
		writeToLogFile("\n"+date+" "+c_receivedSignalLbl.getText()+" "+c_receivedSignalLbl1.getText()+":\t"+m_receivedSignalValueLbl.getText());
		LOG.exit("updateRssiValue");
		
	}

	
	private void updateRssiSecondValue(byte[] byteValue)
	{
		int dataValue = Convert.toInteger(byteValue);

		LOG.enter("updateRssiSecondValue", new Object[]{byteValue});

		m_receivedSignalValueLbl2.setText(String.valueOf(dataValue/-100f));
		String date = m_formatter.format(new Date());
		writeToLogFile("\n"+date+" "+c_receivedSignalLbl.getText()+" "+c_receivedSignalLbl2.getText()+":\t"+m_receivedSignalValueLbl2.getText());

		LOG.exit("updateRssiSecondValue");
		
	}
	
	private void updateRssiThirdValue(byte[] byteValue)
	{
		int dataValue = Convert.toInteger(byteValue);

		LOG.enter("updateRssiThirdValue", new Object[]{byteValue});

		m_receivedSignalValueLbl3.setText(String.valueOf(dataValue/-100f));
		String date = m_formatter.format(new Date());
		writeToLogFile("\n"+date+" "+c_receivedSignalLbl.getText()+" "+" "+c_receivedSignalLbl3.getText()+" "+":\t"+m_receivedSignalValueLbl3.getText());


		LOG.exit("updateRssiThirdValue");
		
	}

 private void updateTestPattern(byte[] byteValue)
	{
		int dataValue = Convert.toInteger(byteValue);

		LOG.enter("updateTestPattern", new Object[]{byteValue});

		switch (dataValue)
	{
		case 1:
				m_errorPopup.display(-327850);

				break;
		case 2:
				m_errorPopup.display(-327851);

				break;
		case 3:
				m_errorPopup.display(-327852);

				break;
		case 4:
				m_errorPopup.display(-327853);

				break;
		default:

			break;
		}
		// Whatever the error code, the pattern controls return to their start state.
		m_patternTransmissionBtn.setText(c_startPatternTxLbl);				// Transition from stop to start state
		m_patternTypeCbBox.setEnabled(true);

		LOG.exit("updateTestPattern");
	}

	private void updateBerPatternType(byte[] byteValue)
	{
		int dataValue = Convert.toInteger(byteValue);

		LOG.enter("updateBerPatternType", new Object[]{byteValue});
		
		// This maps device codes to BER combo indices 1 to 4 and ignores any other code. Index 0
		// is never selected from here.
		switch (dataValue)
		{
			case BER_V_52_4_QAM:
				m_berPatternTypeCbBox.setSelectedIndex(1);
				writeToLogFile("\n BER Pattern Type              :V.52, 4 QAM");
				break;
			case BER_V_52_16_QAM:
				m_berPatternTypeCbBox.setSelectedIndex(2);
				writeToLogFile("\n BER Pattern Type              : V.52, 16 QAM");
				break;
			case BER_V_52_64_QAM:
				m_berPatternTypeCbBox.setSelectedIndex(3);
				writeToLogFile("\n BER Pattern Type              :V.52, 64 QAM");
				break;
			case NOT_AVAILABLE:
				m_berPatternTypeCbBox.setSelectedIndex(4);
				writeToLogFile("\n BER Pattern Type              :Not Available");
				break;
			default:
				break;
		}

		LOG.exit("updateBerPatternType");
	}

	public void doNothing(int returnMessage)
	{
		LOG.enter("doNothing", new Object[]{Integer.toString(returnMessage)});
		LOG.exit("doNothing");
	}

	 /**
     * This method writes the BER test parameters to the event log.
     */
    
    private void writeBerParams() {
    
    	LOG.enter("writeBerParams");
    	writeToLogFile("\n----------  BER Test Started -----------\n");
    	if (getSelectedPatternType().intValue() == HPD_GENERIC_TEST_PATTERN) {
    		writeToLogFile("\n BER Rx Pattern Type:"+m_berPatternTypeCbBox.getSelectedItem());
    	}
    	else if (getSelectedPatternType().intValue() == BER_V_52_4_QAM) {
    		writeToLogFile("\n BER Rx Pattern Type:"+m_berPatternTypeCbBox.getSelectedItem());        	 
        }
        else if (getSelectedPatternType().intValue() == BER_V_52_16_QAM) {
        	writeToLogFile("\n BER Rx Pattern Type:"+m_berPatternTypeCbBox.getSelectedItem());
        }
        else if (getSelectedPatternType().intValue() == BER_V_52_64_QAM) {
        	writeToLogFile("\n BER Rx Pattern Type:"+m_berPatternTypeCbBox.getSelectedItem());
        }
        else if (getSelectedPatternType().intValue() == NOT_AVAILABLE) {
        	writeToLogFile("\n BER Rx Pattern Type:"+m_berPatternTypeCbBox.getSelectedItem());
        }
        writeToLogFile("\n Sampling Period Selection:"+m_samplePeriodCbBox.getSelectedItem());
        writeToLogFile("\n\n-------------  BER Data ----------------\n");
        LOG.exit("writeBerParams");
    }

    private void writeRssiParams() {
    
    	LOG.enter("writeRssiParams");
    	writeToLogFile("\n----------  RSSI Test Started -----------\n");
    	writeToLogFile("\n Sampling Period Selection:"+m_samplePeriodCbBox.getSelectedItem());
        writeToLogFile("\n-------------  RSSI Data ----------------\n");
		LOG.exit("writeRssiParams");
    }

    private void logToFile(){
    
    	JFileChooser chosenFile = null;
    	LOG.enter("logToFile");
    	
    	if (m_logBtn.getText() == c_startLogBtnLbl)
	    {
            chosenFile = new JFileChooser(PathConstants.CSS_LOGS_CHAIN.toString());
            
            if (chosenFile.showSaveDialog(m_window) == JFileChooser.APPROVE_OPTION)
			{
	            File fileNamePath = chosenFile.getSelectedFile();		//File or Directory

	            if (CSSUtilities.isValidLogFile(fileNamePath, m_errorPopup))
	            {

	                try
	                {
	                    m_log = new Logger(fileNamePath);
	                   	String date = m_formatter.format(new Date());
	                    // The header is flushed right away so the file shows the log start even
	                    // before any data arrives.
	                    m_log.write("START LOG TIME : " + date + "\n");
	                    m_log.flush();
	                    m_logBtn.setText(c_stopLogBtnLbl);
	                    m_logBtn.setToolTipText(STOP_LOG_TOOL_TIP);
	                    m_statusBarListener.updateComponent(m_logBtn,
	                                                STOP_LOG_STATUS_MSG);
	                    startWriteToFile();
	                }
	                catch (IOException ioError)
	                {
	                    LOG.info("Unable to write to log file.",ioError);
	                    m_errorPopup.display(-327859);
	                    closeLogAfterError();
	                }
	                catch (Exception e)
	                {
	                    LOG.info("Unable to create log file.",e);
	                    m_errorPopup.display(-327860);
	                }
				}
			}
		}
		else
        {
            try
            {
                closeLogFile();
            }
            catch (Exception e)
            {
                LOG.info("Unable to close log file.",e);
            }
        }
        LOG.exit("logToFile");
    }

    /**
     * startWriteToFile This method handles the start the writing of event logs into a file
     */
    private void startWriteToFile()
	{

		LOG.enter("startWriteToFile");
		writeToLogFile("BIT ERROR RATE AND RECEIVED SIGNAL STRENGTH LOG\n");
		writeToLogFile("-----------------------------------------------------\n");

		// If both BER and RSSI are running, only the BER parameters are written.
		if (isBerTestRunning()){
        	writeBerParams();
        }
        else if (isRssiTestRunning()) {
        	writeRssiParams();
        }

        
		LOG.exit("startWriteToFile");
    }

    /**
     * writeToLogFile This method handles the writing of event logs into a file
     * @param logOutput
     */
    
    private void writeToLogFile(String logOutput)
    {
	LOG.enter("writeToLogFile",new Object[]{logOutput});
       	// Writes are made only while a log is open. When no log is open, the text is dropped.
       	if (m_log != null && m_log.isLogEnabled())
        {
            try
            {
                m_log.write(logOutput);
            }
            catch (IOException ioError)
            {
                LOG.info("Could not write to file.",ioError);
                m_errorPopup.display(-327859);
                // After a failed write, the log is closed and the button returns to its start
                // state so the user can begin a new log.
                closeLogAfterError();
                m_logBtn.setText(c_startLogBtnLbl);
                m_logBtn.setToolTipText(START_LOG_TOOL_TIP);
                m_statusBarListener.updateComponent(m_logBtn,
                                                START_LOG_STATUS_MSG);
            }
        }
		LOG.exit("writeToLogFile");
    }


    /**
     * 	This method determines of the log file has been closed.
     */
    public boolean isLogFileClosed() {
    
    	// Having no logger at all counts as a closed log.
    	boolean logClosed = true;
    	LOG.enter("isLogFileClosed");
    	if (m_log != null) {
    		logClosed = !m_log.isLogEnabled();
    	}
    	LOG.exit("isLogFileClosed",Boolean.toString(logClosed));
	    return logClosed;
    }

    /**
     * closeLogFile This method handles the closing of the log file
     */
    public void closeLogFile() {
    
    	LOG.enter("closeLogFile");
    	// Nothing happens if no log is open, including any button relabelling.
    	if (m_log != null && m_log.isLogEnabled()) {
    		try	{
       			String date = m_formatter.format(new Date());
        		m_log.write("\n=======================================================\n");
        		m_log.write("STOP LOG TIME :  "+date+"\n");
        		m_log.close();
        	}
       		catch (IOException ioError) {
        		m_errorPopup.display(-327859);
        		LOG.info("Could not close file.",ioError);
        		closeLogAfterError();
        	}
        	
        	m_logBtn.setText(c_startLogBtnLbl);
        	m_logBtn.setToolTipText(START_LOG_TOOL_TIP);
        	m_statusBarListener.updateComponent(m_logBtn,
	                                                START_LOG_STATUS_MSG);
        }
        LOG.exit("closeLogFile");
    }

    /**
     * closeLogAfterError closes a log that a write has failed on, so no later text goes to it
     */
    private void closeLogAfterError() {
    
    	if (m_log != null && m_log.isLogEnabled()) {
    		try	{
        		m_log.close();
        	}
       		catch (IOException ioError) {
        		LOG.info("Could not close file.",ioError);
        	}
        }
    }
	 
	 /*************************************************************
     * This method enables the test buttons on the screen.
     * Called after the receiver test has finished.
     */
    private void enableTestButtons()
    {

    	LOG.enter("enableTestButtons");

    	m_patternTransmissionBtn.setEnabled(true);
		// BER stays disabled after the receiver test, because it is enabled only while a pattern
		// is running.
		m_berMeasurementBtn.setEnabled(false);
		m_rssiMeasurementBtn.setEnabled(true);

		// Enable / Disable RX Button
		this.m_startRxTestBtn.setEnabled(true);

		m_logBtn.setEnabled(true);

		m_window.unlockWindow();
		
        m_window.setClosable(true);

        LOG.exit("enableTestButtons");
    }     


    /**
     * This method determines Rx test is running.
     */
    public boolean isRxTestRunning() {
		
    	LOG.enter("isRxTestRunning");
	    
	    LOG.exit("isRxTestRunning",Boolean.toString(this.m_isRxTestRunning));
	    
		return this.m_isRxTestRunning;
	}
    
    
    /**
     * This method determines Rx test is not running.
     */ 
	public boolean isRxTestNotRunning(){
		
		LOG.enter("isRxTestNotRunning");
	    
	    LOG.exit("isRxTestNotRunning",Boolean.toString(this.m_isRxTestRunning));
	    
		return !m_isRxTestRunning;
	}
	
	 /**
     * This method handles the execution of Rx test. 
     */
	public void setRxTestRunning()
	{

		LOG.enter("setRxTestRunning");
		m_patternTransmissionBtn.setEnabled(false);
		m_berMeasurementBtn.setEnabled(false);
		m_rssiMeasurementBtn.setEnabled(false);
		m_startRxTestBtn.setEnabled(false);
		m_logBtn.setEnabled(false);

		// Any earlier dialog is hidden and dropped, so only one receiver test timer is active.
		if (null != m_cTimeDialog)
		{
			m_cTimeDialog.setVisible(false);
			m_cTimeDialog = null;
		}

		TimeDialog.WindowSettings oOperationSettings = new TimeDialog.WindowSettings();
		oOperationSettings.m_sProgressIndicator = RX_PROGRESS_STRING;
		oOperationSettings.m_nCounter = RX_TEST_TIMEOUT;
		oOperationSettings.m_sWindowName = RX_WINDOW_NAME;
		oOperationSettings.m_sOperationName = Popup.getMessageString(-630405);
		oOperationSettings.m_sOperationSummary = RX_OPERATION_TIMEOUT;

		m_cTimeDialog = new TimeDialog(EngineUtilities.getMainApplicationWindow(), oOperationSettings);
		// This registers this screen so that PerformPostAction runs when the dialog ends.
		m_cTimeDialog.setPostActionPerformer(this);
		// The dialog is started before it is shown. Showing is deferred to the event thread so
		// this method returns first.
		m_cTimeDialog.start();

		// The window cannot be closed during the receiver test. enableTestButtons restores this.
		m_window.setClosable(false);
		
		m_window.lockWindow();
		
		// This flag is cleared only in PerformPostAction, once the time dialog finishes.
		this.m_isRxTestRunning = true;


		SwingUtilities.invokeLater
		(new Runnable()
		{
			public void run()
			{
				m_cTimeDialog.setVisible(true);

			}
		}
		);

		LOG.exit("setRxTestRunning");
	}

	/**
     * This method handles the Receiver test response  
     * if a sucess or falure occurs.
     * @param errorValue
     */
	public void receiverTestResponse(int errorValue )
	{
		LOG.enter("receiverTestResponse", new Object[]{Integer.toBinaryString(errorValue)});
		
		LOG.exit("receiverTestResponse");
	}
	
	public void receiverTestRealTimeResponse(byte[] byteValue)
	{
		LOG.enter("receiverTestRealTimeResponse", new Object[]{byteValue});
		int dataValue;
		
		// A response that arrives without an active dialog is only logged.
		if (null != m_cTimeDialog) {
			try {
				
				// A conversion failure below stops the dialog with the unknown-error code.
				dataValue = Convert.toInteger(byteValue);
				
				switch (dataValue)
				{
					case RX_TEST_SUCCESS:
						LOG.info("receiverTestRealTimeResponse got response Passed");
							m_cTimeDialog.stop(-630400, 1);
							
							break;
						
					case RX_TEST_FAILED:
					
						LOG.info("receiverTestRealTimeResponse got response Failed");
							m_cTimeDialog.stop(-630406, 0);
														
							break;	
							
					default:
					
						LOG.info("receiverTestRealTimeResponse got response Unknown Error");
							m_cTimeDialog.stop(-630404, 0);
						
							break;
				}
				
								
			} // end try
			
			catch(Exception error) {
				
				LOG.info("receiverTestRealTimeResponse numeric exception was thrown:",error);
					m_cTimeDialog.stop(-630404, 0);
			
			}

		}
		else {
				LOG.info("receiverTestRealTimeResponse() m_cTimeDialog is null");
		}
		LOG.exit("receiverTestRealTimeResponse");
		
	}
	
	public void receiverTestErrorRealTimeResponse(byte[] byteValue)
	{
		LOG.enter("receiverTestErrorRealTimeResponse", new Object[]{byteValue});
		
		int dataValue;
		
		if (null != m_cTimeDialog) {
			try {
				
				dataValue = Convert.toInteger(byteValue);
				
				switch (dataValue)
				{
					case RX_TEST_INV_MODE:
						LOG.info("receiverTestErrorRealTimeResponse got response Rx Invalid Mode");
							m_cTimeDialog.stop(-630401, 0);
						
							break;
						
					case RX_TEST_INV_FAIL:
						LOG.info("receiverTestErrorRealTimeResponse got response Rx Failure");
							m_cTimeDialog.stop(-630402, 0);
							
							break;	
					
					case RX_TEST_INV_INH:
					
						LOG.info("receiverTestErrorRealTimeResponse got response Rx Inhibited");
							m_cTimeDialog.stop(-630403, 0);
							
							break;
						
					default:
					
						LOG.info("receiverTestErrorRealTimeResponse got response Unknown Error");
							m_cTimeDialog.stop(-630404, 0);
						
							break;
				}
			} // end try
			
			catch(Exception error) {
				
				LOG.info("receiverTestErrorRealTimeResponse numeric exception was thrown:",error);
					m_cTimeDialog.stop(-630404, 0);
			
			}
		}
		else {
				LOG.info("receiverTestErrorRealTimeResponse() m_cTimeDialog is null");
		}
		LOG.exit("receiverTestErrorRealTimeResponse");
		
	}
	
	 /**
     * This inherited method enables the test buttons after 
     * completion of receiver test.
     */
	public void PerformPostAction() {

		LOG.enter("PerformPostAction");
		
		// Buttons are re-enabled and the window is unlocked before the running flag is cleared.
		this.enableTestButtons();
		
		// Update Rx Test Status Flag
		this.m_isRxTestRunning = false;
		
		
		LOG.exit("PerformPostAction");
	}
	
    
    /**
     * This method determines if the screen can be closed.
     *
     * @return canClose is true if the screen can be closed
     */
    public boolean canCloseScreen()
    {
		LOG.enter("canCloseScreen");
		
		// The decision is left to the closing handler, which is given this screen as the
		// TestClosable.
		boolean bReturn = this.m_oTestClosingHandler.isTestRunning(this);
		
		LOG.exit("canCloseScreen", Boolean.toString(bReturn));
		
		return	bReturn;
	}
	
	public boolean isTestRunning()
	{
		LOG.enter("isTestRunning");
		
		// Only pattern transmission counts as a running test here. BER, RSSI and receiver test
		// state do not.
		boolean bReturn = isPatternsRunning();
		
		LOG.exit("isTestRunning", Boolean.toString(bReturn));
		
		return bReturn;
	}
	
}
