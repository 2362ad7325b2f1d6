/*
 * Shows, saves and clears a device's status report logs in a Swing internal frame, and drives the
 * device through build, transfer and clear steps. The public methods act as steps. The
 * get*Arguments methods build a pair of ".<1-based log position>" and a command number. The
 * *Update methods take the device's reply codes, and the isAgentState* methods poll the device
 * through the screen maker's command handler until it reaches a wanted state. All steps share one
 * ProgressMonitor scaled 0 to 2500, the running total m_progress, and the flag
 * m_errorLogProcessStatus. abortProcess clears that flag so later steps skip their work.
 */
package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.DataObject;
import css.core.util.CSSUtilities;
import css.core.util.DateAndTimeConversion;
import css.core.util.ErrorLogUtilities;
import css.core.util.component.GenericListener;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;
import css.device.common.util.ErrorLogsDataHandler;
import css.device.common.util.StatusReportTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ProgressMonitor;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;
import pnm.util.path.PathConstants;

/**
 * m_window and m_screenMaker are not declared here, so they come from GenericScreen or its
 * ancestors.
 */
public class CommonStatusReportPanel extends GenericScreen {
	private static final long serialVersionUID = 1L;
	/**
	 * Tag passed with every Audit entry from this class.
	 */
	private static final String FILE             = "CommonStatusReportPanel";
	//Local constansts
	private final String LOCAL_ERRORLOG_FILE 		= PathConstants.CSS_TEMPDIR_CHAIN.toString() + "errorlog.xml";
	private final String SCREEN_DISPLAY_UNDEFINED_VALUE  = "Error!";
	/**
	 * A transfer type table row is accepted only when its protocol and direction both equal 1, and
	 * a log is viewable only when its compression value equals 1.
	 */
	private final int FTP_TRANSFER_PROTOCOL                   = 1;
	private final int PULL_PROTOCOL_DIRECTION                 = 1;
	private final int COMPRESSION_TYPE_NONE                   = 1;
	/**
	 * Values held in m_fileParseType: internal logs can only be saved to a file, external logs are
	 * parsed into the table.
	 */
	private final int INTERNAL                            = 1;
	private final int EXTERNAL                            = 2;

	// Status Report Process State Constants
	private final int IDLE              = 0x00000001;
	/**
	 * Each screen state is one bit, so several can be OR-ed into the mask given to
	 * isAgentStateEqualsTo; bit n-1 stands for device state n below, e.g. BUILDCOMPLETE 0x4 is 1
	 * << (3-1).
	 */
	private final int BUILDING          = 0x00000002;
	private final int BUILDCOMPLETE     = 0x00000004;
	private final int TRANSFERING       = 0x00000008;
	private final int TRANSFERCOMPLETE  = 0x00000010;
	private final int CLEARING          = 0x00000020;
	private final int CLEARED           = 0x00000040;
	private final int FAILURE           = 0x00000080;

	// Device specific Status Report State constants
	private final int DEVICE_AGENT_STATE_IDLE                  = 1;
	/**
	 * Numeric states the device returns in parameter 1 of a state query, 1 to 8, in the same order
	 * as the bits above.
	 */
	private final int DEVICE_AGENT_STATE_BUILDING              = 2;
	private final int DEVICE_AGENT_STATE_BUILDCOMPLETE         = 3;
	private final int DEVICE_AGENT_STATE_TRANSFERING           = 4;
	private final int DEVICE_AGENT_STATE_TRANSFERCOMPLETE      = 5;
	private final int DEVICE_AGENT_STATE_CLEARING              = 6;
	private final int DEVICE_AGENT_STATE_CLEARED               = 7;
	private final int DEVICE_AGENT_STATE_FAILURE               = 8;

	/**
	 * Command numbers, sent as the second argument in string form, e.g. "1" for build.
	 */
	private final int DEVICE_ERRORLOG_BUILD_CMD                = 1;
	private final int DEVICE_ERRORLOG_TRANSFER_CMD             = 2;
	private final int DEVICE_ERRORLOG_CLEAR_CMD                = 3;
	private final int DEVICE_ERRORLOG_IDLE_CMD                 = 4;
	private final String TABLE_TITLE                      		 = " ";
	/**
	 * Placed in the table title when an internal log is selected, since such logs are never parsed
	 * into the table.
	 */
	private final String INT_REPORT_MSG                      	 = "Selected Report Type Is Not Viewable. Click Save Report Button To Save To File";
	/**
	 * Static, so one popup instance serves every instance of this screen.
	 */
	private static ErrorPopup m_errorPopup                      = new ErrorPopup();
	/**
	 * Listener, if any, that notifyGuiListener forwards its event to.
	 */
	private Object m_actionListener;
	/**
	 * Created in buildScreen; the build, transfer and FTP failure paths and a cancelled poll call
	 * its notifyGuiListener.
	 */
	public GenericListener m_genericListener;

	/**
	 * Path chosen in isFileNameSelected; getDeviceFilePath uses it as the local target for logs
	 * that are not external.
	 */
	public String m_userLogFileName;
	/**
	 * Written by updateScreenDeviceXferTypeTable: whether a row has protocol 1 and direction 1,
	 * and the 1-based position of the first such row.
	 */
	private boolean m_protocolSupported = false;
	private int m_protocolXferIndex;
	/**
	 * 1-based position of the log last handled, kept equal to the combo selection so that
	 * reselecting the same entry does nothing.
	 */
	private int m_currSelectedLog                               = 0;

	/**
	 * Parallel arrays from updateDeviceSupportedErrorLogs, indexed by log position minus one;
	 * m_fileName holds the device-side name to transfer.
	 */
	private String[] m_fileName;
	private Integer[] m_fileParseType;
	private Integer[] m_translationFileIndex;
	private Integer[] m_fileCompression;
	private Integer[] m_fileProtocolXferIndex;
	/**
	 * Cleared by abortProcess, set again by startProcessStatus and resetProgressBar; while false,
	 * progress updates are ignored and the polling loop stops.
	 */
	private boolean m_errorLogProcessStatus                     = true;

	private JPanel m_reportInfoPanel                      = new JPanel();
	private JPanel m_centerPanel                          = new JPanel();
	private JPanel m_reportBtnPanel                       = new JPanel();
	private JLabel m_dateTimeLbl                          = new JLabel();
	private JLabel m_dateTimeLblValue                     = new JLabel();
	private JLabel m_typeOfStatusReportLbl                = new JLabel();
	/**
	 * Items come from updateDeviceSupportedErrorLogs in table order, so combo index i maps to
	 * array slot i.
	 */
	private JComboBox      m_typeOfStatusReportCbBox      = new JComboBox();
	private JLabel m_tableTitleLbl                        = new JLabel();
	private ActionListener m_reportTypeHandlerAction      = new ReportTypeHandler();
	private JScrollPane tablePane                    = new JScrollPane();
	private JTable m_reportTable                          = null;
	private StatusReportTableModel m_statusReportTblMdl   = null;
	public JButton m_refreshBtn                      = new JButton();
	public JButton m_saveLogBtn                      = new JButton();
	public JButton m_clearLogBtn                     = new JButton();
	/**
	 * The internal and external clear and save buttons are not placed in any panel here;
	 * setSaveBtnType clicks the save ones from code.
	 */
	public JButton m_clearIntLogBtn                  = new JButton();
	public JButton m_clearExtLogBtn                  = new JButton();
	public JButton m_saveIntLogBtn                   = new JButton();
	public JButton m_saveExtLogBtn                   = new JButton();
	/**
	 * Replaced by startProcessStatus and resetProgressBar; abortProcess closes it, so one must
	 * exist before any abort.
	 */
	private ProgressMonitor m_statusReportProgressMonitor;
	/**
	 * Running total against the monitor maximum of 2500; each step adds a fixed amount.
	 */
	private int m_progress                                = 0;
	private boolean m_abort                               = false;
	private Hashtable m_reportTypeHashtable               = new Hashtable();

	// buildScreen
	public void buildScreen(Object i_window,
			StatusBarListener i_statusBarListener,
			GenericScreenMaker i_screenMaker) {
		// Stacks three rows in this panel: the date and type controls, the report table and the
		// buttons. The panel goes in the centre of the given window, which must be a
		// UIInternalFrame. The screen maker is kept for its command handler, which the state
		// polling uses.
		Audit.audit(1009, FILE,
				"Enter buildScreeng_window=" + i_window
				+ "g_statusBarListener ="
				+ i_statusBarListener);
		m_window = (UIInternalFrame) i_window;
		m_screenMaker = i_screenMaker;
		// Closing the frame unregisters this screen from ScreenManager and only hides the window.
		m_window.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent event) {
				ScreenManager.removeScreen(
						CommonStatusReportPanel.this);
				m_window.setVisible(false);
			}
		});

		setLayout(new GridBagLayout());
		m_window.getContentPane().add("Center", this);
		GridBagConstraints constraints;
		// Labels sit in column 0 and values in column 1, on rows 1 and 2; row 0 of this grid stays
		// empty.
		m_reportInfoPanel.setLayout(new GridBagLayout());
		m_dateTimeLbl.setText("Report Date/Time");
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 10, 5, 5);
		constraints.weightx = 0.5;
		constraints.weighty = 0.0;
		m_reportInfoPanel.add(m_dateTimeLbl, constraints);
		m_dateTimeLblValue.setText("N/A");
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.weightx = 0.5;
		constraints.weighty = 0.0;
		m_reportInfoPanel.add(m_dateTimeLblValue, constraints);
		m_typeOfStatusReportLbl.setText("Report Type");
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 10, 5, 5);
		constraints.weightx = 0.5;
		constraints.weighty = 0.0;
		m_reportInfoPanel.add(m_typeOfStatusReportLbl, constraints);
		m_typeOfStatusReportCbBox.setEditable(false);
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 2;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.weightx = 0.5;
		constraints.weighty = 0.0;
		m_reportInfoPanel.add(m_typeOfStatusReportCbBox, constraints);
		// Row 0 of the screen; weighty 0 keeps it at its preferred height while the table row
		// takes the extra space.
		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		add(m_reportInfoPanel, constraints);
		// Report Table
		m_centerPanel.setLayout(new GridBagLayout());
		m_tableTitleLbl.setText(TABLE_TITLE);
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		m_centerPanel.add(m_tableTitleLbl, constraints);
		// Starts without a model of its own; clearTable and populateErrorLogTable install
		// StatusReportTableModel instances later.
		m_statusReportTblMdl = null;
		m_reportTable = new JTable();
		//Disable Auto-Resizing features in table.

		m_reportTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_reportTable.setShowHorizontalLines(true);
		m_reportTable.setShowVerticalLines(true);
		// With auto resize off, the widths set in clearTable and populateErrorLogTable are kept,
		// and the pane scrolls sideways when they exceed its 380 pixel width.
		JScrollPane tablePane = new JScrollPane(m_reportTable);
		tablePane.setPreferredSize(new Dimension(380, 160));
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		m_centerPanel.add(tablePane, constraints);
		// Row 1 of the screen gets all spare width and height through weights of 1.0 and BOTH
		// fill.
		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		add(m_centerPanel, constraints);
		// Buttons
		m_reportBtnPanel.setLayout(new GridBagLayout());
		// Action commands equal the button texts, so listeners can tell the buttons apart by
		// command string.
		m_saveLogBtn.setText("Save Report");
		m_saveLogBtn.setActionCommand("Save Report");
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5, 5, 10, 5);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		m_reportBtnPanel.add(m_saveLogBtn, constraints);
		m_refreshBtn.setText("Refresh");
		m_refreshBtn.setActionCommand("Refresh");
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5, 5, 10, 5);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		m_reportBtnPanel.add(m_refreshBtn, constraints);
		m_clearLogBtn.setText("Clear Report");
		m_clearLogBtn.setActionCommand("Clear Report");
		constraints = new GridBagConstraints();
		constraints.gridx = 2;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5, 5, 10, 5);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		m_reportBtnPanel.add(m_clearLogBtn, constraints);
		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		add(m_reportBtnPanel, constraints);
		m_genericListener                    = new GenericListener();
		m_dateTimeLbl.setToolTipText
		("Date/Time the current report was received from the station");
		m_typeOfStatusReportLbl.setToolTipText(
				"Type of status report to be displayed");
		m_saveLogBtn.setToolTipText(
				"Saves the report to the file specified by the user");
		m_refreshBtn.setToolTipText("Rereads the report");
		m_clearLogBtn.setToolTipText(
		"Deletes this report log from the station");
		// Status bar hints are registered only for the three buttons placed on the screen.
		i_statusBarListener.registerComponent(m_saveLogBtn,
		"Click this button to save the report to a file");
		i_statusBarListener.registerComponent(m_refreshBtn,
		"Click this button to get the same type of report again");
		i_statusBarListener.registerComponent(m_clearLogBtn,
		"Click this button to delete this report log from the station");
		// Focus cycles combo, table, Save, Refresh, Clear and back to the combo; the internal and
		// external buttons lead into this cycle at Clear or at the combo.
		m_typeOfStatusReportCbBox.setNextFocusableComponent(m_reportTable);
		m_reportTable.setNextFocusableComponent(m_saveLogBtn);
		m_saveLogBtn.setNextFocusableComponent(m_refreshBtn);
		m_refreshBtn.setNextFocusableComponent(m_clearLogBtn);
		m_clearLogBtn.setNextFocusableComponent(m_typeOfStatusReportCbBox);
		m_saveIntLogBtn.setNextFocusableComponent(m_clearLogBtn);
		m_saveExtLogBtn.setNextFocusableComponent(m_clearLogBtn);
		m_clearIntLogBtn.setNextFocusableComponent(m_typeOfStatusReportCbBox);
		m_clearExtLogBtn.setNextFocusableComponent(m_typeOfStatusReportCbBox);
		m_typeOfStatusReportCbBox.requestFocus();
		Audit.audit(1010, FILE, "Exit buildScreen()");
	}

	// initialize
	public void initialize(){
		// The type handler is removed before the combo is emptied, so clearing the items cannot
		// run ReportTypeHandler. updateDeviceSupportedErrorLogs adds it back, so calling this
		// first also keeps it from being registered twice. Enabling the table here turns Refresh
		// back on.
		Audit.audit(1009, FILE, "Enter initialize()");               
		m_typeOfStatusReportCbBox.removeActionListener(
										m_reportTypeHandlerAction);
		m_typeOfStatusReportCbBox.removeAllItems();
		enableReportTable();            
		Audit.audit(1010, FILE, "Exit initialize()");
	}

	// updateScreenDateTime
	public void updateScreenDateTime(int i_error, Integer i_dateTime){
		Audit.audit(1009, FILE,
				"Enter updateScreenDateTime(): g_error = "+i_error+
				" g_dateTime = "+i_dateTime);
		// When the error is zero, i_dateTime must be present; its int value is split into date and
		// time text. Any error shows "N/A".
		if (i_error == 0)
		{
			int dateTime = i_dateTime.intValue();                
			m_dateTimeLblValue.setText(DateAndTimeConversion.getDate(dateTime) +
					" " + DateAndTimeConversion.getTime(dateTime));
		}                
		else
			m_dateTimeLblValue.setText("N/A");
		Audit.audit(1010, FILE,
				"Exit updateScreenDateTime()");
	}

	//abortProcess
	void abortProcess(int i_error){
		// Ends the current process. It clears the status flag so later steps skip, shows one
		// popup, closes the progress monitor and re-enables the controls.
		Audit.audit(1009, FILE,
				"Enter abortProcess(): g_error = "+i_error);               
		m_errorLogProcessStatus = false;
		// Exactly -196708 is tested first because it also lies in the -196708..-196608 range
		// further down, which would show -262181 instead. Codes in -131071..-65536 show -262176,
		// codes in -262182..-262166 are shown unchanged, and anything else shows -262182 and is
		// audited; e.g. -150000 matches no range and takes the last branch.
		if (i_error == -196708)
			m_errorPopup.display(-262166);
		else if (i_error == -262180)
			m_errorPopup.display(
					-262180);
		else if ((i_error >= -131071) &&
				(i_error <= -65536))
			m_errorPopup.display(
					-262176);
		else if ((i_error >= -262182) &&
				(i_error <= -262166))                
			m_errorPopup.display(i_error);
		else if ((i_error >= -196708) &&
				(i_error <= -196608))
			m_errorPopup.display(
					-262181);
		else
		{
			m_errorPopup.display(
					-262182);
			Audit.audit(1002, FILE,
					"Unknown Error Recieved: g_error #" + i_error);
		}

		// The monitor must already exist; it is closed before the controls are unlocked.
		m_statusReportProgressMonitor.close();
		enableActionComponents();
		Audit.audit(1010, FILE,
				"Exit abortProcess()");
           
	}

	// disableActionComponents
	void disableActionComponents(){        
		Audit.audit(1009, FILE,
				"Enter disableActionComponents()");
		// Locks the type combo and all three buttons while a process runs; the table itself stays
		// enabled.
		m_typeOfStatusReportCbBox.setEnabled(false);
		m_refreshBtn.setEnabled(false);
		m_saveLogBtn.setEnabled(false);
		m_clearLogBtn.setEnabled(false);
		Audit.audit(1010, FILE,
				"Exit disableActionComponents()");
	}

	// enableActionComponents
	void enableActionComponents(){        
		Audit.audit(1009, FILE,
				"Enter enableActionComponents()");
		// Refresh comes back only when the table is enabled, so a selected internal or unsupported
		// log keeps Refresh off.
		m_typeOfStatusReportCbBox.setEnabled(true);
		m_saveLogBtn.setEnabled(true);
		m_clearLogBtn.setEnabled(true);
		if(m_reportTable.isEnabled())
			m_refreshBtn.setEnabled(true);            
		Audit.audit(1010, FILE,
				"Exit enableActionComponents()");
	}

	// updateProgress
	private void updateProgress(int i_progress) {
		Audit.audit(1009, FILE,
				"Enter updateProgress(): arguments - g_progress= "+
				i_progress);               
		// Once abortProcess has closed the monitor the flag is false, so steps that still run
		// afterwards do not touch it.
		if(m_errorLogProcessStatus)
			m_statusReportProgressMonitor.setProgress(i_progress);
		Audit.audit(1010, FILE,
				"Exit updateProgress()");
	}

	// updateProgress
	private void updateProgress(int i_progress,String i_note) {
		Audit.audit(1009, FILE,
				"Enter updateProgress(): arguments - g_progress= "+
				i_progress + ", g_note= "+i_note);               
		if(m_errorLogProcessStatus)
		{                
			m_statusReportProgressMonitor.setProgress(i_progress);
			m_statusReportProgressMonitor.setNote(i_note);                
		}
		Audit.audit(1010, FILE,
				"Exit updateProgress()");               
	}

	// disableEntireScreen
	private void disableEntireScreen() {                              
		Audit.audit(1009, FILE,
				"Enter disableEntireScreen()");
		// Unlike disableActionComponents this also disables the table, so a later
		// enableActionComponents leaves Refresh off.
		m_typeOfStatusReportCbBox.setEnabled(false);
		m_reportTable.setEnabled(false);
		m_refreshBtn.setEnabled(false);
		m_saveLogBtn.setEnabled(false);
		m_clearLogBtn.setEnabled(false);                                 
		Audit.audit(1010, FILE,
				"Exit disableEntireScreen()");        
	}

	// disableReportTable
	private void disableReportTable() {
		Audit.audit(1009, FILE,
				"Enter disableReportTable()");
		// Turns off only the table and Refresh, for a selected log that cannot be shown; the other
		// controls keep their state.
		m_reportTable.setEnabled(false);
		m_refreshBtn.setEnabled(false);
		Audit.audit(1010, FILE,
				"Exit disableReportTable()");               
	}

	// enableReportTable
	private void enableReportTable() {        
		Audit.audit(1009, FILE,
				"Enter enableReportTable()");
		if(!m_reportTable.isEnabled())              
			m_reportTable.setEnabled(true);           
		m_refreshBtn.setEnabled(true);
		Audit.audit(1010, FILE,
				"Exit enableReportTable()");        
	}

	// clearTable
	private void clearTable(){
		Audit.audit(1009, FILE,
				"Enter clearTable()");
		// Only external logs reset the title here; for internal ones the caller puts its own
		// message in afterwards.
		if(isReportTypeExternal())
			m_tableTitleLbl.setText(TABLE_TITLE);
		try
		{
			// ClearTable builds an empty model from the current one, which must be a
			// StatusReportTableModel. With the plain model a new JTable starts with, the cast
			// throws into the catch and the table keeps its contents.
			m_statusReportTblMdl = StatusReportTableModel.ClearTable(
							(StatusReportTableModel)m_reportTable.getModel());
			//set the Null Model here
			m_reportTable.setModel(m_statusReportTblMdl);
			int iColumnCount = ((StatusReportTableModel)m_reportTable.
										getModel()).getColumnCount();
			String [] strHeaderArray =
				((StatusReportTableModel)m_reportTable.getModel()).
															getColumsArray(); 
			// Widths are 155 pixels for "Occurrence Time", 290 for "Description" and 70 for any
			// other column. A header tooltip is set only when the column carries its own
			// DefaultTableCellRenderer; a null header renderer, the TableColumn default, skips
			// that step.
			for(int i =0; i < iColumnCount; i++)
			{
				TableColumn tableColumn =
										m_reportTable.getColumnModel().getColumn(i);
				TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
				if(headerRenderer instanceof DefaultTableCellRenderer)
					((DefaultTableCellRenderer)headerRenderer).
								setToolTipText(strHeaderArray[i]);
				String header = tableColumn.getHeaderValue().toString();
				if(header.equals("Occurrence Time"))
				{
					tableColumn.setMinWidth(155);
					tableColumn.setPreferredWidth(155);
					tableColumn.setMinWidth(155);
				}
				else if(header.equals("Description"))
				{
					tableColumn.setMinWidth(290);
					tableColumn.setPreferredWidth(290);
					tableColumn.setMinWidth(290);
				}
				else
				{
					tableColumn.setMinWidth(70);
					tableColumn.setPreferredWidth(70);
					tableColumn.setMinWidth(70);
				}
			}
			//disable the column rearrangement
			m_reportTable.getTableHeader().setReorderingAllowed(false);
		}
		catch(Exception exp){
			Audit.audit(1002, FILE,
					"Unable to set up table " + exp.getMessage());
		}
		m_reportTable.repaint();
		Audit.audit(1010, FILE,
				"Exit clearTable()");                
	}

	// getScreenSelectedErrorLog
	private int getScreenSelectedErrorLog(){
		// Turns the combo's 0-based index into the 1-based log position used in device arguments
		// and, minus one, as an array index; e.g. index 2 gives 3 and the argument ".3". With no
		// selection, -1 is returned unchanged, and the type checks and getDeviceFilePath then see
		// no log.
		Audit.audit(1009, FILE,
				"Enter getScreenSelectedErrorLog()");
		int iNum = m_typeOfStatusReportCbBox.getSelectedIndex();
		if(iNum >= 0)
			iNum++;
		Audit.audit(1010, FILE,
				"Exit getScreenSelectedErrorLog(): Selected index = " + iNum);
		return iNum ;
	}

	// isAgentStateEqualsTo
	private boolean isAgentStateEqualsTo(int i_state){
		// Polls the selected log's state with synchronous request 4 until the state matches a bit
		// of i_state, the user cancels the monitor, or a failure clears m_errorLogProcessStatus.
		// Returns true only for a match with no cancel.
		Audit.audit(1009, FILE,
				"Enter isAgentStateEqualsTo(): g_state = " + i_state);
		int iAgentState = -1;
		// The second slot stays null; only the ".<position>" index is sent.
		Object[] iArguments = new Object[2];
		iArguments[0] = "." + getScreenSelectedErrorLog();
		while(!m_statusReportProgressMonitor.isCanceled() &&
				m_errorLogProcessStatus)
		{
			try
			{                        
				DataObject dataObject = m_screenMaker.getCmdHandler()
												.processSyncRequest(4,iArguments);                                  
				// Each failure path calls abortProcess, which clears the status flag, so the
				// continue that follows ends the loop.
				if(dataObject.getError() != 0)
				{
					Audit.audit(1002, FILE, "isAgentStateEqualsTo: " +
							"error in dataobject " + dataObject);
					abortProcess(dataObject.getError());
					continue;
				}               
				dataObject.convertAllTypeToDefault();
				if(dataObject.getError() != 0)
				{
					abortProcess(-262177);
					continue;
				}
				iAgentState =
					Integer.parseInt((String)dataObject.getParameterValue(1));
				// Device state n matches when bit n-1 is set in the mask. Example: state 3 gives 1
				// << 2 = 4, BUILDCOMPLETE, so it matches a BUILDCOMPLETE mask. A zero or negative
				// state aborts.
				if((iAgentState <= 0 ) || (((1 << (iAgentState-1)) & i_state) <= 0))
				{
					// State 8 gets here only when FAILURE is not in the mask; isAgentStateIdle
					// includes it, so there a failed earlier action counts as ready.
					if(iAgentState == DEVICE_AGENT_STATE_FAILURE)
					{
						deviceAgentStateFailure(iAgentState);
						continue;
					}
					else if(iAgentState > 0)
					{
						// Any other state that does not match is waited on for 1.5 seconds and
						// queried again; an interrupt during the wait is caught below and aborts.
						Thread.sleep(1500);
						continue;
					}
					else
					{
						abortProcess(
								-262179);
						continue;
					}
				}
				else
				{
					break;
				}
			}
			catch(NumberFormatException exp)
			{                                
				Audit.audit(1002, FILE, "isAgentStateEqualsTo: " +
						"error NumberFormatException "+exp);
				abortProcess(-262177);
			}                          
			catch(Exception e)
			{
				Audit.audit(1002, FILE, "isAgentStateEqualsTo: " +
						"generic Exception " + e);
				abortProcess(-262177);
			}
		}
		// After a cancel, a "Technician" selection gets Refresh back and the generic listener is
		// notified.
		if(m_statusReportProgressMonitor.isCanceled())
		{
			if(m_typeOfStatusReportCbBox.getSelectedItem().toString().
					equalsIgnoreCase("Technician"))
				m_refreshBtn.setEnabled(true); 
			m_genericListener.notifyGuiListener();
		}           
		boolean iBoolean = m_errorLogProcessStatus && !m_statusReportProgressMonitor.isCanceled();
		Audit.audit(1010, FILE, "Exit isAgentStateEqualsTo(): " +
				"return value = "+iBoolean);
		return iBoolean;
	}

	// deviceAgentStateFailure
	private void deviceAgentStateFailure(int i_state){
		Audit.audit(1009, FILE,
				"Enter deviceAgentStateFailure()");
		// Turns a device state into the abort code shown; states other than 8, 3 and 4 return
		// without aborting.
		if(i_state == DEVICE_AGENT_STATE_FAILURE)
			abortProcess(-262170);
		else if(i_state == DEVICE_AGENT_STATE_BUILDCOMPLETE)
			abortProcess(
					-262178);
		else if(i_state == DEVICE_AGENT_STATE_TRANSFERING)
			abortProcess(
					-262172);                
		Audit.audit(1010, FILE,
				"Exit deviceAgentStateFailure(): return = "+i_state);
	}

	// isAgentStateIdle
	public boolean isAgentStateIdle(){
		Audit.audit(1009, FILE,
				"Enter isAgentStateIdle()");
		boolean iBoolean = false;        
		// Once an earlier step has aborted this returns false without polling; otherwise it adds
		// 100 to progress and waits for any state in which no action is running.
		if(m_errorLogProcessStatus)
		{
			m_progress =
				m_progress+100;
			updateProgress(
					m_progress,"Checking if device is ready...");
			// idle, or any state in which a previous action has finished
			iBoolean = isAgentStateEqualsTo(IDLE | BUILDCOMPLETE |
					TRANSFERCOMPLETE | CLEARED | FAILURE);
		}
		Audit.audit(1010, FILE,
				"Exit isAgentStateIdle(): " + "return = " + iBoolean);
		return iBoolean;
	}

	// startProcessStatus
	public boolean startProcessStatus(){
		Audit.audit(1009, FILE,
				"Enter startProcessStatus()");
		// Unlocks the window, creates a monitor that pops up at once, and locks the action
		// controls. setProgress is called directly instead of through updateProgress because the
		// status flag is set true only at the end and may still be false from an earlier abort.
		// Always returns true.
		m_window.unlockWindow();	        
		m_statusReportProgressMonitor = new ProgressMonitor(
										this, "Report Processing Status", "", 0, 2500);
		m_statusReportProgressMonitor.setMillisToDecideToPopup(0);
		m_statusReportProgressMonitor.setMillisToPopup(0);
		m_statusReportProgressMonitor.setNote(
				"Getting Report Information from device..");
		m_progress = 5;
		m_statusReportProgressMonitor.setProgress(m_progress);                
		disableActionComponents();
		Audit.audit(1010, FILE,
				"Exit startProcessStatus()");
		m_errorLogProcessStatus = true;
		return true;
	}

	// getIdleCmdArguments
	public Object[] getIdleCmdArguments(){
		Audit.audit(1009, FILE,
				"Enter getIdleCmdArguments()");
		// A fresh pair: the ".<position>" index and command "4".
		Object[] arguments = new Object[2];                
		arguments[0] = "." + getScreenSelectedErrorLog();
		arguments[1] = String.valueOf(DEVICE_ERRORLOG_IDLE_CMD);
		Audit.audit(1010, FILE,
				"Exit getIdleCmdArguments(): values = "+arguments);
		return arguments;
	}

	// IdleCmdUpdate
	public void idleCmdUpdate(int i_error){
		Audit.audit(1009, FILE,
				"Enter IdleCmdUpdate(): g_error = "+i_error);
		// A nonzero reply aborts with the fixed code -262175 rather than the reply itself.
		if(i_error != 0)
			abortProcess(-262175);
		Audit.audit(1010, FILE,
				"Exit getIdleCmdArguments()");                               
	}

	// updateScreenDeviceXferTypeTable
	public void updateScreenDeviceXferTypeTable(int i_error, Integer[] i_xferTypeProtocol,
			Integer[] i_xferTypeDirection){ 
		Audit.audit(1009, FILE,
				"Enter updateScreenDeviceXferTypeTable(): g_error = " +
				i_error +	" g_xferTypeProtocol = "+i_xferTypeProtocol +
				" g_xferTypeDirection = " + i_xferTypeDirection);
		// Reset first, so a failed call reports no support.
		m_protocolSupported = false;		
		if( i_error == 0 )
		{                  
			try
			{ 			    
				int iNum = i_xferTypeProtocol.length;                                       
				// Takes the first row with protocol 1 and direction 1 and keeps its 1-based
				// position; e.g. protocols {2,1} with directions {1,1} give m_protocolXferIndex 2.
				// The direction array must be at least as long as the protocol array; a short or
				// null array throws and aborts with -262167.
				for(int i = 0; i < iNum; i++)
				{ 				    		    
					if(i_xferTypeProtocol[i].intValue() == FTP_TRANSFER_PROTOCOL &&
							i_xferTypeDirection[i].intValue() == PULL_PROTOCOL_DIRECTION)
					{
						m_protocolXferIndex = (i+1);
						m_protocolSupported = true;
						break;
					}
				}
				m_errorLogProcessStatus = m_protocolSupported;
				if (!m_protocolSupported)
				{
					Audit.audit(1001, FILE, "Device does not support FTP "
						+"and Pull protocol");
					abortProcess(-262168);
				}
			}
			catch (Exception e)
			{
				Audit.audit(1001, FILE, "Encountered " +
				e.toString() + " when trying to " +
				"process the Log File Transfer Type Table");
				m_errorLogProcessStatus = false;
				m_protocolSupported = false;
				abortProcess( -262167 );
			}
		}
		else
		{
			Audit.audit(1001, FILE, "Received error code "
				+ i_error + " while trying to get the Log File"
				+ " Transfer Type Table information");
			m_errorLogProcessStatus = false;
			abortProcess( i_error );
		}
		// Without an accepted row the whole screen, table included, is disabled.
		if(! m_protocolSupported)
			disableEntireScreen();
		Audit.audit(1010, FILE,
				"Exit updateScreenDeviceXferTypeTable()");
	}

	// isDeviceFtpPullProtocolSupported
	public boolean isDeviceFtpPullProtocolSupported(){   
		Audit.audit(1009, FILE,
				"Enter/Exit isDeviceFtpPullProtocolSupported(): return value = "
			    + m_protocolSupported );                
		// Only reads what updateScreenDeviceXferTypeTable found, adding 100 to progress as a step.
		m_progress = m_progress+100;
		updateProgress( m_progress );
		Audit.audit(1010, FILE,
				"Exit isDeviceFtpPullProtocolSupported() - arguments: " + 
				"m_protocolSupported= " + m_protocolSupported);
		return m_protocolSupported;
	}

	// updateDeviceSupportedErrorLogs
	public void updateDeviceSupportedErrorLogs(int i_error,
			String[] i_fileName,
			Integer[] i_fileParseType,
			Integer[] i_translationFileIndex,
			Integer[] i_fileCompression,
			Integer[] i_fileProtocolXferIndex,
			String[] i_fileTypeName,
			Integer i_numOfEntries){
		Audit.audit(1009, FILE,"Enter updateDeviceSupportedErrorLogs(): " +                            
				"g_fileName = " + i_fileName+" g_fileParseType = " + i_fileParseType +
				" g_translationFileIndex = " + i_translationFileIndex +
				" g_fileCompression = " + i_fileCompression+" g_fileProtocolXferIndex = " +
				i_fileProtocolXferIndex+" g_fileTypeName = " + i_fileTypeName +
				" g_numOfEntries = " + i_numOfEntries);                                        
		// On success the arrays are stored by reference, not copied, and the combo is filled from
		// i_fileTypeName.
		if( i_error == 0 )
		{               
			m_fileName = i_fileName;
			m_fileParseType = i_fileParseType;
			m_translationFileIndex = i_translationFileIndex;
			m_fileCompression = i_fileCompression;
			m_fileProtocolXferIndex = i_fileProtocolXferIndex;
			int iSelectedIndex = -1;
			try
			{
				// Picks the first external log whose transfer index equals the accepted row, and
				// sets m_currSelectedLog to its 1-based position. Example: parse types {1,2,2},
				// transfer indexes {2,1,2} and m_protocolXferIndex 2 pick slot 2 and set
				// m_currSelectedLog to 3. The transfer index array must be as long as the parse
				// type array.
				for(int i=0;i < m_fileParseType.length; i++)
				{
					if(m_fileParseType[i].intValue() == EXTERNAL &&
							m_fileProtocolXferIndex[i].intValue()== m_protocolXferIndex)
					{
						iSelectedIndex = i;
						m_currSelectedLog = i+1;
						break;
					}
				} //end of for-loop
				for(int i=0;i<i_fileTypeName.length; i++)
				{
					m_typeOfStatusReportCbBox.addItem(i_fileTypeName[i]);                                       
				}
				//Setting m_typeOfStatusReportCbBox after populating fileTypeName
				if(iSelectedIndex == -1)
				{
					Audit.audit(1001, FILE,
							"Unable to find an External log type with supported protocol");
					abortProcess(-262168);
					disableReportTable();
					m_currSelectedLog = 1;
					m_typeOfStatusReportCbBox.setSelectedIndex(0);
				}
				else
				{
					m_typeOfStatusReportCbBox.setSelectedIndex(iSelectedIndex);
					m_tableTitleLbl.setText(TABLE_TITLE);
				}
				// The only place the handler is added; initialize removes it.
				m_typeOfStatusReportCbBox.addActionListener(
						m_reportTypeHandlerAction);                                                                      
			}//end of try block to populate file name by type
			catch (Exception e)
			{
				Audit.audit(1001, FILE,
						"Encountered " + e.toString() +
						" when processing the Log File Download Table data");
				abortProcess( -262167 );
			}
		} //end of error check if structure
		else
		{
			Audit.audit(1001, FILE,
					"Get Log File Download Table return error " + i_error);                                        
			abortProcess(i_error);
		}        
		// Advances by 100 even after an error; updateProgress ignores it once the flag is false.
		m_progress = m_progress+100;
		updateProgress( m_progress );        
		Audit.audit(1010, FILE,"Exit updateDeviceSupportedErrorLogs()");
	}

	// getBuildCmdArguments
	public Object[] getBuildCmdArguments(){
		Audit.audit(1009, FILE,
				"Enter getBuildCmdArguments()");
		// Adds 100, updates the note and returns the index with command "1".
		m_progress = m_progress+100;
		updateProgress(m_progress,"Building report. Please wait..");                
		Object[] arguments = new Object[2];                
		arguments[0] = "." + getScreenSelectedErrorLog();
		arguments[1] = String.valueOf(DEVICE_ERRORLOG_BUILD_CMD);
		Audit.audit(1010, FILE,
				"Exit getBuildCmdArguments(): return = "+arguments);
		return arguments;
	}

	// buildCmdUpdate
	public void buildCmdUpdate(int i_error){
		Audit.audit(1009, FILE,
				"Enter buildCmdUpdate(): g_error = "+i_error);
		// A failure both aborts and notifies the generic listener.
		if(i_error == 0)
		{
			m_progress = m_progress+100;
			updateProgress(m_progress);
		}
		else
		{
			Audit.audit(1001, FILE,
					"Send build command returned error " + i_error);
			abortProcess(i_error);
			m_genericListener.notifyGuiListener();
		}
		Audit.audit(1010, FILE,
				"Exit buildCmdUpdate()");                
	}

	// getTransferCmdArguments
	public Object[] getTransferCmdArguments(){
		Audit.audit(1009, FILE,
				"Enter getTransferCmdArgument()");
		m_progress = m_progress+100;
		updateProgress(m_progress,"Initialize file transfer. Please Wait..");                
		Object[] arguments = new Object[2];                
		arguments[0] = "." + getScreenSelectedErrorLog();
		arguments[1] = String.valueOf(DEVICE_ERRORLOG_TRANSFER_CMD);
		Audit.audit(1010, FILE,
				"Exit getTransferCmdArgument(): return = "+arguments);
		return arguments;
	}

	// transferCmdUpdate
	public void transferCmdUpdate(int i_error){
		Audit.audit(1009, FILE,
				"Enter transferCmdUpdate(): g_error = "+i_error);
		if(i_error == 0)
		{
			// A successful transfer command counts for 200.
			m_progress = m_progress+200;
			updateProgress(m_progress);
		}
		else
		{
			Audit.audit(1001, FILE,
					"Send transfer command returned error " + i_error);
			abortProcess(i_error);
			m_genericListener.notifyGuiListener();                     
		}
		Audit.audit(1010, FILE,
				"Exit transferCmdUpdate()");                
	}

	// isAgentStateBuildComplete
	public boolean isAgentStateBuildComplete(){
		// Unlike the idle and transfer checks, this polls even after an earlier abort; the loop
		// then ends at once because the flag is false, and the result is false.
		Audit.audit(1009, FILE,
				"Enter isAgentStateBuildComplete()");
		m_progress = m_progress+100;
		updateProgress(m_progress);
		boolean iBoolean =
			isAgentStateEqualsTo(BUILDCOMPLETE);
		if(iBoolean)
		{
			m_progress = m_progress+100;
			updateProgress(m_progress, "Build process completed..");
		}
		Audit.audit(1010, FILE,
				"Exit isAgentStateBuildComplete(): return = "+iBoolean);
		return iBoolean;
	}

	// isAgentStateTransfering
	public boolean isAgentStateTransfering(){
		Audit.audit(1009, FILE,
				"Enter isAgentStateTransfering()");
		boolean iBoolean =  false;        
		if(m_errorLogProcessStatus)
		{
			m_progress = m_progress+100;
			updateProgress(m_progress);
			iBoolean =
				isAgentStateEqualsTo(TRANSFERING);
		}
		Audit.audit(1010, FILE,
				"Exit isAgentStateTransfering(): return = "+iBoolean);
		return iBoolean;
	}

	// getDeviceFilePath
	public Object[] getDeviceFilePath(){
		Audit.audit(1009, FILE,
				"Enter getDeviceFilePath()");                
		Object[] arguments = null;
		int iPosition = getScreenSelectedErrorLog();
		m_progress = m_progress+700;
		updateProgress(m_progress,"Transferring report...");
		// Returns {local path, device file name}, or null when no log is selected. External logs
		// go to the fixed temp file for parsing; other logs go to the file picked in
		// isFileNameSelected.
		if(iPosition > 0)
		{
			arguments = new Object[2];
			//check if the local or user file
			if(isReportTypeExternal())
				arguments[0] = LOCAL_ERRORLOG_FILE;
			else
				arguments[0] = m_userLogFileName;                        
			arguments[1] = m_fileName[iPosition-1];
		}
		Audit.audit(1010, FILE,
				"Exit getDeviceFilePath(): return = "
				+ (arguments == null ? "null" : arguments[0]+" "+arguments[1]));
		return arguments;
	}

	// ftpGetErrorLogUpdate
	public void ftpGetErrorLogUpdate(int i_error){
		Audit.audit(1009, FILE,
				"Enter ftpGetErrorLogUpdate(): g_error = "+i_error);
		int iStatus = 0;
		if(i_error == 0)
		{
			// The extra 600 is shown but not added to m_progress.
			updateProgress(m_progress+600,"Transfer complete...");
			if(isReportTypeExternal())
			{
				iStatus = populateErrorLogTable(LOCAL_ERRORLOG_FILE);
				if(iStatus != 0)
				{
					if(iStatus == -100)
					{                                                
						// Status -100 from parsing makes it parse again until another status comes
						// back, then warns that some entries were not translated; any other
						// nonzero status aborts with -262174.
						while(iStatus == -100) //loop till some meaningful value is reached
							iStatus = populateErrorLogTable(
											LOCAL_ERRORLOG_FILE); 
						m_errorPopup.display("Some entries not translated. Update DTD file."); 
					}                                        
					else
					{
						abortProcess(-262174);
						m_tableTitleLbl.setText(TABLE_TITLE);
					}
				}
				else
				{
					m_tableTitleLbl.setText(TABLE_TITLE);                                   
				}         
			}
			// Adds 2000 for display; e.g. a total of 905 shows 2905, and once the shown value
			// reaches the 2500 maximum ProgressMonitor closes itself.
			updateProgress(m_progress+2000);
			enableActionComponents();                        
		}
		else
		{
			Audit.audit(1001, FILE,
					"FTP Get command returned error " + i_error);
			abortProcess(i_error);
			m_genericListener.notifyGuiListener();                       
		}
		Audit.audit(1010, FILE,
				"Exit ftpGetErrorLogUpdate()");                
	}

	// confirmClearLogs
	public boolean confirmClearLogs(){
		Audit.audit(1009, FILE,
				"Enter confirmClearLogs()");
		// Returns the popup's status once the user answers.
		ConfirmationPopup confirmationPopup = new ConfirmationPopup();
		confirmationPopup.display("Do You Really Wish To Clear This Log From The Device?");
		boolean iConfirmed = confirmationPopup.getStatus();
		Audit.audit(1010, FILE,
				"Exit confirmClearLogs(): return = "+iConfirmed);
		return iConfirmed;
	}

	// resetProgressBar
	void resetProgressBar(){
		Audit.audit(1009, FILE,
				"Enter resetProgressBar()");               
		// Differs from startProcessStatus in a 30 ms delay before deciding to pop up, a start
		// value of 20, and leaving the window lock alone.
		m_statusReportProgressMonitor = new
			ProgressMonitor(this, "Report Processing Status",
					"", 0, 2500);
		m_statusReportProgressMonitor.setMillisToDecideToPopup(30);             
		m_statusReportProgressMonitor.setMillisToPopup(0);
		m_statusReportProgressMonitor.setNote(
				"Getting Report Information from device..");
		m_progress = 20;
		updateProgress( m_progress );
		m_errorLogProcessStatus = true;
		disableActionComponents();                
		Audit.audit(1010, FILE,
				"Exit resetProgressBar()");                
	}

	// startLogProcess
	public Object[] startLogProcess(){
		Audit.audit(1009, FILE,
				"Enter startLogProcess()");                
		// Index only, with the second slot null; it also resets the monitor and locks the
		// controls.
		Object[] arguments = new Object[2];                
		arguments[0] = "." + getScreenSelectedErrorLog();
		arguments[1] = null;
		resetProgressBar();
		Audit.audit(1010, FILE,
				"Exit startLogProcess(): values = "+arguments);
		return arguments;               
	}

	// getClearLogCmdArguments
	public Object[] getClearLogCmdArguments(){
		Audit.audit(1009, FILE,
				"Enter getClearLogCmdArguments()");               
		// The index with command "3"; progress adds 300 and the note changes.
		Object[] arguments = new Object[2];
		arguments[0] = "." + getScreenSelectedErrorLog();
		arguments[1] = String.valueOf(DEVICE_ERRORLOG_CLEAR_CMD);
		m_progress = m_progress+300;                
		updateProgress(m_progress,"Clearing report from device..");                
		Audit.audit(1010, FILE,
				"Exit getClearLogCmdArguments(): values = "+arguments);
		return arguments;               
	}

	// clearCommandUpdate
	public void clearCommandUpdate(int i_error){
		Audit.audit(1009, FILE,
				"Enter clearCommandUpdate(): g_error = "+i_error);               
		// Success adds 500; a failure aborts without notifying the generic listener.
		if(i_error == 0)
		{
			m_progress = m_progress+500;
			updateProgress(m_progress);
		}
		else
		{
			Audit.audit(1002, FILE,
					"Send clear command returned error " + i_error);
			abortProcess(i_error);
		}
		Audit.audit(1010, FILE,
				"Exit getClearLogCmdArguments()");                
	}

	// isAgentStateCleared
	public boolean isAgentStateCleared(){
		// Polls until the log is cleared. It then adds 800 and empties the table whatever the poll
		// returned. The controls are re-enabled even when the flag was already false.
		Audit.audit(1009, FILE,
				"Enter isAgentStateCleared()");               
		boolean iBoolean =  false;
		if(m_errorLogProcessStatus)
		{                
			m_progress = m_progress+300;
			updateProgress(m_progress,"Clearing Log ...");
			iBoolean = isAgentStateEqualsTo(CLEARED);               
			m_progress =
				m_progress+800;
			updateProgress(
					m_progress,"Clearing Log ...");
			clearTable();                        
		}
		enableActionComponents(); 
		Audit.audit(1010, FILE,
				"Exit getClearLogCmdArguments()");                
		return iBoolean;               
	}

	// clearLogIdleCmdUpdate
	public void clearLogIdleCmdUpdate(int i_error){
		Audit.audit(1009, FILE,
				"Enter clearLogIdleCmdUpdate(): g_error = "+i_error);               
		if(i_error == 0)
		{
			// Adds 2000, enough to reach the 2500 maximum from any total of 500 or more.
			m_progress =
				m_progress+2000;
			updateProgress(m_progress);
		}               
		else
			abortProcess(i_error);
		Audit.audit(1010, FILE,
				"Exit clearLogIdleCmdUpdate()");                
	}

	// startProcessUpdate
	public void startProcessUpdate(int i_error, Integer i_agentState){
		Audit.audit(1009, FILE,
				"Enter startProcessUpdate(): g_error = "+i_error +
				" g_agentState = " + i_agentState);                       
		// Aborts while the device reports building, clearing or transferring (states 2, 6 and 4);
		// idle or finished states let the process go on.
		if(i_error == 0)
		{
			int iState = i_agentState.intValue();
			if(iState == DEVICE_AGENT_STATE_BUILDING || iState == DEVICE_AGENT_STATE_CLEARING ||
				iState == DEVICE_AGENT_STATE_TRANSFERING)
					
				abortProcess(-262173);                        
		}
		else
			abortProcess(i_error);                                            
		Audit.audit(1010, FILE,
				"Exit startProcessUpdate()");                
	}

	// isFileNameSelected
	public boolean isFileNameSelected(){
		Audit.audit(1009, FILE,
				"Enter isFileNameSelected()");                
		// The save dialog opens in the logs directory. On approval the path is stored before
		// CSSUtilities.isValidLogFile checks it and reports problems through the shared error
		// popup. A cancel returns false.
		JFileChooser fileChooser = new JFileChooser(PathConstants.CSS_LOGS_CHAIN.toString());
		int iRetVal = fileChooser.showSaveDialog(m_window);
		if(iRetVal == JFileChooser.APPROVE_OPTION)
		{                        
				m_userLogFileName = fileChooser.getSelectedFile().getPath();                  
				if(!CSSUtilities.isValidLogFile(new File(m_userLogFileName),m_errorPopup))
						return false;
		}
		Audit.audit(1010, FILE,
				"Exit isFileNameSelected()");                
		return ( iRetVal == JFileChooser.APPROVE_OPTION);
	}  
	
	// writeLogToFile
	public boolean writeLogToFile(){
		Audit.audit(1009, FILE,
				"Enter writeLogToFile()");
		// Writes a "Report Date/Time:" line with the shown value, then the table model's contents;
		// the model must be a StatusReportTableModel, or the cast throws into the catch.
		JFileChooser fileChooser = new JFileChooser(PathConstants.CSS_LOGS_CHAIN.toString());               
		int iRetVal = fileChooser.showSaveDialog(m_window);
		if(iRetVal == JFileChooser.APPROVE_OPTION)
		{
			if(CSSUtilities.isValidLogFile(new File(fileChooser.getSelectedFile().getPath()),m_errorPopup))
			{

				FileWriter iWriter = null;
				try
				{
					// If writing fails, the catch below closes the writer.
					iWriter = new FileWriter(fileChooser.getSelectedFile());
					iWriter.write("Report Date/Time: " + m_dateTimeLblValue.getText() + '\n');
					((StatusReportTableModel)m_reportTable.getModel()).WriteTableTofile(iWriter);
					iWriter.close();
				}
				catch (Exception exp)
				{
					Audit.audit(1002, FILE, "Encountered " + exp.toString()
							+" while saving log to file");
					try
					{
						if(iWriter != null)
							iWriter.close();
					}
					catch (IOException e)
					{
					}
					// Reported as -262180, which abortProcess shows unchanged; it also closes the
					// current monitor.
					abortProcess(-262180);
				}

			}
		}
		Audit.audit(1010, FILE,
				"Exit writeLogToFile()");                
		return false;
	}        

	// setSaveBtnType
	public boolean setSaveBtnType(){        
		Audit.audit(1009, FILE,
				"Enter setSaveBtnType()");                
		// Hands the save to whatever listeners the internal or external save button has; a log of
		// neither type clicks nothing. Always returns true.
		if(isReportTypeInternal())
			m_saveIntLogBtn.doClick();
		else if(isReportTypeExternal())
			m_saveExtLogBtn.doClick();        
		Audit.audit(1010, FILE,
				"Exit setSaveBtnType()");                
		return true;
	}

	// isReportTypeInternal
	public boolean isReportTypeInternal(){        
		Audit.audit(1009, FILE,
				"Enter isReportTypeInternal()");                
		// True only when a log is selected and its parse type is 1; a type other than 1 or 2 is
		// neither internal nor external.
		boolean iBoolean = false;
		int iPosition = getScreenSelectedErrorLog();
		try
		{
			// The catch covers only NumberFormatException, so m_fileParseType must already be
			// filled by updateDeviceSupportedErrorLogs.
			if(iPosition > 0 && m_fileParseType[iPosition-1].intValue() == INTERNAL)
				iBoolean = true;
		}
		catch(NumberFormatException exp)
		{
			Audit.audit(1002, FILE, "Caught " + "NumberFormatException "
					+ "while checking parse type value");                       
		}
		Audit.audit(1010, FILE,
				"Exit isReportTypeInternal(): return = "+iBoolean);                
		return iBoolean; 
	}

	// isReportTypeExternal
	public boolean isReportTypeExternal(){              
		Audit.audit(1009, FILE,
				"Enter isReportTypeExternal()");                
		// Same test as isReportTypeInternal with parse type 2; clearTable, getDeviceFilePath and
		// ftpGetErrorLogUpdate use it to decide whether the table is involved.
		boolean iBoolean = false;
		int iPosition = getScreenSelectedErrorLog();
		try
		{
			if(iPosition > 0 && m_fileParseType[iPosition-1].intValue() == EXTERNAL)
				iBoolean = true;
		}
		catch(NumberFormatException exp)
		{
			Audit.audit(1002, FILE, "Caught " + "NumberFormatException "
					+ "while checking parse type value");                       
		}
		Audit.audit(1010, FILE,
				"Exit isReportTypeExternal(): return = "+iBoolean);                
		return iBoolean;        
	}

	// populateErrorLogTable
	public int populateErrorLogTable(String i_filename){
		// Parses a transferred log into a new table model. Returns 0 on success and the parser's
		// status otherwise, except that -1 is replaced by recoverDtdFile's result; any exception
		// returns -1.
		Audit.audit(1009, FILE,
				"Enter populateErrorLogTable(): g_filename = "+i_filename);               
		int iStatus = 0;
		ErrorLogsDataHandler iErrorLogsDataHandler = new ErrorLogsDataHandler();
		m_reportTable.repaint();
		String dtdFileName = ErrorLogUtilities.getDtdFileName();
		String dtdFileNameFromErrorLog =
			iErrorLogsDataHandler.getDtdFileNameFromErrorLog(i_filename);

		// the DTD file must carry the name the error log refers to
		if (!dtdFileNameFromErrorLog.equalsIgnoreCase
				(new File(dtdFileName).getName()))
		{
			// The DTD is renamed into the log's own folder under the name the log asks for, but
			// only when the resolved target stays in that folder; e.g. a name of "../x.dtd"
			// resolves one level up and is only audited.
			String dtdTarget = new File(i_filename).getParent() +
					File.separator + dtdFileNameFromErrorLog;
			if (isInsideFolder(new File(i_filename).getAbsoluteFile().getParentFile(),
					new File(dtdTarget)))
				ErrorLogUtilities.renameDtdFile(dtdFileName, dtdTarget);
			else
				Audit.audit(1002, FILE,
						"DTD file name outside the log folder: " + dtdFileNameFromErrorLog);
		}

		try
		{
			// do translation
			iStatus = iErrorLogsDataHandler.parseErrorLogFile(i_filename);
			if(iStatus == 0)
			{
				Vector data = iErrorLogsDataHandler.getParsedTableData();
				m_reportTable.setModel(
						StatusReportTableModel.setTableNewValues(data));
				((StatusReportTableModel)m_reportTable.getModel()).setHeaderInfo
											(iErrorLogsDataHandler.getHeaderInfo());
				int iColumnCount = ((StatusReportTableModel)m_reportTable.
															getModel()).getColumnCount();
				String [] strHeaderArray =
					((StatusReportTableModel)m_reportTable.getModel()).
																getColumsArray();
				// Same widths and tooltip rule as in clearTable.
				for(int i =0; i < iColumnCount; i++)
				{
					TableColumn tableColumn =
											m_reportTable.getColumnModel().getColumn(i);
					TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
					if(headerRenderer instanceof DefaultTableCellRenderer)
						((DefaultTableCellRenderer)headerRenderer).
									setToolTipText(strHeaderArray[i]);
					String header = tableColumn.getHeaderValue().toString();
					if(header.equals("Occurrence Time"))
					{
						tableColumn.setMinWidth(155);
						tableColumn.setPreferredWidth(155);
						tableColumn.setMinWidth(155);
					}
					else if(header.equals("Description"))
					{
						tableColumn.setMinWidth(290);
						tableColumn.setPreferredWidth(290);
						tableColumn.setMinWidth(290);
					}
					else
					{
						tableColumn.setMinWidth(70);
						tableColumn.setPreferredWidth(70);
						tableColumn.setMinWidth(70);
					}
				}
				//disable the column rearrangement
				m_reportTable.getTableHeader().setReorderingAllowed(false);
				// Revalidated so the scroll pane picks up the new column widths.
				m_reportTable.revalidate();
			}
			else
			{
				Audit.audit(1002, FILE,
						"Parse error log file return error = " + iStatus);
				if( iStatus == -1 )
					iStatus = iErrorLogsDataHandler.recoverDtdFile();

				// The controls are unlocked here even when ftpGetErrorLogUpdate parses again after
				// a -100 status.
				enableActionComponents();
			}
		}
		catch(Exception e)
		{
			Audit.audit(1001, FILE, "Encountered " + e.toString() + 
					" while populating the error log table");
			enableActionComponents();
			iStatus = -1;
		}
		Audit.audit(1010, FILE,
				"Exit populateErrorLogTable(): return = "+iStatus);                
		return iStatus;
	}        

	// isInsideFolder
	private static boolean isInsideFolder(File i_folder, File i_file){
		// Compares canonical paths, which resolve ".." and links, and adds a trailing separator to
		// the folder so a sibling such as "/logs2/a" does not pass as inside "/logs". A null
		// folder or an IOException yields false.
		if(i_folder == null)
			return false;
		try
		{
			String base = i_folder.getCanonicalPath();
			String path = i_file.getCanonicalPath();
			if(!base.endsWith(File.separator))
				base = base + File.separator;
			return path.startsWith(base);
		}
		catch(IOException e)
		{
			return false;
		}
	}

	// notifyGuiListener
	public void notifyGuiListener(){
		Audit.audit(1009, FILE,
				"Enter notifyGuiListener()");               
		// Sends an ActionEvent with an empty command from this panel to m_actionListener when one
		// is set, then re-enables the controls.
		ActionEvent evt = new ActionEvent(this, 0, "");
		if(m_actionListener != null)
			((ActionListener)m_actionListener).actionPerformed(evt);
		enableActionComponents();
		Audit.audit(1010, FILE,
				"Exit notifyGuiListener()");                
		return ;
	}

/*************************************************************************************************
	Action Listener code starts
*************************************************************************************************/
	class ReportTypeHandler implements ActionListener {
		/**
		 * Runs on each combo action and does nothing when the 1-based position equals
		 * m_currSelectedLog, so reselecting the current log is ignored.
		 */
		public void actionPerformed(ActionEvent evt) {
			Audit.audit(1009, FILE,
					"Enter ReportTypeHandler::actionPerformed()");
			if(evt.getSource() ==  m_typeOfStatusReportCbBox)
			{
				int iPosition = getScreenSelectedErrorLog();
				if(iPosition != m_currSelectedLog)
				{
					m_currSelectedLog = iPosition;
					// Internal logs are cleared and locked, with the message in the title. Another
					// log is viewable only when its transfer index equals the accepted row and its
					// compression value is 1; then Refresh is clicked to fetch it. Any other log
					// clears the table if it is shown, disables it and aborts with -262168, which
					// needs a monitor created earlier.
					if( isReportTypeInternal() )
					{                                
						clearTable();
						disableReportTable();
						m_tableTitleLbl.setText(INT_REPORT_MSG);
					}
					//or check whether the protocol supported and compression supported
					else if(m_fileProtocolXferIndex[iPosition - 1].intValue() ==
						m_protocolXferIndex && m_fileCompression[iPosition - 1].intValue() ==
						COMPRESSION_TYPE_NONE)
					{
						enableReportTable();
						m_refreshBtn.doClick();                              
					}
					else
					{
						//if protocols not supported, clear table and disable on all
						//unsupported protocols
						if(m_reportTable.isEnabled()) 
							clearTable();
						disableReportTable();
						abortProcess(-262168);
					}
				}
			}
			Audit.audit(1010, FILE,
					"Exit ReportTypeHandler::actionPerformed()");
			return ;
		}   
	}
}
