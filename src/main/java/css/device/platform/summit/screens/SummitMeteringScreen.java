/*
 * Hosts the power supply and transmitter metering panels as two tabs, and passes
 * measurement-session results and real-time metering data on to them. The owner constructs the
 * screen, calls buildScreen once to lay out the tabs and lock the window, then calls initialize to
 * reset both panels. startSession supplies the session request array, and handleStartSession and
 * handleStopSession receive its outcome. realTimeUpdate sends error-free updates to the
 * transmitter panel first and to the power supply panel only if the transmitter panel matched
 * nothing. The window stays locked with a wait cursor until the transmitter panel's start-metering
 * handler unlocks it.
 */
package css.device.platform.summit.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.RealTimeDataObject;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.platform.common.tables.BrCommonTranslationInfoRules;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JTabbedPane;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Title:        Summit
 * Description:  SummitMeteringScreen.java           
 * Contains Main Metering Screen and two tabbed pane.
 *
 */
public class SummitMeteringScreen extends GenericScreen implements BrCommonTranslationInfoRules
{
    /**
     * Source tag passed with every audit entry written by this class.
     */
    private final String FILE = "SummitMeteringScreen";
    private final String EXCITERPA_METERING = "Transmitter";
    private final String POWERSUPPLY_METERING = "Power Supply";
    /**
     * Tab positions: the power supply tab goes to index 0 and is selected after build and after
     * every initialize, and the transmitter tab goes to index 1.
     */
    private final int ZERO_INDEX = 0;
    private final int ONE_INDEX = 1;    

    /**
     * Both panels are public so code outside the screen can reach them; each is created once in
     * the constructor and reused across initialize calls.
     */
    public  SummitTransmitterPanel m_transmitter;
    public  SummitPowerSupplyPanel m_pwrSupply;

    private JTabbedPane m_tabbedPane;

    /************************************************************************/
    /*                      Constructor                                     */
    /************************************************************************/

    public SummitMeteringScreen()
    {
        Audit.audit(1009, FILE, "Enter construtor");

        //Create object
        m_tabbedPane = new JTabbedPane();        
        // The panels are created empty here and get their tables and window only in buildScreen.
        m_pwrSupply = new SummitPowerSupplyPanel();
        m_transmitter = new SummitTransmitterPanel();

        Audit.audit(1010, FILE, "Exit construtor");
    }

    /************************************************************************/
    /*                      Build Screen                                    */
    /************************************************************************/

    public void buildScreen(Object mF, StatusBarListener sb, GenericScreenMaker screenCreater)
    {
        // The menu label is set on each build, in a field not declared in this class.
        MENU_ITEM_NAME = "Metering Screen";
        Audit.audit(1009, FILE, "Enter buildScreen");
        // mF must be a UIInternalFrame or the cast throws ClassCastException; the frame is kept
        // for the lock and cursor calls here and in initialize.
        m_window = (UIInternalFrame)mF;
        m_screenMaker = screenCreater;
        setLayout(new GridBagLayout());

        //Build the screen
        m_transmitter.buildScreen(m_window, sb); 
        // Each panel builds its own table before it is inserted, so the tabs hold finished
        // content.
        m_pwrSupply.buildScreen(m_window, sb);
        
        // Power supply is inserted at index 0 and then transmitter at index 1; changing these
        // indexes changes which tab is selected below.
        m_tabbedPane.insertTab(POWERSUPPLY_METERING, null, m_pwrSupply, null, ZERO_INDEX);
        m_tabbedPane.insertTab(EXCITERPA_METERING, null, m_transmitter, null, ONE_INDEX);
        
        //set the selected tab
        m_tabbedPane.setSelectedIndex(ZERO_INDEX);
        
        //diable the tabbed pane component 
        m_transmitter.setEnabled(false);
        m_pwrSupply.setEnabled(false);
        
        //Add the tabbed panel
        GridBagConstraints c = new GridBagConstraints();
        // BOTH fill with weights of 1 lets the tabbed pane take all extra space when the frame is
        // resized.
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        this.add(m_tabbedPane, c); 
        
        //set custom focus
        m_tabbedPane.requestFocus();
        
        //Lock the screen
        m_window.lockWindow();
        // The window stays locked with a wait cursor until
        // SummitTransmitterPanel.handleStartExciterMetering unlocks it and restores the default
        // cursor.
        m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));            

        Audit.audit(1010, FILE, "Exit buildScreen");
    }

    /************************************************************************/
    /*                      Initialize                                      */
    /************************************************************************/

    public void initialize()
    {
        Audit.audit(1009, FILE, "Enter initialize()");

        //Lock the screen until metering data arrives
        m_window.lockWindow();
        // The lock is repeated on every initialize, so a reused screen waits for fresh metering
        // data the same way a new one does.
        m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        m_tabbedPane.setSelectedIndex(ZERO_INDEX);
        // Both panels reset their readings to Unknown; the power supply panel writes into its
        // table, so buildScreen must have run first.
        m_pwrSupply.initialize();
        m_transmitter.initialize();

        Audit.audit(1010, FILE, "Exit initialize()");
    }

    /************************************************************************/
    /*              Handling real time update                              */
    /************************************************************************/

    public void realTimeUpdate(Object data)
    {
        Audit.audit(1009, FILE, "Enter realTimeUpdate.");
        
        boolean realtimeStatus = false;
        RealTimeDataObject realTimeData = (RealTimeDataObject) data;

        // An error of 0 means the update carries data; every other value is handled as a failure
        // below.
        switch(realTimeData.getError())
        {
        case 0:
            //update each panel according to what is set on each panel
            realtimeStatus = m_transmitter.realTimeUpdate(realTimeData);
            if(realtimeStatus == false) {
                realtimeStatus = m_pwrSupply.realTimeUpdate(realTimeData);
            }
            if(!realtimeStatus) {
                // Neither panel recognized any name in the update; this is only logged.
                Audit.audit(1002, FILE, "Name not found");
            }
            break;
            
        default:
            //Display popup to notify user that an error occurred
            if (realTimeData.getError() != -262184)
            {
                popupError(-262160);
                close();
            }
            break;
        }
        Audit.audit(1010, FILE, "Exit realTimeUpdate");
    }

    public Object[] startSession()
    {
        Audit.audit(1009, FILE, "Enter startSession()");

        // The array holds three elements: two zero-valued Byte flags, then
        // BrCommonMeasurementRules, a value not declared in this class.
        Byte excFlag = new Byte((byte)0);
        Byte pwrsupFlag = new Byte((byte)0);
        Object[] measArrInfo = new Object[] {excFlag, pwrsupFlag, BrCommonMeasurementRules}; 
        
        Audit.audit(1010, FILE, "Exit startSession()");

        return measArrInfo;
    }
    public void handleStartSession(int error)
    {
        Audit.audit(1009, FILE, "Enter handleStartSession(): Error = " + error);
        // A failed session start shows a popup and closes the screen; success needs no action.
        if(error == 0)
        {
            //nothing
        }
        else
        {
            popupError("unable_to_start_session");
            Audit.audit(1002, FILE, "Cannot start Measurement Session error");
            close();
        }
        Audit.audit(1010, FILE, "Exit handleStartSession");
    }

    public void handleStopSession(int error)
    {
        Audit.audit(1009, FILE, "Enter handleStopSession(): g_error = " + error);

        // Stop errors are only audited; the screen is not closed and no popup appears.
        if(error == 0)
        {
        }
        else
        {
            //if session cannot be close we dont need to popup error.
            Audit.audit(1002, FILE, "Received error " + error + " while trying to close session");
        }
        Audit.audit(1010, FILE, "Exit handleStopSession()");
    }
}
