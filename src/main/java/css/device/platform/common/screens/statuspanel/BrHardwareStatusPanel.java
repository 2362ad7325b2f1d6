/*
 * Builds and refreshes a Swing panel showing a station's configuration values and the status of
 * its hardware components. buildScreen lays out two titled grids of caption and value rows and
 * keeps the value labels as fields, and initialize resets those labels to N/A. updateStationStatus
 * and updateScreenSubSiteId fill in the configuration values from request results. The two
 * updateHardwareConfiguration overloads and updateRealTimeData pass integer status codes to
 * per-component update methods, which map each code to a status word and append a timestamped
 * entry to the owning BrStatusPanelScreen. writeInitialDataToFile appends a snapshot of every
 * label to that same screen. buildScreen must run before any other method, because it creates the
 * labels and stores the window whose cursor the later methods change.
 */
package css.device.platform.common.screens.statuspanel;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;
import pnm.util.IntegerFormat;

/**
 * Hardware Status Panel
 *
 */
public class BrHardwareStatusPanel extends JPanel implements CssConstants,
		DeviceErrorCodes {
	// Hardware status definitions
	static final String OPERATIONAL = "OPERATIONAL"; // okay
	/**
	 * Status words written to the value labels. The common mapping is 0 to FAILED, 1 to
	 * OPERATIONAL, 15 to NOT_AVAILABLE and any unlisted code to UNKNOWN, and some components add
	 * further codes.
	 */
	static final String FAILED = "FAILED"; // fail
	static final String LOCKED = "LOCKED"; // ok
	/**
	 * ACTIVE and DISABLED are shown only for the integrated references and the two LANs, for codes
	 * 2 and 3.
	 */
	static final String ACTIVE = "ACTIVE";
	static final String DISABLED = "DISABLED";

	static final String UNLOCKED = "UNLOCKED";
	/**
	 * PA_ACTIVE holds the same text as ACTIVE and is used only by updatePowerAmplifier, for code
	 * 4.
	 */
	static final String PA_ACTIVE = "ACTIVE";
	/**
	 * N_A is the text every value label starts with, and it returns to the sub-site label on a
	 * failed request; NOT_AVAILABLE is different text and comes only from status code 15.
	 */
	static final String N_A = "N/A";
	static final String NOT_AVAILABLE = "NOT AVAILABLE";
	/**
	 * UNKNOWN is the default branch for unlisted codes in every status switch except the two
	 * synthesizer methods, which have no default.
	 */
	static final String UNKNOWN = "UNKNOWN";

	// captions
	private String c_systemId = "System ID(hex)";
	/**
	 * Captions are per-instance strings used as the title-label text, and the last two are used as
	 * titled border text. The log entries written by the update methods and by
	 * writeInitialDataToFile use their own literal captions, so editing a caption here does not
	 * change the log output.
	 */
	private String c_siteId = "Site ID";
	private String c_subsiteId = "Subsite ID";
	private String c_stationName = "Station Name";
	private String c_siteName = "Site Name";
	private String c_rxFrequency = "Rx Frequency(MHz)";
	private String c_txFrequency = "Tx Frequency(MHz)";
	private String c_exciter = "Exciter";
	private String c_txSynthesizer = "Tx Synthesizer";
	private String c_powerAmplifier = "Power Amplifier";
	private String c_externalRef = "External Reference";
	private String c_integratedRefA = "Integrated Reference A";
	private String c_integratedRefB = "Integrated Reference B";
	private String c_control = "Control";
	private String c_receiver = "Receiver";
	private String c_rxSynthesizer = "Rx Synthesizer";
	private String c_powerSupply = "Power Supply";
	private String c_infraLink = "Infrastructure Link";
	private String c_lan1 = "LAN 1";
	private String c_lan2 = "LAN 2";
	private String c_stationConfiguration = "Station Configuration";
	private String c_hardwareStatus = "Hardware Status";

	/**
	 * Tag passed with every Audit call made by this class.
	 */
	private static final String FILE = "SummitHardwareStatusPanel";
	/**
	 * Value labels are created in buildScreen and stay null until it runs. Every other public
	 * method reads or writes them, so calling any of them first throws a NullPointerException.
	 */
	private JLabel m_systemIdLbl;
	private JLabel m_siteIdLbl;
	private JLabel m_subsiteIdLbl;
	private JLabel m_stationNameLbl;
	private JLabel m_siteNameLbl;
	private JLabel m_rxFrequencyLbl;
	private JLabel m_txFrequencyLbl;
	private JLabel m_exciterLbl;
	private JLabel m_txSynthesizerLbl;
	private JLabel m_powerAmplifierLbl;
	private JLabel m_externalRefLbl;
	private JLabel m_integratedRefALbl;
	private JLabel m_integratedRefBLbl;
	private JLabel m_controlLbl;
	private JLabel m_receiverLbl;
	private JLabel m_rxSynthesizerLbl;
	private JLabel m_powerSupplyLbl;
	private JLabel m_infraLinkLbl;
	private JLabel m_lan1Lbl;
	private JLabel m_lan2Lbl;
	/**
	 * Set by casting buildScreen's argument. buildScreen and initialize switch it to the wait
	 * cursor; updateStationStatus and both updateHardwareConfiguration overloads switch it back to
	 * the default.
	 */
	private UIInternalFrame m_window;
	/**
	 * Receives the error popups and every appended log entry.
	 */
	private BrStatusPanelScreen m_statusPanelScreen;
	/**
	 * Used here only as the source of the timestamp that starts each log entry.
	 */
	private BrStationStatusPanel m_stationStatusPanel;

	/*
	 * Constructor
	 */
	public BrHardwareStatusPanel(BrStatusPanelScreen statusPanelScreen,
			BrStationStatusPanel stationStatusPanel) {
		// Only keeps the two collaborators; no component exists until buildScreen is called.
		m_statusPanelScreen = statusPanelScreen;
		m_stationStatusPanel = stationStatusPanel;
	} // end BrHardwareStatusPanel()

	/*
	 * Build the screen
	 */
	public void buildScreen(Object window, StatusBarListener listener) {
		Audit.audit(1009, FILE, "Enter buildScreen()");

		// Throws ClassCastException if the argument is not a UIInternalFrame, before any layout
		// work is done.
		m_window = (UIInternalFrame) window;

		// Create the main Panel.
		this.setLayout(new GridBagLayout());

		// Panel for Station Configuration
		JPanel configPanel = new JPanel();
		// Set the Layout
		configPanel.setLayout(new GridLayout(4, 4));
		// Set the title
		configPanel.setBorder(BorderFactory
				.createTitledBorder(c_stationConfiguration));
		// Set the constraints
		GridBagAdder.add(this, configPanel, 0, 0, 0, 0, 1, 2,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, 0,
				0, 0);

		// Panel for Hardware Status
		JPanel statusPanel = new JPanel();
		// Set the Layout
		statusPanel.setLayout(new GridLayout(7, 4));
		// Set the title
		statusPanel.setBorder(BorderFactory.createTitledBorder(c_hardwareStatus));
		// Set the constraints
		GridBagAdder.add(this, statusPanel, 0, 2, 0, 0, 1, 2,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, 0,
				0, 0);

		// The following Panels are to show specific settings
		// The layout of the following sub panels is FLOW (horizontal)
		JPanel sitePanel = new JPanel();
		// Each setting row is a left-aligned FlowLayout panel holding a caption, an empty spacer
		// label with a fixed preferred width, and the value label. Here that is "Site ID", a 100
		// px spacer and the value, so the value starts after the caption width, the spacer and
		// FlowLayout's gaps.
		sitePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel title = new JLabel();
		title.setText(c_siteId);
		title.setToolTipText("ID assigned to the site in which this station is configured");
		sitePanel.add(title);
		JLabel sp2 = new JLabel("");
		sp2.setPreferredSize(new Dimension(100, 10));
		sitePanel.add(sp2);
		// Starts as N/A; this is the label that updateStationStatus overwrites with the site ID.
		m_siteIdLbl = new JLabel(N_A);
		sitePanel.add(m_siteIdLbl);

		// Panel for System ID
		JPanel systemIdPanel = new JPanel();
		// Set the Layout
		systemIdPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel title1 = new JLabel();
		title1.setText(c_systemId);
		title1.setToolTipText("Unique ID assigned to the system");
		systemIdPanel.add(title1);
		// The spacer widths differ from row to row beside captions of different lengths, so
		// changing a caption's text may need its spacer width changed to keep the value column
		// where it is.
		JLabel spacer1 = new JLabel("");
		spacer1.setPreferredSize(new Dimension(40, 10));
		systemIdPanel.add(spacer1);
		m_systemIdLbl = new JLabel(N_A);
		systemIdPanel.add(m_systemIdLbl);

		// Panel for Station Name
		JPanel namePanel = new JPanel();
		// Set the Layout
		namePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel title2 = new JLabel();
		title2.setText(c_stationName);
		title2.setToolTipText("Name given to the station");
		namePanel.add(title2);
		JLabel spacer2 = new JLabel("");
		spacer2.setPreferredSize(new Dimension(63, 10));
		namePanel.add(spacer2);
		m_stationNameLbl = new JLabel(N_A);
		namePanel.add(m_stationNameLbl);

		// Panel for Site Name
		JPanel namePanel3 = new JPanel();
		// Set the Layout
		namePanel3.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel title3 = new JLabel();
		title3.setText(c_siteName);
		title3.setToolTipText("Name given to the site");
		namePanel3.add(title3);
		JLabel spacer3 = new JLabel("");
		spacer3.setPreferredSize(new Dimension(68, 10));
		namePanel3.add(spacer3);
		m_siteNameLbl = new JLabel(N_A);
		namePanel3.add(m_siteNameLbl);

		// Panel for SubSite ID
		JPanel subsitePanel = new JPanel();
		// Set the Layout
		subsitePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel title4 = new JLabel();
		title4.setText(c_subsiteId);
		title4.setToolTipText("ID assigned to the Subsite in which this station is configured");
		subsitePanel.add(title4);
		JLabel spacer4 = new JLabel("");
		spacer4.setPreferredSize(new Dimension(68, 10));
		subsitePanel.add(spacer4);
		m_subsiteIdLbl = new JLabel(N_A);
		subsitePanel.add(m_subsiteIdLbl);

		// Panel for Tranmitter Frequency
		JPanel txFreqPanel = new JPanel();
		// Set the Layout
		txFreqPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel title5 = new JLabel();
		title5.setText(c_txFrequency);
		title5.setToolTipText("Frequency assigned to the transmitter of the station");
		txFreqPanel.add(title5);
		JLabel spacer5 = new JLabel("");
		// The Tx frequency row sits in the grid beside the subsite ID row, not beside the Rx
		// frequency row, because of the order used when the panels are added below.
		spacer5.setPreferredSize(new Dimension(35, 10));
		txFreqPanel.add(spacer5);
		m_txFrequencyLbl = new JLabel(N_A);
		txFreqPanel.add(m_txFrequencyLbl);

		// Panel for Receiver Frequency
		JPanel rxFreqPanel = new JPanel();
		// Set the Layout
		rxFreqPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel title6 = new JLabel();
		title6.setText(c_rxFrequency);
		title6.setToolTipText("Configured frequency of the receiver");
		rxFreqPanel.add(title6);
		JLabel spacer6 = new JLabel("");
		spacer6.setPreferredSize(new Dimension(33, 10));
		rxFreqPanel.add(spacer6);
		m_rxFrequencyLbl = new JLabel(N_A);
		rxFreqPanel.add(m_rxFrequencyLbl);

		// Add all the panels to the main Sub Panel
		configPanel.add(sitePanel);
		// configPanel was given GridLayout(4, 4), but GridLayout ignores the column count when the
		// row count is nonzero. It derives the columns as (components + rows - 1) / rows, so these
		// seven panels give (7 + 3) / 4 = 2 columns, filled row by row: site ID and system ID,
		// station name and site name, Tx frequency and subsite ID, then Rx frequency beside an
		// empty cell. The order of these add calls therefore sets the on-screen position of each
		// row.
		configPanel.add(systemIdPanel);
		configPanel.add(namePanel);
		configPanel.add(namePanel3);
		configPanel.add(txFreqPanel);
		configPanel.add(subsitePanel);
		configPanel.add(rxFreqPanel);

		// Panel for the Exciter
		JPanel exPanel = new JPanel();
		// Set the Layout
		exPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel exTitle = new JLabel();
		exTitle.setText(c_exciter);
		exTitle.setToolTipText("Current status of the exciter");
		exPanel.add(exTitle);
		JLabel exSpacer = new JLabel("");
		exSpacer.setPreferredSize(new Dimension(100, 10));
		exPanel.add(exSpacer);
		m_exciterLbl = new JLabel(N_A);
		exPanel.add(m_exciterLbl);
		// A second spacer after the exciter value widens only this row's preferred width; no other
		// status row has a trailing spacer.
		exSpacer = new JLabel("");
		exSpacer.setPreferredSize(new Dimension(70, 10));
		exPanel.add(exSpacer);

		// Panel for External Reference
		JPanel extRefPanel = new JPanel();
		// Set the Layout
		extRefPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel extRefTitle = new JLabel();
		extRefTitle.setText(c_externalRef);
		extRefTitle.setToolTipText("Current status of external reference");
		extRefPanel.add(extRefTitle);
		JLabel extRefSpacer = new JLabel("");
		extRefSpacer.setPreferredSize(new Dimension(28, 10));
		extRefPanel.add(extRefSpacer);
		m_externalRefLbl = new JLabel(N_A);
		extRefPanel.add(m_externalRefLbl);

		// Panel for Tx Synthesizer
		JPanel txSynthPanel = new JPanel();
		// Set the Layout
		txSynthPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel txSynthTitle = new JLabel();
		txSynthTitle.setText(c_txSynthesizer);
		txSynthTitle.setToolTipText("Current status of the tx synthesizer");
		txSynthPanel.add(txSynthTitle);
		JLabel txSynthSpacer = new JLabel("");
		txSynthSpacer.setPreferredSize(new Dimension(60, 10));
		txSynthPanel.add(txSynthSpacer);
		m_txSynthesizerLbl = new JLabel(N_A);
		txSynthPanel.add(m_txSynthesizerLbl);

		// Panel for Power Amplifier
		JPanel paPanel = new JPanel();
		// Set the Layout
		paPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel paTitle = new JLabel();
		paTitle.setText(c_powerAmplifier);
		paTitle.setToolTipText("Current status of the power amplifier");
		paPanel.add(paTitle);
		JLabel paSpacer = new JLabel("");
		paSpacer.setPreferredSize(new Dimension(50, 10));
		paPanel.add(paSpacer);
		m_powerAmplifierLbl = new JLabel(N_A);
		paPanel.add(m_powerAmplifierLbl);

		// Panel for IntRef A
		JPanel intRefAPanel = new JPanel();
		// Set the Layout
		intRefAPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel intRefATitle = new JLabel();
		intRefATitle.setText(c_integratedRefA);
		intRefATitle.setToolTipText("Current status of integrated reference A");
		intRefAPanel.add(intRefATitle);
		JLabel intRefASpacer = new JLabel("");
		// Both integrated-reference rows use 7 px spacers, the narrowest in the panel, beside the
		// longest captions.
		intRefASpacer.setPreferredSize(new Dimension(7, 10));
		intRefAPanel.add(intRefASpacer);
		m_integratedRefALbl = new JLabel(N_A);
		intRefAPanel.add(m_integratedRefALbl);

		// Panel for IntRef B
		JPanel intRefBPanel = new JPanel();
		// Set the Layout
		intRefBPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel intRefBTitle = new JLabel();
		intRefBTitle.setText(c_integratedRefB);
		intRefBTitle.setToolTipText("Current status of integrated reference B");
		intRefBPanel.add(intRefBTitle);
		JLabel intRefBSpacer = new JLabel("");
		intRefBSpacer.setPreferredSize(new Dimension(7, 10));
		intRefBPanel.add(intRefBSpacer);
		m_integratedRefBLbl = new JLabel(N_A);
		intRefBPanel.add(m_integratedRefBLbl);

		// Panel for Control
		JPanel controlPanel = new JPanel();
		// Set the Layout
		controlPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel controlTitle = new JLabel();
		controlTitle.setText(c_control);
		controlTitle.setToolTipText("Current status of the control module");
		controlPanel.add(controlTitle);
		JLabel controlSpacer = new JLabel("");
		controlSpacer.setPreferredSize(new Dimension(96, 10));
		controlPanel.add(controlSpacer);
		m_controlLbl = new JLabel(N_A);
		controlPanel.add(m_controlLbl);

		// Panel for Receiver
		JPanel receiverPanel = new JPanel();
		// Set the Layout
		receiverPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel receiverTitle = new JLabel();
		receiverTitle.setText(c_receiver);
		receiverTitle.setToolTipText("Current status of the receiver");
		receiverPanel.add(receiverTitle);
		JLabel receiverSpacer = new JLabel("");
		receiverSpacer.setPreferredSize(new Dimension(83, 10));
		receiverPanel.add(receiverSpacer);
		m_receiverLbl = new JLabel(N_A);
		receiverPanel.add(m_receiverLbl);

		// Panel for Receiver Synthesizer
		JPanel rxSynthPanel = new JPanel();
		// Set the Layout
		rxSynthPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel rxSynthTitle = new JLabel();
		rxSynthTitle.setText(c_rxSynthesizer);
		rxSynthTitle.setToolTipText("Current status of the Rx Synthesizer");
		rxSynthPanel.add(rxSynthTitle);
		JLabel rxSynthSpacer = new JLabel("");
		rxSynthSpacer.setPreferredSize(new Dimension(56, 10));
		rxSynthPanel.add(rxSynthSpacer);
		m_rxSynthesizerLbl = new JLabel(N_A);
		rxSynthPanel.add(m_rxSynthesizerLbl);

		// Panel for Power Supply
		JPanel powerSupplyPanel = new JPanel();
		// Set the Layout
		powerSupplyPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel powerSupplyTitle = new JLabel();
		powerSupplyTitle.setText(c_powerSupply);
		powerSupplyTitle.setToolTipText("Current status of the power supply");
		powerSupplyPanel.add(powerSupplyTitle);
		JLabel powerSupplySpacer = new JLabel("");
		powerSupplySpacer.setPreferredSize(new Dimension(56, 10));
		powerSupplyPanel.add(powerSupplySpacer);
		m_powerSupplyLbl = new JLabel(N_A);
		powerSupplyPanel.add(m_powerSupplyLbl);

		// Panel for Infrastructure Interface
		JPanel infraLinkPanel = new JPanel();
		// Set the Layout
		infraLinkPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel infraLinkTitle = new JLabel();
		infraLinkTitle.setText(c_infraLink);
		infraLinkTitle.setToolTipText("Current status of the Infrastructure Link");
		infraLinkPanel.add(infraLinkTitle);
		JLabel infraLinkSpacer = new JLabel("");
		infraLinkSpacer.setPreferredSize(new Dimension(38, 10));
		infraLinkPanel.add(infraLinkSpacer);
		m_infraLinkLbl = new JLabel(N_A);
		infraLinkPanel.add(m_infraLinkLbl);

		// Spacer
		JPanel blankPanel = new JPanel();
		// Set the Layout
		blankPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel blankTitle = new JLabel();
		blankTitle.setText("");
		// The empty label gives this filler panel a 150 px preferred width. The panel is added
		// last, so it occupies the cell beside the Infrastructure Link row.
		blankTitle.setPreferredSize(new Dimension(150, 10));
		blankPanel.add(blankTitle);

		// Panel for LAN 1 Interface
		JPanel lan1Panel = new JPanel();
		// Set the Layout
		lan1Panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel lan1Title = new JLabel();
		lan1Title.setText(c_lan1);
		lan1Title.setToolTipText("Current activity of LAN 1");
		lan1Panel.add(lan1Title);
		JLabel lan1Spacer = new JLabel("");
		lan1Spacer.setPreferredSize(new Dimension(103, 10));
		lan1Panel.add(lan1Spacer);
		m_lan1Lbl = new JLabel(N_A);
		lan1Panel.add(m_lan1Lbl);

		// Panel for LAN 2 Interface
		JPanel lan2Panel = new JPanel();
		// Set the Layout
		lan2Panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add the top label
		JLabel lan2Title = new JLabel();
		lan2Title.setText(c_lan2);
		lan2Title.setToolTipText("Current activity of LAN 2");
		lan2Panel.add(lan2Title);
		JLabel lan2Spacer = new JLabel("");
		lan2Spacer.setPreferredSize(new Dimension(98, 10));
		lan2Panel.add(lan2Spacer);
		m_lan2Lbl = new JLabel(N_A);
		lan2Panel.add(m_lan2Lbl);

		// Add all the panels to the main Sub Panel
		statusPanel.add(exPanel);
		// The same GridLayout rule applies to GridLayout(7, 4) with 14 panels: (14 + 6) / 7 = 2
		// columns. The pairs are exciter and external reference, Tx synthesizer and reference A,
		// control and reference B, Rx synthesizer and receiver, power amplifier and power supply,
		// LAN 1 and LAN 2, then infrastructure link and the filler.
		statusPanel.add(extRefPanel);
		statusPanel.add(txSynthPanel);
		statusPanel.add(intRefAPanel);
		statusPanel.add(controlPanel);
		statusPanel.add(intRefBPanel);
		statusPanel.add(rxSynthPanel);
		statusPanel.add(receiverPanel);
		statusPanel.add(paPanel);
		statusPanel.add(powerSupplyPanel);
		statusPanel.add(lan1Panel);
		statusPanel.add(lan2Panel);
		statusPanel.add(infraLinkPanel);
		statusPanel.add(blankPanel);

		// The wait cursor stays on after building. Only updateStationStatus or an
		// updateHardwareConfiguration overload clears it; updateRealTimeData, initialize and
		// updateScreenSubSiteId do not.
		m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		Audit.audit(1010, FILE, "Exit buildScreen()");
	}// end buildScreen()

	/*
	 * Initialize the fields in the screen
	 */
	public void initialize() {
		Audit.audit(1011, FILE, "Enter initialize()");

		// Writes the literal "N/A", the same text as N_A, to all twenty value labels. The window
		// is left in the wait cursor until station or hardware results arrive.
		m_systemIdLbl.setText("N/A"); 
		m_siteIdLbl.setText("N/A");
		m_subsiteIdLbl.setText("N/A");
		m_rxFrequencyLbl.setText("N/A");
		m_txFrequencyLbl.setText("N/A");
		m_stationNameLbl.setText("N/A");
		m_siteNameLbl.setText("N/A");
		m_powerSupplyLbl.setText("N/A");
		m_rxSynthesizerLbl.setText("N/A");
		m_controlLbl.setText("N/A");
		m_externalRefLbl.setText("N/A");
		m_integratedRefALbl.setText("N/A");
		m_integratedRefBLbl.setText("N/A");
		m_powerAmplifierLbl.setText("N/A");
		m_txSynthesizerLbl.setText("N/A");
		m_exciterLbl.setText("N/A");
		m_receiverLbl.setText("N/A");
		m_lan1Lbl.setText("N/A");
		m_lan2Lbl.setText("N/A");
		m_infraLinkLbl.setText("N/A");

		m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		Audit.audit(1012, FILE, "Exit initialize()");

	} // end initialize()

	/*
	 * Update the Sub Site Id
	 */
	public void updateScreenSubSiteId(int g_error, Integer[] g_subSiteId) {
		Audit.audit(1011, FILE,
				"Enter updateScreenSubSiteId(), arguments: g_subSiteId =error"+g_error);

		// A g_error of 0 means the request succeeded, and only element 0 is shown, as
		// Integer.toString, so 7 is shown as "7". An empty array throws
		// ArrayIndexOutOfBoundsException, and a null array or element throws NullPointerException.
		// Both are caught and audited, and the label keeps its previous text. This method never
		// changes the cursor.
		try {
			if (g_error == 0) {
				m_subsiteIdLbl.setText(g_subSiteId[0].toString());
			} else {
				// A nonzero error only resets the label to N/A, with no popup, unlike
				// updateStationStatus.
				m_subsiteIdLbl.setText(N_A);
			}

		} catch (Exception ex) {
			Audit.audit(1002, FILE, "Field not supported " + ex);
		}
		Audit.audit(1012, FILE, "Exit updateScreenSubSiteId()");

	}

	/**
	 * Update the Station status
	 * 
	 * @param g_error
	 *            0 if the request succeeded
	 * @param g_siteId
	 * @param g_systemId
	 * @param g_stationName
	 * @param g_siteName
	 * @param g_txFreq
	 *            transmitter frequency in Hz
	 * @param g_rxFreq
	 *            receiver frequency in Hz
	 */
	public void updateStationStatus(int g_error, Integer[] g_siteId,
			Integer[] g_systemId, String[] g_stationName, String[] g_siteName,
			Integer[] g_txFreq, Integer[] g_rxFreq) {

		Audit.audit(1011, FILE,
				"Enter updateStationStatus(), arguments: g_rxFreq = "+"g_error"+g_error+"g_systemId"+g_systemId
				+"g_siteId"+g_siteId+"g_stationName"+g_stationName+"g_siteName"+g_siteName+"g_rxFreq"+g_rxFreq+"g_txFreq"+g_txFreq);

		// An empty numeric array skips only its own field, with a popup for each, an empty name
		// array only its own label, and the remaining fields are still updated.
		if (g_error == 0) {
			// Frequencies arrive in Hz and are divided by 1,000,000.0 to show MHz. For example,
			// 851012500 becomes 851.0125 and Double.toString renders it as "851.0125", while
			// 450000000 shows as "450.0". The int type limits the input to 2147483647 Hz, about
			// 2147.48 MHz.
			if (g_txFreq.length != 0) {
				double freq = g_txFreq[0].intValue() / 1000000.0;
				m_txFrequencyLbl.setText(new Double(freq).toString());
			} else {
				// With all four numeric arrays empty, the user gets four popups in a row, in this
				// order: transmitter frequency, receiver frequency, site ID, system ID.
				Audit.audit(1002, FILE, "Array length is 0");
				m_statusPanelScreen
						.popupError("Unable to Get Transmitter Frequency ");
			}

			if (g_rxFreq.length != 0) {
				double freq = g_rxFreq[0].intValue() / 1000000.0;
				// Same Hz-to-MHz conversion as the transmitter frequency, written to the Rx label.
				m_rxFrequencyLbl.setText(new Double(freq).toString());
			} else {
				Audit.audit(1002, FILE, "Array length is 0");
				m_statusPanelScreen
						.popupError("Unable to Get Receiver Frequency ");
			}

			if (g_siteId.length != 0) {
				// The site ID is shown in decimal, unlike the system ID below.
				m_siteIdLbl.setText(g_siteId[0].toString());
			} else {
				Audit.audit(1002, FILE, "Array length is 0");
				m_statusPanelScreen.popupError("Unable to Get Site ID ");
			}

			if (g_systemId.length != 0) {
				// Integer.toHexString gives lowercase digits, so 418 gives "1a2", and that text is
				// passed to IntegerFormat.addLeadingZeros with width 5. A negative int yields
				// eight hex digits from its two's-complement form.
				m_systemIdLbl.setText(IntegerFormat.addLeadingZeros(Integer
						.toHexString(g_systemId[0].intValue()), 5));
			} else {
				Audit.audit(1002, FILE, "Array length is 0");

				m_statusPanelScreen.popupError("Unable to Get System ID ");
			}

			// Name arrays use only element 0, as the numeric arrays do; any further elements in
			// any of the arrays are ignored.
			if (g_stationName.length != 0) {
				m_stationNameLbl.setText(g_stationName[0]);
			}
			if (g_siteName.length != 0) {
				m_siteNameLbl.setText(g_siteName[0]);
			}
		}

		else {
			// On failure no label is changed, and the popup is chosen by a fixed numeric code
			// rather than by message text.
			Audit.audit(1002, FILE, "updateStationStatus() ");
			m_statusPanelScreen.popupError(-262182);
		}

		// Runs after both branches, so a success and a reported failure both end the wait cursor
		// set by buildScreen or initialize.
		m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		Audit.audit(1012, FILE, "Exit updateStationStatus()");

	} // end updateStationStatus()

	/*
	 * Update the Hardware Status
	 */
	public void updateHardwareConfiguration(int g_exciter, int g_txSynthesizer,
			int g_powerAmplifier, int g_externalReference,
			int g_integratedRefA, int g_integratedRefB, int g_lan1, int g_lan2,
			int g_controlModule, int g_receiverState, int g_rxSynthesizer,
			int g_powerSupply, int g_infrastructureInterface) {
		Audit
				.audit(
						1011,
						FILE,
						"Enter updateHardwareStationConfiguration(), arguments: "
								+ "g_exciter = " + g_exciter + " "
								+ "g_txSynthesizer = " + g_txSynthesizer + " "
								+ "g_powerAmplifier = " + g_powerAmplifier + " "
								+ "g_externalReference = " + g_externalReference
								+ " " + "g_integratedRefA = " + g_integratedRefA
								+ " " + "g_integratedRefB = " + g_integratedRefB
								+ " " + "g_lan1 = " + g_lan1 + " " + "g_lan2 = "
								+ g_lan2 + " " + "g_controlModule = "
								+ g_controlModule + " " + "g_receiverState = "
								+ g_receiverState + " " + "g_rxSynthesizer = "
								+ g_rxSynthesizer + " " + "g_powerSupply = "
								+ g_powerSupply + " "
								+ "g_infrastructureInterface = "
								+ g_infrastructureInterface);
		// On screen status update
		updateExciter(g_exciter);
		// The calls run in a fixed order, which is the order their entries appear in the status
		// log. One call appends thirteen timestamped entries, from the exciter first to the
		// infrastructure link last, each written with two appendString calls.
		updateTxSynthesizer(g_txSynthesizer);
		updatePowerAmplifier(g_powerAmplifier);
		updateExternalRef(g_externalReference);
		updateIntegratedRefA(g_integratedRefA);
		updateIntegratedRefB(g_integratedRefB);
		updateLan1(g_lan1);
		updateLan2(g_lan2);
		updateControlModule(g_controlModule);
		updateReceiverState(g_receiverState);
		updateRxSynthesizer(g_rxSynthesizer);
		updatePowerSupply(g_powerSupply);
		updateInfrastructureInterface(g_infrastructureInterface);
		// Clears the wait cursor once every component label has been refreshed.
		m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		Audit.audit(1012, FILE,
				"Exit updateHardwareStationConfiguration()");

	}

	/**
	 * Updates the display with the real-time data. These data items are the
	 * hardware status items.
	 * 
	 * @param data
	 *            data object with the real-time updates
	 * @return true if an update occurred
	 */
	public boolean updateRealTimeData(Object data) {
		int i;
		// Starts true and is cleared by any unrecognized name, and nothing sets it back to true.
		// The result is therefore false if even one item is unknown, even when other items were
		// applied, and true for an object with no items.
		boolean handled = true;
		// Throws ClassCastException for any argument that is not a RealTimeDataObject. Neither
		// that nor any exception other than NotFoundException is caught in this method.
		RealTimeDataObject realTimeData = (RealTimeDataObject) data;

		Audit.audit(1009, FILE, "Enter updateRealTimeData()"+data.toString());

		try {
			// Check if the object contains the data
			for (i = 0; i < realTimeData.getSize(); i++) {
				// Names are matched without regard to case, so "exciter" and "EXCITER" both reach
				// updateExciter. Each value is fetched again by its name and cast to a byte array
				// before Convert.toInteger turns it into a status code.
				String realTimeName = realTimeData.getName(i);
				// check which RTD name
				if (realTimeName.equalsIgnoreCase("Exciter")) {
					// update
					updateExciter(Convert.toInteger((byte[]) realTimeData
							.getValue(realTimeName)));
				} else if (realTimeName.equalsIgnoreCase("TxSynthesizer")) {
					// update the Tx synthesizer field
					updateTxSynthesizer(Convert.toInteger((byte[]) realTimeData
							.getValue(realTimeName)));
				}

				else if (realTimeName.equalsIgnoreCase("PowerAmplifier")) {
					// update the power amplifier field
					updatePowerAmplifier(Convert.toInteger((byte[]) realTimeData
							.getValue(realTimeName)));
				}

				else if (realTimeName.equalsIgnoreCase("ExternalReference")) {
					updateExternalRef(Convert.toInteger((byte[]) realTimeData
							.getValue(realTimeName)));
				} else if (realTimeName.equalsIgnoreCase("IntegratedRefA")) {
					updateIntegratedRefA(Convert
							.toInteger((byte[]) realTimeData
									.getValue(realTimeName)));
				}

				else if (realTimeName.equalsIgnoreCase("IntegratedRefB")) {
					updateIntegratedRefB(Convert
							.toInteger((byte[]) realTimeData
									.getValue(realTimeName)));
				}

				else if (realTimeName.equalsIgnoreCase("Lan1")) {
					updateLan1(Convert.toInteger((byte[]) realTimeData
							.getValue(realTimeName)));
				}

				else if (realTimeName.equalsIgnoreCase("Lan2")) {
					updateLan2(Convert.toInteger((byte[]) realTimeData
							.getValue(realTimeName)));
				}

				else if (realTimeName.equalsIgnoreCase("ControlModule")) {
					updateControlModule(Convert
							.toInteger((byte[]) realTimeData
									.getValue(realTimeName)));
				}

				else if (realTimeName.equalsIgnoreCase("ReceiverState")) {
					updateReceiverState(Convert
							.toInteger((byte[]) realTimeData
									.getValue(realTimeName)));
				}

				else if (realTimeName.equalsIgnoreCase("RxSynthesizer")) {
					updateRxSynthesizer(Convert
							.toInteger((byte[]) realTimeData
									.getValue(realTimeName)));
				}

				else if (realTimeName.equalsIgnoreCase("PowerSupply")) {
					updatePowerSupply(Convert.toInteger((byte[]) realTimeData
							.getValue(realTimeName)));
				}

				else if (realTimeName
						.equalsIgnoreCase("InfrastructureInterface")) {
					updateInfrastructureInterface(Convert
							.toInteger((byte[]) realTimeData
									.getValue(realTimeName)));
				}

				else {
					handled = false;
				}
			}

		} catch (NotFoundException ex) {
			// A NotFoundException thrown inside the loop ends it at that item. Later items are
			// skipped, labels already updated keep their new text, and handled keeps whatever
			// value it had reached.
			Audit.audit(1002, FILE, "Name not found " + ex);
		}

		Audit.audit(1010, FILE, "Exit updateRealTimeData()");
		// This method never touches the cursor, so a wait cursor set earlier stays on.
		return handled;

	}// end updateRealTimeData

	/**
	 * Maps code 15 to NOT AVAILABLE, 1 to OPERATIONAL, 0 to FAILED and anything else to UNKNOWN.
	 * It then logs the result in two appends, the timestamp followed by " = :" and then "Exciter =
	 * : " with the text and a newline, giving for example "<time> = :Exciter = : OPERATIONAL".
	 */
	private void updateExciter(int g_ex) {
		Audit.audit(1009, FILE, "Enter updateExciter()"+"g_ex"+g_ex);
		switch (g_ex) {
		case 15:
			m_exciterLbl.setText(NOT_AVAILABLE);
			break;

		case 1:
			m_exciterLbl.setText(OPERATIONAL);
			break;

		case 0:
			m_exciterLbl.setText(FAILED);
			break;

		default:
			m_exciterLbl.setText(UNKNOWN);
			break;

		}
		// The entry reads the label back rather than the code, so the log records exactly the word
		// shown on screen.
		m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime()
				+ " = :");
		m_statusPanelScreen.appendString("Exciter = : "
				+ m_exciterLbl.getText() + "\n");
		Audit.audit(1010, FILE, "Exit updateExciter() ");
	}

	/**
	 * Only code 1 (LOCKED) and code 2 (UNLOCKED) change the label. With no default branch, any
	 * other code leaves the previous text, such as N/A after initialize, and that text is what
	 * gets logged.
	 */
	private void updateTxSynthesizer(int g_txS) {
		Audit.audit(1010, FILE, "Enter updateTxSynthesizer()"+"g_txS"+g_txS);

		switch (g_txS) {
		case 1:
			m_txSynthesizerLbl.setText(LOCKED);
			break;

		case 2:
			m_txSynthesizerLbl.setText(UNLOCKED);
			break;
		}
		m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime()
				+ " = :");
		m_statusPanelScreen.appendString("Tx Synthesizer = : "
				+ m_txSynthesizerLbl.getText() + "\n");
		Audit.audit(1010, FILE, "Exit updateTxSynthesizer()");

	}

	/**
	 * Adds code 4, shown as ACTIVE through PA_ACTIVE, to the common 15/1/0 mapping.
	 */
	private void updatePowerAmplifier(int g_pa) {
		Audit.audit(1009, FILE, "Enter updatePowerAmplifier()"+"g_pa"+g_pa);
		switch (g_pa) {
		case 15:
			m_powerAmplifierLbl.setText(NOT_AVAILABLE);
			break;

		case 1:
			m_powerAmplifierLbl.setText(OPERATIONAL);
			break;

		case 0:
			m_powerAmplifierLbl.setText(FAILED);
			break;

		case 4:
			m_powerAmplifierLbl.setText(PA_ACTIVE);
			break;

		default:
			m_powerAmplifierLbl.setText(UNKNOWN);
			break;
		}
		m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime()
				+ " = :");
		m_statusPanelScreen.appendString("Power Amplifier = : "
				+ m_powerAmplifierLbl.getText() + "\n");
		Audit.audit(1010, FILE, "Exit updatePowerAmplifier()");

	}

	private void updateExternalRef(int g_er) {
		Audit.audit(1009, FILE, "Enter updateExternalRef()"+"g_er"+g_er);

		switch (g_er) {
		case 15:
			m_externalRefLbl.setText(NOT_AVAILABLE);
			break;

		case 1:
			m_externalRefLbl.setText(OPERATIONAL);
			break;

		case 0:
			m_externalRefLbl.setText(FAILED);
			break;

		default:
			m_externalRefLbl.setText(UNKNOWN);
			break;
		}
		m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime()
				+ " = :");
		// This entry uses " = " rather than " = : ", as do the integrated reference and LAN
		// entries, so anything reading the log has to accept both separators.
		m_statusPanelScreen.appendString("External Reference = "
				+ m_externalRefLbl.getText() + "\n");
		Audit.audit(1010, FILE, "Exit updateExternalRef()");

	}

	/**
	 * Uses the widest mapping: 15 to NOT AVAILABLE, 1 to OPERATIONAL, 0 to FAILED, 2 to ACTIVE, 3
	 * to DISABLED, and anything else to UNKNOWN. updateIntegratedRefB, updateLan1 and updateLan2
	 * use the same five codes.
	 */
	private void updateIntegratedRefA(int g_er) {
		Audit.audit(1009, FILE, "Enter updateIntegratedRefA()"+"g_er"+g_er);

		switch (g_er) {
		case 15:
			m_integratedRefALbl.setText(NOT_AVAILABLE);
			break;

		case 1:
			m_integratedRefALbl.setText(OPERATIONAL);
			break;

		case 0:
			m_integratedRefALbl.setText(FAILED);
			break;

		case 2:
			m_integratedRefALbl.setText(ACTIVE);
			break;

		case 3:
			m_integratedRefALbl.setText(DISABLED);
			break;
		default:
			m_integratedRefALbl.setText(UNKNOWN);
			break;

		}
		m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime()
				+ " = :");
		m_statusPanelScreen.appendString("Integrated Reference A = "
				+ m_integratedRefALbl.getText() + "\n");
		Audit.audit(1010, FILE, "Exit updateIntegratedRefA()");

	}

	/**
	 * Same five-code mapping as reference A, written to the B label and logged under its own
	 * caption.
	 */
	private void updateIntegratedRefB(int g_er) {
		Audit.audit(1009, FILE, "Enter updateIntegratedRefB()"+"g_er"+g_er);
		switch (g_er) {
		case 15:
			m_integratedRefBLbl.setText(NOT_AVAILABLE);
			break;

		case 1:
			m_integratedRefBLbl.setText(OPERATIONAL);
			break;

		case 0:
			m_integratedRefBLbl.setText(FAILED);
			break;

		case 2:
			m_integratedRefBLbl.setText(ACTIVE);
			break;

		case 3:
			m_integratedRefBLbl.setText(DISABLED);
			break;

		default:
			m_integratedRefBLbl.setText(UNKNOWN);
			break;
		}
		m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime()
				+ " = :");
		m_statusPanelScreen.appendString("Integrated Reference B = "
				+ m_integratedRefBLbl.getText() + "\n");
		Audit.audit(1010, FILE, "Exit updateIntegratedRefB()");

	}

	/**
	 * Shares the five-code mapping; its log entry reads "Lan 1", not the on-screen caption "LAN
	 * 1".
	 */
	private void updateLan1(int g_lan) {
		Audit.audit(1009, FILE, "Enter updateLan1() g_lan = " + g_lan);
		switch (g_lan) {
		case 15:
			m_lan1Lbl.setText(NOT_AVAILABLE);
			break;

		case 1:
			m_lan1Lbl.setText(OPERATIONAL);
			break;

		case 0:
			m_lan1Lbl.setText(FAILED);
			break;

		case 2:
			m_lan1Lbl.setText(ACTIVE);
			break;

		case 3:
			m_lan1Lbl.setText(DISABLED);
			break;

		default:
			m_lan1Lbl.setText(UNKNOWN);
			break;
		}
		m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime()
				+ " = :");
		m_statusPanelScreen.appendString("Lan 1 = " + m_lan1Lbl.getText()
				+ "\n");
		Audit.audit(1010, FILE, "Exit updateLan1()");
	}

	/**
	 * Same as updateLan1 but for the second LAN label, logged as "Lan 2".
	 */
	private void updateLan2(int g_lan) {
		Audit.audit(1009, FILE, "Enter updateLan2() g_lan = " + g_lan);

		switch (g_lan) {
		case 15:
			m_lan2Lbl.setText(NOT_AVAILABLE);
			break;

		case 1:
			m_lan2Lbl.setText(OPERATIONAL);
			break;

		case 0:
			m_lan2Lbl.setText(FAILED);
			break;

		case 2:
			m_lan2Lbl.setText(ACTIVE);
			break;

		case 3:
			m_lan2Lbl.setText(DISABLED);
			break;

		default:
			m_lan2Lbl.setText(UNKNOWN);
			break;
		}
		m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime()
				+ " = :");
		m_statusPanelScreen
				.appendString("Lan 2 = " + m_lan2Lbl.getText() + "\n");
		Audit.audit(1010, FILE, "Exit updateLan2()");

	}

	/**
	 * Uses only the common three-code mapping, so codes 2 and 3 show UNKNOWN here, unlike for the
	 * references and LANs.
	 */
	private void updateControlModule(int g_ctrl) {
		Audit.audit(1009, FILE, "Enter updateControlModule()"+"g_ctrl"+g_ctrl);

		switch (g_ctrl) {
		case 15:
			m_controlLbl.setText(NOT_AVAILABLE);
			break;

		case 1:
			m_controlLbl.setText(OPERATIONAL);
			break;

		case 0:
			m_controlLbl.setText(FAILED);
			break;

		default:
			m_controlLbl.setText(UNKNOWN);
			break;
		}
		m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime()
				+ " = :");
		m_statusPanelScreen.appendString("Control = : "
				+ m_controlLbl.getText() + "\n");
		Audit.audit(1010, FILE, "Exit updateControlModule()");

	}

	/**
	 * Same three-code mapping as the control module, written to the receiver label.
	 */
	private void updateReceiverState(int g_receiver) {
		Audit.audit(1009, FILE, "Enter updateReceiverState()"+"g_receiver"+g_receiver);

		switch (g_receiver) {
		case 15:
			m_receiverLbl.setText(NOT_AVAILABLE);
			break;

		case 1:
			m_receiverLbl.setText(OPERATIONAL);
			break;

		case 0:
			m_receiverLbl.setText(FAILED);
			break;

		default:
			m_receiverLbl.setText(UNKNOWN);
			break;
		}
		m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime()
				+ " = :");
		m_statusPanelScreen.appendString("Receiver = : "
				+ m_receiverLbl.getText() + "\n");
		Audit.audit(1010, FILE, "Exit updateReceiverState()");

	}

	/**
	 * Same two-code mapping as the Tx synthesizer, with no default, so any code other than 1 or 2
	 * keeps and re-logs the previous text.
	 */
	private void updateRxSynthesizer(int g_rxs) {
		Audit.audit(1009, FILE, "Exit updateRxSynthesizer()"+"g_rxs"+g_rxs);

		switch (g_rxs) {
		case 1:
			m_rxSynthesizerLbl.setText(LOCKED);
			break;

		case 2:
			m_rxSynthesizerLbl.setText(UNLOCKED);
			break;
		}
		m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime()
				+ " = :");
		m_statusPanelScreen.appendString("Receiver Synthesizer = : "
				+ m_rxSynthesizerLbl.getText() + "\n");
		Audit.audit(1010, FILE, "Exit updateRxSynthesizer()");

	}

	/**
	 * Common three-code mapping for the power supply label.
	 */
	private void updatePowerSupply(int g_ps) {
		Audit.audit(1009, FILE, "Enter updatePowerSupply()"+"g_ps"+g_ps);
		switch (g_ps) {
		case 15:
			m_powerSupplyLbl.setText(NOT_AVAILABLE);
			break;

		case 1:
			m_powerSupplyLbl.setText(OPERATIONAL);
			break;

		case 0:
			m_powerSupplyLbl.setText(FAILED);
			break;

		default:
			m_powerSupplyLbl.setText(UNKNOWN);
			break;
		}
		m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime()
				+ " = :");
		m_statusPanelScreen.appendString("Power Supply = : "
				+ m_powerSupplyLbl.getText() + "\n");
		Audit.audit(1010, FILE, "Exit updatePowerSupply()");
	}

	/**
	 * Infrastructure link values use the common three-code mapping.
	 */
	private void updateInfrastructureInterface(int g_infra) {
		Audit.audit(1009, FILE, "Enter updateInfrastructureInterface()"+"g_infra"+g_infra);

		switch (g_infra) {
		case 15:
			m_infraLinkLbl.setText(NOT_AVAILABLE);
			break;

		case 1:
			m_infraLinkLbl.setText(OPERATIONAL);
			break;

		case 0:
			m_infraLinkLbl.setText(FAILED);
			break;

		default:
			// Unlike the other status methods, the default branch here makes an extra audit entry,
			// so an unexpected infrastructure code is recorded with its number.
			Audit.audit(1002, FILE, "Default condition, state is "
					+ g_infra);
			m_infraLinkLbl.setText(UNKNOWN);
			break;
		}
		m_statusPanelScreen.appendString(m_stationStatusPanel.getDateAndTime()
				+ " = :");
		m_statusPanelScreen.appendString("Infrastructure Link = : "
				+ m_infraLinkLbl.getText() + "\n");
		Audit.audit(1010, FILE, "Exit updateInfrastructureInterface()");

	}

	/**
	 * Builds a station information block and an initial hardware status block from the labels'
	 * current text and appends both in one appendString call. Because it reads only labels,
	 * anything not yet updated appears as N/A, so it must follow the update calls to record real
	 * values.
	 */
	public void writeInitialDataToFile() {
		Audit.audit(1009, FILE, "Enter writeInitialDataToFile()");
		String _initialData = "=================================================================================\n";
		_initialData = _initialData + "            STATION INFORMATION :       "
				+ "\n";
		_initialData = _initialData
				+ "=================================================================================";
		_initialData = _initialData + "\n";
		// The system ID appears exactly as shown on screen, already in hex as formatted by
		// updateStationStatus.
		_initialData = _initialData + "System Id : "
				+ m_systemIdLbl.getText() + "\n";
		_initialData = _initialData + "Site ID: " + m_siteIdLbl.getText()
				+ "\n";
		_initialData = _initialData + "Subsite ID: "
				+ m_subsiteIdLbl.getText() + "\n";
		_initialData = _initialData + "Receiver Frequency: "
				+ m_rxFrequencyLbl.getText() + "\n";
		_initialData = _initialData + "Transmitter Frequency: "
				+ m_txFrequencyLbl.getText() + "\n";
		_initialData = _initialData + "Station Name     : "
				+ m_stationNameLbl.getText() + "\n";
		_initialData = _initialData + "Site Name     : "
				+ m_siteNameLbl.getText() + "\n";

		_initialData = _initialData + "\n";

		_initialData = _initialData
				+ "=================================================================================";
		_initialData = _initialData + "\n";
		_initialData = _initialData
				+ "            INITIAL HARDWARE STATUS AT LOG TIME :    "
				+ "\n";
		_initialData = _initialData
				+ "=================================================================================";
		_initialData = _initialData + "\n";

		// The hardware lines run in a different order from both the screen grid and the
		// updateHardwareConfiguration calls, starting with the infrastructure link and ending with
		// the two LANs.
		_initialData = _initialData + "Infrastructure Link : "
				+ m_infraLinkLbl.getText() + "\n";
		_initialData = _initialData + "Power Suply : "
				+ m_powerSupplyLbl.getText() + "\n";
		_initialData = _initialData + "Receiver Synthesizer : "
				+ m_rxSynthesizerLbl.getText() + "\n";
		_initialData = _initialData + "Control : " + m_controlLbl.getText()
				+ "\n";
		_initialData = _initialData + "External Reference : "
				+ m_externalRefLbl.getText() + "\n";
		_initialData = _initialData + "Integrated Reference A : "
				+ m_integratedRefALbl.getText() + "\n";
		_initialData = _initialData + "Integrated Reference B : "
				+ m_integratedRefBLbl.getText() + "\n";
		_initialData = _initialData + "Power Amplifier : "
				+ m_powerAmplifierLbl.getText() + "\n";
		_initialData = _initialData + "Transmitter Synthesizer : "
				+ m_txSynthesizerLbl.getText() + "\n";
		_initialData = _initialData + "Exciter : " + m_exciterLbl.getText()
				+ "\n";
		_initialData = _initialData + "Receiver : " + m_receiverLbl.getText()
				+ "\n";
		_initialData = _initialData + "LAN 1 : " + m_lan1Lbl.getText() + "\n";
		_initialData = _initialData + "LAN 2 : " + m_lan2Lbl.getText() + "\n";
		_initialData = _initialData + "\n";
		_initialData = _initialData
				+ "=================================================================================";
		_initialData = _initialData + "\n";
		// The second newline leaves a blank line after the closing rule, separating the snapshot
		// from the timestamped entries appended later.
		_initialData = _initialData + "\n";

		m_statusPanelScreen.appendString(_initialData);
		Audit.audit(1010, FILE, "Exit writeInitialDataToFile()");
	}

	/**
	 * Takes nine codes and skips integrated references A and B and both LANs, whose labels keep
	 * their previous text, which is N/A after initialize. One call appends nine log entries
	 * instead of thirteen, in the order of the calls below.
	 */
	public void updateHardwareConfiguration(int g_exciter, int g_txSynthesizer,
			int g_powerAmplifier, int g_externalReference, int g_controlModule,
			int g_receiverState, int g_rxSynthesizer, int g_powerSupply,
			int g_infrastructureInterface) {
		Audit
				.audit(
						1011,
						FILE,
						"Enter updateHardwareStationConfiguration(), arguments: "
								+ "g_exciter = " + g_exciter + " "
								+ "g_txSynthesizer = " + g_txSynthesizer + " "
								+ "g_powerAmplifier = " + g_powerAmplifier + " "
								+ "g_externalReference = " + g_externalReference
								+ " " + "g_controlModule = " + g_controlModule
								+ " " + "g_receiverState = " + g_receiverState
								+ " " + "g_rxSynthesizer = " + g_rxSynthesizer
								+ " " + "g_powerSupply = " + g_powerSupply + " "
								+ "g_infrastructureInterface = "
								+ g_infrastructureInterface);
		// On screen status update
		updateExciter(g_exciter);
		updateTxSynthesizer(g_txSynthesizer);
		updatePowerAmplifier(g_powerAmplifier);
		updateExternalRef(g_externalReference);
		updateControlModule(g_controlModule);
		updateReceiverState(g_receiverState);
		updateRxSynthesizer(g_rxSynthesizer);
		updatePowerSupply(g_powerSupply);
		updateInfrastructureInterface(g_infrastructureInterface);
		// Clears the wait cursor exactly as the thirteen-argument overload does.
		m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		Audit.audit(1012, FILE,
				"Exit updateHardwareStationConfiguration()");

	}

}
