/*
 * Dispatches a menu operation name, compared case-insensitively, to one screen maker per screen.
 * Each maker is created lazily and cached in a field. The first selection of a screen constructs
 * its maker and calls buildService; later selections call initialize on the cached instance. For
 * the test and measurement screen, the device and hardware type system property chooses between
 * two makers. Selecting the alignment, metering or test and measurement screen disables the menu
 * items of the other two. An unrecognised name is audited and nothing is built.
 */
package css.device.platform.summit;

import css.core.util.CssConstants;
import css.device.common.screens.CommonNewVlanScreenMaker;
import css.device.common.screens.CommonStatusReportPanelMaker;
import css.device.common.screens.CommonVersionMaker;
import css.device.platform.common.screens.CommonModeScreenMaker;
import css.device.platform.common.screens.channelnumber.BrChannelNumberScreenMaker;
import css.device.platform.common.screens.statuspanel.BrStatusPanelScreenMaker;
import css.device.platform.common.screens.testandmeasurement.BrTestMeasurementScreenMaker;
import css.device.platform.summit.screens.SummitMeteringScreenMaker;
import css.device.platform.summit.screens.alignment.SummitAlignmentScreenMaker;
import css.device.platform.summit.screens.testandmeasurement.SummitTestMeasurementScreenMaker;

import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.OperationHandlerIfc;

/**
 * Every maker field starts null and stays null until its operation is first selected, so each
 * field holds at most one instance for the life of this handler.
 */
public class SummitServiceOperationalHandler implements OperationHandlerIfc, CssConstants
{
    /**
     * Source name for the entry audit; the unknown-name and exit audits pass the same text as a
     * literal.
     */
    private final static String FILE = "SummitBRServiceOperationalHandler";

    /**
     * This is the reference to the Summit Alignment Screen Maker.
     */
    private SummitAlignmentScreenMaker   summitAlignmentScreenMaker    ;
    
    /**
     * This is the reference to the BrChannelNumberScreenMaker.
     */
    private BrChannelNumberScreenMaker   brChannelNumberScreenMaker;

    /**
     * This is the reference to the CommonModeScreenMaker.
     */
    private CommonModeScreenMaker         commonModeScreenMaker       ;

    /**
     * This is the reference to the CommonVersionMaker.
     */
    private CommonVersionMaker            commonVersionMaker          ;

    /**
     * This is the reference to the CommonStatusReportPanelMaker.
     */
    private CommonStatusReportPanelMaker  commonStatusReportScreenMaker ;

    /**
     * This is the reference to the SummitMeteringScreenMaker.
     */
    private SummitMeteringScreenMaker     summitMeteringScreenMaker    ;

    /**
     * This is the reference to the Summit Test and Measurement Screen Maker.
     */
    private SummitTestMeasurementScreenMaker summitTestMeasurementScreenMaker ;
    
    /**
     * This is the reference to the CommonNewVlanScreenMaker.
     */
    private CommonNewVlanScreenMaker     commonNewVlanScreenMaker    ;

    /**
     * This is the reference to the BrTestMeasurementScreenMaker (used for non-HPDBR devices).
     */
    private BrTestMeasurementScreenMaker brTestMeasurementScreenMaker;
    
    /**
     * This is the reference to the BrStatusPanelScreenMaker.
     */
	private BrStatusPanelScreenMaker brStatusPanelMaker;

    /**
     * This method is called to handle the event when the user selects an operation.
     *
     * @param g_operationName the operation that the user selected
     * @param g_sourceObject  the incoming object that accompanies the operation
     */

    public void operationSelected(String g_operationName, Object g_sourceObject)
    {
        // Audit codes 1009 and 1010 bracket the call, and 1002 marks an unknown name. String
        // concatenation prints a null g_operationName or g_sourceObject as "null".
        Audit.audit(1009, FILE,
            "Enter operation selected method g_operationName =" + g_operationName +
            "g_sourceObject" + g_sourceObject);

        // Device and hardware type selects the test and measurement screen
        String sys = System.getProperty ("css.core.deviceandhwtype","UNKNOWN");
        // A null g_operationName throws NullPointerException here, before any branch runs. The
        // property read just above happens on every call, even when only the test and measurement
        // branch uses it.
        if ( g_operationName.equalsIgnoreCase( "Versions Screen" ) )
        {
            // The pattern repeats in every branch: construct the maker and call buildService on
            // first use, otherwise call initialize on the existing one so the cached screen is
            // refreshed rather than rebuilt.
            if ( commonVersionMaker == null )
            {
                commonVersionMaker = new CommonVersionMaker();
                commonVersionMaker.buildService();
            }
            else
            {
                commonVersionMaker.initialize();
            }
        }
        else if ( g_operationName.equalsIgnoreCase( "Status Report Screen" ) )
        {
            if ( commonStatusReportScreenMaker == null )
            {
                commonStatusReportScreenMaker = new CommonStatusReportPanelMaker();
                commonStatusReportScreenMaker.buildService();
            }
            else
            {
                commonStatusReportScreenMaker.initialize();
            }
        }
        else if ( g_operationName.equalsIgnoreCase( "Channel Number Screen" ) )
        {
            if ( brChannelNumberScreenMaker == null )
            {
                brChannelNumberScreenMaker = new BrChannelNumberScreenMaker();
                brChannelNumberScreenMaker.buildService();
            }
            else
            {
                brChannelNumberScreenMaker.initialize();
            }
        }
        else if ( g_operationName.equalsIgnoreCase( "Alignment Screens" ) )
        {
                if ( summitAlignmentScreenMaker == null )
                {
                    summitAlignmentScreenMaker = new SummitAlignmentScreenMaker();
                    summitAlignmentScreenMaker.buildService();
                }
                else
                {
                    summitAlignmentScreenMaker.initialize();
                }
                // Disables the two other mutually exclusive screens. The service maker's
                // handleMenuItemDependencies enables these same two items when given the name
                // "Alignment Screens".
                EngineUtilities.getMainApplicationWindow().disableMenuItem("Metering_Screen");
                EngineUtilities.getMainApplicationWindow().disableMenuItem("Test_And_Measurement_Screen");     

        }
        else if ( g_operationName.equalsIgnoreCase( "Mode Screen" ) )
        {
            if ( commonModeScreenMaker == null )
            {
                commonModeScreenMaker = new CommonModeScreenMaker();
                commonModeScreenMaker.buildService();
            }
            else
            {
                commonModeScreenMaker.initialize();
            }
        }
        else if ( g_operationName.equalsIgnoreCase( "Metering Screen" ) )
			{
				if ( summitMeteringScreenMaker == null )
				{
					summitMeteringScreenMaker = new SummitMeteringScreenMaker();
					summitMeteringScreenMaker.buildService();
				}
				else
				{
					summitMeteringScreenMaker.initialize();
				}
                // Disable the other menu items
                EngineUtilities.getMainApplicationWindow().disableMenuItem("Alignment_Screen");
                // As with the alignment branch, this pairs with handleMenuItemDependencies, which
                // enables Alignment_Screen and Test_And_Measurement_Screen for the name "Metering
                // Screen".
                EngineUtilities.getMainApplicationWindow().disableMenuItem("Test_And_Measurement_Screen");     
                
			}
           
        else if ( g_operationName.equalsIgnoreCase( "Status Panel Screens" ) )
            {
                if ( brStatusPanelMaker == null ) 
                {
                    brStatusPanelMaker = new BrStatusPanelScreenMaker();
                    brStatusPanelMaker.buildService();
                }
                else
                {
                    brStatusPanelMaker.initialize();
                }
            }
            else if ( g_operationName.equalsIgnoreCase( "Test And Measurement Screen" ) )
            {
            	// This is a substring match on the property. For example, a value containing
            	// "HPDBR" selects the Summit maker, while "ISR", "STR 3000 Simulcast Radio" or the
            	// default "UNKNOWN" falls to the Br maker. The two makers are cached in separate
            	// fields, and the property is re-read on each call.
            	if( sys.indexOf("HPDBR") >= 0)
            	{
					if ( summitTestMeasurementScreenMaker == null )
					{
							summitTestMeasurementScreenMaker = new SummitTestMeasurementScreenMaker();
						 	summitTestMeasurementScreenMaker.buildService();
					}
					else
					{
							summitTestMeasurementScreenMaker.initialize();
					}   
            	}
            	else
            	{
					// The non-HPDBR path uses the BR test and measurement maker. Its tables define
					// pattern, RSSI, BER and receiver test commands.
					if ( brTestMeasurementScreenMaker == null )
					{
							brTestMeasurementScreenMaker = new BrTestMeasurementScreenMaker();
						 	brTestMeasurementScreenMaker.buildService();
					}
					else
					{
							brTestMeasurementScreenMaker.initialize();
					}  
					
            	}
                // Disable the other menu items
                EngineUtilities.getMainApplicationWindow().disableMenuItem("Alignment_Screen");
                // Both test and measurement branches end here, so the Alignment_Screen and
                // Metering_Screen menu items are disabled whichever maker was used.
                EngineUtilities.getMainApplicationWindow().disableMenuItem("Metering_Screen");     
            } 

            else if ( g_operationName.equalsIgnoreCase( "Vlan Screen" ) )
            {
                if ( commonNewVlanScreenMaker == null )
                {
                    commonNewVlanScreenMaker = new CommonNewVlanScreenMaker();
                    commonNewVlanScreenMaker.buildService();
                }
                else
                {
                    commonNewVlanScreenMaker.initialize();
                }
            }
            else
            {
                // An unrecognised name leaves all maker fields and menu items unchanged; only this
                // audit records it.
                Audit.audit(1002,
                    "SummitBRServiceOperationalHandler",
                    "No such operation name exists: "+ g_operationName);
            }

            // The exit audit runs for every call, including unrecognised names, because it sits
            // after the whole if-else chain.
            Audit.audit(1010, "SummitBRServiceOperationalHandler",
                "Exit operation selected method");
    }
}
