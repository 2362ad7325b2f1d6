package css.device.platform.summit.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;
import css.core.util.popup.ErrorPopup;
import css.device.common.util.CommonTableModel;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Title:        Summit
 * Description:  SummitTransmitterPanel.java
 * 
 * Contains the station real time metering info.
 * When Transmeter Test button clicked, this panel displays current status string for Transmitter Test.
 *
 */

public class 
    SummitTransmitterPanel extends JPanel 
    implements DeviceErrorCodes, CssConstants
{
    
	private static final String FILE = "SummitTransmitterPanel";
 	private final int NUM_ROWS = 3;

	private static final String TRANSMITTER_TEST_SUCCESSFUL = "Current Status: Transmitter Test Was Successful In The Station";
	private static final String TRANSMITTER_TEST_FAIL = "Current Status: Transmitter Test Failed In The Station";
	private static final String TRANSMITTER_TEST_UNKNOWN = "No Such Response for transmitter test";

    private static final String TRANSMITTER_TEST_IN_PROGRESS = "Current Status: Transmitter Test In Progress";
	

	/**
	 * These two flags order the test events. ErrorMessage can arrive before updateTransmitterTest.
	 * If it does, m_realtimeUpdateCalled stops the later acknowledgment from disabling the button
	 * and showing "in progress" again.
	 */
	private boolean m_realtimeUpdateCalled = false;
	private boolean m_updateTransmitterTestCalled = false;
	

    // Transmitter Test button, public so other classes can refer to it.
    public JButton m_transmitterTestBtn;
    
    
    // The metering is a simple two column table.
    private final String [] m_fields  = {"Station Forward Power (Watts)", "Station Reflected Power (Watts)",
    		"Station VSWR"}; 
    
    private final String [] m_columnNames = {"Item" ,"Current"};

    private String [] m_current = {"Unknown","Unknown","Unknown"};

    //Table definition.
    private final Object [][] m_data =
        {
    	{m_fields[0], m_current[0]},
    	{m_fields[1], m_current[1]},
    	{m_fields[2], m_current[2]}
        };

    private JLabel m_tableLbl;
    
    // Label which displays current status - ie Transmitter Test in progress etc.
    private JLabel m_currentStatus;

    // Popup error display
    private ErrorPopup m_errorPopup;
    private JTable m_table;
    private UIInternalFrame  m_window;

    /************************************************************************/
    /*                        Constructor                                   */
    /************************************************************************/

    public SummitTransmitterPanel()
    {
        Audit.audit(1009, FILE, "Enter SummitTransmitterPanel Constructor");

        m_errorPopup = new ErrorPopup();
        m_table = new JTable();

        Audit.audit(1010, FILE, "Exit SummitTransmitterPanel Constructor");
    }

    /********************************************************/
    /*                     Build Screen                     */
    /********************************************************/
    
    /**
     * buildScreen
     * 
     * Build the screen.  The screen contains the table for real time metering
     * data, the Transmitter Test button, and a text label displaying the 
     * status of the transmitter test.
     * 
     */
    public void buildScreen(Object mF, StatusBarListener sb)
    {
        Audit.audit(1009, FILE, "Enter buildScreen");
        m_window = (UIInternalFrame)mF;
        this.setLayout(new GridBagLayout());

        CommonTableModel myTableModel = new CommonTableModel();

        //Set up the table
        myTableModel.setDataVector(m_data, m_columnNames);
        m_table.setModel(myTableModel);
        m_table.setShowHorizontalLines(true);
        m_table.setShowVerticalLines(true);
        // Columns can't be reordered
        JTableHeader myTableHeader = m_table.getTableHeader();
        myTableHeader.setReorderingAllowed(false);

        // Create a scroll pane for the table.
        JScrollPane scrollPane = new JScrollPane(m_table);
        scrollPane.setPreferredSize(new Dimension(350,100));

        // Adjust the gird bag constraints to meet the resizing needs.
        GridBagAdder.add(this, scrollPane,      0, 0,   0.0, 0.0,   2,  2,    GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0,0,0,0,  0);


        // Create a panel for the 'Transmitter Test' button.
        // It occupies one row in the panel with 3 columns that are equal.
        // This is strictly to position the button at the center.
        JPanel myMetPanel = new JPanel();
        
        // Set up for grid so most can be centered.
        myMetPanel.setLayout(new GridLayout(1,3));

        // Col 0 is just a place holder.
        myMetPanel.add(new JLabel());
        
        // Col 1 is where the Transmitter Test button goes.
        m_transmitterTestBtn = new JButton("Transmitter Test");
        m_transmitterTestBtn.setToolTipText("Perform Transmitter Test");
        myMetPanel.add(m_transmitterTestBtn);
        
        // Col 2 is a place holder.
        myMetPanel.add(new JLabel());
        
        // Add this button panel to screen.
        GridBagAdder.add(this, myMetPanel,   0, NUM_ROWS+1, 0.0, 0.0,    2,2,  GridBagConstraints.CENTER,   GridBagConstraints.BOTH, 10,0,10,0,  0);

        // Create a panel to display current transmitter test status.
        JPanel myTransMetStatus = new JPanel();
        
        // Set up for grid so most can be centered.
        myTransMetStatus.setLayout(new GridLayout(1,2, 0,10));
        //Create a titled border
        myTransMetStatus.setBorder(BorderFactory.createTitledBorder(""));   
        
        m_currentStatus = new JLabel("         ");
        //Plug in the label
        myTransMetStatus.add(m_currentStatus);

        // Add the Transmitter Test current status panel to screen.
        GridBagAdder.add(this, myTransMetStatus, 0, NUM_ROWS+3, 0.0, 0.0,    2,2, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0,0,0,0, 0);
        
        // Register the Transmitter Test button with the statusbar
        sb.registerComponent(m_transmitterTestBtn, "Click this button to perform Transmitter Test");
         // The cursor is set to wait here and is reset only in handleStartExciterMetering.
         m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));  

        Audit.audit(1010, FILE, "Exit buildScreen");
    }


    /**************************************************************************/
    /*                           Initialize the window                        */
    /**************************************************************************/
    
    /**
     * Reset stored values to unknown, clear the status and enable the button.
     *
     */
    public void initialize()
    {
        Audit.audit(1009, FILE, "Enter initialize");

        // Only the stored array is reset here. The table cells keep their last values until new
        // updates arrive. The test flags are cleared so the next test starts fresh.
        for  (int i = 0; i < NUM_ROWS; i++)
        {
            m_current[i] = "Unknown";
        }
        m_currentStatus.setText(" ");
        setTransmitterTestButtonEnabled(true);
        m_realtimeUpdateCalled = false;
        m_updateTransmitterTestCalled = false;


        Audit.audit(1010, FILE, "Exit initialize");
    }


    /****************************************************************************/
    /*                     Handling Real Time Update for PA                     */
    /****************************************************************************/

    public boolean realTimeUpdate(RealTimeDataObject rtdObj)
    {
        boolean realtimeStatus = false;
        Audit.audit(1009, FILE, "Enter realTimeUpdate.");

        for (int j = 0; j < rtdObj.getSize(); j++)
        {
            try 
            {
            	String name = rtdObj.getName(j);
            	// Get the values from the real time object
                if (name.equals("forwardPower"))                
                {                	
                    // Save value
                    m_current[0] = convertValue((byte[]) rtdObj.getValue(j));
                    // tell the table to "use" the new value in the cell
                    m_table.setValueAt(m_current[0], 0, 1);
                    realtimeStatus = true;
                }
                else if (name.equals("reflectedPower"))
                {
                    // Save value
                    m_current[1] = convertValue((byte[]) rtdObj.getValue(j));
                    // tell the table to "use" the new value in the cell
                    m_table.setValueAt(m_current[1],1,1);
                    realtimeStatus = true;
                	
                }
                else if (name.equals("stationVswr"))
                {
                    // Save value
                    m_current[2] = convertValue((byte[]) rtdObj.getValue(j));
                    // tell the table to "use" the new value in the cell
                    m_table.setValueAt(m_current[2],2,1);
                    realtimeStatus = true;
                }
                else if (name.equalsIgnoreCase("TransmitterTest")) 
                {
                    // The test result is read by field name rather than index j. A value of 1
                    // means success, 2 means failure, and anything else shows a popup and clears
                    // the status.
                    int testResultValue = Convert.toInteger((byte[])rtdObj.getValue(name));
                  
                    //enables button and sets current status based on test result.
                    setTransmitterTestButtonEnabled(true);
                    m_updateTransmitterTestCalled = false;
                    if(testResultValue == 1) {	
						m_currentStatus.setText(TRANSMITTER_TEST_SUCCESSFUL);
                    }
                    else if (testResultValue == 2) {
						m_currentStatus.setText(TRANSMITTER_TEST_FAIL);
                    }    
                    else {
                        m_errorPopup.display(TRANSMITTER_TEST_UNKNOWN);
                        m_currentStatus.setText(" ");
                    }
                    realtimeStatus = true;
                }
                else if (name.equalsIgnoreCase("ErrorMessage"))
                {
                //tells you if an error occurred during the transmitter test.
                    int errorValue = Convert.toInteger((byte[])rtdObj.getValue(name));
                    // If realtime update hit before update transmitter test event.
                    if(!m_updateTransmitterTestCalled) {
                        m_realtimeUpdateCalled = true;
                    }
                    m_updateTransmitterTestCalled = false;
                //enables button and error pops up based on type of error.
                    setTransmitterTestButtonEnabled(true);
                	// Codes 2 through 8 each show their own popup. Every code except 7 also clears
                	// the status line. Unlisted codes are only counted as handled.
                	switch(errorValue)
                    {
					case 8: 	m_errorPopup.display(-327861);
                        m_currentStatus.setText(" ");
                    			break;
					case 2: 	m_errorPopup.display(-327834);
                        m_currentStatus.setText(" ");
                    			break;
					case 4: 	m_errorPopup.display(-327836);
                        m_currentStatus.setText(" ");
                    			break;
					case 5: 	m_errorPopup.display(-327837);
                        m_currentStatus.setText(" ");
                    			break;
					case 6: 	m_errorPopup.display(-620001);
                        m_currentStatus.setText(" ");
                    			break;
					case 3: 	m_errorPopup.display(-327835);
                        m_currentStatus.setText(" ");
                    			break;
					case 7: 	m_errorPopup.display(-327839);
                                break;
                    default :
                        break;
                    }
                	realtimeStatus = true;                	
                }
            }
            // Field not present in the real time object
            catch (NotFoundException nx)
            {
            	Audit.audit(1001, FILE,"realTimeUpdate: Received unexpected field name which is not in the table");            		
            }
        }
        Audit.audit(1010, FILE, "Exit realTimeUpdate");
        return realtimeStatus;
    }
    
    /**
     * convertValue
     * Convert the realtime byte value into integer value.
     * @param value
     * @return
     */
	private  String convertValue(byte[] value) {
        // the low byte is unsigned
        return Integer.toString((value[0] << 8) + (value[1] & 0xFF));
	}    

	/**
	 * updateTransmiterTest
	 * Change Transmitter Test button to disabled and display message for in progress.
	 * @param g_error
	 */
	public void updateTransmitterTest(int g_error) {
	 
	  // On success the panel enters the in-progress state, unless an error already arrived for
	  // this test. A nonzero error re-enables the button and shows failure.
	  if(g_error == 0) {
	  	if(!m_realtimeUpdateCalled) {
	       	setTransmitterTestButtonEnabled(false);
	      	m_currentStatus.setText(TRANSMITTER_TEST_IN_PROGRESS);
            m_updateTransmitterTestCalled = true;
      	}
      }else{
		  setTransmitterTestButtonEnabled(true);
	      m_currentStatus.setText(TRANSMITTER_TEST_FAIL);
	  }				  	      	
	  m_realtimeUpdateCalled = false;
	}
	
    public void handleStartExciterMetering(int g_error)
    {
        Audit.audit(1009, FILE, "Enter handleStartExciterMetering Error:" + g_error);
        
        // This is the point where the window locked by the metering screen is released, whether
        // the start succeeded or not.
        m_window.unlockWindow();
        m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        if(g_error == 0)
        {
        	
        }
        else
        {
            // A failed start clears every row's stored and displayed value to "Unknown" before the
            // error popup.
            int i = 0;
            for  (i = 0; i < m_current.length; i++)
            {
                m_current[i] = "Unknown";
                m_table.setValueAt(m_current[i], i, 1);
            }
            m_errorPopup.display(-327831);
            Audit.audit(1002, FILE, "Transmiter Metering Command Error");
        }
        Audit.audit(1010, FILE, "Exit handleStartExciterMetering");
    }

    public void handleStopMetering(int g_error)
    {
        Audit.audit(1009, FILE, "Enter handleStopMetering(): g_error = " + g_error);
        
        if(g_error == 0)
        {
        }
        else
        {
            //if Stop metering command cannot be close we dont need to popup error.
            Audit.audit(1002, FILE, "Received error " + g_error + " while trying to stop transmitter metering");

        }
        Audit.audit(1010, FILE, "Exit handleStopMetering()");

    }
    
    
    /**
     * setTransmitterTestButtonEnabled
     * Conveinence utility for enabling/disabling the
     * transmitter Test button.
     * @param canEnable boolean true if button should be enabled else false.
     */
    private void setTransmitterTestButtonEnabled(boolean canEnable)
    {
         // The button must already exist, so buildScreen has to run before initialize or any
         // update. Otherwise this throws NullPointerException.
         m_transmitterTestBtn.setEnabled(canEnable);
    }

}
