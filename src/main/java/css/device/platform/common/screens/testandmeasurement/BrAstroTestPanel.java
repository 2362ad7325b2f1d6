package css.device.platform.common.screens.testandmeasurement;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Tab panel for starting and stopping test-pattern transmission and for showing the transmit
 * frequency. The start/stop state is kept in the button label.
 */
public class BrAstroTestPanel extends JPanel implements CssConstants, DeviceErrorCodes, DeviceConstants
{
    private static final String FILE = "BrTestMeasurementScreen:AstroTestPanelTab";

    // GUI Objects
    public JLabel m_transmitFreqValueLbl;
    public JComboBox m_selectedTxPatternCbBox;
    public JButton m_startPatternTransmissionBtn;

    // Patterns User friendly labels
    private String c_startPatternTx = "Start Pattern Transmission";
    private String c_stopPatternTx = "Stop Pattern Transmission";

    // Pattern test Selection condition
    private boolean m_patternTestState = false;
    private int m_currentMode = 0;

    // Keys
    private static final int V52 = 1;
    private static final int SYMBOL_RATE = 2;
    private static final int TEST_TONE = 3;
    private static final int C4FM = 4;
    private static final int SIMULCAST_TEST = 5;
    private static final int LOW_DEVIATION = 6;

    // Objects
    private BrTestMeasurementScreen m_testMeasurement;
    private UIInternalFrame m_window;

    /**
     * These popups are static, so every instance of this panel shares them.
     */
    public static ErrorPopup errorPopup = new ErrorPopup();
    public static InfoPopup infoPopup = new InfoPopup();
    public static ConfirmationPopup confirmPopup = new ConfirmationPopup();

    /**
     * Read once per instance at construction; UNKNOWN matches neither hardware test below.
     */
    String appHWCombination = System.getProperty( "css.core.deviceandhwtype", "UNKNOWN" );
    /**
     * The order must follow the pattern codes, because index+1 is sent as the code.
     */
    String[] c_msbrPatternSelection = { "V.52",
                                        "Symbol Rate",
                                        "Standard Test Tone",
                                        "C4FM Modulation Fidelity",
                                        "Simulcast Test Pattern",
                                        "Low Deviation"
    };

    /**
     * Same order as the simulcast list minus the simulcast entry. getTransmitPatternSelection and
     * updatePatternSelection rely on that single gap at code 5.
     */
    String[] c_siteRptrPatternSelection = { "V.52",
                                            "Symbol Rate",
                                            "Standard Test Tone",
                                            "C4FM Modulation Fidelity",
                                            "Low Deviation"
    };

    // ============================================================================
    // The Constructor
    // ============================================================================
    public BrAstroTestPanel( BrTestMeasurementScreen testMeasurement )
    {
        // Only stores the screen; components do not exist until buildScreen is called.
        m_testMeasurement = testMeasurement;
    }

    // ============================================================================
    // Build the screen controls and register their status bar help texts.
    // ============================================================================
    public int buildScreen( UIInternalFrame window, StatusBarListener status )
    {
        Audit.audit( 1009, FILE, "Enter BrAstroTestPanel:buildScreen" + status );
        // Kept for the lock and unlock calls made around pattern requests.
        m_window = window; // save the parent window

        setLayout( new GridBagLayout() );

        // Initialize components
        JPanel northPanel = new JPanel();
        northPanel.setLayout( new GridBagLayout() );
        JLabel transmitFreqLbl = new JLabel( "Transmit Frequency (MHz)" );
        GridBagAdder.add( northPanel, transmitFreqLbl, 0, 0, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 10, 3, 1, 3, 0 );
        m_transmitFreqValueLbl = new JLabel( "N/A" );
        GridBagAdder.add( northPanel, m_transmitFreqValueLbl, 1, 0, 50, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 50, 1, 10, 0 );
        JLabel selectedTxPatternLbl = new JLabel( "Select Pattern to Transmit" );
        GridBagAdder.add( northPanel, selectedTxPatternLbl, 0, 1, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 10, 3, 1, 3, 0 );

        // The simulcast hardware gets the six-entry list, and any string containing "ISR" gets the
        // five-entry list. The simulcast string is tested first, so a string matching both gets
        // the six-entry list. Any other hardware gets the six-entry list too, whose codes
        // getTransmitPatternSelection sends unshifted.
        if( appHWCombination.indexOf( "STR 3000 Simulcast Radio" ) >= 0 )
        {
            m_selectedTxPatternCbBox = new JComboBox( c_msbrPatternSelection );
        }
        else if( appHWCombination.indexOf( "ISR" ) >= 0 )
        {
            m_selectedTxPatternCbBox = new JComboBox( c_siteRptrPatternSelection );
        }
        else
        {
            m_selectedTxPatternCbBox = new JComboBox( c_msbrPatternSelection );
        }
        GridBagAdder.add( northPanel, m_selectedTxPatternCbBox, 1, 1, 50, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 50, 1, 10, 0 );
        GridBagAdder.add( this, northPanel, 0, 0, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 3, 1, 10, 0 );

        JPanel southPanel = new JPanel();
        southPanel.setLayout( new GridBagLayout() );
        m_startPatternTransmissionBtn = new JButton( c_startPatternTx );

        GridBagAdder.add( southPanel, m_startPatternTransmissionBtn, 0, 0, 0, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, 20, 0, 20, 0, 0 );
        GridBagAdder.add( this, southPanel, 0, 1, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 3, 1, 3, 0 );

        // Tips for help
        transmitFreqLbl.setToolTipText( "Transmit frequency value." );

        status.registerComponent( m_selectedTxPatternCbBox, "Choose one of the patterns from the given choices" );
        selectedTxPatternLbl.setToolTipText( "Select a pattern to be transmitted" );

        status.registerComponent( m_startPatternTransmissionBtn, "Click the button to initiate/terminate the pattern transmission" );
        m_startPatternTransmissionBtn.setToolTipText( "Initiates/terminates the pattern transmission" );
        Audit.audit( 1010, FILE, "Exit BrAstroTestPanel:buildScreen" );
        // Always returns 1.
        return 1;
    }

    // ============================================================================
    // This method sets the initial pattern selection
    // ============================================================================
    public void initialize()
    {
        Audit.audit( 1011, FILE, "Enter initialize()" );

        // Setting initial values to the Transmit pattern selection Combo Box
        m_selectedTxPatternCbBox.setSelectedIndex( 0 );
        Audit.audit( 1012, FILE, "Exit initialize()" );
    }

    // ============================================================================
    // This method updates the Screen to Service Mode
    // ============================================================================
    void updateGuiToServiceMode()
    {
        Audit.audit( 1009, FILE, "Enter BrAstroTestPanel:updateGuiToServiceMode" );

        // Enable the combo only if no pattern is being transmitted
        if( m_startPatternTransmissionBtn.getText().equals( c_startPatternTx ) )
        {
            m_selectedTxPatternCbBox.setEnabled( true );
        }
        m_startPatternTransmissionBtn.setEnabled( true );
        // 1 marks service mode and 0 marks normal mode. patternStopUpdate re-enables the combo
        // only in mode 1.
        m_currentMode = 1;
        Audit.audit( 1010, FILE, "Exit BrAstroTestPanel:updateGuiToServiceMode" );
    }

    // ============================================================================
    // This method updates the Screen in Normal Mode
    // ============================================================================
    void updateGuiToNormalMode()
    {
        Audit.audit( 1009, FILE, "Enter BrAstroTestPanel:updateGuiToNormalMode" );
        m_currentMode = 0;

        // Make all control in non editable state
        m_selectedTxPatternCbBox.setEnabled( false );
        m_startPatternTransmissionBtn.setEnabled( false );
        Audit.audit( 1010, FILE, "Exit BrAstroTestPanel:updateGuiToNormalMode" );
    }

    // Method to Update the Panel with the the current status of the TX frequency.
    // Shows the received Tx frequency in MHz, or an error text.
    public void updateTxFreq( int g_error, Integer[] g_tx )
    {
        Audit.audit( 1010, FILE, "Enter method updateTxFreq() g_error = " + g_error + " g_tx = " + g_tx );

        // Default to N/A
        m_transmitFreqValueLbl.setText( "N/A" );

        // If No error
        if( g_error == 0 )
        {
            try
            {
                // The value arrives in Hz and is shown in MHz; for example, 851012500 becomes
                // 851.0125. Only the first array element is read.
                double receivedTxFreq = ( ( g_tx[0].intValue() ) / 1000000.0 );
                m_transmitFreqValueLbl.setText( String.valueOf( receivedTxFreq ) );
            }
            catch( java.lang.NumberFormatException nfe )
            {
                Audit.audit( 1002, FILE, "Floating point conversion Exception in  in method updateTxFreq " );
            }
        }
        else
        {
            Audit.audit( 1002, FILE, "Got Error g_error = " + g_error );
            // Any non-zero error code shows the same text. The code itself appears only in the
            // audit trail.
            m_transmitFreqValueLbl.setText( "Error!" );
        }
        Audit.audit( 1010, FILE, "Exit method updateGuiToNormalMode()" );
    }

    // ============================================================================
    // This Method Updates the DRE Application panel on the UI with the
    // status of the Pattern Transmission Panel.
    // ============================================================================
    public void updatePatternSelection( int g_state, int g_pattern )
    {
        Audit.audit( 1009, FILE, "Enter method updatePatternSelection( ) g_state = " + g_state + " g_pattern = " + g_pattern );

        // Unlocks first, so the window is released whatever state or pattern comes back, including
        // the error branches below.
        m_window.unlockWindow();

        // State 0 means the query succeeded. State -393271 gets its own error popup, and any other
        // state gets a generic one.
        if( g_state == 0 )
        {
            // Pattern 0 means nothing is transmitting, so the panel returns to the start state.
            if( g_pattern == 0 )
            {
                Audit.audit( 101, FILE, "No Pattern Currently Running " );

                // patternStopUpdate re-enables the combo only in service mode.
                patternStopUpdate();
            }
            else if( ( g_pattern > 0 ) & ( g_pattern < 7 ) )
            {
                Audit.audit( 101, FILE, "Pattern Running Between 1 & 7" );
                switch( g_pattern )
                {
                    case V52:
                        m_selectedTxPatternCbBox.setSelectedIndex( g_pattern - 1 );
                        patternStartedUpdate();
                        break;
                    case SYMBOL_RATE:
                        m_selectedTxPatternCbBox.setSelectedIndex( g_pattern - 1 );
                        patternStartedUpdate();
                        break;
                    case TEST_TONE:
                        m_selectedTxPatternCbBox.setSelectedIndex( g_pattern - 1 );
                        patternStartedUpdate();
                        break;
                    case C4FM:
                        m_selectedTxPatternCbBox.setSelectedIndex( g_pattern - 1 );
                        patternStartedUpdate();
                        break;
                    case SIMULCAST_TEST:
                        m_selectedTxPatternCbBox.setSelectedIndex( g_pattern - 1 );
                        patternStartedUpdate();
                        break;
                    case LOW_DEVIATION:
                        // Code 6 is the only code whose index depends on the hardware list. Codes
                        // 1 to 5 map to index code-1 on both lists.
                        if( appHWCombination.indexOf( "STR 3000 Simulcast Radio" ) >= 0 )
                        {
                            m_selectedTxPatternCbBox.setSelectedIndex( g_pattern - 1 );
                            patternStartedUpdate();
                        }
                        else if( appHWCombination.indexOf( "ISR" ) >= 0 )
                        {
                            // The site repeater list has no simulcast pattern
                            m_selectedTxPatternCbBox.setSelectedIndex( g_pattern - 2 );
                            patternStartedUpdate();
                        }
                        else
                        {
                            Audit.audit( 1002, FILE, "Pattern test not supported" );
                            m_testMeasurement.popupError( -327845 );
                        }
                        break;
                    default:
                        Audit.audit( 1002, FILE, "Pattern test not supported" );
                        m_testMeasurement.popupError( -327845 );
                        break;
                }
            }
            else
            {
                Audit.audit( 1002, FILE, "Pattern test not supported" );
                m_testMeasurement.popupError( -327845 );
            }
        }
        else if( g_state == -393271 )
        {
            m_testMeasurement.popupError( -327846 );
        }
        else
        {
            m_testMeasurement.popupError( -327847 );
        }
        Audit.audit( 1010, FILE, "Exit method updatePatternSelection() " );
    }

    // ============================================================================
    // Returns whether a pattern transmission is currently running.
    // ============================================================================
    public boolean isPatternsRunning()
    {
        boolean status = true;
        Audit.audit( 1009, FILE, "Enter method isPatternsRunning()" );
        // The button label is the running flag. patternStartedUpdate and patternStopUpdate switch
        // it, so the label texts must stay distinct.
        status = m_startPatternTransmissionBtn.getText().equals( c_stopPatternTx );
        Audit.audit( 1010, FILE, "Exit method isPatternsRunning() status = " + status );
        return status;
    }

    // ============================================================================
    // Gets the Pattern selected at the GUI. Locks the window so that the window is
    // inaccessible till a status update is received.
    // ============================================================================
    public Object[] getTransmitPatternSelection()
    {
        Object[] setValue = new Object[1];
        Audit.audit( 1009, FILE, "Enter method getTransmitPatternSelection" );

        // The window stays locked until updatePatternSelection or stopRunningPattern unlocks it.
        // Each request must therefore be followed by one of those status callbacks.
        m_window.lockWindow();

        // Update the selected Index to match the Hex code Pattern
        int selectedIndex = m_selectedTxPatternCbBox.getSelectedIndex();

        // Pattern codes run 1 to 6 and match the key constants above, while combo indexes run from
        // 0. The ISR list has no simulcast entry, so its last index (4, Low Deviation) is first
        // shifted to 5. After the general +1, ISR index 4 becomes code 6, and ISR index 0 becomes
        // code 1. A string matching both shows the simulcast list, as in buildScreen, so it is
        // not shifted.
        if( appHWCombination.indexOf( "ISR" ) >= 0 && appHWCombination.indexOf( "STR 3000 Simulcast Radio" ) < 0 )
        {
            if( selectedIndex == 4 )
            {
                selectedIndex += 1;
            }
        }
        else if( appHWCombination.indexOf( "STR 3000 Simulcast Radio" ) >= 0 )
        {
        }
        // Converts the zero-based combo index to the one-based pattern code, so simulcast index 5
        // becomes code 6.
        selectedIndex += 1;
        setValue[0] = new Integer( selectedIndex );

        Audit.audit( 1010, FILE, "Exit method getTransmitPatternSelection setValue = " + setValue );
        return setValue;
    }

    // ============================================================================
    // This Method Updates the DRE Application panel on the UI with the
    // status of the Pattern Transmission Panel.
    // ============================================================================
    public void stopRunningPattern( int g_status )
    {
        Audit.audit( 1009, FILE, "Enter method stopRunningPattern() g_status = " + g_status );

        m_window.unlockWindow();

        // Status 0 is a confirmed stop, and any other status keeps the current label and shows an
        // error popup.
        if( g_status == 0 )
        {
            patternStopUpdate();
        }
        else
        {
            // Error too
            m_testMeasurement.popupError( -327849 );
        }
        Audit.audit( 1010, FILE, "Exit method StopRunningPattern() " );
    }

    // ============================================================================
    // This method updates the button label to "Stop Pattern Transmission"
    // ============================================================================
    public void patternStartedUpdate()
    {
        Audit.audit( 1009, FILE, "Enter method patternStartedUpdate()" );

        // Disabling the combo keeps the selection fixed while a pattern is running, since stopping
        // does not resend it.
        m_patternTestState = true;
        // Disable the combo box when the transmission is running
        m_selectedTxPatternCbBox.setEnabled( false );
        m_startPatternTransmissionBtn.setText( c_stopPatternTx );
        Audit.audit( 1010, FILE, "Exit method patternStartedUpdate()" );
    }

    // ============================================================================
    // This method updates the button label to "Start Pattern Transmission"
    // ============================================================================
    public void patternStopUpdate()
    {
        Audit.audit( 1009, FILE, "Enter method patternStopUpdate()" );
        m_patternTestState = false;
        m_startPatternTransmissionBtn.setText( c_startPatternTx );

        // In normal mode the combo stays disabled after a stop, keeping normal mode read-only.
        if( m_currentMode == 1 )
        {
            // Enable the combo box when the transmission is ended
            m_selectedTxPatternCbBox.setEnabled( true );
        }
        Audit.audit( 1010, FILE, "Exit method patternStopUpdate()" );
    }

    /**
     * Handles a pattern-ended notice from the device. Values 1 to 4 each raise their own error
     * popup; any other value raises none. In every case the panel is reset to the start state
     * afterwards.
     */
    public void updateTestPattern( byte[] g_value )
    {
        // The raw bytes are converted to an int before the switch, so the byte order the device
        // uses matters here.
        int data = Convert.toInteger( g_value );
        Audit.audit( 1009, FILE, "Enter method updateTestPattern() value = " + data );

        switch( data )
        {
            case 1:
            {
                m_testMeasurement.popupError( -327850 );
                break;
            }
            case 2:
            {
                m_testMeasurement.popupError( -327851 );
                break;
            }
            case 3:
            {
                m_testMeasurement.popupError( -327852 );
                break;
            }
            case 4:
            {
                m_testMeasurement.popupError( -327853 );
                break;
            }
        }
        // Make the label as "START PATTERN TRANSMISSION"
        m_startPatternTransmissionBtn.setText( c_startPatternTx );
        // Enable the combo box when the transmission is ended, in service mode only
        if( m_currentMode == 1 )
        {
            m_selectedTxPatternCbBox.setEnabled( true );
        }
        Audit.audit( 1010, FILE, "Exit method updateTestPattern()" );
    }

}
