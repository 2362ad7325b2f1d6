package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.GridBagAdder;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Array;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Generic Implementation for viewing/setting the Vlan Number in the service engines of
 * various devices.
 */
public class CommonVlanScreen extends GenericScreen implements ActionListener {

	private final String FILE = "CommonVlanScreen";
	private ErrorPopup m_errorPopup = new ErrorPopup();

	public JButton m_okBtn = new JButton("  OK  ");
	private JButton m_cancelBtn = new JButton("Cancel");

	private JTextField m_vlanRequestedTFld;
	private JLabel m_vlanActualLbl;

	private int m_count;
	Integer[] m_agentState;
	boolean m_state = true;

	/**
	 * Creates the Vlan screen.
	 */
	public CommonVlanScreen() {
		Audit.audit(1009, FILE, "Enter constructor method");
		Audit.audit(1010, FILE, "Exit constructor method");

	}

	/**
	 * Builds vlan information screen
	 * 
	 * @param g_window window of the screen
	 * @param g_statusBar StatusBar object
	 * @param g_screenMaker ScreenMaker object
	 */
	public void buildScreen(Object g_window, StatusBarListener g_statusBar, GenericScreenMaker g_screenMaker) {
		Audit.audit(1009, FILE, "Enter buildScreen() " + "arguments: g_window = " + g_window + ", g_statusBar = " + g_statusBar);
		// buildScreen requires g_window to be a UIInternalFrame; any other type fails this cast
		// with a ClassCastException.
		m_window = (UIInternalFrame) g_window;
		m_screenMaker = g_screenMaker;
		// Closing the frame only deregisters and hides it, so the same screen object can be shown
		// again later.
		m_window.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				ScreenManager.removeScreen(CommonVlanScreen.this);
				m_window.setVisible(false);
			}
		});

		this.setLayout(new GridBagLayout());

		JPanel vInfoPanel = new JPanel();
		vInfoPanel.setLayout(new GridLayout(2, 2));
		// The info panel spans two columns in row 0 and the button panel sits below it in row 1.
		GridBagAdder.add(this, vInfoPanel, 0, 0, 0, 0, 1, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, 0, 0, 0);

		JPanel vPassFailPanel = new JPanel();
		vPassFailPanel.setLayout(new GridLayout(1, 2));
		GridBagAdder.add(this, vPassFailPanel, 0, 1, 0, 0, 1, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, 0, 0, 0);

		JPanel panel0 = new JPanel();
		panel0.setLayout(new FlowLayout(FlowLayout.LEFT));

		JLabel label0 = new JLabel();
		label0.setText("Actual Vlan Number");
		label0.setToolTipText("Actual Vlan Number of the Station");
		panel0.add(label0);

		JLabel label1 = new JLabel("");
		label1.setPreferredSize(new Dimension(50, 10));
		panel0.add(label1);

		m_vlanActualLbl = new JLabel("N/A");
		m_vlanActualLbl.setBackground(this.getBackground());
		m_vlanActualLbl.setPreferredSize(new Dimension(60, 20));
		panel0.add(m_vlanActualLbl);

		JPanel panel2 = new JPanel();
		panel2.setLayout(new FlowLayout(FlowLayout.LEFT));

		JLabel label3 = new JLabel();
		label3.setText("Requested Vlan Number");
		label3.setToolTipText("Requested Vlan Number of the device");
		panel2.add(label3);

		JLabel label4 = new JLabel("");
		label4.setPreferredSize(new Dimension(22, 10));
		panel2.add(label4);

		m_vlanRequestedTFld = new JTextField();
		m_vlanRequestedTFld.setPreferredSize(new Dimension(60, 20));
		// Pressing Enter in this field clicks the OK button (see actionPerformed).
		m_vlanRequestedTFld.addActionListener(this);
		panel2.add(m_vlanRequestedTFld);

		vInfoPanel.add(panel0);
		vInfoPanel.add(panel2);

		/** Panel with button pressers */
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		m_okBtn.setToolTipText("Set Requested Vlan Number in device");
		buttonsPanel.add(m_okBtn);
		JLabel nullLabel1 = new JLabel("");
		nullLabel1.setPreferredSize(new Dimension(10, 10));
		buttonsPanel.add(nullLabel1);
		m_cancelBtn.setToolTipText("Ignore any changes and close Screen");
		m_cancelBtn.addActionListener(this);
		buttonsPanel.add(m_cancelBtn);
		vPassFailPanel.add(buttonsPanel);

		// Add to StatusBarListener
		g_statusBar.registerComponent(m_vlanRequestedTFld, "Enter Vlan number ");
		g_statusBar.registerComponent(m_okBtn, "Click this button to set Vlan Number in device");
		g_statusBar.registerComponent(m_cancelBtn, "Click this button to clear all changes and return to previous settings");

		Audit.audit(1010, FILE, "Exit buildScreen() ");
	}

	/** Populate all initial data for the screen */
	public void initialize() {
		Audit.audit(1009, FILE, "Enter initialize()");
		m_vlanActualLbl.setText("N/A");
		// The single space trims to an empty string, so validation rejects the field until the
		// user types a number.
		m_vlanRequestedTFld.setText(" ");
		Audit.audit(1010, FILE, "Exit initialize()");
	}

	/**
	 * Returns the Requested Vlan Number.
	 * 
	 * @return Requested Vlan Number
	 */
	public Object[] getVlanNumber() {
		Audit.audit(1009, FILE, "Enter getVlanNumber");
		Object[] vlanNumberValue = { m_vlanRequestedTFld.getText().trim() };
		Audit.audit(1010, FILE, " Exit getVlanNumber " + vlanNumberValue);
		return vlanNumberValue;
	}

	/** Updates Requested Value to the screen.
	 * 
	 * @param g_error Code Value to specify for failure or success
	 */
	public void updateVlanNumber(int g_error) {
		Audit.audit(1009, FILE, "Enter updateVlanNumber(), arguments: g_error = " + g_error);
		// Unlock first so the window is usable again whether the set succeeded or failed.
		m_window.unlockWindow(); 
		
		if (g_error != 0) {
			Audit.audit(1002, FILE, "Unable to set vlan Number");
			// Display appropriate error dialog only if window is visible
			if (m_window.isVisible())
				m_errorPopup.display(-327930);
		} else {
			// show the requested vlan number as the actual one
			m_vlanActualLbl.setText(m_vlanRequestedTFld.getText().trim());
		}
		Audit.audit(1010, FILE, "Exit updateVlanNumber()");
	}

	/**
	 * Updates the screen with the current vlan information.
	 * 
	 * @param g_error Code value to specify for either failure or success
	 * @param g_vlanNumber vlan number
	 * @param g_vLanCount highest vlan number that may be requested
	 */
	public void updateCurrentVlanNumber(int g_error, Integer g_vlanNumber, Integer g_vLanCount) {
		Audit.audit(1009, FILE, "Enter updateCurrentVlanNumber(), " + "arguments: g_error = " + g_error + "g_vlanNumber " + g_vlanNumber + " g_vLanCount " + g_vLanCount);
		m_window.unlockWindow(); 

		if (g_error != 0) {
			Audit.audit(1002, FILE, "Unable to get vlan number");
			popupError(-327931);
		} else {
			// update the vlan panel with device info
			m_count = g_vLanCount.intValue();
			m_vlanActualLbl.setText(g_vlanNumber.toString());
		}
		Audit.audit(1010, FILE, "Exit updateCurrentVlanNumber()");
	} // end method updateCurrentVlanNumber

	/**
	 * Stores the state of the agent; the vlan number may only be changed in state 1 or 6.
	 * 
	 * @param g_error code value specifying if success or failure
	 * @param g_agentState agent state object
	 */
	public void updateAgentState(int g_error, Integer[] g_agentState) {
		// With a non-zero g_error, both m_agentState and m_state keep their earlier values.
		int length = 0;
		if (g_error == 0) {

			m_agentState = g_agentState;
			length = Array.getLength(m_agentState);

			// Every entry must be in state 1 or 6; the first that is not sets m_state false. An
			// empty array leaves m_state unchanged.
			for (int i = 0; i < length; i++) {

				if ((m_agentState[i].intValue() == 1) || (m_agentState[i].intValue() == 6))
					m_state = true;
				else {
					m_state = false;
					break;
				}
			}
		}
	}

	/**
	 * Validate Vlan Number
	 * 
	 * @return boolean indicating if the validation is successful or not
	 */
	public boolean validateVlanNumber() {
		boolean status = true;
		Audit.audit(1009, FILE, "Enter validateVlanNumber");
		// m_count starts at 0, so every value is rejected until updateCurrentVlanNumber has
		// succeeded.
		int value = 0;
		try {
			// A non-numeric or empty entry throws NumberFormatException, which the catch below
			// handles.
			value = new Integer(m_vlanRequestedTFld.getText().trim()).intValue();

			// reject values outside 1..count
			if ((value < 1) || (value > m_count)) {
				status = false;
				popupError(-327932);
				// The window is unlocked after an error so the user can correct the entry.
				m_window.unlockWindow();
			}
		} // end try

		catch (NumberFormatException exp) {
			status = false;
			popupError(-327932);
			m_window.unlockWindow();
			Audit.audit(1002, FILE, "Invalid format of the requestion vlan number");
		} // end catch

		Audit.audit(1010, FILE, "Exit validateVlanNumber " + status);

		return status;

	} // end method validate Vlan Number

	/**
	 * Checks whether the user request may be sent to the device.
	 * 
	 * @return true if the requested vlan number is valid and the agent state allows the change
	 */
	public boolean userRequest() {
		boolean status;
		Audit.audit(1009, FILE, "Enter userRequest");

		// Validation runs first and may already show an error. An invalid agent state then shows a
		// second error.
		status = validateVlanNumber();

		if (!m_state) {
			popupError("Invalid Agent State. Cannot Change Vlan Number.");
			m_window.unlockWindow();
			status = false;
		}
		Audit.audit(1010, FILE, "Exit userRequest " + status);

		return status;
	}

	/**
	 * Handles the cancel button; Enter in the requested vlan field clicks the OK button.
	 */
	public void actionPerformed(ActionEvent event) {
		Audit.audit(1009, FILE, "Enter actionPerformed() " + event);

		// Cancel sends nothing to the device. It deregisters the screen and hides the window.
		if (event.getSource() == m_cancelBtn) {
			ScreenManager.removeScreen(this);
			m_window.setVisible(false);
			
		}

		// Enter in the requested field behaves like clicking OK.
		if (event.getSource() == m_vlanRequestedTFld) {
			m_okBtn.doClick();
		}
		Audit.audit(1010, FILE, "Exit actionPerformed() ");
	} // end action method

} // end class
