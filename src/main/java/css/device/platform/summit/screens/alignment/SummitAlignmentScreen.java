package css.device.platform.summit.screens.alignment;

import css.core.screens.tools.StatusBarListener;
import css.core.service.RealTimeDataObject;
import css.core.util.GridBagAdder;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.service.ScreenManager;
import css.device.platform.summit.tables.SummitTranslationInfoRules;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * The <code>SummitAlignmentScreen</code> class is the controller for the
 * SummitBatteryEqualizationScreen, and for the ASTRO Simulcast alignment
 * when running on an STR 3000 Simulcast.
 * <br> It handles the alignment related messages and the station mode changes.
 */

public class SummitAlignmentScreen extends GenericScreen implements SummitTranslationInfoRules{

    public SummitBatteryEqualizationScreen	m_battEqualScreen;
    public SummitAstroSimulcastAlignment	m_astroSimulcast;
    public JButton m_deviceModeBtn;
    private JTabbedPane m_tabbedPane;
    private boolean m_isSimulcastApp = true;
    private ConfirmationPopup 	m_confirmPopup;
    private JLabel m_modeMessageLbl;
    private ErrorPopup m_errorPopup;
    private static final long serialVersionUID = 1L;
    private final String FILE = "SummitAlignmentScreen";
    private final String BATTEQUAL_ALIGNMENT = "Battery Equalization Screen";    

    /**
     * Message For Service mode.
     */
    private static final String m_serviceModeMessage = "Note: The station must be set to Normal Mode after ASTRO Simulcast alignments are completed";
    /**
     * Message For Normal Mode
     */
    private static final String m_normalModeMessage = "Note: The station must be set to Service Mode in order to perform ASTRO Simulcast alignment";
    /**
     * Button Label for Service mode.
     */
    private static final String m_serviceModeBtnLblStr = "Change to Service Mode";
    /**
     * Button Label for Normal mode.
     */
    private static final String m_normalModeBtnLblStr = "Change to Normal Mode";
    
    /**
     * The constructor for SummitAlignmentScreen class which creates
     * the tabbed pane and the alignment panels.
     */
    
    public SummitAlignmentScreen()
    {
    	Audit.audit(1009, FILE,"Enter construtor");
		m_tabbedPane = new JTabbedPane(); 
		// The initial label and message assume Service Mode until updateModeDependencies reports
		// the real mode.
		m_deviceModeBtn = new JButton(m_normalModeBtnLblStr);
		m_confirmPopup = new ConfirmationPopup();
		m_modeMessageLbl = new JLabel(m_serviceModeMessage);
		m_errorPopup = new ErrorPopup();
		m_tabbedPane.setName("TabbedPane");
		m_battEqualScreen = new SummitBatteryEqualizationScreen(this);
		m_battEqualScreen.setName("BattEqualPanel");
		m_astroSimulcast = new SummitAstroSimulcastAlignment(this);
		Audit.audit(1010,FILE, "Exit construtor");
    }
    
   /**
    * method to create the menu item and build the alignment tabs
    * and the mode change panel
    * 
    * @param	g_window 			The frame in which this screen is built
    * @param	g_statusBarListener The status bar listener
    * @param	g_screenMaker 		Reference to <code>GenericScreenMaker</code> object
    */
    
    public void buildScreen(Object g_window,StatusBarListener g_statusBarListener,GenericScreenMaker g_screenMaker)
    {	    	
    	MENU_ITEM_NAME = "Alignment Screens";
    	Audit.audit(1009, FILE,
    			"Enter buildScreen() arguments: g_window = " + g_window
    			+ ", g_statusBarListener = " + g_statusBarListener);
    	
		/** the pane that this control panel is a part of */
		m_window = (UIInternalFrame) g_window;		
        m_screenMaker = g_screenMaker;                			 	    	
        setLayout(new GridBagLayout());
        // A missing property falls back to "UNKNOWN", which contains no match. That makes the
        // screen a non-Simulcast one with only the battery tab.
        if(System.getProperty("css.core.deviceandhwtype", "UNKNOWN").indexOf("STR 3000 Simulcast Radio") < 0)
        	m_isSimulcastApp = false;
        // The battery panel is built before it is inserted, so it is complete when it becomes tab
        // 0.
        m_battEqualScreen.buildScreen(m_window, g_statusBarListener, m_tabbedPane); 
        m_tabbedPane.insertTab(BATTEQUAL_ALIGNMENT, null, m_battEqualScreen, null, 0);
        m_battEqualScreen.setEnabled(false);
        // The Simulcast panel is always built, but it is added as tab 1 only on a Simulcast
        // station.
        m_astroSimulcast.buildScreen(m_window, g_statusBarListener); 
        if(m_isSimulcastApp)
        	m_tabbedPane.insertTab("ASTRO Simulcast", null, m_astroSimulcast, null, 1);
        
        JPanel modePanel = new JPanel();
        modePanel.setLayout(new GridBagLayout());
        GridBagAdder.add(modePanel,m_modeMessageLbl,0,0,0.0,0.0,1,1,GridBagConstraints.WEST,GridBagConstraints.NONE,0,0,0,0,0);
        m_deviceModeBtn.setToolTipText("Switches the Station between Normal and Service Mode");
        // The mode controls start disabled because tab 0 is selected first. The tab change
        // listener enables them.
        m_deviceModeBtn.setEnabled(false);
        m_modeMessageLbl.setEnabled(false);
        
        GridBagAdder.add(modePanel,m_deviceModeBtn,0,1,0.0,0.0,1,1,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,0,150,0,150,0);
       
        // The mode panel is only placed on Simulcast stations. Elsewhere the button exists and is
        // registered but is never shown.
        if(m_isSimulcastApp){
        	GridBagAdder.add(this,modePanel,0,1,0.0,0.0,1,1,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,0,5,40,0,0);
        }
        
        g_statusBarListener.registerComponent(m_deviceModeBtn,"Click this button to change the station's mode");
        GridBagConstraints gridBagConstraints;

		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(m_tabbedPane, gridBagConstraints);
        
        m_tabbedPane.addChangeListener(new ChangeListener() {
      	  // This method is called whenever the selected tab changes
      	        public void stateChanged(ChangeEvent evt) {
      	          JTabbedPane pane = (JTabbedPane)evt.getSource();
      	          // Index 1 is the ASTRO Simulcast tab, which exists only on a Simulcast station,
      	          // so the mode controls are never enabled elsewhere. Every other selection,
      	          // including the Battery Equalization tab at index 0, disables them.
      	          if(pane.getSelectedIndex() == 1){
      	        	   m_deviceModeBtn.setEnabled(true);
      	        	   m_modeMessageLbl.setEnabled(true);
      	          }
      	          else{
      	        	   m_deviceModeBtn.setEnabled(false);
      	        	   m_modeMessageLbl.setEnabled(false);
      	          }
      	        	  
      	        }
      	      });
		// disable the components on the first tab
		disableScreen();
		Audit.audit(1010, FILE, "Exit buildScreen() method ");
	}

	/**
	 * method to reset the mode controls and initialize the
	 * alignment panels
	 */
    public void initialize()
    {
    	Audit.audit(1009, FILE, "Enter initialize()");
		// lock the entire window
		m_window.lockWindow();
		disableScreen();
		// This resets the button to the initial label used by the constructor until a mode
		// response arrives.
		m_deviceModeBtn.setText(m_normalModeBtnLblStr);
		if(m_isSimulcastApp)
		{
			m_astroSimulcast.initialize();
			// The enabling follows the same rule as the tab change listener, so the controls match
			// whichever tab is already selected.
            if(m_tabbedPane.getSelectedIndex() == 0){
            	m_deviceModeBtn.setEnabled(false);
         	    m_modeMessageLbl.setEnabled(false);  	        	   	        	  
         	    }
            else{
          	        	   m_deviceModeBtn.setEnabled(true);
             	           m_modeMessageLbl.setEnabled(true);
             	        }
		}
		m_battEqualScreen.initialize();     	
		Audit.audit(1010, FILE, "Exit initialize()");
    }

	/**
	 * disables controls on this panels gui
	 */
    private void disableScreen()
    {
    	Audit.audit(1009, FILE, "Enter disableScreen()");
    	// disable controls owned by battEqualization Panel
    	m_battEqualScreen.disableGuiControl();
    	Audit.audit(1010, FILE, "Exit disableScreen()");
    }

    /**
     * Audits the error, if any, received while stopping the session
     * 
     * @param	g_error 	error, if any, while stopping session
     */
    
    public void handleStopSession(int g_error) {
    	
    	Audit.audit(1009, FILE,
    			"Enter handleStopSession (): g_error = " + g_error);
        
        // A failure while stopping is only audited. No popup is shown and nothing else changes.
        if(g_error != 0)
        {
        	// just audit the error
        	Audit.audit(1002, FILE,
        			"Received error " + g_error +
        			" while trying to close session");
        }
        Audit.audit(1010, FILE, "Exit handleStopSession ()");
    }
    
    /**
     * method to handle the real time messages; on a timeout error
     * an error popup is shown and the screen is closed
     * 
     * @param	g_realTimeObject the real time data object
     */
    public void realTimeUpdate(Object g_realTimeObject) {
        
        RealTimeDataObject realTimeObject = (RealTimeDataObject)g_realTimeObject;
        Audit.audit(1009, FILE, "Enter realTimeUpdate()");
                
        if (realTimeObject != null){
        // Only this one error code closes the screen. Null objects and all other codes are
        // ignored.
        if(realTimeObject.getError() == -262160) {
            Audit.audit(1004, FILE, "RealTimeDataObject error status = " + realTimeObject.getError());
            popupError(realTimeObject.getError());
            close();
        }
        }
        Audit.audit(1010, FILE, "Exit realTimeUpdate()");
    }
	
    /**
     * Builds the data needed to start the session
     * 
     * @return 		Object Array containing subscription and translation objects
     */
    
    public Object[] startSession()
    {
        Audit.audit(1009, FILE, "Enter start session");
        // Slots 0 and 1 hold zero bytes, and slot 2 holds the translation rules used for this
        // session.
        Object[] subobj = new Object[3];
        subobj[0] = new Byte((byte) 0);
		subobj[1] = new Byte((byte) 0);
		subobj[2] = SummitAlignmentRules;
		
		Audit.audit(1010, FILE, "Exit start session "+subobj);
		return subobj;
    }  	
	   
    /**
     * method to handle the result of the startsession; on error
     * an error popup is shown and the screen is closed
     * 
     * @param	g_error error status of startSession
     */
    public void handleStartSession(int g_error)
    {
    	Audit.audit(1009, FILE,
    			"Enter handleStartSession(): g_error = " + g_error);
    	// Any non-zero status is fatal to the screen: the user is told and the screen is closed.
    	if(g_error != 0)
    	{
	    	// 	popup an error that the session could not be started
	    	popupError("unable_to_start_session");
    	    	    	
	     	// close the Screen
	     	close();
    	}    	 
    	Audit.audit(1010, FILE, "Exit handleStartSession");
    }
    
    /**
     * <p>
     * Handles the result of the request to change the mode to normal.
     * On success the ScreenManager is suspended, otherwise an error popup is shown.
     * </p> 
     * 
     * @param	g_error code identifying the status of the request. 
     */
    public void updateNormalModeDependencies(int g_error){
    	Audit.audit(1009, FILE, "Enter updateNormalModeDependencies(), arguments: g_error" + g_error);
    	// Only a zero status suspends the ScreenManager. Any other status leaves the screen open
    	// and shows an error popup.
    	if(g_error == 0){
			ScreenManager.suspend();
		}
		else {
			Audit.audit(1002, FILE,"Unable to Change mode");
			m_errorPopup.display(-327684);
		 }
		Audit.audit(1010, FILE, "Exit updateNormalModeDependencies()");

	}
    /**
	 * Handles the mode response and updates the mode button, the mode
	 * message and the ASTRO Simulcast controls accordingly.
	 * 
	 * @param	g_error the status of the imsvc response.
	 * @param	g_response the return object returned form the imsvc response
	 */
	public void updateModeDependencies(int g_error, Integer g_response){
		int mode;
		Audit.audit(1009, FILE, "Enter updateModeDependencies(), arguments: g_error" + g_error);
		// The response is unboxed before the error check, so callers must pass a non-null Integer
		// even on error. genError passes -1 for this reason.
		mode = g_response.intValue();
		if(g_error == 0)
		{
			// Mode 2 makes the button offer Service Mode and shows the note that Service Mode is
			// required. The Simulcast alignment controls stay disabled in this mode.
			if(mode == NORMAL_MODE){			
				m_deviceModeBtn.setText(m_serviceModeBtnLblStr);
				m_modeMessageLbl.setText(m_normalModeMessage);
				if(m_isSimulcastApp)
				{
					m_astroSimulcast.m_transmitFrequencyLbl.setEnabled(false);
			        m_astroSimulcast.m_storedLaunchTimeOffsetLbl.setEnabled(false); 
				    m_astroSimulcast.m_launchTimeOffsetTFld.setEnabled(false); 
				    m_astroSimulcast.m_storeLaunchTimeOffsetBtn.setEnabled(false);
				    m_astroSimulcast.m_testPatternBtn.setEnabled(false);
				}				
			}
			else if(mode == SERVICE_MODE){				
				m_deviceModeBtn.setText(m_normalModeBtnLblStr);
				m_modeMessageLbl.setText(m_serviceModeMessage);
				if(m_isSimulcastApp)
				{
					m_astroSimulcast.m_transmitFrequencyLbl.setEnabled(true);
			        m_astroSimulcast.m_storedLaunchTimeOffsetLbl.setEnabled(true); 
				    m_astroSimulcast.m_launchTimeOffsetTFld.setEnabled(true); 
				    m_astroSimulcast.m_storeLaunchTimeOffsetBtn.setEnabled(true);
				    m_astroSimulcast.m_testPatternBtn.setEnabled(true);
				}				
			}
			else {
				// Any mode other than 2 or 5 is treated as unusable. An error dialog is shown and
				// the screen is closed.
				Audit.audit(1002, FILE,"the station is in Config mode");
				 PnmDialog.error(m_window,"device_is_in_unknown_mode");
				 closeScreen(true);
			}
			// The window is unlocked here only for non-Simulcast stations. Simulcast stations
			// leave it locked at this point.
			if(!m_isSimulcastApp) 
				m_window.unlockWindow(); //enable window
		}
		else{
			Audit.audit(1002, FILE,"Unable to Change mode");
			PnmDialog.error(m_window,"unable_to_get_mode");
			closeScreen(true);
		}
		Audit.audit(1010, FILE, "Exit updateModeDependencies()");

	}
    /**
	 * Method to request a mode change; shows the confirmation popup
	 * and sets the wait cursor when confirmed
	 * @return always false
	 */
	public boolean userRequest()
	{
		Audit.audit(1009, FILE, "Enter userRequest");
//		popup the confirmation popup for changing the mode
		m_confirmPopup.display(-327683);
		if(m_confirmPopup.getStatus())
			m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		Audit.audit(1010, FILE, "Exit userRequest ");
		// This always returns false, whatever the user answered.
		return false;
	}
	
	
	/**
	 * Getting the status of pressing yes in confirm pop up in replicate to Normal Mode
	 * @return true if the user confirmed the change to normal mode.
	 */
	public boolean isSetForNormal(){
		boolean isConfirmed = false;
		Audit.audit(1009, FILE, "Enter isSetForNormal");
		// The button text reflects the station's current mode: "Change to Normal Mode" is shown
		// when the station is in Service Mode. A confirmed popup therefore means a switch to
		// Normal only while that label is showing. Keep both button label strings distinct.
		if(m_confirmPopup.getStatus() && m_deviceModeBtn.getText().equalsIgnoreCase(m_normalModeBtnLblStr))
			isConfirmed = true;
		Audit.audit(1010, FILE, "Exit isSetForNormal ");
		return isConfirmed;
	}
	
	/**
	 * Getting the status of pressing yes in confirm pop up in replicate to Service Mode
	 * @return true if the user confirmed the change to service mode.
	 */
	public boolean isSetForService(){
		boolean isConfirmed = false;
		Audit.audit(1009, FILE, "Enter isSetForService");
		// This mirrors isSetForNormal. The popup status alone cannot tell the direction, so the
		// button label decides it.
		if(m_confirmPopup.getStatus() && m_deviceModeBtn.getText().equalsIgnoreCase(m_serviceModeBtnLblStr))
			isConfirmed = true;
		Audit.audit(1010, FILE, "Exit isSetForService ");
		return isConfirmed;
	}
    /**
	 * This method process the errors for each screen of this tab.
	 * 
	 * @param g_error the error status from IMSVC response.
	 * @param g_methodName name of the method, that registered the error
	 */
	public void genError(int g_error,String g_methodName)
	{
		Audit.audit(1009, FILE, "Enter genError() "
			+ "g_error" + g_error + "g_methodName" + g_methodName );
		// This dispatches on the registering method's name, ignoring case. A name that matches no
		// branch is audited and otherwise ignored.
		if(g_methodName.equalsIgnoreCase("handleStartSession"))
		{ 
			handleStartSession(g_error);
		}
		else if(g_methodName.equalsIgnoreCase("m_astroSimulcast.updateTxFreq"))
		{
			// A placeholder -1 value is passed because only the error is meaningful here.
			m_astroSimulcast.updateTxFreq(g_error, new Integer[]{new Integer(-1)});
		}
		else if(g_methodName.equalsIgnoreCase("updateModeDependencies"))
		{
			updateModeDependencies(g_error, new Integer(-1));
		}
		else if(g_methodName.equalsIgnoreCase("m_astroSimulcast.updateLto"))
		{
			m_astroSimulcast.updateLto(g_error, new Integer(-1));
		}
		else if(g_methodName.equalsIgnoreCase("m_astroSimulcast.updateLto"))
		{
			m_astroSimulcast.updateLto(g_error);
		}
		else if(g_methodName.equalsIgnoreCase("m_astroSimulcast.updateStoredLto"))
		{
			m_astroSimulcast.updateStoredLto(g_error);
		}
		else if(g_methodName.equalsIgnoreCase("m_astroSimulcast.updateInitiateTestPattern"))
		{
			m_astroSimulcast.updateInitiateTestPattern(g_error);
		}
		else if(g_methodName.equalsIgnoreCase("m_astroSimulcast.updateStopTestPattern"))
		{
			m_astroSimulcast.updateStopTestPattern(g_error);
		}
		else if(g_methodName.equalsIgnoreCase("updateNormalModeDependencies"))
		{
			updateNormalModeDependencies(g_error);
		}
		else if(g_methodName.equalsIgnoreCase("closeScreen"))
		{
			closeScreen(g_error);
		}
		Audit.audit(1010, FILE, "Enter genError() "
				+ "g_error" + g_error + "g_methodName" + g_methodName );
	}	
	
	/**
	 * Getting the status whether the application is running on Simulcast radio or not.
	 * @return true if the current application is ASTRO Simulcast
	 */
	public boolean isSimulcastApplication(){
		Audit.audit(1009, FILE, "Enter isSimulcastApplication() "+m_isSimulcastApp);
		return m_isSimulcastApp;		
	}
}
