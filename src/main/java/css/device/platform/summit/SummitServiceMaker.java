package css.device.platform.summit;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.PopupProperties;
import css.device.common.service.ServiceMaker;
import css.device.common.util.DeviceConstants;
import css.device.platform.common.tables.BrCommonOidTable;
import css.device.platform.summit.tables.SummitOidTable;

import pnm.util.Audit;
import pnm.util.EngineUtilities;

public class SummitServiceMaker extends ServiceMaker
	implements CssErrorCodes, CssConstants, SummitOidTable, DeviceConstants, BrCommonOidTable
{
	private final static String FILE = "SummitServiceMaker";

	/**
	 * Registers the common and Summit OID tables and the error messages, and sets m_deviceType
	 * from a system property. Returns 0 on success, -1 for a missing or unknown device type, or
	 * otherwise the first nonzero error code.
	 */
	public int initiateService()
	{	
		int err = 0 ;

		Audit.audit( 1009, 
				FILE, 
				"Enter initiateService method for SummitBRServiceMaker" );

		// Added the Common BR OID Table
		
		if ( CSSUtilities.addOID(BRCOMMON_OID_TABLE,
										"Common Service Initialization").getError() != 0 )
		{
			Audit.audit( 1002,
					FILE,
					"Trouble adding the common BR OIDs to SNMP Interface");
		}
		
	
		// The device type is taken from the device and hardware type property
		String sys = System.getProperty ("css.core.deviceandhwtype","UNKNOWN");
		// The substrings are checked in order, so a property containing several of the names takes
		// the first match; a missing property or one with no match returns -1 and skips all later
		// registration.
		if (!sys.equals("UNKNOWN")){
			if (sys.indexOf("STR 3000 Simulcast Radio")>=0){
				m_deviceType= "STR 3000 Simulcast Radio";
			}else if(sys.indexOf("ISR")>=0){
				m_deviceType= "ISR";
			}else if(sys.indexOf("HPDBR") >= 0){
				m_deviceType= "HPDBR";
			}else{
				err = -1;
			}
		}else{
			err = -1 ;
		}
		if (err == 0){	
			// Added the Summit OID Table
			
			err = CSSUtilities.addOID( SUMMIT_OID_TABLE,
									    "Summit Service Initialization" ).getError() ;
			if ( err == 0 )
			{
				err = PopupProperties.addMessages( BR_SERVICE_ERROR_MESSAGES_FILE );
			}
			else
			{
				Audit.audit( 1002, 
						FILE,
						"Unable to add error messages." );
			}
		}
									    
		Audit.audit( 1010, 
				FILE, 
				"Exit initiateService method for QuantarServiceMaker" );
		
		return err ;
		
	}

	/**
	 * This method is used to handle menu item dependencies. It enables the
	 * menu items of the other screens.
	 * @param g_menuItemName
	 * @return void
	 */
	public void handleMenuItemDependencies(String g_menuItemName)
	{
	    if (g_menuItemName.equalsIgnoreCase("Alignment Screens"))
	    {
	        //Alignment screen selected. Enable Metering and Test And Measurement Screen menu items.
	        EngineUtilities.getMainApplicationWindow().enableMenuItem("Test_And_Measurement_Screen");
	        EngineUtilities.getMainApplicationWindow().enableMenuItem("Metering_Screen");
	    }
	    else if (g_menuItemName.equalsIgnoreCase("Metering Screen"))
	    {
	        //Metering screen selected. Enable Alignment Screens and Test And Measurement Screen menu items.
	        EngineUtilities.getMainApplicationWindow().enableMenuItem("Alignment_Screen");
	        EngineUtilities.getMainApplicationWindow().enableMenuItem("Test_And_Measurement_Screen");
	    }
	    else if (g_menuItemName.equalsIgnoreCase("Test And Measurement Screen"))
	    {
	        //Test And Measurement screen selected. Enable Alignment Screens and Metering Screen menu items.        
	        EngineUtilities.getMainApplicationWindow().enableMenuItem("Alignment_Screen");
	        EngineUtilities.getMainApplicationWindow().enableMenuItem("Metering_Screen");
	    }
	}
}
