package css.device.platform.common.screens.statuspanel;

import css.core.screens.tools.StatusBarListener;
import css.core.service.RealTimeDataObject;
import css.core.util.CSSUtilities;
import css.core.util.GridBagAdder;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.service.ScreenManager;
import css.device.common.util.LogFileClosable;
import css.device.common.util.LoggerClosingHandler;
import css.device.platform.common.tables.BrCommonTranslationInfoRules;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;
import pnm.util.path.PathConstants;

public class BrStatusPanelScreen extends GenericScreen implements BrCommonTranslationInfoRules, ActionListener, LogFileClosable
{

///////////////////////////////////////////////////////////////////////////////
//  Begin Class Data Declarations
///////////////////////////////////////////////////////////////////////////////

	  private static final long serialVersionUID = -3971782085417068378L;
    /**
        This is a String that represents the file name
        that the audit is coming from
    */
  	private static final String FILE = "BrStatusPanelScreen";


    /**  Beginning of class constants
    */

    /**
        Labels of the log button.
    */

  private final  String m_startLogBtnLblStr = "Start Log";
  private final  String m_stopLogBtnLblStr = "Stop Log";


  /** Beginning of Class Attributes
      Referance to the logger closing Instance
  */
  private  LoggerClosingHandler   m_oLoggerClosingHandler  = new LoggerClosingHandler("log_close_confirmation");

///////////////////////////////////////////////////////////////////////////////
//  Begin Instance Data Declarations
///////////////////////////////////////////////////////////////////////////////

  public BrHardwareStatusPanel    m_hardwareStatusPanel;
  public BrStationStatusPanel     m_stationStatusPanel;
  private JTabbedPane             m_statusPanelTab;
  private ErrorPopup              m_errorPopup            = new ErrorPopup();
  private ConfirmationPopup       m_confirmPopup          = new ConfirmationPopup();


  public  JButton                 m_resetBtn              = new JButton("Reset");
  public  JButton                 m_startLogBtn           = new JButton(m_startLogBtnLblStr);


    private FileWriter out   = null;
    private boolean    m_storeHistory   = false;
    /**
     * Log timestamps use the pattern year-month-day, then a slash, then 24-hour
     * hour:minute:second.
     */
    private  SimpleDateFormat m_formatter = new SimpleDateFormat ("yyyy-MM-dd/HH:mm:ss");



///////////////////////////////////////////////////////////////////////////////
//  Begin Instance Methods Declarations
///////////////////////////////////////////////////////////////////////////////
    /**
    Builds the screen objects.
    @param  screenFrame Screen window frame to be used
    @param  statusBarControl The Status bar control
    @param  screenMaker object used to maker the generic screen
    */
    public void buildScreen(Object screenFrame, StatusBarListener statusBarControl, GenericScreenMaker screenMaker)
    {
        Audit.audit(1011, FILE,
                    "Enter buildScreen() arguments: g_window = " + screenFrame +
                    ", g_statusBar = " + statusBarControl);
        m_window        = (UIInternalFrame)screenFrame;
        m_screenMaker   = screenMaker;
        this.setLayout(new GridBagLayout());
        // The station panel must be built first because the hardware panel's constructor takes it.
        m_stationStatusPanel = new BrStationStatusPanel(this);
        //  Build the content panel
        m_stationStatusPanel.buildScreen(m_window, statusBarControl);

        m_hardwareStatusPanel= new BrHardwareStatusPanel(this, m_stationStatusPanel);
        //  Build the content panel
        m_hardwareStatusPanel.buildScreen(m_window, statusBarControl);
        //Now lets make the tabbed panel
        m_statusPanelTab = new JTabbedPane();
        // The tab order sets the indexes: 0 is Hardware Status and 1 is Station Status.
        m_statusPanelTab.addTab("Hardware Status", m_hardwareStatusPanel);
        m_statusPanelTab.addTab("Station Status",  m_stationStatusPanel);

        //Now we add the tabbed pain to the screen
        GridBagAdder.add(this, m_statusPanelTab, 0,0, 0.0, 0.0,
                         1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                         10, 3, 1, 3, GridBagConstraints.NONE);



        // creating the bottum panel
        JPanel lowerPanel = new JPanel();
        lowerPanel.setLayout(new FlowLayout());
        // ADDING it to the screen
        GridBagAdder.add(this, lowerPanel, 0,1, 0.0, 0.0,
                         1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                         10, 3, 1, 3, GridBagConstraints.NONE);



        //  Add Reset button
        m_resetBtn.setToolTipText("Resets the station");
        lowerPanel.add(m_resetBtn);
        // Adding spaceer labels between the buttons
        JLabel lblSpacer1  = new JLabel();
        // The spacer labels hold only blanks, so they add gaps between the buttons in the flow
        // layout.
        lblSpacer1.setText ("     ");
        lowerPanel.add(lblSpacer1);

        JLabel lblSpacer2  = new JLabel();
        lblSpacer2.setText ("     ");
        lowerPanel.add(lblSpacer2);
        //  Add Start Log button
        m_startLogBtn.setToolTipText("Starts/Stops the storing of event logs");
        // Only the log button is wired to this screen's actionPerformed. The Reset button gets a
        // tooltip and status text but no listener here.
        m_startLogBtn.addActionListener(this);
        lowerPanel.add(m_startLogBtn);


        // Registering the closing handler lets the screen manager ask isLogClosed before closing,
        // so an open log is not left behind.
        ScreenManager.registerPrecloseOperation(m_oLoggerClosingHandler);

        statusBarControl.registerComponent(m_resetBtn, "Click this button to Reset the Station.");
        statusBarControl.registerComponent(m_startLogBtn, "Click this button to start/stop the storing of event logs.");

        Audit.audit(1012, FILE, "Exit buildScreen() ");
    } // end buildScreen



    /**
    The initialize method is calles by the Screen Manager when the screen is brought into focus.
    */
    public void initialize()
    {
      Audit.audit(1011, FILE, "Enter initialize()");

      m_hardwareStatusPanel.initialize();

      m_stationStatusPanel.initialize();

      // Each time the screen gains focus it reopens on the Hardware Status tab.
      m_statusPanelTab.setSelectedIndex(0);

      // The closing handler is reset and then registered again every time the screen gains focus,
      // not only once in buildScreen.
      m_oLoggerClosingHandler.reset();

      ScreenManager.registerPrecloseOperation(m_oLoggerClosingHandler);
      Audit.audit(1012, FILE, "Exit initialize()");
    }

    /**
    The updateRsetDependencies method is calles by the Screen Manager
    when the user selects reset station from the action  menu
    @param g_error the error condition from the teller function
    */
    public void updateResetDependencies(int    g_error)
    {
        Audit.audit(1011, FILE,
                    "Enter updateResetDependencies(), arguments:"
                    + " g_error = " + g_error);
        // Zero means the reset succeeded. The screen manager is then suspended so focus moves away
        // from this screen.
        if (g_error == 0)
        {
             //If the reset is successfull, The screen Manager is is made to give focus to the
             //Monitor screen
             ScreenManager.suspend();
       }
       else
       {
            Audit.audit(1002, FILE,
                          "Unable to reset station ");
            popupError(-327733);
       }
          Audit.audit(1012, FILE, "Exit updateRxDependencies()");
    } // end method updateResetDependencies


    /**
    This method is executed when the Close Button of the screen is clicked
    */
    public void closeScreen()
    {
       Audit.audit(1011, FILE, "Enter closeScreen");
       m_window.setVisible(false);
       ScreenManager.removeScreen(this);
       Audit.audit(1012, FILE, "Exit closeScreen ");
    }


    /**
    This method is executed when the Suppend is called on the monitor so that no polls are
    not sent
    */
    public void handleStopSession(int g_error)
    {
         Audit.audit(1009, FILE,
                     "Enter handleWindowClosing Error:" + g_error);
				// The log file is closed only when stopping the session succeeded. After an error
				// it stays open and logging continues.
				if (g_error != 0)
				{
					Audit.audit(1002, FILE,"Window Closing Error");
				}
				else
				{
             closeFile();
				}

         Audit.audit(1010, FILE, "Exit handleWindowClosing");
    } // end method handleStopSession


  /**
  This method is called by the screen manager when the user attempting to logout
  is prompted with a message to click OK or Cancel. If OK is pressed, then true
  gets returned, otherwise false is returned
  @return true which indicates to the user that the OK was pressed
  */
  public boolean userRequest()
  {
        boolean retVal  = false;
        Audit.audit(1009, FILE, "Enter userRequest");

        // The answer comes from the confirmation popup's status after display returns: true when
        // OK was pressed, false otherwise.
        m_confirmPopup.display(-327683);
        retVal = m_confirmPopup.getStatus();

        Audit.audit(1010, FILE,
                    "Exit userRequest " +retVal);
        return retVal;
  } // end userRequest

    /**
    This method should be overridden by
    screens that wish to receive data from a real-time state
    change. The method consumes / processes the data as required
    by the specific screen.
    <p>
    Note that real-time data transfers are only received by the
    currently active screen.
    <p>
    Note that only the RealTimeDataObject type may be passed as a parameter.
    Implementors of this method should first query the object type to verify that
    the type is <i>RealTimeDataObject</i> prior to modifying it.
    <p>
     @param g_oRealTimeData object containing the real-time data
    */
    public void realTimeUpdate(Object g_oRealTimeData)
    {
        Audit.audit(1009, FILE,
                    "Enter realTimeUpdate" + g_oRealTimeData);
        // The cast comes before the null check, so any other object type throws here. A null
        // argument passes the cast and is then ignored.
        RealTimeDataObject l_oRTdata = (RealTimeDataObject)g_oRealTimeData;

        if (l_oRTdata != null)
        {
            if (l_oRTdata.getError() != 0)
            {
               // Only this one error code gets a popup and closes the screen. Every other non-zero
               // error is dropped without any action.
               switch (l_oRTdata.getError())
               {
                   case -262160 :
                        popupError(-262160);
                        closeScreen();
                        break;
                   default :
                        break;
               }
            }
            else
            {
                boolean   bIsForHWPanel = false;

                // The hardware panel gets first claim on each update. Only when it returns false
                // does the station panel receive the data.
                bIsForHWPanel = m_hardwareStatusPanel.updateRealTimeData(l_oRTdata);
                if(bIsForHWPanel == false)
                {
                   m_stationStatusPanel.updateRealTimeData(l_oRTdata);
                }
                else if ( bIsForHWPanel == true)
                {

                }
                else
                {
                  Audit.audit(1002, FILE, "Name not found ");
                }
            }
        } // end if
        Audit.audit(1010, FILE, "Exit realTimeUpdate ");
    }


  /**
    Acts as an interface to the real-time teller function used for
    initiating a real-time poll session.
     @return An array of objects in the following order: the SNODE notification id,
     the BNODE notification id and the data access matrix.
    */
    public Object[] startSession()
    {
         Audit.audit(1009, FILE, "Enter start session");
        // Both notification ids are zero. They are returned in the order the teller expects: SNODE
        // id, BNODE id, then the data access matrix.
        Byte  SNODENotificationId = new Byte((byte)0);
        Byte  BNODENotificationId = new Byte((byte)0);
        // The data access matrix is the shared real-time status table from the translation rules
        // interface, not a copy.
        Object[][] lDataAccessMatrix  = BrCommonTranslationInfoRules.BrCommonRealTimeStatusRules;
        Object[]   params = {SNODENotificationId, BNODENotificationId, lDataAccessMatrix};

        Audit.audit(1010, FILE, "Exit start session " + params);
        return params;
    } // end startSession

    /**
    Implementor of this method should decide whether or not to handle the response data
    that was passed to the callback teller function previously.
    <p>
    This method is meant as a hook for allocating / handling the start session / stop session
    error codes.
     */
    public void handleStartSession(int g_iError)
    {
          Audit.audit(1009, FILE,
                    "Enter handleStartSession" + g_iError);
        if (g_iError != 0)
        {
            popupError("unable_to_start_session"); // error in start session
            // A failed start session closes the screen after showing the error, so no partial
            // status is displayed.
            closeScreen();
        }
        Audit.audit(1010, FILE, "Exit handleStartSession");

    }

    /**
    Handles the first response of the real-time teller by passing the received
    values to the station and hardware status panels.
    @param g_iError implementors of this method should be able to determine
    whether the query was successfull
    */
    public void handleInitialResponse(int g_iError,
                                    Integer appDefsLength,
                                    Integer appNum1,
                                    Integer appLen1,
                                    Integer status1,
                                    Integer appNum2,
                                    Integer appLen2,
                                    Integer status2,
                                    Integer appNum3,
                                    Integer appLen3,
                                    Integer status3,
                                    Integer appNum4,
                                    Integer appLen4,
                                    Integer status4,
                                    Integer numberOfBills_onboard,
                                    Integer subApp1,
                                    Integer subAppLen1,
                                    Integer subApp2,
                                    Integer subAppLen2,
                                    Integer subApp3,
                                    Integer subAppLen3
                                    )
    {
         Audit.audit(1009, FILE,
                    "Enter handleInitialResponse" + g_iError);
        if (g_iError != 0)
        {
            popupError(-620002);
        }
        else
        {
        		// Arguments are passed in the order each panel's update method expects, not the
        		// order they arrive in. Station data comes from the third and fourth status
        		// blocks, the bill count and the first sub application. The hardware panel gets
        		// the rest, unboxed to int.
        		m_stationStatusPanel.updateStationConfiguration(status3, appNum4, appLen4, numberOfBills_onboard, status4, subApp1, subAppLen1);
            // The intValue calls mean that a null for any of these fields throws here, before the
            // window is unlocked.
            m_hardwareStatusPanel.updateHardwareConfiguration(appDefsLength.intValue(), appLen1.intValue(), appNum2.intValue(), appLen3.intValue(), subApp3.intValue(), subAppLen3.intValue(), subApp2.intValue(), subAppLen2.intValue(), status2.intValue(), appNum1.intValue(), status1.intValue(), appLen2.intValue(), appNum3.intValue());
        }
        //At this time  the window has to be unlocked and given focus
        m_window.unlockWindow();

        Audit.audit(1010, FILE, "Exit handleInitialResponse");
    }


    /**
    <br>Description: Event handler for buttons or other controls on the screen which post an
    event when manipulated.<br>
    Note that the event handler must be added to the control and registered
    in the buildScreen method.
    This method should be overridden by all instances that wish to handle
    actionPerformed events.<br>
    @param g_oActionEvent Action event from source
    */
    public void actionPerformed(ActionEvent g_oActionEvent)
    {

        String  strLogType = null;
        int     ret        = JFileChooser.CANCEL_OPTION;
        Audit.audit(1009, FILE,
                    "Enter actionPerformed() " + g_oActionEvent);

        // The button label doubles as the log state: while it reads the start label, a click
        // chooses and opens a log file; any other label means a log is open and the click closes
        // it.
        if( m_startLogBtn.getText() == m_startLogBtnLblStr)
        {
            //  Instantiate the file chooser
            JFileChooser fileChooser = new JFileChooser(PathConstants.CSS_LOGS_CHAIN.toString());

            //  Display the choose dialog
            ret = fileChooser.showSaveDialog(m_window);

            if (ret == JFileChooser.APPROVE_OPTION)
            {
                File selectedFile    = fileChooser.getSelectedFile();

                // Nothing is opened unless the chosen file passes the log file check. That check
                // gets the error popup so it can report the reason itself.
                if (CSSUtilities.isValidLogFile(selectedFile,
                                                m_errorPopup))
                {
                try
                {
                    
                    // The flag is raised before the writer exists. If opening or any header write
                    // throws, both catch blocks close the log, which lowers it again, so
                    // appendString never writes to a file that failed to open.
                    m_storeHistory = true;
                    out = new  FileWriter(selectedFile);

                    String st = m_formatter.format (new Date());
                    out.write("  START LOG TIME  : " + st + "\n");
                    out.flush();
                    // The panels' initial data is written right after the start header, so every
                    // log begins with the start time followed by a snapshot of both panels.
                    startWriteToFile();
                    // changing the text to Stop Log
                    m_startLogBtn.setText(m_stopLogBtnLblStr);

                } // try
                catch (IOException e)
                {
                    Audit.audit(1002, FILE,
                       "Unable to create file for writing"+e);
                    popupError(-327859);
                    closeFile();
                } // catch
                catch (Exception e)
                {
                    Audit.audit(1002, FILE,
                       "Unknown Exception was thrown"+e);
                    popupError(-327860);
                    closeFile();
                } // catch
                }
            }
        }    
        else // close file
        {
            closeFile();
        }

        Audit.audit(1010, FILE, "Exit actionPerformed() ");

    } //  end actionPerformed

    private void startWriteToFile()
    {
        Audit.audit(1009, FILE,
                    "Enter startWriteToFile()");

        m_hardwareStatusPanel.writeInitialDataToFile();
        m_stationStatusPanel.writeInitialDataToFile();

        Audit.audit(1009, FILE,
                    "Exit startWriteToFile()");
    } // end method

    public void appendString(String strTemp)
    {
        Audit.audit(1009, FILE,
                    "Enter appendString()");
        if( m_storeHistory == true)
        {
            try
            {
                out.write(strTemp);
                out.flush();
            }
            catch(IOException e)
            {
                Audit.audit(1002, FILE,
                       "Unable to write to File"+e);
                m_errorPopup.display(-327859);
                // The label reset is queued onto the Swing event thread. Closing the log clears
                // m_storeHistory, which stops further writes and makes isFileOpen report false.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        m_startLogBtn.setText(m_startLogBtnLblStr);
                    }
                });
                closeFile();
            }
        }
        Audit.audit(1010, FILE,
                    "Exit appendString()");
    }

  /**
  Description: Method that is implemented to prevent the user
  from attempting to exit before the log has been closed.
  */
  public boolean isLogClosed()
  {
        Audit.audit(1009, FILE, "Enter isLogClosed()");
        // The handler receives this screen as its LogFileClosable, so it can query and close the
        // log itself.
        boolean status = m_oLoggerClosingHandler.isLogClosed(this);
        Audit.audit(1010, FILE, "Exit isLogClosed()");
        return status;
  } // end isLogClosed()

  public void closeFile()
  {
       Audit.audit(1009, FILE,
                    "Enter closeFile()");
       // The flag is cleared first so no appendString call writes after the stop footer. The label
       // goes back to Start Log even when writing the footer or closing fails. Before the first
       // log there is no writer to close.
       m_storeHistory = false;
       if (out != null)
       {
       try
       {
           String st = m_formatter.format (new Date());
           // The footer is a separator line followed by the stop time, matching the START LOG TIME
           // header written when the log was opened.
           try
           {
               out.write("=================================================================================\n");
               out.write("  STOP LOG TIME  : " + st + "\n");
               out.flush();
           }
           finally
           {
               // closed even when the footer cannot be written
               out.close();
           }
       }
       catch (IOException e)
       {
           Audit.audit(1002, FILE,
                       "Unable to close file for writing"+e);
       }
       }
       m_startLogBtn.setText(m_startLogBtnLblStr);
       Audit.audit(1010, FILE,
                    "Exit closeFile()");
  }


  public boolean isFileOpen()
  {
      Audit.audit(1009, FILE,
                   "Enter isFileOpen()");
      Audit.audit(1010, FILE,
                   "Exit isFileOpen()");
      // The open state is just m_storeHistory, which closing the log clears.
      return m_storeHistory;
  }


} // end class
