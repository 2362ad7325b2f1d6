/*
 * Builds and maintains a Swing status panel for one radio station, showing operation mode, usage,
 * time and date, transmitter and receiver state, activity and network access code, plus a
 * two-column table of fault messages. buildScreen must run first: it lays out the components,
 * stores the window, and ends by calling initialize, which resets every value to N/A and starts a
 * background check for the error log DTD file. Incoming data reaches the panel through
 * updateRealTimeData, updateStationConfiguration or the four enable/inhibit result callbacks.
 * These decode integer codes into label text and append timestamped lines through the owning
 * BrStatusPanelScreen. The labels and button captions are the only record of the displayed state.
 */
package css.device.platform.common.screens.statuspanel;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.DateAndTimeConversion;
import css.core.util.ErrorLogUtilities;
import css.core.util.GridBagAdder;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;
import css.device.common.util.DeviceErrorCodes;
import css.device.common.util.ErrorLogUtility;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;
import pnm.util.Audit;
import pnm.util.IntegerFormat;

/**
 * Purpose:        BrStationStatusPanel contains the Panel Design details of the Panel.
 */

public class BrStationStatusPanel extends JPanel implements CssConstants, DeviceErrorCodes {

  /**
   * Tag passed as the source name to every Audit.audit call in this class.
   */
  private static final String FILE = "BrStationStatusPanel";

  /**
   * The button captions name the action a click would request, so they also encode state: a button
   * that reads "Transmitter Inhibit" means the transmitter was last shown as enabled or failed.
   * isTransmitterEnable and isReceiverEnable depend on these exact strings, so renaming them
   * changes those results.
   */
  private static final String	m_transmitterDisableLblStr = "Transmitter Inhibit";
  private static final String m_transmitterEnableLblStr = "Transmitter Enable";
  private static final String m_receiverEnableLblStr = "Receiver Enable";
  private static final String m_receiverDisableLblStr = "Receiver Inhibit";

  /**
   * Value words shown in the state labels; N_A is the reset value that initialize writes into
   * every value label.
   */
  private static final String OPERATIONAL = "OPERATIONAL";
  private static final String FAILED = "FAILED";
  private static final String ENABLED = "ENABLED";
  private static final String DISABLED = "DISABLED";
  private static final String INHIBIT = "INHIBIT";
  private static final String	N_A = "N/A";

  /**
   * Row captions for the panel; TRANSMITTER, RECEIVER, TRANSMITTER_ACTIVITY and STATION_USAGE are
   * also reused as prefixes in the log lines and the initial-status snapshot.
   */
  private static final String STATION_OPERATION_MODE = "Station Operation Mode";
  private static final String TRANSMITTER = "Transmitter";
  private static final String TRANSMITTER_ACTIVITY = "Transmitter Activity";
  private static final String TX_NETWORK_ACCESS_CODE = "Tx Network Access Code(hex)";
  private static final String STATION_USAGE = "Station Usage";
  private static final String RECEIVER = "Receiver";
  private static final String RECEIVER_ACTIVITY = "Receiver Activity";
  private static final String RX_NETWORK_ACCESS_CODE = "Rx Network Access Code(hex)";
  private static final String STATION_TIME = "Station Time";
  private static final String STATION_DATE = "Station Date";
  private static final String STATUS_MESSAGE = "Status Messages";

  /**
   * Set only by buildScreen; initialize and the update callbacks use it for the cursor and
   * unlockWindow, so calling them before buildScreen dereferences null.
   */
  private UIInternalFrame m_window;
	/**
	 * Value labels, created in buildScreen. The update methods read their text back when composing
	 * log lines, so each label's text is the panel's only copy of that value.
	 */
	private JLabel m_stationOperationModeLbl;
	private JLabel m_transmitterLbl;
	private JLabel m_transmitterActivityLbl;
	private JLabel m_txNetworkAccessCodeLbl;
	private JLabel m_stationUsageLbl;
	private JLabel m_receiverLbl;
	private JLabel m_receiverActivityLbl;
	private JLabel m_rxNetworkAccessCodeLbl;
  private JLabel m_stationTimeLbl;
  private JLabel m_stationDateLbl;

	/**
	 * Public so code outside this class can reach the buttons; no action listener is attached
	 * here. Their captions are switched by the update methods and read by isTransmitterEnable and
	 * isReceiverEnable.
	 */
	public JButton m_transmitterDisableBtn = new JButton (m_transmitterDisableLblStr);
	public JButton m_receiverDisableBtn = new JButton (m_receiverDisableLblStr);

  /**
   * Status message table backed by m_model; buildScreen seeds it with one blank row, which
   * updateStatusPanelTable fills before it starts appending rows.
   */
  private JTable m_statusTable;

  private InfoPopup m_infoPopup = new InfoPopup();
  private ErrorPopup m_errorPopup = new ErrorPopup();

  private boolean m_popupIsUp = false;

	/**
	 * Owner screen that receives every log line through appendString and shows error popups
	 * through popupError.
	 */
	private BrStatusPanelScreen m_statusPanelScreen;
  private DefaultTableModel m_model;
  /**
   * Used both for fault-code lookup in updateStatusPanelTable and for the DTD existence check in
   * the ErrorLogClass thread.
   */
  private ErrorLogUtility m_errorLogUtility = new ErrorLogUtility();

  /**
   * Creates the panel for the given status panel screen.
   */
  public BrStationStatusPanel(BrStatusPanelScreen statusPanelScreen)
  {
    // Only stores the owner; no components exist until buildScreen runs.
    m_statusPanelScreen = statusPanelScreen;
  }

  /**
   * Purpose: To create and build the entire Panel design details.
   */
  public void buildScreen(Object window,  StatusBarListener statusBarListener) 	 {
    // The window argument must be a UIInternalFrame, otherwise this cast throws ClassCastException
    // before any component is built.
    m_window = (UIInternalFrame) window;

    setLayout(new GridBagLayout());
    // row is passed and then incremented in each of the three GridBagAdder.add calls, so the
    // configuration, operation and message panels receive the successive values 0, 1 and 2.
    int row = 0;



    // Create Configuration panel Panel
    JPanel configPanel = new JPanel();
    // GridLayout ignores the column count when rows are nonzero: with 4 rows and the 4 panels
    // added below, columns = ceil(4/4) = 1, so the four station fields stack in a single column.
    configPanel.setLayout(new GridLayout(4, 2));
    configPanel.setBorder(BorderFactory.createTitledBorder("Station Configuration"));
    GridBagAdder.add(this, configPanel, 0, row++, 0, 0,
        1, 2, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, 0,0,0,0,0);


     // Create the vertical panel
    JPanel operationPanel = new JPanel();
    // With one fixed row and the two operation panels added below, GridLayout computes columns =
    // ceil(2/1) = 2, placing the transmitter and receiver panels side by side.
    operationPanel.setLayout(new GridLayout(1, 1));
    GridBagAdder.add(this, operationPanel, 0, row++, 0, 0,
        1, 2, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, 0,0,0,0,0);

    // Create Transmitter Operation panel
    JPanel TransmitterOperationPanel = new JPanel();
    // Four rows for the state, activity, access code and button panels added further down, one per
    // row.
    TransmitterOperationPanel.setLayout(new GridLayout(4, 2));
    TransmitterOperationPanel.setBorder(BorderFactory.createTitledBorder("Transmitter Operation"));
    operationPanel.add(TransmitterOperationPanel);

    // Create Receiver Operation panel
    JPanel ReceiverOperationPanel = new JPanel();
    ReceiverOperationPanel.setLayout(new GridLayout(4, 2));
    ReceiverOperationPanel.setBorder(BorderFactory.createTitledBorder("Receiver Operation"));
    operationPanel.add(ReceiverOperationPanel);

    // Holds the status table's scroll pane; it is the only one of the three panels added with BOTH
    // fill.
    JPanel messagePanel = new JPanel();
    messagePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    messagePanel.setBorder(BorderFactory.createTitledBorder("Status Message"));
    GridBagAdder.add(this, messagePanel, 0, row++, 0, 0, 1, 2, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0, 0, 0, 0, 0);

    //station Operational Mode

    JPanel stationOperationModePanel = new JPanel();
    stationOperationModePanel.setLayout (new FlowLayout (FlowLayout.LEFT));
    JLabel label1 = new JLabel();
    label1.setText (STATION_OPERATION_MODE);
    label1.setToolTipText ("Current state of the operation mode of the station");
    stationOperationModePanel.add (label1);

    label1 = new JLabel ("");
    // Empty labels with a preferred width act as spacers. Each caption row gets a different width
    // (45, 95, 105, 100, 63, 110, 73) so the value labels start at roughly the same x position in
    // the left-aligned FlowLayout rows.
    label1.setPreferredSize (new Dimension (45,5));
    stationOperationModePanel.add (label1);

    m_stationOperationModeLbl = new JLabel (N_A);
    stationOperationModePanel.add (m_stationOperationModeLbl);


    //station usage

    JPanel stationUsagePanel = new JPanel();
    stationUsagePanel.setLayout (new FlowLayout (FlowLayout.LEFT));
    JLabel label2 = new JLabel();
    label2.setText (STATION_USAGE);
    label2.setToolTipText ("Current status of the usage of the station");
    stationUsagePanel.add (label2);

    label2 = new JLabel ("");
    label2.setPreferredSize (new Dimension (95,5));
    stationUsagePanel.add (label2);

    m_stationUsageLbl = new JLabel (N_A);
    stationUsagePanel.add (m_stationUsageLbl);

    //station time

    JPanel stationTimePanel = new JPanel();
    stationTimePanel.setLayout (new FlowLayout (FlowLayout.LEFT));
    JLabel label3 = new JLabel();
    label3.setText (STATION_TIME);
    label3.setToolTipText ("Time stored in the station");
    stationTimePanel.add (label3);

    label3 = new JLabel ("");
    label3.setPreferredSize (new Dimension (105,5));
    stationTimePanel.add (label3);

    // Placeholder text only; initialize, called at the end of buildScreen, overwrites it with N/A
    // before the panel is used.
    m_stationTimeLbl = new JLabel ("08:00:05");
    stationTimePanel.add (m_stationTimeLbl);


    // Station Date

    JPanel stationDatePanel = new JPanel();
    stationDatePanel.setLayout (new FlowLayout (FlowLayout.LEFT));
    JLabel label4 = new JLabel();
    label4.setText (STATION_DATE);
    label4.setToolTipText ("Date stored in the station");
    stationDatePanel.add (label4);

    label4 = new JLabel ("");
    label4.setPreferredSize (new Dimension (105,5));
    stationDatePanel.add (label4);

    m_stationDateLbl = new JLabel ("1999-12-31");
    stationDatePanel.add (m_stationDateLbl);


    //Add Components to Station Configuration panel

     configPanel.add (stationOperationModePanel);
     configPanel.add (stationUsagePanel);
     configPanel.add (stationTimePanel);
     configPanel.add (stationDatePanel);


    // Transmitter Configuration Settings

    //Transmitter

    JPanel TransmitterPanel = new JPanel();
    TransmitterPanel.setLayout (new FlowLayout (FlowLayout.LEFT));
    JLabel label5 = new JLabel();
    label5.setText (TRANSMITTER);
    label5.setToolTipText ("Indicates the current state of the transmitter");
    TransmitterPanel.add (label5);
    label5 = new JLabel ("");
    label5.setPreferredSize (new Dimension (100,5));
    TransmitterPanel.add (label5);

    m_transmitterLbl = new JLabel (N_A);
    TransmitterPanel.add (m_transmitterLbl);


    //Transmitter Activity

    JPanel TransmitterActivityPanel = new JPanel();
    TransmitterActivityPanel.setLayout (new FlowLayout (FlowLayout.LEFT));
    JLabel label6 = new JLabel();
    label6.setText (TRANSMITTER_ACTIVITY);
    label6.setToolTipText ("Current activity of the transmitter");
    TransmitterActivityPanel.add (label6);

    label6 = new JLabel ("");
    label6.setPreferredSize (new Dimension (63,5));
    TransmitterActivityPanel.add (label6);

    m_transmitterActivityLbl = new JLabel (N_A);
    TransmitterActivityPanel.add (m_transmitterActivityLbl);


    // Tx Network Access Code (hex)

    JPanel txNetworkAccessCodePanel = new JPanel();
    txNetworkAccessCodePanel.setLayout (new FlowLayout (FlowLayout.LEFT));
    JLabel label7 = new JLabel();
    label7.setText (TX_NETWORK_ACCESS_CODE);
    label7.setToolTipText ("Network access code of the transmitter");
    txNetworkAccessCodePanel.add (label7);

    label7 = new JLabel ("");
    // Zero-width spacer, because the access-code captions are the longest and need no padding.
    label7.setPreferredSize (new Dimension (0,5));
    txNetworkAccessCodePanel.add (label7);

    m_txNetworkAccessCodeLbl = new JLabel (N_A);
    txNetworkAccessCodePanel.add (m_txNetworkAccessCodeLbl);


    //disable/enable Transmitter

    JPanel disableOrEnableTransmitterPanel = new JPanel();
    disableOrEnableTransmitterPanel.setLayout (new FlowLayout (FlowLayout.LEFT));
    m_transmitterDisableBtn.setToolTipText("Enables or disables the transmitter");
    m_transmitterDisableBtn.setPreferredSize (new Dimension (145,20));
    disableOrEnableTransmitterPanel.add (m_transmitterDisableBtn);

		// The property test is a substring match, so any device type containing "HPDBR" disables
		// the button. The default "UNKNOWN" leaves it enabled unless the application is
		// receive-only.
		if(System.getProperty("css.core.deviceandhwtype","UNKNOWN").indexOf("HPDBR")>=0 ||CSSUtilities.isApplicationRxOnly())

      // Disable the Transmitter Inhibit/Enable button for HPDBR or receive-only applications.
	    m_transmitterDisableBtn.setEnabled(false);


    //Add components to TransmitterOperation Panel

    TransmitterOperationPanel.add (TransmitterPanel);
    TransmitterOperationPanel.add (TransmitterActivityPanel);
    TransmitterOperationPanel.add (txNetworkAccessCodePanel);
    TransmitterOperationPanel.add (disableOrEnableTransmitterPanel);


     // Receiver Configuration Settings

    //Receiver

    JPanel ReceiverPanel = new JPanel();
    ReceiverPanel.setLayout (new FlowLayout (FlowLayout.LEFT));
    JLabel label8 = new JLabel();
    label8.setText (RECEIVER);
    label8.setToolTipText ("Indicates the current state of the receiver");
    ReceiverPanel.add (label8);

    label8 = new JLabel ("");
    label8.setPreferredSize (new Dimension (110,5));
    ReceiverPanel.add (label8);

    m_receiverLbl = new JLabel (N_A);
    ReceiverPanel.add (m_receiverLbl);

    //Receiver Activity

    JPanel receiverActivity = new JPanel();
    receiverActivity.setLayout (new FlowLayout (FlowLayout.LEFT));
    JLabel label9 = new JLabel();
    label9.setText (RECEIVER_ACTIVITY);
    label9.setToolTipText ("Current activity of the receiver");
    receiverActivity.add (label9);
    label9 = new JLabel ("");
    label9.setPreferredSize (new Dimension (73,5));
    receiverActivity.add (label9);

    m_receiverActivityLbl = new JLabel (N_A);
    receiverActivity.add (m_receiverActivityLbl);

    // Rx Network Access Code (hex)

    JPanel rxNetworkAccessCodePanel = new JPanel();
    rxNetworkAccessCodePanel.setLayout (new FlowLayout (FlowLayout.LEFT));
    JLabel label10 = new JLabel();
    label10.setText (RX_NETWORK_ACCESS_CODE);
    label10.setToolTipText ("Network Access Code for the receiver");
    rxNetworkAccessCodePanel.add (label10);
    label10 = new JLabel ("");
    label10.setPreferredSize (new Dimension (0,5));
    rxNetworkAccessCodePanel.add (label10);

    m_rxNetworkAccessCodeLbl = new JLabel (N_A);
    rxNetworkAccessCodePanel.add (m_rxNetworkAccessCodeLbl);


    //disable/enable Receiver

    JPanel disableOrEnableReceiverPanel = new JPanel();
    disableOrEnableReceiverPanel.setLayout (new FlowLayout (FlowLayout.LEFT));
    m_receiverDisableBtn.setToolTipText("Enables or disables the receiver");
    m_receiverDisableBtn.setPreferredSize (new Dimension (135,20));
    disableOrEnableReceiverPanel.add (m_receiverDisableBtn);

		// Same substring test as the transmitter button, but here the other condition is a site
		// repeater base radio rather than a receive-only application.
		if(System.getProperty("css.core.deviceandhwtype","UNKNOWN").indexOf("HPDBR")>= 0 || CSSUtilities.isSiteRepeaterBaseRadio())

			// Disable the Receiver Inhibit/Enable button for HPDBR or site repeater base radios.
			m_receiverDisableBtn.setEnabled(false);


    //Add components to Receiver Operation Panel


    ReceiverOperationPanel.add (ReceiverPanel);
    ReceiverOperationPanel.add (receiverActivity);
    ReceiverOperationPanel.add (rxNetworkAccessCodePanel);
    ReceiverOperationPanel.add (disableOrEnableReceiverPanel);


    // One blank row is required: updateStatusPanelTable tests whether cell (0,0) is "" to decide
    // between filling this row and appending a new one.
    Object[][] strRows =
    {
      {"",""}
    };


    String columnNames[] = {"Time", "Message"};
    m_model = new DefaultTableModel (strRows, columnNames);

    m_statusTable = new JTable(m_model);
     // With auto-resize off, the preferred widths of 130 and 380 below are kept as the actual
     // column widths, and the scroll pane scrolls horizontally if needed.
     m_statusTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    //Change the Width of the Columns
    TableColumnModel tm = m_statusTable.getColumnModel();
    tm.getColumn(0).setPreferredWidth(130);
    tm.getColumn(1).setPreferredWidth(380);


    m_statusTable.setShowHorizontalLines(true);
    m_statusTable.setShowVerticalLines(true);
    //Disable the reordering of table Columns
    m_statusTable.getTableHeader().setReorderingAllowed(false);
    // A preferred size of 520 by 100 fits the two column widths and a few rows; older messages are
    // reached by scrolling.
    JScrollPane scrollPane = new JScrollPane (m_statusTable);
    scrollPane.setPreferredSize (new Dimension (520,100));
    messagePanel.add(scrollPane);
    //Disable the cell editor components of the status table
    JTextField editorField =
     (JTextField)m_statusTable.getCellEditor(0,0).
     getTableCellEditorComponent(m_statusTable,
                                null,
                                true,
                                0,
                                0);
    // Both calls go through the editor of cell (0,0), and the cast assumes its component is a
    // JTextField (Swing's default editor for Object columns). Disabling that field keeps users
    // from typing into status cells.
    editorField.setEnabled(false);

    editorField =
     (JTextField)m_statusTable.getCellEditor(0,0).
     getTableCellEditorComponent(m_statusTable,
                                null,
                                true,
                                0,
                                1);
    editorField.setEnabled(false);

    // The tooltip is set only when the column has its own renderer of type
    // DefaultTableCellRenderer; the instanceof test also skips a null renderer.
    TableCellRenderer headerRenderer = m_statusTable.getColumnModel().getColumn(0).getHeaderRenderer();
    if (headerRenderer instanceof DefaultTableCellRenderer)
      ( (DefaultTableCellRenderer) headerRenderer). setToolTipText("Time");

    TableCellRenderer headerRenderer1 = m_statusTable.getColumnModel().getColumn(1).getHeaderRenderer();
    if (headerRenderer1 instanceof DefaultTableCellRenderer)
      ( (DefaultTableCellRenderer) headerRenderer1). setToolTipText("Message");



 // Registers the hover texts that the status bar listener shows for the two buttons.
 statusBarListener.registerComponent (m_receiverDisableBtn,"Click this button to enable/disable the Receiver.");
 statusBarListener.registerComponent (m_transmitterDisableBtn,"Click this button to enable/disable the Transmitter.");


    // Runs last so the placeholder time and date and the N/A defaults are replaced before any data
    // arrives.
    initialize();

  } // end buildScreen


 /**
	 *Purpose: Resets all displayed values to N/A and the buttons to their enable
	 *         labels, then checks in a separate thread whether the error log DTD
	 *         file exists.
	 **/

	  public void initialize ()
	{
	  Audit.audit (1011, FILE, "Enter initialize()");

	  // Wait cursor while the labels reset; it is restored at the end of this method.
	  m_window.setCursor (new Cursor(Cursor.WAIT_CURSOR));

		m_stationOperationModeLbl.setText (N_A);
		m_transmitterLbl.setText (N_A);
		m_transmitterActivityLbl.setText  (N_A);
		m_txNetworkAccessCodeLbl.setText (N_A);
		m_stationUsageLbl.setText (N_A);
		m_receiverLbl.setText (N_A);
		m_receiverActivityLbl.setText (N_A);
		m_rxNetworkAccessCodeLbl.setText (N_A);
		// Both buttons return to their "Enable" captions, so isTransmitterEnable and
		// isReceiverEnable report false until data or a successful enable result changes them.
		m_transmitterDisableBtn.setText (m_transmitterEnableLblStr);
		m_receiverDisableBtn.setText (m_receiverEnableLblStr);
		m_stationTimeLbl.setText (N_A);
		m_stationDateLbl.setText (N_A);

		// The DTD check runs on its own thread and is not joined, so the cursor below returns to
		// default before the check, and any error dialog, completes.
		ErrorLogClass errorThread = new ErrorLogClass();
		Thread pThread = new Thread (errorThread);
		pThread.start();


	  m_window.setCursor (new Cursor(Cursor.DEFAULT_CURSOR));
	  Audit.audit (1012, FILE, "Exit initialize()");
	} // end initialize


  /**
   * Callback for the result of a transmitter-enable request; g_error 0 means success. On success
   * the button switches to its Inhibit caption and the state label to ENABLED. Any other value
   * leaves the display unchanged and shows an error popup.
   */
  public void updateTransmitterEnable( int g_error)
  {
 		Audit.audit (1009, FILE, "Enter updateTransmitterEnable()"
										 + ", arguments: g_error" + g_error);
    // The window is unlocked before the result is checked, so it becomes usable again on both
    // success and failure.
    m_window.unlockWindow();

    if( g_error == 0)
    {
    	m_transmitterDisableBtn.setText (m_transmitterDisableLblStr);
    	m_transmitterLbl.setText(ENABLED);

 		  // Two appends form one log line. Right after initialize this yields "N/A/N/A =
 		  // :Transmitter = : ENABLED" followed by a newline; the current date and time labels
 		  // supply the stamp.
 		  m_statusPanelScreen.appendString(m_stationDateLbl.getText()+"/" +
		  								m_stationTimeLbl.getText()+" = :");

 		  m_statusPanelScreen.appendString(TRANSMITTER + " = : " +
		  						  m_transmitterLbl.getText() + "\n") ;

    }

    else
    {
			Audit.audit (1002, FILE, "Error on updating the transmitter state");
  			// The same fixed popup code is used for every transmitter enable or inhibit failure,
  			// whatever nonzero g_error was passed.
  			m_statusPanelScreen.popupError(-327730);
		}
	  Audit.audit (1010, FILE, "Exit updateTransmitterEnable()");

  }

  /**
   * Mirror of updateTransmitterEnable for an inhibit request. On success the button returns to its
   * Enable caption and the label reads INHIBIT.
   */
  public void updateTransmitterDisable( int g_error)
  {
		Audit.audit (1009, FILE, "Enter updateTransmitterDisable "
									   	+ ", arguments: g_error" + g_error);
    m_window.unlockWindow();

    if (g_error == 0)
    {
    	m_transmitterDisableBtn.setText (m_transmitterEnableLblStr);
    	m_transmitterLbl.setText(INHIBIT);

 		  m_statusPanelScreen.appendString(m_stationDateLbl.getText()+"/" +
		  								m_stationTimeLbl.getText()+" = :");

 		  m_statusPanelScreen.appendString(TRANSMITTER + " = : " +
		  						  m_transmitterLbl.getText() + "\n") ;

    }

    else
    {
			Audit.audit (1002, FILE, "Error on updating the transmitter state");
  			m_statusPanelScreen.popupError(-327730);
		}

    Audit.audit (1010, FILE, "Exit updateTransmitterDisable");
  }

  /**
   * Receiver counterpart of updateTransmitterEnable. On success it sets the Inhibit caption and
   * ENABLED and logs "Receiver = : ENABLED".
   */
  public void updateReceiverEnable (int g_error)
  {
	  Audit.audit (1009, FILE, "Enter updateReceiverEnable()"
	  					   				   + ", arguments: g_error" + g_error);
    m_window.unlockWindow();

    if (g_error == 0)
    {
    	m_receiverDisableBtn.setText (m_receiverDisableLblStr);
    	m_receiverLbl.setText(ENABLED);


 		  m_statusPanelScreen.appendString(m_stationDateLbl.getText()+"/" +
		  								m_stationTimeLbl.getText()+" = :");

 		  m_statusPanelScreen.appendString(RECEIVER + " = : " +
		  						  m_receiverLbl.getText() + "\n") ;

    }
    else
    {
			Audit.audit (1002, FILE, "Error on updating the receiver state");
  			// Receiver failures share one popup code, distinct from the transmitter code.
  			m_statusPanelScreen.popupError(-327731);
		}

		  Audit.audit (1010, FILE, "Exit updateReceiverEnable()");
  }

  /**
   * Receiver counterpart of updateTransmitterDisable, leaving the button on its Enable caption and
   * the label on INHIBIT.
   */
  public void updateReceiverDisable (int g_error)
  {
	  Audit.audit (1009, FILE, "Enter updateReceiverDisable()"
	  						   + ", arguments: g_error" + g_error);
    m_window.unlockWindow();

    if (g_error == 0)
    {
    	m_receiverDisableBtn.setText (m_receiverEnableLblStr);
    	m_receiverLbl.setText(INHIBIT);


 		  m_statusPanelScreen.appendString(m_stationDateLbl.getText()+"/" +
		  								m_stationTimeLbl.getText()+" = :");

 		  m_statusPanelScreen.appendString(RECEIVER + " = : " +
		  						  m_receiverLbl.getText() + "\n") ;

    }
    else
    {
			Audit.audit (1002, FILE, "Error on updating the receiver state");
  			m_statusPanelScreen.popupError(-327731);
		}
		  Audit.audit (1010, FILE, "Exit updateReceiverDisable()");
  }

  /**
   * Applies a full configuration snapshot by running the same per-field decoders that
   * updateRealTimeData uses. Each decoder appends its own log line, so one call writes seven
   * timestamped entries in the order shown. The single access code fills both the Tx and Rx
   * fields.
   */
  public void updateStationConfiguration (int g_stationOperationalMode
													  					  ,int g_stationUsage
													  					  ,int g_transmitterOperationalState
													  					  ,int g_receiverOperationalState
													  					  ,int g_transmitterActivity
													  					  ,int g_receiverActivity
													  					  ,int g_NetworkAccessCode
                                               )
  {
	  Audit.audit (1011, FILE, "Enter updateStationConfiguration()"
			  						   + ", arguments: g_stationOperationalMode = " + g_stationOperationalMode  + " "
	          						   + "g_stationUsage = " + g_stationUsage + " "
			  						   + "g_transmitterOperationalState = " + g_transmitterOperationalState + " "
			  						   + "g_receiverOperationalState = " + g_receiverOperationalState + " "
			  						   + "g_transmitterActivity = " + g_transmitterActivity + " "
			  						   + "g_receiverActivity = " + g_receiverActivity + " "
			  						   + "g_NetworkAccessCode = " + g_NetworkAccessCode);

   	// Set the Station operational Mode.
    updateStationOperationalMode(g_stationOperationalMode);

   	// Set the Station usage.
    updateStationUsage(g_stationUsage);

   	// Set the Transmitter Operational State.
    updateTransmitterOperationalState(g_transmitterOperationalState);

   	// Set the Receiver Operational State.
    updateReceiverOperationalState(g_receiverOperationalState);

   	// Set the transmitter Activity.
    updateTransmitterActivity(g_transmitterActivity);

   	// Set the receiver Activity.
    updateReceiverActivity(g_receiverActivity);

   	// Set the Network Access Code.
    updateNetworkAccessCode(g_NetworkAccessCode);

 	  // Resets to the default cursor; this method never sets the wait cursor itself.
 	  m_window.setCursor (new Cursor(Cursor.DEFAULT_CURSOR));
	  Audit.audit (1012, FILE, "Exit updateStationConfiguration()");
   }




  /**
   * Derives the transmitter state from the button caption rather than from the state label. The
   * result is true after ENABLED or FAILED (both show the Inhibit caption) and false after
   * INHIBIT, after initialize, or when the state is UNKNOWN and the caption has not changed.
   */
  public boolean isTransmitterEnable()
  {
	  boolean result = false;
	  Audit.audit (1009, FILE, "Enter isTransmiterEnable()");

    // The comparison ignores case, so only the caption wording matters.
    if (m_transmitterDisableBtn.getText().equalsIgnoreCase(m_transmitterDisableLblStr))
      result = true;


	  Audit.audit (1010, FILE, "Exit isTransmiterEnable()"
			  +   ", arguments: result = " + result);
    return result;
  }

  /**
   * Same caption-based test for the receiver. A FAILED receiver state leaves the caption as it
   * was, so the result then reflects the previous state.
   */
  public boolean isReceiverEnable()
  {
	  boolean result = false;

	  Audit.audit (1009, FILE, "Enter isReceiverEnable()");

    if (m_receiverDisableBtn.getText().equalsIgnoreCase(m_receiverDisableLblStr))
      result = true;

	  Audit.audit (1010, FILE, "Exit isReceiverEnable()"
			  +       	  ", arguments: result = " + result);
    return result;
  }

  /**
   * Builds a text block with a header, the current value of every station, transmitter and
   * receiver label, and a "REAL TIME UPDATE" banner, then hands it to the owner screen in one
   * appendString call. Station time and date are not included.
   */
  public void writeInitialDataToFile()   {
	  Audit.audit (1009, FILE, "Enter writeInitialDataToFile()");

	  String tempOutputString = "";
    tempOutputString = tempOutputString + "            INITIAL STATION STATUS AT LOG TIME: " +
        "        \n";
    tempOutputString = tempOutputString +
        "================================================================================="
        + "\n";

	// Values come straight from the labels, so calling this before any update records N/A for each
	// field.
	tempOutputString = tempOutputString + "Station Operational Mode" +
    					": " + m_stationOperationModeLbl.getText() + "\n";
    tempOutputString = tempOutputString + "Transmitter state: " +
					                          m_transmitterLbl.getText() + "\n";

	tempOutputString = tempOutputString + TRANSMITTER_ACTIVITY + ": " +
					                          m_transmitterActivityLbl.getText() + "\n";

	tempOutputString = tempOutputString + "Transmitter Network Access Code: " +
					                          m_txNetworkAccessCodeLbl.getText() + "\n";

	tempOutputString = tempOutputString + STATION_USAGE + ": " +
					                          m_stationUsageLbl.getText() + "\n";

	tempOutputString = tempOutputString + "Receiver State: " +
					                          m_receiverLbl.getText() + "\n";

	tempOutputString = tempOutputString + RECEIVER_ACTIVITY + " : " +
					                          m_receiverActivityLbl.getText() + "\n";

	tempOutputString = tempOutputString + "Receiver Network Access Code: " +
					                          m_rxNetworkAccessCodeLbl.getText() + "\n";

    tempOutputString = tempOutputString +
        "=================================================================================" +
        "\n";

    // Two blank lines separate the snapshot from the real-time section banner that follows.
    tempOutputString = tempOutputString + "\n";
    tempOutputString = tempOutputString + "\n";


    tempOutputString = tempOutputString +
        "=================================================================================" +
        "\n";

    tempOutputString = tempOutputString + "            REAL TIME UPDATE :         " + "\n";
    tempOutputString = tempOutputString +
        "=================================================================================" +
        "\n";

    m_statusPanelScreen.appendString(tempOutputString);

	  Audit.audit (1010, FILE, "Exit writeInitialDataToFile()");

  }

  /**
   * Purpose: Processes a real time data object and updates the displayed station,
   *          transmitter and receiver values and the status message table.
   *          Returns false if any name in the object was not recognized.
   */
  public boolean updateRealTimeData (Object realTimeData)
  {

    // Stays true unless some pair has an unrecognised name; processing continues past such a pair.
    boolean result = true;

    RealTimeDataObject realTimeObject = (RealTimeDataObject) realTimeData;

    // Four-byte buffer reused for each integer unpacked from the "X" payload.
    byte[] gBytes = new byte[4];

	// NumOfBytes, FaultMessage and EpochTime are only cached in these locals and consumed when the
	// "X" pair is reached. Within one object they must therefore come before "X" to take effect;
	// nothing carries over between calls.
	int g_NumOfBytes = 0;
	Integer g_faultMessage = null;
	int g_time = 0;

	Audit.audit (1009, FILE, "Enter updateRealTimeData()" + realTimeData.toString());

    try {

      // The realTimeObject contains name-value pairs. The name identifies the object or value, The
      // value is always sent as a byte array. The conversion from byte array to some other value
      // is done here.
      for (int realTimeCount = 0; realTimeCount < realTimeObject.getSize(); realTimeCount ++) {

        // Each name is looked up again by getValue, which throws NotFoundException if the lookup
        // fails.
        String name = realTimeObject.getName (realTimeCount);
        // ExciterState and StationOperationalMode feed the same decoder, so whichever arrives
        // later in the object determines the displayed mode.
        if (name.equalsIgnoreCase ("ExciterState"))
        {
          updateStationOperationalMode(Convert.toInteger ( (byte[]) realTimeObject.getValue (name)));
        }
        else if (name.equalsIgnoreCase ("StationOperationalMode"))
        {
        	updateStationOperationalMode(Convert.toInteger ( (byte[]) realTimeObject.getValue (name)));
        }

        else if (name.equalsIgnoreCase ("TransmitterOperationalState"))
        {
          updateTransmitterOperationalState(Convert.toInteger ( (byte[]) realTimeObject.getValue (name)));
        }

        else if (name.equalsIgnoreCase ("TransmitterActivity"))
        {
          updateTransmitterActivity(Convert.toInteger ( (byte[]) realTimeObject.getValue (name)));
        }

        else if (name.equalsIgnoreCase ("NetworkAccessCode"))
        {
          updateNetworkAccessCode(Convert.toInteger ( (byte[]) realTimeObject.getValue (name)));
        }

        else if (name.equalsIgnoreCase ("StationUsage"))
        {
          updateStationUsage(Convert.toInteger ( (byte[]) realTimeObject.getValue (name)));
        }

        else if (name.equalsIgnoreCase ("ReceiverOperationalState"))
        {
          updateReceiverOperationalState(Convert.toInteger ( (byte[]) realTimeObject.getValue (name)));
        }

        else if (name.equalsIgnoreCase ("ReceiverActivity"))
        {
          updateReceiverActivity(Convert.toInteger ( (byte[]) realTimeObject.getValue (name)));
        }

        else if (name.equalsIgnoreCase ("FaultMessage"))
        {
          // Kept for the table update; if no FaultMessage pair precedes "X", null is passed on and
          // updateStatusPanelTable's toString call throws NullPointerException, which the catch
          // below does not handle.
          g_faultMessage = Convert.toInteger ( (byte[]) realTimeObject.getValue (name));
        }

        else if (name.equalsIgnoreCase ("EpochTime"))
        {
       	    // Besides being cached for the table row, the epoch value immediately refreshes the
       	    // time and date labels. Decoders that run later in this loop therefore stamp their log
       	    // lines with the new time.
       	    g_time = Convert.toInteger ( (byte[]) realTimeObject.getValue (name));
            updateStationTime(g_time);
        }

        else if (name.equalsIgnoreCase ("NumOfBytes"))
        {
          // Treated as a count of four-byte integers in the "X" payload, not as a byte count.
          g_NumOfBytes = Convert.toInteger ( (byte[]) realTimeObject.getValue (name));
        }


        else if (name.equalsIgnoreCase ("X"))
        {

        	// Stays null when NumOfBytes is 0; updateStatusPanelTable then skips the values part
        	// because it receives the same 0.
        	int[] g_data = null;

        	if(g_NumOfBytes != 0)
        	{

        	 	byte[] g_byte =  (byte[]) realTimeObject.getValue (name);

        		// The number of values is limited by the bytes actually received.
        		int g_totalElements = Math.min (Math.max (g_NumOfBytes, 0), g_byte.length / 4);

        		// Initializing the Object arrays to be used.
        		g_data = new int [g_totalElements];
        		// The count is clamped to both zero and the payload size. For example, NumOfBytes
        		// 3 with an 8-byte payload gives min(3, 8/4) = 2 values, and NumOfBytes -2 gives 0
        		// values, so the copy loop never reads past the array.
        		gBytes = new byte[4];

        		int byteIndex = 0;
        		int dataIndex = 0;

				  // Every four bytes form one integer value.
				  while ( dataIndex < g_totalElements)
				  {
				  	// Copies the next four bytes in order; byteIndex advances by 4 for each value,
				  	// so value i comes from bytes 4i to 4i+3.
				  	for(int k=0; k<4 ; k++)
				  	{
				  		gBytes[k]=g_byte[byteIndex];
				  		byteIndex++;
				  	}
				  	// Each value is converted from the shared buffer before the next pass
				  	// overwrites it.
				  	g_data[dataIndex] = Convert.toInteger ( gBytes);
				  	dataIndex++;

				  }


        	}

        	// Refresh the Status Panel Table.
        	updateStatusPanelTable(g_faultMessage,g_time,g_NumOfBytes,g_data);

        }

        else {
          // An unrecognised name only marks the result false; the remaining pairs are still
          // processed.
          result = false;
        }

      } // end for getSize()
    } 	// end try
    catch (NotFoundException e) {
      // A failed lookup ends the loop, so pairs after it are skipped, and the method returns the
      // current result instead of propagating the exception.
      Audit.audit (1002, FILE, "Name not found " + e);
    }

	  Audit.audit (1010, FILE, "Exit updateRealTimeData()");
    return result;

  } // end updateRealTimeData

  /**
	 * Purpose: Method to update station time and station date information.
	 */
private void updateStationTime(int g_time) {
	Audit.audit(1009, FILE,
				"Enter updateStationTime()" + ", arguments: g_time" + g_time);
	String timeCreated = null;
	String currentDate = null;



	// Time and date are both derived from the same epoch value and written to the labels that
	// every log line uses as its stamp.
	timeCreated = DateAndTimeConversion.getTime(g_time);
	currentDate = DateAndTimeConversion.getDate(g_time);

	m_stationTimeLbl.setText(timeCreated);
	m_stationDateLbl.setText(currentDate);

	Audit.audit(1010, FILE, "Exit updateStationTime()");


}
/**
	 * Purpose: Method to update station operational mode information.
	 *          It takes the integer value derived from a transaction command
	 *			and uses a switch statement to determine the corresponding text
	 *			string to be displayed as a value of station operational mode.
	 **/
private void updateStationOperationalMode(int g_som) {
	Audit.audit(1009, FILE,
			   "Enter updateStationOperationalMode()"
			   + ", arguments: g_som" + g_som);
	// Only 2, 4, 5 and 8 have captions; any other code shows UNKNOWN and is audited. A logged line
	// is appended in every case.
	switch (g_som) {

		  case 2:
		    m_stationOperationModeLbl.setText(ENABLED);
		    break;
		  case 4:
		    m_stationOperationModeLbl.setText("CONFIGURATION");
		    break;
		  case 5:
		    m_stationOperationModeLbl.setText("SERVICE");
		    break;
		  case 8:
		    m_stationOperationModeLbl.setText("INITIALIZATION");
		    break;
		  default:
		    m_stationOperationModeLbl.setText("UNKNOWN");
		    Audit.audit(1002, FILE, "Unknown value: " + g_som);
		}
	// Appending the station operational mode to the status log file.

  m_statusPanelScreen.appendString(
      m_stationDateLbl.getText() + "/" +
    m_stationTimeLbl.getText() + " = :");

  // Pairs with the preceding stamp append to form "date/time = :StationOperationalMode = : value"
  // plus a newline.
  m_statusPanelScreen.appendString(
      "StationOperationalMode = : " +
    m_stationOperationModeLbl.getText() + "\n");

	Audit.audit(1010, FILE, "Exit updateStationOperationalMode()");
}
/**
   * Purpose: Method used by the method updateRealTimeData and is called upon
   *          the receipt of a message containing the transmitter operational state.
   */
private void updateTransmitterOperationalState (int g_tx) {
	  Audit.audit (1009, FILE, "Enter updateTransmitterOperationalState()"
			  + ", arguments: g_tx" + g_tx);


	  // Codes 1 to 3 also set the button caption: 1 (ENABLED) and 3 (FAILED) show the Inhibit
	  // caption, and 2 shows the Enable caption. An unknown code changes only the label.
	  switch (g_tx) {

	    case 1:
	      m_transmitterLbl.setText(ENABLED);
    	  m_transmitterDisableBtn.setText(m_transmitterDisableLblStr);
	      break;
	    case 2:
		  m_transmitterLbl.setText(INHIBIT);
	      m_transmitterDisableBtn.setText(m_transmitterEnableLblStr);
	      break;
	    case 3:
	      m_transmitterLbl.setText(FAILED);
	      m_transmitterDisableBtn.setText(m_transmitterDisableLblStr);
	      break;
	    default:
	      m_transmitterLbl.setText("UNKNOWN");
	      Audit.audit (1002, FILE, "Unknown value: " + g_tx);
	}

	  	// Appending Transmitter Operational state to the status log file.

	m_statusPanelScreen.appendString(getDateAndTime() + " = :");


	// The stamp comes from getDateAndTime, which returns the same "date/time" text the other
	// decoders build inline.
	m_statusPanelScreen.appendString(
      TRANSMITTER + " Operational State = : " +
	  m_transmitterLbl.getText() + "\n");



		  Audit.audit (1010, FILE, "Exit updateTransmitterOperationalState()");

  }

   /**
   * Purpose: Method used by the method updateRealTimeData and is called upon
   *          the receipt of a message containing the transmitter Activity.It converts
   *		  the value into display format to be shown in the transmitter activity field
   *		  of status window and also in the status log file.
   */
private void updateTransmitterActivity(int g_ta) {
	Audit.audit(1009, FILE,
			   "Enter updateTransmitterActivity()"
			   + ", arguments: g_ta" + g_ta);


	// Codes 4 and 12 have no entry and fall to UNKNOWN, as do values outside 0 to 13.
	switch (g_ta) {
		  case 0:
		    m_transmitterActivityLbl.setText("IDLE");
		    break;
		  case 1:
		    m_transmitterActivityLbl.setText("VOICE");
		    break;
		  case 2:
		    m_transmitterActivityLbl.setText("CONTROL");
		    break;
		  case 3:
		    m_transmitterActivityLbl.setText("FAILSOFT");
		    break;
		  case 5:
		    m_transmitterActivityLbl.setText("V.52");
		    break;
		  case 6:
		    m_transmitterActivityLbl.setText("P25 SYMBOL RATE");
		    break;
		  case 7:
		    m_transmitterActivityLbl.setText("P25 TEST TONE");
		    break;
		  case 8:
		    m_transmitterActivityLbl.setText("P25 C4FM MOD FID");
		    break;
		  case 9:
		    m_transmitterActivityLbl.setText("Simulcast Test Pattern");
		    break;
		  case 10:
		    m_transmitterActivityLbl.setText("BSI");
		    break;
		  case 11:
		    m_transmitterActivityLbl.setText("P25 LOW DEVIATION");
		    break;
		  case 13:
			m_transmitterActivityLbl.setText("DATA");
		  	break;
		  default:
		    m_transmitterActivityLbl.setText("UNKNOWN");
		    Audit.audit(1002, FILE, "Unknown value: " + g_ta);
	}

	// Append to the status log file.
  m_statusPanelScreen.appendString(getDateAndTime() + " = :");

  // Uses TRANSMITTER_ACTIVITY as the prefix, giving lines such as "Transmitter Activity = : IDLE".
  m_statusPanelScreen.appendString(
      TRANSMITTER_ACTIVITY + " = : " +
    m_transmitterActivityLbl.getText() + "\n");

	Audit.audit(1010, FILE, "Exit updateTransmitterActivity()");
}

/**
   * Purpose: Method used by the method updateRealTimeData and is called upon
   *          the receipt of a message containing the Station Usage.It converts
   *		  the integer values into strings to be shown in the station usage
   *		  field of status panel and in the status log file.
   */
private void updateStationUsage(int g_su) {
	Audit.audit(1009, FILE,
			"Enter updateStationUsage()" + ", arguments: g_su" + g_su);

	// Usage codes run 0 to 7 with a caption for each; their order differs from the activity codes,
	// for example 0 here is VOICE while activity 0 is IDLE.
	switch (g_su) {
		  case 0:
		    m_stationUsageLbl.setText("VOICE");
		    break;
		  case 1:
		    m_stationUsageLbl.setText("CONTROL");
		    break;
		  case 2:
		    m_stationUsageLbl.setText("FAILSOFT");
		    break;
		  case 3:
		    m_stationUsageLbl.setText("SERVICE");
		    break;
		  case 4:
		    m_stationUsageLbl.setText("IDLE");
		    break;
		  case 5:
			m_stationUsageLbl.setText("DATA");
			break;
		  case 6:
		    m_stationUsageLbl.setText("BSI");
		    break;
		  case 7:
		    m_stationUsageLbl.setText("TX TEST");
		    break;
		  default:
		    m_stationUsageLbl.setText("UNKNOWN");
		    Audit.audit(1002, FILE, "Unknown value: " + g_su);
	}

	// Append the station usage information to the status log file.
  m_statusPanelScreen.appendString(getDateAndTime() + " = :");


  // Logged under the key "StationUsage", unlike the spaced caption used in the snapshot.
  m_statusPanelScreen.appendString(
          "StationUsage = : " +
       m_stationUsageLbl.getText() + "\n") ;



	Audit.audit(1010, FILE, "Exit updateStationUsage()");
}
/**
   * Purpose: Method used by the method updateRealTimeData and is called upon
   *          the receipt of a message containing the Receiver Operational state.
   */
private void updateReceiverOperationalState(int g_receiver) {
	Audit.audit(1009, FILE,
			"Enter updateReceiverOperationalState()"
			+ ", arguments: g_receiver" + g_receiver);


	// Only codes 1 and 2 move the receiver button caption. Code 3 sets FAILED but keeps whatever
	// caption was already shown, so isReceiverEnable keeps its previous result.
	switch (g_receiver) {

			case 1:
			m_receiverLbl.setText(ENABLED);
		    m_receiverDisableBtn.setText(m_receiverDisableLblStr);
			break;
			case 2:
			m_receiverLbl.setText(INHIBIT);
		    m_receiverDisableBtn.setText(m_receiverEnableLblStr);
			break;
			case 3:
			m_receiverLbl.setText(FAILED);
			break;
			default:
			m_receiverLbl.setText("UNKNOWN");
			Audit.audit(1002, FILE, "Unknown value: " + g_receiver);
	  }

  	// Appending receiver Operational state to the status log file.
  m_statusPanelScreen.appendString(getDateAndTime() + " = :");



  // Produces lines such as "Receiver Operational State = : FAILED".
  m_statusPanelScreen.appendString (RECEIVER + " Operational State = : " +
    m_receiverLbl.getText() + "\n") ;

	Audit.audit(1010, FILE,
			"Exit updateReceiverOperationalState()");
  }

   /**
    * Purpose: Method used by the method updateRealTimeData and is called upon
    *          the receipt of a message containing the Receive Activity information.
    */

private void updateReceiverActivity(int g_ra) {
	Audit.audit(1009, FILE,
			"Enter updateReceiverActivity()"
			+ ", arguments: g_ra" + g_ra);


	// Code 4 is the only receiver-specific caption; codes 6 and 8 to 12 have no entry here and
	// show UNKNOWN.
	switch (g_ra) {
	  case 0:
	    m_receiverActivityLbl.setText("IDLE");
	    break;
	  case 1:
	    m_receiverActivityLbl.setText("VOICE");
	    break;
	  case 2:
	    m_receiverActivityLbl.setText("CONTROL");
	    break;
	  case 3:
	    m_receiverActivityLbl.setText("FAILSOFT");
	    break;
	    case 4:
		    m_receiverActivityLbl.setText("INVALID NAC");
		    break;
	  case 5:
	    m_receiverActivityLbl.setText("V.52");
	    break;
	  case 7:
	    m_receiverActivityLbl.setText("P25 TEST TONE");
	    break;
	  case 13:
		m_receiverActivityLbl.setText("DATA");
		break;
	  default:
	    m_receiverActivityLbl.setText("UNKNOWN");
	    Audit.audit(1002, FILE, "Unknown value: " + g_ra);
	}

	// Appending the receiver activity information in the status log file.
  m_statusPanelScreen.appendString(getDateAndTime() + " = :");


  // Logged under "ReceiverActivity" with no spaces, unlike the caption in the panel.
  m_statusPanelScreen.appendString(
    "ReceiverActivity = : " + m_receiverActivityLbl.getText() + "\n") ;

	Audit.audit(1010, FILE, "Exit updateReceiverActivity()");
}

/**
   * Purpose: Method used by the method updateRealTimeData and is called upon
   *          the receipt of a message containing the Network Access Code.Then
   *          converts the integer value into its hexadecimal equivalent, shown
   *          for both the transmitter and the receiver.
 **/
private void updateNetworkAccessCode(int g_rxNetwork) {
	Audit.audit(1009, FILE,
			"Enter updateNetworkAccessCode()"
			+ ", arguments: g_rxNetwork" + g_rxNetwork);



	// The same value fills both the Rx and Tx labels. Integer.toHexString gives lowercase digits
	// without sign, so 659 becomes "293" and -1 becomes "ffffffff" before
	// IntegerFormat.addLeadingZeros is applied with width 5.
	m_rxNetworkAccessCodeLbl.setText(IntegerFormat.addLeadingZeros( Integer.toHexString(  g_rxNetwork ),5));
	m_txNetworkAccessCodeLbl.setText(IntegerFormat.addLeadingZeros(  Integer.toHexString(  g_rxNetwork ),5));

	// Appending Transmitter Network access Code and Receiver Network AccessCode
	// to the status log file.
  m_statusPanelScreen.appendString(getDateAndTime() + " = :");

    // Two separately stamped lines are written, Transmitter first and then Receiver, both carrying
    // the same hex text.
    m_statusPanelScreen.appendString(   "Transmitter Network Access Code = : " +
       m_txNetworkAccessCodeLbl.getText() + "\n");


  m_statusPanelScreen.appendString(getDateAndTime() + " = :");


  m_statusPanelScreen.appendString(
    "Receiver Network Access Code = : " + m_rxNetworkAccessCodeLbl.getText() + "\n") ;

	Audit.audit(1010, FILE, "Exit updateNetworkAccessCode()");

}

/**
   * Purpose: This method is to update the TableModel with the received Time
   *          Value for Error Code (in g_faultMessage) denoting the message and
   *            g_data array values denoting the values for that error code.
   *            The values are only appended when g_value is not zero.
   */

private void updateStatusPanelTable (Integer g_faultMessage
												   ,int g_time
												   ,int g_value
												   ,int[] g_data)
{

   // Builds one "date time" plus message row, places it in the table and mirrors it to the log.
   String time = "";
   String currentDate = "";
   String errorCode = "";

   //To get the Error Message to be displayed in the table
	Audit.audit(1009, FILE,
	"Enter updateStatusPanelTable()" + ", arguments: g_faultMessage" +g_faultMessage+
            							" g_time"+g_time+"g_value "+g_value+"g_data"+g_data);


   // Requires a non-null fault message; the code is looked up through ErrorLogUtility by the
   // decimal string of the integer.
   errorCode =  m_errorLogUtility.getErrorCode(g_faultMessage.toString());

   // The date and time are joined with a space here, unlike the "date/time" stamp used by the log
   // lines.
   time = DateAndTimeConversion.getTime(g_time);
   currentDate = DateAndTimeConversion.getDate(g_time);
   currentDate = currentDate + " "+ time;

   String value = "";

   // Replace the underscores of the error code by spaces.

  StringTokenizer tokenizer = new StringTokenizer(errorCode,"_");

  // Each underscore-separated token is followed by one space, so a code such as "LOW_POWER"
  // becomes "LOW POWER " with a trailing space; an empty code yields an empty string.
  while (tokenizer.hasMoreTokens())
  {
	   	value = value + tokenizer.nextToken() + " ";
  }

  // g_value is the NumOfBytes count, so g_data is non-null whenever this branch runs. A negative
  // count still enters the branch with an empty array, giving just "Values =  ".
  if(g_value!=0)
  {
		value = value + "Values = " + " ";
		for(int i=0;i<g_data.length;i++)
		{
			value = value + String.valueOf(g_data[i]) + " " ;
		}
	}

   // Row 0 of the table is the blank seed row from buildScreen: the first message fills it, and
   // every later message is appended as a new row.
   if( ((String)m_statusTable.getValueAt(0,0)).equals("") )
   {

	   m_model.setValueAt(currentDate,0,0);
	   m_model.setValueAt(value,0,1);

   }
   else
   {
		 // New rows go to the bottom, so the newest message is last and may need scrolling to see.
		 m_model.addRow(new Object[]{currentDate,value});
		 m_statusTable.setModel(m_model);
   }

	// The table row is also written to the log, tab-separated and newline-terminated.
	m_statusPanelScreen.appendString (currentDate + "\t" + value +"\n");

	Audit.audit (1010, FILE, "Exit updateStatusPanelTable()");


}

	/**
 * Purpose: This method is used as a return value to provide a unique source of
 *          date and time coordinates from the status panel for other Activity
 *          Text Area clients that might need it to be updated with a standard
 *          time stamp. These clients are: (1) updateTransmitterOperationalState, (2)
 *          updateTransmitterActivity, (3) updateStationUsage, (4)
 *          updateReceiverOperationalState, (5) updateReceiverActivity and
 *          (6) updateNetworkAccessCode.
 */

public String getDateAndTime() {

			Audit.audit (1009, FILE, "Enter getDateAndTime()");
			Audit.audit (1010, FILE, "Exit updateStatusPanelTable()");

  // Returns the label texts joined by "/", for example "1999-12-31/08:00:05". Before any EpochTime
  // is received it returns "N/A/N/A".
  return m_stationDateLbl.getText()+"/" +
        m_stationTimeLbl.getText();
}
/**
 * Purpose: ErrorLogClass class contains a run method which checks that the error log
 *          DTD file exists and shows an error dialog otherwise.
 */

	class ErrorLogClass implements Runnable
	{
		/**
		 * Inner Runnable started by initialize on a new thread; it reads m_errorLogUtility and
		 * m_window from the enclosing panel.
		 */
		public void run()
		{

			// A zero result counts as success; any other value triggers the dialog.
			int errorResult  = m_errorLogUtility.isFileExist(ErrorLogUtilities.getDtdFileName());


			// The dialog is shown over m_window using the message key
			// "unable_to_display_errorlog_file".
			if( errorResult != 0 )
				PnmDialog.error(m_window, "unable_to_display_errorlog_file");

		} // end run
	}// end ErrorLogClass
}// end class
