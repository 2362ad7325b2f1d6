/*
 * Shows the station's current operational mode in a Swing internal frame and lets the user move
 * the station from configuration mode into normal mode, then waits for the device to come back
 * after the reset that follows. Device replies arrive through updateDeviceMode, which stores the
 * device instance id and enables the button only for configuration mode. getNormalMode builds the
 * command parameters from that stored id, so it relies on an earlier successful updateDeviceMode.
 * A successful updateNormalMode starts alarm-driven polling, and alarmCall re-arms itself until
 * the device answers or a wait limit passes, then reports the outcome through
 * ScreenManager.update.
 */
package css.device.platform.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.GridBagAdder;
import css.core.util.popup.ErrorPopup;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.service.ScreenManager;
import css.device.common.util.Alarm;
import css.device.common.util.Alarmable;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

public class CommonModeScreen extends GenericScreen implements Alarmable 
{
	private final String FILE = "CommonModeScreen";
	/**
	 * Mode code that getNormalMode sends as the first command parameter.
	 */
	private final String NORNAL_MODE = "2";
	private ErrorPopup m_errorPopup = new ErrorPopup();
	public JButton m_normalModeBtn = new JButton("Change To Normal Mode");
	public JLabel m_deviceModeTFld;
	/**
	 * Dot-prefixed instance id, so an instance id of 3 is stored as ".3"; it stays null until
	 * updateDeviceMode succeeds.
	 */
	private String m_instanceId;
	/**
	 * Time polling began; alarmCall measures the wait limit from this value.
	 */
	private long m_startResetTime;

	public void buildScreen(Object g_window, StatusBarListener g_statusBar,GenericScreenMaker g_sMaker)
	{
		Audit.audit(1011,FILE,"Enter buildScreen() "+"arguments: g_window = "+g_window
											+", g_statusBar = "+g_statusBar);
											
		// The window argument must be a UIInternalFrame, or this cast throws ClassCastException.
		m_window = (UIInternalFrame) g_window;
		m_screenMaker= g_sMaker;
		// Closing the frame unregisters this screen from ScreenManager and only hides the frame
		// rather than disposing it.
		m_window.addInternalFrameListener(new InternalFrameAdapter(){
			public void internalFrameClosing(InternalFrameEvent event)
			{
				ScreenManager.removeScreen(CommonModeScreen.this);
				m_window.setVisible(false);
			}
		}
		);
		
		setLayout(new GridBagLayout());
		
		JPanel main_panel = new JPanel();
		main_panel.setLayout(new GridLayout(1,2));		
		GridBagAdder.add(this, main_panel, 0, 0, 0, 0, 1, 2,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, 0, 0, 0);
		
		JPanel main_panel_2 = new JPanel();
		main_panel_2.setLayout(new GridLayout(1,1));
		GridBagAdder.add(this, main_panel_2, 0, 1, 0, 0, 1, 2,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, 0, 0, 0);
		
		
		JPanel modePnl = new JPanel();
		modePnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JLabel label = new JLabel();
		label.setText("  Current Station Mode");
		label.setToolTipText("Station's Current Operational Mode");
		modePnl.add(label);
		// spacer between the caption and the mode value
		JLabel spacerLbl = new JLabel("");		
		spacerLbl.setPreferredSize(new Dimension(50,10));
		modePnl.add(spacerLbl);		
		m_deviceModeTFld = new JLabel("N/A");
		m_deviceModeTFld.setBackground(super.getBackground());
		m_deviceModeTFld.setPreferredSize(new Dimension(90,20));
		modePnl.add(m_deviceModeTFld);
		main_panel.add(modePnl);
		
		JPanel normalModePnl = new JPanel();
		normalModePnl.setLayout(new FlowLayout(FlowLayout.CENTER));
		m_normalModeBtn.setToolTipText("Set the Station in Normal Mode");
		// Starts disabled; only a configuration-mode reply in updateDeviceMode enables it.
		m_normalModeBtn.setEnabled(false);		
		normalModePnl.add(m_normalModeBtn);
		
		
		main_panel_2.add(normalModePnl);
		g_statusBar.registerComponent(m_normalModeBtn,"Click this button to set the station from configuration mode to Normal Mode");
		Audit.audit(1012,FILE,"Exit buildScreen() ");
	}// end of Method buildScreen 

	public void initialize()
	{
		Audit.audit(1009,FILE,"Enter initialize()");

		// Returns the label and button to their state before any device reply.
		m_deviceModeTFld.setText("N/A");
		m_normalModeBtn.setEnabled(false);
		Audit.audit(1010,FILE,"Exit initialize()");
		
	}// end of Method initialize 

	public Object[] getNormalMode()
	{
		Audit.audit(1009,FILE,"Enter getNormalMode");
		
		PnmDialog.info(m_window,"Device Will Be Reset.\nAll Service Screens Will Be Closed");
		// Screens are suspended before the parameters are returned, matching the dialog's warning
		// that service screens will be closed.
		ScreenManager.suspend();
		Object[] cmdParams = new Object[]{NORNAL_MODE,m_instanceId};
			
		Audit.audit(1010,FILE,"Exit getNormalMode "+cmdParams);
		return cmdParams;
		
	}// end of Method getNormalMode

	public void updateDeviceMode(int g_error, Integer[] g_deviceMode, Integer[] g_instanceId)
	{
		Audit.audit(1009,FILE,"Enter updateDeviceMode(), arguments: g_error = "+g_error
									+"g_deviceMode "+g_deviceMode
									+"g_instanceId "+g_instanceId);
		// The window is unlocked on both the error and the success path.
		m_window.unlockWindow();								
		if(g_error != 0)
		{
			Audit.audit(1002,FILE,"Unable to get device mode ");
			// The popup appears only while the frame is visible; the failure is audited either
			// way.
			if (m_window.isVisible())
            {
                m_errorPopup.display(
                    "Unable to get device Mode from the device");
            }
		}
		else
		{
			m_instanceId = "."+g_instanceId[0];
			
			// Codes 2 and 7 both show "Normal". Only 4 (Configuration) enables the button, and no
			// case disables it, so a later reply with another mode leaves it enabled until
			// initialize runs.
			switch(g_deviceMode[0].intValue())
			{
				case 5:
					m_deviceModeTFld.setText("Service");
				break;
				case 4:
					m_deviceModeTFld.setText("Configuration");
					m_normalModeBtn.setEnabled(true);
				break;
				case 6:
					m_deviceModeTFld.setText("Reset");
				break;
				case 2:
					m_deviceModeTFld.setText("Normal");
				break;
				case 7:
					m_deviceModeTFld.setText("Normal");
				break;
				case 8:
					m_deviceModeTFld.setText("Initialization");
				break;
				default:
					m_deviceModeTFld.setText("Unknown");				
			}//end switch
		}// end else
		
		Audit.audit(1010,FILE,"Exit updateDeviceMode()");
		
	}// end of Method updateDeviceMode 	

	public void updateNormalMode(int g_error)
	{
		Audit.audit(1009,FILE,"Enter updateNormalmode(), arguments: g_error = "+g_error);
		if(g_error != 0)
		{
			Audit.audit(1002,FILE,"Unable to set the station in Normal Mode");
			// On failure ScreenManager.update() is called with no argument, and the error dialog
			// goes to the main application window rather than this frame.
			ScreenManager.update();
			PnmDialog.error(EngineUtilities.getMainApplicationWindow(),"Unable To Change Station To Normal Mode");
		}
		else
		{
			pollDeviceReset();
		}
		Audit.audit(1010,FILE,"Exit updateNormalmode()");
	}// end of Method updateNormalmode 

	// Starts polling the device every 5 seconds until it answers after the reset
	private void pollDeviceReset()
	{
		Alarm alarm = new Alarm(5000, this);
		alarm.start();
		m_startResetTime = System.currentTimeMillis();
	}
	
	public void alarmCall(Object firedAlarm)
	{
		Audit.audit(1009,FILE,"Enter alarmCall()");
		try
		{
			// A nonzero error from the synchronous request means the device has not answered yet.
			if(m_screenMaker.getCmdHandler().processSyncRequest(101).getError() != 0)
			{
				long currentTime = System.currentTimeMillis();
				// Wait limit in milliseconds from css.resetwaittime, default 120000; a non-numeric
				// value throws NumberFormatException and ends in the catch block.
				long waitTime = Long.parseLong(System.getProperty("css.resetwaittime","120000"));

				// With the default limit, a failed check 60000 ms after polling began arms a new
				// 5-second alarm, while one at 125000 ms gives up with update(false).
				if((currentTime - m_startResetTime) < waitTime)
				{
					Alarm alarm = new Alarm(5000, this);
					alarm.start();
				}
				else
				{
					ScreenManager.update(false);
				}
			}
			else
			{
				// The device answered, so success is reported.
				ScreenManager.update(true);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			Audit.audit(1002,FILE,"Caught exception "+ex+" while checking for device to restart");
			ScreenManager.update(false);
		}
		Audit.audit(1010,FILE,"Exit alarmCall()");
	}
	
}// end of class CommonModeScreen
