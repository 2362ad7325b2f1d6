/*
 * Shows six power supply readings as rows of a two-column table and keeps them current from
 * real-time updates. buildScreen must run first to install the table model, because initialize,
 * realTimeUpdate and the start-metering handler all write into column 1 of rows 0 to 5. Each
 * recognized name in an update is decoded from a two-byte value into a string with one decimal
 * place. That string is stored in m_current and written into the matching table cell. A failed
 * start-metering command resets every row to Unknown and shows an error popup.
 */
package css.device.platform.summit.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;
import css.device.common.util.CommonTableModel;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Title:        Summit
 */

public class
SummitPowerSupplyPanel extends JPanel
    implements DeviceErrorCodes, CssConstants
{
    private static final String FILE = "SummitPowerSupplyPanel";

    /**
     * Created in the constructor with no model; buildScreen installs the six-row model that it
     * displays.
     */
    private JTable 	m_table = null;

    // Popup error display
    private ErrorPopup m_errorPopup;
    private UIInternalFrame	m_window;

    /**
     * The position of each label is also its row and its m_current index for the matching update
     * name in realTimeUpdate.
     */
    private final String [] m_fields  = {"DC Output Voltage (Volts)", "DC Output Current (Amps)", 
    		"Power Supply Ambient Air Inlet Temp (\u00baC)",  "Power Supply Ambient Air Outlet Temp (\u00baC)",
    		"Battery Charger Output Voltage (Volts)","Battery Charger Output Current (Amps)"}; 
    private final String [] m_columnNames = {"Item","Meter Value"};

    /**
     * Latest display string for each row, in the same order as m_fields; each entry is Unknown
     * until a value arrives and again after a reset.
     */
    private String [] m_current 	= { "Unknown", "Unknown", "Unknown",
        		"Unknown", "Unknown","Unknown"};

    //Table definition.
    private final Object [][] m_data =
        {   {m_fields[0], m_current[0]},
    		{m_fields[1], m_current[1]},
    		{m_fields[2], m_current[2]},
    		{m_fields[3], m_current[3]},
    		{m_fields[4], m_current[4]},
    		{m_fields[5], m_current[5]}
        };


    public SummitPowerSupplyPanel()
    {
        Audit.audit(1009, FILE, "Enter SummitPowerSupplyPanel Constructor");

        // The table has no rows until buildScreen sets its model, so setValueAt calls made before
        // that cannot find their cells.
        m_table = new JTable();
        m_errorPopup = new ErrorPopup();

        Audit.audit(1010, FILE, "Exit SummitPowerSupplyPanel Constructor");
    }

    public void buildScreen(Object mF, StatusBarListener sb)
    {
        Audit.audit(1009, FILE, "Enter buildScreen");
        m_window = (UIInternalFrame)mF;
        this.setLayout(new GridBagLayout());

        // A new model is made on each buildScreen call and filled from m_data, whose cells hold
        // the Unknown strings captured at construction; later readings reach the table only
        // through setValueAt.
        CommonTableModel myTableModel = new CommonTableModel();

        //Set up the table
        myTableModel.setDataVector(m_data, m_columnNames);
        m_table.setModel(myTableModel);
        m_table.setShowHorizontalLines(true);
        m_table.setShowVerticalLines(true);
        // Columns can't be reordered and the header is disabled

        JTableHeader myTableHeader = m_table.getTableHeader();
        myTableHeader.setReorderingAllowed(false);
        myTableHeader.setEnabled(false);

        JScrollPane scrollPane = new JScrollPane(m_table);
        // The preferred size is 350 by 200 pixels; the BOTH fill with weights of 1 below lets the
        // scroll pane grow beyond it.
        scrollPane.setPreferredSize(new Dimension(350,200));

        // Adjust the grid bag constraints to meet the resizing needs.
        GridBagConstraints c = new GridBagConstraints();

        c.gridx		= 0;
        c.gridy		= 0;
        c.anchor	= GridBagConstraints.CENTER;
        c.fill		= GridBagConstraints.BOTH;
        // Leaves 10 pixels above and below the table and 5 pixels on the left and right.
        c.insets	= new Insets(10, 5, 10, 5);
        c.weightx	= 1.0;
        c.weighty	= 1;

        this.add(scrollPane, c);
        Audit.audit(1010, FILE, "Exit buildScreen");
    }

    public void initialize()
    {
        Audit.audit(1009, FILE, "Enter initialize");
        // Writes column 1 of each row, so the loop length has to match the model's row count; both
        // are six here.
        for  (int i = 0; i < m_current.length; i++)
        {
            m_current[i] = "Unknown";
            m_table.setValueAt(m_current[i], i, 1);
        }
        Audit.audit(1010, FILE, "Exit initialize");
    }

    public boolean realTimeUpdate(RealTimeDataObject rtdObj)
    {
        Audit.audit(1009, FILE, "Enter realTimeUpdate.");
        boolean realtimeStatus = false;
        // Entries are checked one at a time; realtimeStatus becomes true if any name matches, even
        // when other entries fail.
        for (int j = 0; j < rtdObj.getSize(); j++)
        {
            try 
            {
            	String name = rtdObj.getName(j);
                //rawValue is in byte format	
                String rawValue = convertValue((byte[]) rtdObj.getValue(j));
                // Names are matched exactly, case included. The value is decoded before this
                // check, so a short or non-byte[] value throws even for names this panel ignores,
                // and the catch below logs it.
                if (name.equals("dcOutputVoltage"))
                {
                	
                    // Save value
                    m_current[0] = rawValue;
                    // Storing the value in the array alone does not change the display; the table
                    // cell has to be set as well.
                    m_table.setValueAt(m_current[0], 0, 1);
                    realtimeStatus = true;
                }
                else if(name.equals("dcOutputCurrent")){
                	
                    //Save value
                    m_current[1] = rawValue;
                    m_table.setValueAt(m_current[1], 1, 1);
                    realtimeStatus = true;
                    
                }
                else if(name.equals("psAmbientAirInletTemp")){

                    //Save value
                    m_current[2] = rawValue;
                    m_table.setValueAt(m_current[2], 2, 1);
                    realtimeStatus = true;
                }
                else if(name.equals("psAmbientAirOutletTemp")){
                	
                    // Save Value
                    m_current[3] = rawValue;
                    m_table.setValueAt(m_current[3], 3, 1);
                    realtimeStatus = true;
                }
                else if(name.equals("batteryChargerOutputVoltage")){

                    // Save Value
                    m_current[4] = rawValue;
                    m_table.setValueAt(m_current[4], 4, 1);
                    realtimeStatus = true;
               }else if(name.equals("batteryChargerOutputCurrent")){

                    // Save Value
                    m_current[5] = rawValue;
                    m_table.setValueAt(m_current[5], 5, 1);
                    realtimeStatus = true;
               }
            }
            catch (Exception ex)
            {
                // Any exception, such as a short array, a non-byte[] value or a null name, is
                // logged, and the loop moves on to the next entry.
                Audit.audit(1001, FILE, ex + " Unable to convert real time update metering value");
            }
        }
        Audit.audit(1010, FILE, "Exit realTimeUpdate: status = " + realtimeStatus);
        // The metering screen treats a false result as no name recognized and then offers the
        // update to the other panel or logs it.
        return realtimeStatus;
    }

    /**
     * Zero means metering started; any other code resets all six rows to Unknown so old readings
     * are not left on screen, then shows a popup.
     */
    public void handleStartPowerSupplyMetering(int g_error)
    {
        Audit.audit(1009, FILE, "Enter handleStartPowerSupplyMetering Error:" + g_error);

        if(g_error == 0)
        {
        }
        else
        {
            int i = 0;
            for  (i = 0; i < m_current.length; i++)
            {
                m_current[i] = "Unknown";
                m_table.setValueAt(m_current[i], i, 1);
            }
            //Start metering command failed
            m_errorPopup.display(-610321);
            Audit.audit(1002, FILE, "Power Supply Metering Command Error");
        }
        Audit.audit(1010, FILE, "Exit handleStartPowerSupplyMetering");
    }

    /**
     * Stop errors are only audited; the displayed values stay as they are.
     */
    public void handleStopMetering(int g_error)
    {
        Audit.audit(1009, FILE, "Enter handleStopMetering(): g_error = " + g_error);
        
        if(g_error == 0)
        {
        }
        else
        {
            //if Stop metering command cannot be close we dont need to popup error.
            Audit.audit(1002, FILE, "Received error " + g_error + " while trying to stop power supply metering");
        }
        Audit.audit(1010, FILE, "Exit handleStopMetering()");

    }
    
    /************************************************************************************************/
    /*                      Converts real time incoming value for metering operation                */
    /************************************************************************************************/
    //Converts raw value to decimal places
    private String convertValue(byte[] rawValue){

    	// Combines the first two bytes big-endian into an unsigned 16-bit value from 0 to 65535;
    	// the 0xFF masks stop sign extension for bytes above 127. An array with fewer than two
    	// bytes throws ArrayIndexOutOfBoundsException.
    	int value = (rawValue[0] &0xFF) << 8 | (rawValue[1] &0xFF);
    	// Dividing by 10 gives one decimal place: bytes 0x01 and 0x2C give 256 + 44 = 300, shown
    	// as 30.0, and 0xFF 0xFF gives 6553.5.
    	return String.valueOf((double) value/10);    	
    }

}
