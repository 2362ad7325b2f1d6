/*
 * Builds and drives a Swing panel for radio bit error rate (BER), received signal strength (RSSI)
 * and receiver tests. A parent screen asks the panel for parameters, runs the operations, and
 * calls back with error codes and raw byte values. buildScreen must run first: it creates the
 * widgets, stores the frame that later methods lock and unlock, and sets the log button caption.
 * Whether a BER or RSSI measurement is running is read from the button captions, which the start
 * and stop callbacks flip. The receiver test instead uses a flag and a TimeDialog that calls back
 * when it ends, and status changes and values go to an optional user-chosen log file.
 */
package css.device.platform.common.screens.testandmeasurement;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.Logger;
import css.core.util.TimeDialog;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.Popup;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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

import pnm.ui.UIInternalFrame;
import pnm.util.EngineUtilities;
import pnm.util.path.PathConstants;

/**
 * Purpose:	  This class implements the Astro BER and RSSI panel.
 */
public class BrAstroBerAndRssiReportPanel extends JPanel
										  implements CssConstants, DeviceErrorCodes, DeviceConstants, CssErrorCodes, TimeDialog.PostAction
{
	private static final long serialVersionUID = 6712265028829748671L;
	/**
	 * Pattern codes returned by getSelectedPatternType and handed out by
	 * getNeededBerMeasurementInfo; startBerUpdate and writeBerParams compare the current selection
	 * against them.
	 */
	final int PATTERN_V_DOT_52 = 1;
	final int PATTERN_PROJECT25_1011 = 2;
	private static final String RX_WINDOW_NAME = "Receiver Test";
	private static final String RX_PROGRESS_STRING = null;
	private static final String RX_OPERATION_TIMEOUT  ="Receiver Test time out occured.";	
	/**
	 * Counter value for the receiver test TimeDialog, copied into m_nCounter by setRxTestRunning.
	 */
	private static final int RX_TEST_TIMEOUT = 20;
	/**
	 * Values matched against the integer decoded from receiver test responses:
	 * receiverTestRealTimeResponse switches on the first two, receiverTestErrorRealTimeResponse on
	 * the invalid-mode, failure and inhibited values.
	 */
	final int RX_TEST_SUCCESS       = 1;
	final int RX_TEST_FAILED      = 2;
	final int RX_TEST_INV_MODE      = 2;           
	final int RX_TEST_INV_FAIL      = 3;
	final int RX_TEST_INV_INH       = 4;
	final int RX_TEST_INV_UNK		= 5;

    final String c_titlePatternTypeStr      = "Settings";
    final String c_titleResultsStr         	= "Results";
    final String c_titleRxFreq 			= "Received Frequency";
    /**
     * The start and stop captions double as state: isRssiTestRunning, isBerTestRunning and their
     * Not variants compare the button text with these exact strings, so editing one changes what
     * those checks report.
     */
    final String c_startRssiBtnLbl			= "Start RSSI Measurement";
    final String c_stopRssiBtnLbl 			= "Stop RSSI Measurement";
    final String c_startBerMeasurementBtnLbl = "Start BER Measurement";
    final String c_stopBerMeasurementBtnLbl	= "Stop BER Measurement";
    /**
     * logToFile compares the log button caption with c_startLogBtnLbl to choose between opening a
     * new log and closing the current one.
     */
    final String c_startLogBtnLbl 			= "Start Log";
    final String c_stopLogBtnLbl			= "Stop Log";
    final String c_startRxTestBtnLbl 		= "Start Receiver Test";
    final String c_startRxTestBtnStatus 	= "Click the button to start Receiver Test.";
    final String c_startRxTestBtnTooltip 	= "Starts Receiver Test";
    
   	private JLabel c_bitErrorRateLbl;
  	private JLabel c_patternTypeLbl;
  	private JLabel c_samplingPeriodLbl;
  	private JLabel c_receivedFreqErrorLbl;
  	private JLabel c_receivedSignalLbl;
	
	
	/**
	 * Public, so code outside the class can reach these labels and buttons directly; all are null
	 * until buildScreen runs.
	 */
	public JLabel m_bitErrorRateValueLbl;
	
	private JComboBox m_patternTypeCbBox;
	private JComboBox m_samplePeriodCbBox;

	public JLabel m_receivedSignalValueLbl;
	public JLabel m_receivedFreqErrorValueLbl;
	public JLabel m_receivedFreqValueLbl;

	public JButton m_startBerMeasurementBtn;
	public JButton m_startRssiMeasurementBtn;
	public JButton m_saveLogBtn;
	public JButton m_startRxTestBtn;
	
	/**
	 * Set to 1 by updateGuiToServiceMode and 0 by updateGuiToNormalMode; stopRssiUpdate re-enables
	 * the BER and pattern controls only when it is 1.
	 */
	private int m_currentMode = 0;
    /**
     * True from setRxTestRunning until the TimeDialog calls PerformPostAction.
     */
    private boolean m_isRxTestRunning = false;
	

    /**
     * Used for every timestamped log line and for the start and stop stamps, giving the date and
     * the time separated by a slash.
     */
    SimpleDateFormat m_formatter = new SimpleDateFormat ("yyyy-MM-dd/HH:mm:ss");
    
    /**
     * Static, so one popup instance serves every panel; used for log file errors, while
     * measurement errors go through the parent screen's popupError.
     */
    public static ErrorPopup errorPopup = new ErrorPopup();

    /**
     * Countdown dialog for the current receiver test; the response handlers act on it only while
     * it is non-null.
     */
    private TimeDialog m_cTimeDialog =  null;
    
	//Parent Window reference
	private BrTestMeasurementScreen m_testMeasurement;;
	
	//member variables for logging
	private UIInternalFrame m_window;
		

	//CSS logger
	private static final CssLogger LOG =
		CssLogger.getCssLogger(BrAstroBerAndRssiReportPanel.class);
	
	/**
	 * Open user log; null until the first log is started, and writeToLogFile writes only while it
	 * is non-null and enabled.
	 */
	private Logger	m_log;
		
	/**
	 * Only the log button is created here, with its listener attached; every other widget and the
	 * frame reference come from buildScreen, which must run before any other method is called.
	 */
	public BrAstroBerAndRssiReportPanel(BrTestMeasurementScreen testMeasurement)
    {
        super();
		m_testMeasurement = testMeasurement;
		
		ButtonActionEvent buttons = new ButtonActionEvent();
        m_saveLogBtn = new JButton();                
        m_saveLogBtn.addActionListener(buttons);

    }

	/**
	  * @methodtype Build Screen
	  */
	public int buildScreen(UIInternalFrame window, StatusBarListener statusBarListener)
	{
		LOG.enter("buildScreen",new Object[] {window,statusBarListener});

		// Fixed combo choices; the sample periods are parsed as whole seconds by the two getNeeded
		// methods, and getSelectedPatternType maps the exact text V.52 to one code and anything
		// else to the other.
		final String[] samplePeriods = { "1", "10", "100" };
        final String[] patternTypes = { "V.52", "Project 25" };   

		// Kept for lockWindow, unlockWindow and setClosable, and used as parent of the save
		// dialog.
		m_window = window;
		
		// Five grid rows: received frequency, settings, results, test buttons and the log button.
		setLayout( new GridBagLayout() );
		JPanel receiveFreqPanel = new JPanel();
		receiveFreqPanel.setLayout(new GridBagLayout());
		
		JLabel receivedFreq = new JLabel("Receiver Frequency (MHz)");
		GridBagAdder.add(receiveFreqPanel, receivedFreq, 0, 0, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 30, 1, 20, 0);
		this.m_receivedFreqValueLbl = new JLabel("N/A");
		GridBagAdder.add(receiveFreqPanel, this.m_receivedFreqValueLbl, 1, 0, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 80, 1, 20, 0);
		
		GridBagAdder.add(this, receiveFreqPanel, 0, 0, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 15, 0, 0, 10, 0);
        
		JPanel testMeasurementPanel = new JPanel();
		testMeasurementPanel.setBorder( BorderFactory.createTitledBorder(c_titlePatternTypeStr) );
        testMeasurementPanel.setLayout(new GridBagLayout());
        
        c_patternTypeLbl = new JLabel("Pattern Type");
		GridBagAdder.add(testMeasurementPanel, c_patternTypeLbl, 0, 0, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 25, 1, 20, 0);
		m_patternTypeCbBox = new JComboBox( patternTypes );
		GridBagAdder.add(testMeasurementPanel, m_patternTypeCbBox, 1, 0, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 90, 1, 30, 0);
		
		c_samplingPeriodLbl = new JLabel("Sampling Period (sec)");
		GridBagAdder.add(testMeasurementPanel, c_samplingPeriodLbl, 0, 1, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 25, 1, 20, 0);
		m_samplePeriodCbBox = new JComboBox( samplePeriods );
		GridBagAdder.add(testMeasurementPanel, m_samplePeriodCbBox, 1, 1, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 90, 1, 30, 0);

		GridBagAdder.add(this, testMeasurementPanel, 0, 1, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 0, 1, 10, 0);
		

		JPanel testMeasurementResultPanel = new JPanel();
		testMeasurementResultPanel.setBorder( BorderFactory.createTitledBorder(c_titleResultsStr) );
        testMeasurementResultPanel.setLayout(new GridBagLayout()); 
        
        c_bitErrorRateLbl =  new JLabel("Bit Error Rate (%)");
        GridBagAdder.add(testMeasurementResultPanel, c_bitErrorRateLbl, 0, 0, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 0, 1, 30, 0);
		this.m_bitErrorRateValueLbl = new JLabel("N/A");
		GridBagAdder.add(testMeasurementResultPanel, this.m_bitErrorRateValueLbl, 1, 0, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 35, 1, 60, 0);


		c_receivedSignalLbl = new JLabel("Received Signal Strength (dBm)");
		GridBagAdder.add(testMeasurementResultPanel, c_receivedSignalLbl, 0, 1, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 0, 1, 30, 0);
		m_receivedSignalValueLbl = new JLabel("N/A");
		GridBagAdder.add(testMeasurementResultPanel, m_receivedSignalValueLbl, 1, 1, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 35, 1, 60, 0);

  
		c_receivedFreqErrorLbl = new JLabel("Received Frequency Error (Hz)");
		GridBagAdder.add(testMeasurementResultPanel, c_receivedFreqErrorLbl, 0, 2, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 0, 1, 30, 0);
		m_receivedFreqErrorValueLbl = new JLabel("N/A");
		GridBagAdder.add(testMeasurementResultPanel, m_receivedFreqErrorValueLbl, 1, 2, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 35, 1, 60, 0);

		GridBagAdder.add(this, testMeasurementResultPanel, 0, 2, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, 10, 10, 0);
		
		JPanel buttonPanel = new JPanel();
 		buttonPanel.setLayout( new GridBagLayout() );
		
		this.m_startBerMeasurementBtn = new JButton(c_startBerMeasurementBtnLbl);	
		GridBagAdder.add(buttonPanel, m_startBerMeasurementBtn, 0, 0, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 3, 0, 0, 0, 0);
		
		
		this.m_startRssiMeasurementBtn = new JButton(c_startRssiBtnLbl);				
		GridBagAdder.add(buttonPanel, m_startRssiMeasurementBtn, 1, 0, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 3, 20, 0, 0, 0);
		
		m_startRxTestBtn = new JButton(c_startRxTestBtnLbl);
		GridBagAdder.add(buttonPanel, m_startRxTestBtn, 0, 1, 0, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 3, 0, 0, 0, 0);
		
		GridBagAdder.add(this, buttonPanel, 0, 3, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 10, 10, 20, 0);
		
        JPanel logPanel    = new JPanel();
        logPanel.setLayout(new GridBagLayout());
        
        // The log button already exists from the constructor, so only its caption is set here;
        // logToFile needs it to start at the start caption.
        m_saveLogBtn.setText(c_startLogBtnLbl);                
        GridBagAdder.add(logPanel, m_saveLogBtn,        0, 0, 0, 0,  1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,    0, 30, 10, 15, 0);
        
        GridBagAdder.add(this, logPanel,     0, 4, 0, 0,  1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,0, 0, 0, 20, 0);
		/**
		 * Add tool tips for items 
		 */
        
        //m_saveLogBtn info
        m_saveLogBtn.setToolTipText("Starts/Stops the storing of event logs");
        			// Each control is registered with the status bar listener together with its
        			// help text, so statusBarListener must be non-null.
        			statusBarListener.registerComponent(m_saveLogBtn,
        					"Click this button to start/stop the storing of event logs");
        //m_patternTypeCbBox info
        			statusBarListener.registerComponent(m_patternTypeCbBox, "Click and select one of the two pattern types");
        c_patternTypeLbl.setToolTipText("Pattern types");
        
        //m_samplePeriodCbBox info
        statusBarListener.registerComponent(m_samplePeriodCbBox, "Click and select length of time between report updates");
        c_samplingPeriodLbl.setToolTipText("Length of time between report updates");
        
        //m_startBerMeasurementBtn info
        statusBarListener.registerComponent(m_startBerMeasurementBtn, "Click the button to start/stop BER reporting");
        m_startBerMeasurementBtn.setToolTipText("Initiates or terminates BER measurement");
        
        //m_startRssiMeasurementBtn info
        statusBarListener.registerComponent(m_startRssiMeasurementBtn, "Click the button to start/stop RSSI reporting");
        m_startRssiMeasurementBtn.setToolTipText("Starts/stops RSSI reporting");

        c_bitErrorRateLbl.setToolTipText("Measured value of bit error rate");
        c_receivedSignalLbl.setToolTipText("Measured value of received signal strength level");
        c_receivedFreqErrorLbl.setToolTipText("Measured value of received frequency error");
        receivedFreq.setToolTipText("Frequency to which the receiver is tuned");
        
        statusBarListener.registerComponent(this.m_startRxTestBtn, c_startRxTestBtnStatus);
		this.m_startRxTestBtn.setToolTipText(c_startRxTestBtnTooltip);

        
		LOG.exit("buildScreen");
		
		// Always returns 1; nothing in the method reports failure.
		return 1;
	}
	
	/**
	  * @methodtype Build Screen
	  */
	public void initialize()
	{
		// Only logs entry and exit.
		LOG.enter("initialize");
				
		LOG.exit("initialize");
		return;
	}

	/**
	 * Service mode enables every setting and both measurement buttons and resets their captions to
	 * start; the receiver test button is enabled only when the Astro test panel reports no
	 * patterns running. Because the captions are reset directly, the caption checks then report
	 * both measurements as not running.
	 */
	void updateGuiToServiceMode()
	{
		LOG.enter("updateGuiToServiceMode");
		
		this.m_patternTypeCbBox.setEnabled(true);
		this.m_samplePeriodCbBox.setEnabled(true);
		this.m_bitErrorRateValueLbl.setEnabled(true);
				
		this.m_startBerMeasurementBtn.setEnabled(true);
		this.m_startRssiMeasurementBtn.setEnabled(true);
		
		this.m_startRssiMeasurementBtn.setText(c_startRssiBtnLbl);
		this.m_startBerMeasurementBtn.setText(c_startBerMeasurementBtnLbl);
		if (false == m_testMeasurement.m_astroTestPanel.isPatternsRunning())
		{
			m_startRxTestBtn.setEnabled(true); 
		}
		else
		{
			m_startRxTestBtn.setEnabled(false); 
		}
		this.m_currentMode = 1;
		
		
		LOG.exit("updateGuiToServiceMode");
		
		return;
	}

	/**
	 * Normal mode allows only RSSI: pattern selection, BER and the receiver test are disabled, the
	 * sample period stays selectable, and both captions return to start.
	 */
	void updateGuiToNormalMode()
	{
		LOG.enter("updateGuiToNormalMode");
		
		this.m_patternTypeCbBox.setEnabled(false);
		this.m_samplePeriodCbBox.setEnabled(true);
		this.m_bitErrorRateValueLbl.setEnabled(false);
				
		this.m_startBerMeasurementBtn.setEnabled(false);
		this.m_startRssiMeasurementBtn.setEnabled(true);
		
		this.m_startRssiMeasurementBtn.setText(c_startRssiBtnLbl);
		this.m_startBerMeasurementBtn.setText(c_startBerMeasurementBtnLbl);
		m_startRxTestBtn.setEnabled(false); 
		
		this.m_currentMode = 0;
		
		LOG.exit("updateGuiToNormalMode");
		
		return;
	}
	
	

	/**
	 * Running is read from the caption: true only while it shows the stop label set by
	 * startRssiUpdate.
	 */
	public boolean isRssiTestRunning()
	{
      boolean retVal = false;
      
      LOG.enter("isRssiTestRunning");
      if( m_startRssiMeasurementBtn.getText().equals(c_stopRssiBtnLbl) )
	      retVal = true;
      else
    	  retVal = false;
      LOG.exit("isRssiTestRunning", Boolean.toString(retVal) );
      return ( retVal ); 
	}

	/**
	 * Undoes setRxTestRunning by re-enabling the three test buttons and the log button, unlocking
	 * the frame and making it closable again; called from PerformPostAction.
	 */
	private void enableTestButtons()
	{
		LOG.enter("enableTestButtons");
		this.m_startBerMeasurementBtn.setEnabled(true); 
		this.m_startRssiMeasurementBtn.setEnabled(true);
		this.m_startRxTestBtn.setEnabled(true); 
		m_saveLogBtn.setEnabled(true); 
		m_window.unlockWindow();
        m_window.setClosable(true); 
		LOG.exit("enableTestButtons");
	}


		/**
		 * Returns the flag set by setRxTestRunning and cleared by PerformPostAction.
		 */
		public boolean isRxTestRunning()
	{
		LOG.enter("isRxTestRunning");
		LOG.exit("isRxTestRunning", Boolean.toString(m_isRxTestRunning) );
		return(m_isRxTestRunning);
	}
	

	/**
	 * Complement of isRxTestRunning; the exit log records the flag itself rather than the returned
	 * value.
	 */
	public boolean isRxTestNotRunning()
	{
		LOG.enter("isRxTestNotRunning");
		LOG.exit("isRxTestNotRunning", Boolean.toString(m_isRxTestRunning) );
		return( m_isRxTestRunning == false );
	}

	
	/**
	 * Starts the panel side of a receiver test: disables the test and log buttons, replaces any
	 * earlier countdown dialog, locks the frame and marks the test running. The TimeDialog gets
	 * this panel as its post action, so PerformPostAction restores the buttons when the dialog
	 * finishes.
	 */
	public void setRxTestRunning()
	{
		LOG.enter("setRxTestRunning");
		
		this.m_startBerMeasurementBtn.setEnabled(false); 
		this.m_startRssiMeasurementBtn.setEnabled(false);
		this.m_startRxTestBtn.setEnabled(false);
		m_saveLogBtn.setEnabled(false); 
		
		
		// An earlier dialog is hidden and dropped, so the response handlers only ever stop the new
		// one.
		if (null != m_cTimeDialog )
		{
			m_cTimeDialog.setVisible(false);
			m_cTimeDialog = null;
		}
		
		final TimeDialog.WindowSettings windowSettings = new TimeDialog.WindowSettings();
		windowSettings.m_sProgressIndicator = RX_PROGRESS_STRING;
		windowSettings.m_nCounter = RX_TEST_TIMEOUT;
		windowSettings.m_sWindowName = RX_WINDOW_NAME;
		// The operation name is looked up by message code; the timeout text becomes the summary.
		windowSettings.m_sOperationName = Popup.getMessageString(-630405);
		windowSettings.m_sOperationSummary = RX_OPERATION_TIMEOUT ;
		
		m_cTimeDialog = new TimeDialog( EngineUtilities.getMainApplicationWindow() ,windowSettings);
		m_cTimeDialog.setPostActionPerformer( this );
		
		m_window.setClosable(false);
		m_window.lockWindow();
		m_isRxTestRunning = true;
		// The counter is started before the dialog is shown; showing is queued on the event
		// dispatch thread through invokeLater.
		m_cTimeDialog.start();
		SwingUtilities.invokeLater(new Runnable()
		{
			public  void run()
			{
				m_cTimeDialog.setVisible(true);
			}
		} );
	

		LOG.exit("setRxTestRunning");
		
		return;
	
	}
		
	/**
	 * Only logs the code; the test outcome arrives through receiverTestRealTimeResponse or
	 * receiverTestErrorRealTimeResponse.
	 */
	public void receiverTestResponse(int err)
	{
		LOG.enter ("receiverTestResponse", new Object[]{ Integer.toString(err)} );
		LOG.exit ("receiverTestResponse");
	}

	public void receiverTestRealTimeResponse(byte[] iBuffer)
	{
		LOG.enter ("receiverTestRealTimeResponse", new Object[]{ iBuffer} );
		// Without a dialog there is nothing to stop, so the response is only logged.
		if (null != m_cTimeDialog)
		{
			try
            {
				// The buffer is decoded to an int: 1 stops the dialog with a pass message code and
				// 1 as second argument, 2 with a fail code, and any other value or a decoding
				// exception with the unknown-error code; every non-pass case passes 0.
				switch(Convert.toInteger(iBuffer))
			    {
				    case RX_TEST_SUCCESS:
						LOG.info( "receiverTestRealTimeResponse got response Passed" );
					    m_cTimeDialog.stop(-630400, 1);
					 	break;
						
					case RX_TEST_FAILED:
						LOG.info("receiverTestRealTimeResponse got response Failed" );
					  m_cTimeDialog.stop(-630406, 0);
					 break;
		
					 default:
						LOG.info("receiverTestRealTimeResponse got response Unknown Error" );
						m_cTimeDialog.stop(-630404, 0);
						break ;
				}
			}
            catch (Exception e)
            {
				LOG.info ("receiverTestRealTimeResponse numeric exception was thrown", e);
				m_cTimeDialog.stop(-630404, 0);
			}
		}
		else
		{
			LOG.info("receiverTestRealTimeResponse m_cTimeDialog is null");  
		}
		LOG.exit ("receiverTestRealTimeResponse");
	}
	
	public void receiverTestErrorRealTimeResponse(byte[] iBuffer)
	{
		LOG.enter ("receiverTestErrorRealTimeResponse", new Object[]{ iBuffer} );
		// Here 2, 3 and 4 select the invalid-mode, failure and inhibited message codes in turn;
		// other values and decoding exceptions fall back to the same unknown-error code as the
		// normal handler.
		if (null != m_cTimeDialog)
		{
			try
            {
				switch(Convert.toInteger(iBuffer))
			    {
		
				    case RX_TEST_INV_MODE:
					    LOG.info("receiverTestErrorRealTimeResponse got response Rx Invalid Mode" );
					    m_cTimeDialog.stop(-630401, 0);
					    break;        
					
				    case RX_TEST_INV_FAIL:
					    LOG.info("receiverTestErrorRealTimeResponse got response Rx Failure" );
					    m_cTimeDialog.stop(-630402, 0);
					    break;
            

				    case RX_TEST_INV_INH:
					    LOG.info ("receiverTestErrorRealTimeResponse got response Rx Inhibited" );
					    m_cTimeDialog.stop(-630403, 0);
						break;
     
				    default:
						LOG.info ("receiverTestErrorRealTimeResponse got response Unknown Error" );
						 m_cTimeDialog.stop(-630404, 0);
						 break ;
			    }
			}
            catch(Exception e)
            {
				LOG.info ("receiverTestErrorRealTimeResponse numeric exception was thrown", e);
				m_cTimeDialog.stop(-630404, 0);
			}
		}
		else
		{
			LOG.info("receiverTestErrorRealTimeResponse m_cTimeDialog is null");   
		}
		LOG.exit ("receiverTestErrorRealTimeResponse");
	}
	/**
	 * True only while the BER caption shows the stop label, which startBerUpdate sets on success
	 * and stopBerUpdate clears.
	 */
	public boolean isBerTestRunning()
	{
      boolean retVal = false;
      
      LOG.enter("isBerTestRunning");
      if( m_startBerMeasurementBtn.getText().equals(c_stopBerMeasurementBtnLbl) )
	      retVal = true;
      else
    	  retVal = false;
      LOG.exit("isBerTestRunning", Boolean.toString(retVal) );
      return ( retVal );
	}
	

    /**
     * Checks for the start caption instead of negating isRssiTestRunning; since the button only
     * ever carries these two captions, the results agree.
     */
    public boolean isRssiTestNotRunning()
	{
      boolean retVal = false;
      
      LOG.enter("isRssiTestNotRunning");
      if( m_startRssiMeasurementBtn.getText().equals(c_startRssiBtnLbl) )
	      retVal = true;
      else
    	  retVal = false;
      LOG.exit("isRssiTestNotRunning", Boolean.toString(retVal) );
      return ( retVal );
    }
    
    /**
     * BER counterpart of isRssiTestNotRunning, true while the caption shows the start label.
     */
    public boolean isBerTestNotRunning()
	{
      boolean retVal = false;
      
      LOG.enter("isBerTestNotRunning");
      if( m_startBerMeasurementBtn.getText().equals(c_startBerMeasurementBtnLbl) )
	      retVal = true;
      else
    	  retVal = false;
      LOG.exit("isBerTestNotRunning", Boolean.toString(retVal) );
      return ( retVal );
    }    
    
    
	/**
	 * Returns a one-element array holding the sample period in milliseconds. The frame is locked
	 * here and stays locked until startRssiUpdate or stopRssiUpdate unlocks it, so one of those
	 * must follow. If parsing fails, the slot stays null.
	 */
	public Object[] getNeededRssiMeasurementInfo()
	{
		Object[] testInfo = { null };
		int iSamplePeriod;
		
		LOG.enter("getNeededRssiMeasurementInfo");
		
		m_window.lockWindow();
		try
		{
			// With the fixed choices 1, 10 and 100 this yields 1000, 10000 or 100000.
			iSamplePeriod = Integer.parseInt((String)this.m_samplePeriodCbBox.getSelectedItem()) *
																		1000; // seconds to msec

    		testInfo[0] = new Integer( iSamplePeriod );        
        }		
    	catch( NumberFormatException nfEx )
    	{
			LOG.info ("Error converting number." );         	
    	}
  		
		LOG.exit("getNeededRssiMeasurementInfo",testInfo);
		return ( testInfo );
	}
    
	/**
	 * Callback for the RSSI start request. Success switches the caption to stop, which
	 * isRssiTestRunning reads, freezes the settings and the other tests, resets the BER value and
	 * writes a header to the open log. Code -393271 and other failures each map to their own popup
	 * code and leave the caption unchanged.
	 */
	public void startRssiUpdate(int g_error)
	{
		LOG.enter("startRssiUpdate",new Object[]{Integer.toString(g_error)});
		
		// Unlocked whatever the outcome, pairing the lock taken in getNeededRssiMeasurementInfo.
		m_window.unlockWindow();
		if ( g_error == 0)
		{	
			m_startRssiMeasurementBtn.setText(c_stopRssiBtnLbl);
			
			m_patternTypeCbBox.setEnabled(false);
			m_samplePeriodCbBox.setEnabled(false);
			
			m_startBerMeasurementBtn.setEnabled(false);
			m_bitErrorRateValueLbl.setText("N/A");
			m_startRxTestBtn.setEnabled(false);
		
			// These lines reach the file only while a log is open; the frequency is whatever text
			// updateRxFreq last put on the label.
			writeToLogFile("\n------------ RSSI Test Started ------------\n");


			writeToLogFile("\n Sampling Period Selection  :"
						 + m_samplePeriodCbBox.getSelectedItem());

			writeToLogFile("\n Receiver Frequency (MHz)   :"
						 + m_receivedFreqValueLbl.getText());

			
    	    writeToLogFile("\n ---------- RSSI Real Time Data -----------\n");

		}
		else if(g_error == -393271)
		{

			m_testMeasurement.popupError( -327840 );
		}
		else
		{
			m_testMeasurement.popupError( -327841 );
		}

		LOG.exit("startRssiUpdate");
	}	

	/**
	 * On success restores the start caption and the sample period; pattern and BER controls return
	 * only in service mode (m_currentMode 1), and the receiver test button also needs the Astro
	 * panel to report no patterns running.
	 */
	public void stopRssiUpdate(int g_error)
	{
		LOG.enter("stopRssiUpdate", new Object[]{Integer.toString(g_error)} );

		m_window.unlockWindow();
		if ( g_error == 0)
		{	
			m_startRssiMeasurementBtn.setText(c_startRssiBtnLbl);

			m_samplePeriodCbBox.setEnabled(true);
			if ( this.m_currentMode == 1 )
			{
				//service mode
				m_startBerMeasurementBtn.setEnabled(true);
				m_patternTypeCbBox.setEnabled(true);
				if (false == m_testMeasurement.m_astroTestPanel.isPatternsRunning())
				{
					m_startRxTestBtn.setEnabled(true); 
				}
			}
			
		    writeToLogFile("\n ------------  RSSI Test Stopped -------------\n");
		}
		else if(g_error == -393271)
		{
		    m_testMeasurement.popupError( -327840 );

		}
		else
		{
			m_testMeasurement.popupError( -327842 );
		}
        		
		LOG.exit("stopRssiUpdate");
	}		
	
	/**
	 * Like getNeededRssiMeasurementInfo but with two slots, the pattern code and the period in
	 * milliseconds: V.52 with 100 gives {1, 100000}. Both slots stay null if parsing fails, since
	 * the pattern is stored after the parse. The frame is locked until startBerUpdate or
	 * stopBerUpdate runs.
	 */
	public Object[] getNeededBerMeasurementInfo()
	{
		Object[] testInfo = { null, null };
		int iSamplePeriod;
		
		LOG.enter("getNeededBerMeasurementInfo");
			
		m_window.lockWindow();
		try
		{
			iSamplePeriod = Integer.parseInt((String)this.m_samplePeriodCbBox.getSelectedItem()) *
																		1000; // seconds to msec

    		testInfo[0] = getSelectedPatternType();
    		testInfo[1] = new Integer( iSamplePeriod );        
        }
        catch( NumberFormatException nfEx )
		{
			LOG.info ("Error converting number." );         	
    	}

		
		LOG.exit("getNeededBerMeasurementInfo", testInfo);
		return ( testInfo );
	}

	/**
	 * On success flips the BER caption to stop, locks out settings, RSSI and the receiver test,
	 * then logs sampling period, frequency and pattern. For -393271 the code itself goes to the
	 * popup, whereas the RSSI callbacks map it to a different code.
	 */
	public void startBerUpdate(int g_error)
	{
		LOG.enter("startBerUpdate",new Object[]{Integer.toString(g_error)});
		
		m_window.unlockWindow();
		if ( g_error == 0)
		{	
			m_startBerMeasurementBtn.setText(c_stopBerMeasurementBtnLbl);
					
			m_patternTypeCbBox.setEnabled(false);
			m_samplePeriodCbBox.setEnabled(false);

			m_startRssiMeasurementBtn.setEnabled(false);
			m_startRxTestBtn.setEnabled(false);
			
			writeToLogFile("\n ------------- BER Test Started ---------------\n");

			writeToLogFile("\n Sampling Period Selection  :"
						 + m_samplePeriodCbBox.getSelectedItem());

			writeToLogFile("\n Receiver Frequency (MHz)   :"
						 + m_receivedFreqValueLbl.getText());

			if (this.getSelectedPatternType().intValue() == PATTERN_V_DOT_52)
			{	
				writeToLogFile("\n Pattern Type              :"
							 + m_patternTypeCbBox.getSelectedItem());
			}
			else if (this.getSelectedPatternType().intValue() == PATTERN_PROJECT25_1011)
			{
				writeToLogFile("\n Pattern Type             :"
							 + m_patternTypeCbBox.getSelectedItem());
			}
			writeToLogFile("\n ------------- BER Real Time Data ------------\n");

		}
		else if(g_error == -393271)
		{
			m_testMeasurement.popupError( g_error );
		}
		else
		{
			m_testMeasurement.popupError( -327843 );
			
		}

		LOG.exit("startBerUpdate");
	}
	
	/**
	 * On success restores the start caption, both settings and the RSSI button; the receiver test
	 * button again depends on the Astro panel having no patterns running. Unlike stopRssiUpdate,
	 * no mode check is made.
	 */
	public void stopBerUpdate(int g_error)
	{
		LOG.enter("stopBerUpdate", new Object[]{Integer.toString(g_error)});
		
		m_window.unlockWindow();
		if ( g_error == 0)
		{	
			m_startBerMeasurementBtn.setText(c_startBerMeasurementBtnLbl);
			
			m_patternTypeCbBox.setEnabled(true);
			m_samplePeriodCbBox.setEnabled(true);
						
			m_startRssiMeasurementBtn.setEnabled(true);
			if (false == m_testMeasurement.m_astroTestPanel.isPatternsRunning())
			{
				m_startRxTestBtn.setEnabled(true); 
			}
			
			writeToLogFile("\n -------------  BER Test Stopped ------------\n");
	
		}
		else if(g_error == -393271)
		{
			m_testMeasurement.popupError( g_error );
		}
		else
		{
			m_testMeasurement.popupError( -327844 );
		}

		LOG.exit("stopBerUpdate");
	}
	
	/**
	 * Maps the combo text to a pattern code: V.52 gives PATTERN_V_DOT_52 (1), anything else
	 * PATTERN_PROJECT25_1011 (2). The default assignment is always overwritten by one of the
	 * branches.
	 */
	private Integer getSelectedPatternType()
	{
		LOG.enter("getSelectedPatternType");
				
		final int RX_PLL_PATTERN_DEFAULT = PATTERN_V_DOT_52;
		final int RX_PLL_PATTERN_0101 = PATTERN_V_DOT_52;
		final int RX_PLL_PATTERN_0000 = PATTERN_PROJECT25_1011; 

		int iPatternType = RX_PLL_PATTERN_DEFAULT;
		//get the pattern type
		if (this.m_patternTypeCbBox.getSelectedItem().toString().equals("V.52"))
		{
			iPatternType = RX_PLL_PATTERN_0101;
		}		
		else
		{
			iPatternType = RX_PLL_PATTERN_0000;
		}
		
		LOG.exit("getSelectedPatternType", Integer.toString(iPatternType) );
			
		return ( new Integer(iPatternType) ); 
	}
	
	/**
	  * @methodtype BER value from server
	  */
    public void updateBerValue(byte[] iBuffer)
    {
	    // The raw value is in thousandths of a percent, so 2500 is shown as 2.5. The log line
	    // reuses the label texts, so it records exactly what the panel displays.
	    int iBerValue = Convert.toInteger(iBuffer);
	 
	    LOG.enter("updateBerValue",  new Object[] { iBuffer } );  


	    m_bitErrorRateValueLbl.setText (String.valueOf((float) (iBerValue) / 1000));// 1 = .001%

		Date timestamp = new Date();
		
		//format and print our date time date stamp and the hour minute seconds
	
		String dateTime = m_formatter.format( timestamp );
	
		writeToLogFile("\n"+dateTime+" "+ c_bitErrorRateLbl.getText() + ":\t" + m_bitErrorRateValueLbl.getText());
        
	    LOG.exit ("updateBerValue");
	}


	/**
	  * @methodtype FRequency offset  value from server
	  */
    public void updateFrequecyOffset(byte[] iBuffer)
    {
	    // The displayed error is the raw value minus 6000, so 6250 shows 250 and 5900 shows -100.
	    int iFreqOffsetValue = Convert.toInteger(iBuffer);
	    LOG.enter("updateFrequecyOffset", new Object[] { iBuffer });
		
		
		Date timestamp = new Date();
	
	    m_receivedFreqErrorValueLbl.setText( String.valueOf(iFreqOffsetValue - 6000)); //TODO SEE IF THIS IS NEEDED
		
		
		//format and print our date time date stamp and the hour minute seconds
	
		String dateTime = m_formatter.format( timestamp );
	
		writeToLogFile("\n"+dateTime+" "+c_receivedFreqErrorLbl.getText() + ":\t" + m_receivedFreqErrorValueLbl.getText());

        
	    LOG.exit ("updateFrequecyOffset" );
	}

	/**
	  * @methodtype RSSI value from server
	  */
    public void updateRssiValue(byte[] iBuffer)
    {   	
	    int iRssiValue = Convert.toInteger(iBuffer);

	    LOG.enter("updateRssiValue", new Object[] { iBuffer } );
	    
		
		Date timestamp = new Date();
	
		// Float division by -100, so a raw 8550 shows -85.5 and positive raw values display as
		// negative numbers.
		m_receivedSignalValueLbl.setText (String.valueOf((float)(iRssiValue) / -100 ));
		
		
		//format and print our date time date stamp and the hour minute seconds
	
		String dateTime = m_formatter.format( timestamp );
	
		writeToLogFile("\n"+dateTime+" "+ c_receivedSignalLbl.getText() + ":\t" + m_receivedSignalValueLbl.getText());

	    LOG.exit ("updateRssiValue");
	}

	/**
	 * Takes the frequency in Hz from the first element and shows it in MHz, e.g. 851012500 gives
	 * 851.0125. A nonzero g_error logs the code and shows Error! instead.
	 */
	public void updateRxFreq(int g_error, Integer[] iBuffer)
	{
		LOG.enter("updateRxFreq", new Object[]{Integer.toString(g_error),iBuffer} );
		
		Double receivedFrequency;

		if ( g_error == 0)
		{
			try
            {
    			// Converts from Hz to MHz for display.
				receivedFrequency = iBuffer[0].intValue() / 1000000.0;

				m_receivedFreqValueLbl.setText(String.valueOf(receivedFrequency) );
			}
        	
            catch(NumberFormatException nfEx)
            {
	        	LOG.info ("Floating point conversion Exception in method updateRxFreq", nfEx );   
			}
		}
		else
		{
			LOG.info("Got Error g_error = " + g_error );
	 		m_receivedFreqValueLbl.setText("Error!");
		}

		LOG.exit("updateRxFreq" );
	}
	
	/**
	 * Writes the BER heading, pattern and sampling period; startWriteToFile calls it when a log is
	 * opened during a running BER test.
	 */
	public void writeBerParams()
	{
		LOG.enter("writeBerParams" );
		
		writeToLogFile("\n----------  BER Test Started -----------\n");
		

		if (this.getSelectedPatternType().intValue() == PATTERN_V_DOT_52)
		{
		writeToLogFile("\n Pattern Type:" + m_patternTypeCbBox.getSelectedItem());
		}
		else if (this.getSelectedPatternType().intValue() == PATTERN_PROJECT25_1011)
		{
		writeToLogFile("\n Pattern Type:" + m_patternTypeCbBox.getSelectedItem());
		}

		writeToLogFile("\n Sampling Period Selection:" + this.m_samplePeriodCbBox.getSelectedItem());
		
	
		writeToLogFile("\n\n-------------  BER Data ----------------\n");

		LOG.exit("writeBerParams");
	}

	/**
	 * RSSI counterpart of writeBerParams, without a pattern line.
	 */
	public void writeRssiParams()
	{
		LOG.enter("writeRssiParams" );

		writeToLogFile("\n----------  RSSI Test Started -----------\n");
		
		writeToLogFile("\n Sampling Period Selection:"+ this.m_samplePeriodCbBox.getSelectedItem());
		
		
		
	
        writeToLogFile("\n-------------  RSSI Data ----------------\n");

		LOG.exit("writeRssiParams");
	}


    
    //logging*************************************************************************
    private void logToFile()
    {
    	 Date timestamp = null;
      
    	 LOG.enter("logToFile");
         // The caption picks the action. At the start caption a chooser opens in the logs folder,
         // and once the file passes isValidLogFile a Logger is created, a start stamp is written
         // and flushed, the caption switches to stop and the banner is written. Any other caption
         // closes the current log.
         if((m_saveLogBtn.getText() ) == c_startLogBtnLbl)
         {  // Open save dialog if start button is pressed
             JFileChooser saveFile = new JFileChooser(PathConstants.CSS_LOGS_CHAIN.toString());

             // Cancelling the dialog or choosing an invalid file leaves the caption at start and
             // no log open.
             if(saveFile.showSaveDialog(m_window) == JFileChooser.APPROVE_OPTION)
             {
	             File file = saveFile.getSelectedFile();
	             //Only proceed if the path is valid
	             if(CSSUtilities.isValidLogFile(file, errorPopup) )
	             {
		             try
		             {
		             	m_log = new Logger(file);
		                 timestamp = new Date();
		             	String dateTime = m_formatter.format( timestamp );
		             	m_log.write( "START LOG TIME : " + dateTime + "\n" );
		         		m_log.flush();
		                 // The caption changes only after the header is flushed, so a failure
		                 // before that point leaves it at start.
		                 m_saveLogBtn.setText(c_stopLogBtnLbl);
						startWriteToFile();
		             }
		             catch(IOException ioEx)
		             {
		             	LOG.info( "Unable to create log file.", ioEx );               	
		                 m_testMeasurement.popupError( -327859 );	
		                 // A logger created before the header failed is closed.
		                 closeLogFile();
		             }
		             catch(Exception ex)
		             {		
		             		// Other exceptions show a different popup code and do not call
		             		// closeLogFile.
		             		LOG.info( "Unable to create log file.", ex );               	
		                 m_testMeasurement.popupError( -327860 );
	                    
		             }
	             }
                
             }
         }
         else
         {  // Stop writing to file by disabling writes
			try
			{	 
				closeLogFile();		   	
			}
            catch(Exception ex)
            {		
            		LOG.info( "Unable to close log file.", ex );               	
					
            }                                      
         }
         LOG.exit("logToFile");
    }

    /**
     * Writes the banner, then the parameters of whichever measurement is running, BER checked
     * first; with neither running only the banner is written.
     */
    private void startWriteToFile()
    {
        
        LOG.enter("startWriteToFile");
        
        writeToLogFile("ASTRO BIT ERROR RATE AND RECEIVED SIGNAL STRENGTH LOG\n");
		writeToLogFile("-----------------------------------------------------\n");
		
		if( isBerTestRunning() )
		{
			writeBerParams();
		}
		else
		if( isRssiTestRunning() )
		{
			writeRssiParams();
		}
		
        LOG.exit("startWriteToFile");     
    }
    
    /**
     * Every status and value line passes through here; while no log is open the call does nothing,
     * so callers need not check.
     */
    private void writeToLogFile(String str)
    {
    	LOG.enter("writeToLogFile", new Object[] { str } );
    	
    	
        // Only write if not null and file is enabled
        if((m_log != null) && m_log.isLogEnabled())
        {                  
        	
        	try
            {
        		m_log.write( str );
        	}
            catch(IOException ex)
            {
            	LOG.info( "Could not write to file.", ex );               			
            	// The shared static popup is used here, not the parent screen's popupError.
            	errorPopup.display(-327859);
            	// After a failed write the log is closed and the caption returns to start.
            	closeLogFile();
            }
        }
  	
        LOG.exit("writeToLogFile");
    }
    
    /**
     *@return True if the log file is closed and false if it is still open
     */
	public boolean isLogFileClosed()
	{
      // True when no Logger was ever created or the current one reports itself disabled.
      LOG.enter("isLogFileClosed");
      boolean retVal = false;
      if( m_log == null )
	      retVal = true;
      else if( !m_log.isLogEnabled() )
    	retVal = true;
      else
        retVal = false;
      LOG.exit("isLogFileClosed");
      return ( retVal );
	}
	public void closeLogFile()
	{
		// Writes a separator and a stop stamp, closes the Logger in a finally block and resets the
		// caption to start; does nothing when no enabled log exists. A write or close IOException
		// shows the shared error popup.
		LOG.enter("closeLogFile");
		
		
		Date timestamp;
        String dateTime = null;
	
		//Close the log file if enabled
	        if((m_log != null) && m_log.isLogEnabled())
	        {                  
	        	try
	        	{
	        		//Show timestamp before log stops
	        		timestamp = new Date ();
	        		dateTime = m_formatter.format( timestamp );
	        		try
	        		{
	        			m_log.write( "\n=======================================================\n" );
	        			m_log.write("STOP LOG TIME :  " + dateTime + "\n" ); 
	        		}
	        		finally
	        		{
	        			// closed even when the footer cannot be written
	        			m_log.close();
	        		}
	        	}
	        	catch(IOException ex)
	        	{
	        		LOG.info( "Could not close file." );               			
	        		errorPopup.display(-327859);
	        		
	        	}
	        	// Reached after success or a caught IOException, so the caption returns to start
	        	// either way and the next click opens a new log.
	        	m_saveLogBtn.setText(c_startLogBtnLbl); 
	        }
	        LOG.exit("closeLogFile");
	}
	/**
	 * Listener attached in the constructor; only the log button uses it, and each click toggles
	 * the log through logToFile.
	 */
	class ButtonActionEvent implements ActionListener 
    {
        public void actionPerformed(ActionEvent e) 
        {
            if(e.getSource() == m_saveLogBtn)
            {
                logToFile();
			}
       		
        }
       
    }
    /* (non-Javadoc)
     * @see css.core.util.TimeDialog.PostAction#PerformPostAction()
     */
    public void PerformPostAction()
    {
    	// Called by the TimeDialog when the receiver test dialog finishes: restores the buttons
    	// and the frame, then clears the running flag.
    	LOG.enter("PerformPostAction");
    	enableTestButtons(); 
        m_isRxTestRunning = false; 
        LOG.exit("PerformPostAction");
    }
}
