/*
 * Gates channel-number changes on the device mode, checks the entered number against a
 * hardware-dependent range, and applies the device's reply to the configuration fields.
 * getDeviceMode sets the mode flag that userRequest checks before validating and asking for
 * confirmation, and updateChannelNumber handles the result of the change.
 */
package css.device.platform.common.screens.channelnumber;

import css.core.util.CssConstants;
import css.device.common.screens.ChannelNumber;
import css.device.common.util.DeviceErrorCodes;

import java.util.Enumeration;

import pnm.config.configwindow.XField;
import pnm.ui.PnmField;
import pnm.util.Audit;

public class BrChannelNumber extends ChannelNumber implements CssConstants,DeviceErrorCodes
{	
	private static final String FILE = "BrChannelNumber";
	private String m_instanceId;
	/**
	 * Static, so every instance shares one flag; it starts true and also stays true when the mode
	 * query fails, so requests are allowed.
	 */
	private static boolean m_validMode = true; 
	
	
	
 public void getDeviceMode(int g_error ,Integer[] g_deviceMode,Integer[] g_instanceId)
 {
 	Audit.audit(1009,FILE,"Enter updateDeviceMode(), arguments: g_error = "+g_error
								+"g_deviceMode "+g_deviceMode
								+"g_instanceId "+g_instanceId);
		if(g_error == 0)
		{				
			m_instanceId = "."+g_instanceId[0];		
			// the channel number may only be changed in service mode
			switch(g_deviceMode[0].intValue())
			{
				case SERVICE_MODE:
					m_validMode = true;
				break;
				default:
					m_validMode = false;
			}
		}
		else
		{
			// A failed mode query does not block the user.
			m_validMode = true;
			Audit.audit(1002,FILE,"Unable to get device mode");
		}
		Audit.audit(1010,FILE,"Exit updateDeviceMode()");
 }
 
 public boolean userRequest()
	{
		Audit.audit(1009,FILE,"Enter userRequest");
		boolean result= false;
		if(m_validMode)
		{
			result = validateChannelNumber();
			if(result)
			{
				// The confirmation answer becomes the result, so false means either invalid input
				// or a declined confirmation.
				m_confirmPopup.display(-524341);
				result=m_confirmPopup.getStatus();
			}
		}
		else
		{
			m_errorPopup.display(-524345);
		}	
		Audit.audit(1010,FILE,"Exit userRequest "+result);
		return result;
	}// end of Method userRequest
	
	public void updateChannelNumber(int g_error, Integer g_channelNumber)
	{
		Audit.audit(1009,FILE,"Enter updateChannelNumber(), arguments: g_error = "+g_error
									+"g_channelNumber"+g_channelNumber);
		// A nonzero error or a returned channel number of 1 counts as failure; when g_error is
		// nonzero, the channel number is never dereferenced.
		if(g_error == 0 && g_channelNumber.intValue()!=1)
		{
			Enumeration xfields = XField.getInstances();
			XField xfield = null;
			while(xfields.hasMoreElements())				
			{
				xfield = (XField)xfields.nextElement();
				
				// Every XField named brChannelNum, ignoring case, receives the entered text.
				if(xfield.get_field_name().equalsIgnoreCase("brChannelNum"))
				{
					PnmField.setValue(xfield.get_field_id(), m_channelNumberTFld.getText());				
				}
			}
			m_channelNumberLbl.setText(m_channelNumberTFld.getText());
		}
		else
		{		
			Audit.audit(1002,FILE,"Unable to set channel Number");		
			m_errorPopup.display(-524339);	
		}
		// Unlocked on success and failure alike.
		m_window.unlockWindow();
		Audit.audit(1010,FILE,"Exit updateChannelNumber()");
		
	}// end of Method updateChannelNumber 

	public boolean validateChannelNumber() 
	{		
		Audit.audit(1009,FILE,"Enter validateChannelNumber");
		boolean result = true;		
		int channelNumber;
		String deviceAndHwType = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
		try
		{
			channelNumber = new Integer(m_channelNumberTFld.getText()).intValue();
			// Allowed ranges are 1 to 28 for ISR, 1 to 5 for HPDBR and 1 to 30 otherwise, with ISR
			// tested first; for example, 29 fails on an ISR type but passes on the default range.
			if (deviceAndHwType.indexOf("ISR") >= 0)
			{
				if(channelNumber < 1 || channelNumber > 28)
				{
					m_errorPopup.display(-524343);
					m_channelNumberTFld.requestFocus();
					result = false;
				}
			}
			else if(deviceAndHwType.indexOf("HPDBR") >= 0)
			{
				if(channelNumber < 1 || channelNumber > 5)
				{
					m_errorPopup.display(-524346);
					m_channelNumberTFld.requestFocus();
					result = false;
				}
			}
			else
			{
				if(channelNumber < 1 || channelNumber > 30)
				{
					m_errorPopup.display(-524344);
					m_channelNumberTFld.requestFocus();
					result = false;
				}	
			}								
		}
		catch(NumberFormatException e)
		{
			result = false;
			m_errorPopup.display(-524340);
			Audit.audit(1010,FILE,"Exit validateChannelNumber "+result);
		}			
		return result;
	}// end of Method validateChannelNumber 

}// end of class BrChannelNumber
