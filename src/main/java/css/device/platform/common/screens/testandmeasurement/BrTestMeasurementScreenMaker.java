/*
 * Configures the screen maker for a test and measurement screen. It fills inherited fields with a
 * screen name, a session type, a new GUI instance, a size and three rule tables. The tables are
 * linked by integer IDs. The GUI listener table ties a component name to an ID, with a block flag,
 * an availability check and an action. The command handler table maps each ID to parameter names,
 * parameter types and a command key. The GUI updater table maps each ID to the handler that
 * receives the result. All work happens in the constructor; every other behaviour comes from
 * GenericScreenMaker.
 */
package css.device.platform.common.screens.testandmeasurement;

import css.core.util.CssLogger;
import css.device.common.screens.GenericScreenMaker;

/**
 * Only the constructor is declared here, so a new instance differs from its parent only in the
 * field values that the constructor assigns.
 */
public class BrTestMeasurementScreenMaker extends GenericScreenMaker
{
	/**
	 * Used only to trace entry to and exit from the constructor.
	 */
	private static final CssLogger LOG = CssLogger.getCssLogger(BrTestMeasurementScreenMaker.class);

	public BrTestMeasurementScreenMaker()
	{
		LOG.enter("BrTestMeasurementScreenMaker");

		m_screenName = "Test And Measurement Screen" ;
		m_sessionType = "measurement" ;
		// Each maker builds its own GUI object, so a second maker instance gets a separate
		// BrTestMeasurementScreen rather than sharing one.
		m_gui = new BrTestMeasurementScreen();
		// Width and height of the screen; m_screenSize_Y is set on the next line.
		m_screenSize_X = 410;
		m_screenSize_Y = 360 ;
		m_handle = this;		

		// Columns follow the header comment: component name, ID, blockUser flag, IsAvailable
		// check, carriageAction and ResultProc. One component can carry several rows that differ
		// by ID. For example, m_startRssiMeasurementBtn has ID 30, with blockUser FALSE and action
		// getNeededRssiMeasurementInfo, and ID 40, with blockUser TRUE and no action. Both rows
		// use the isRssiTestRunning check. The "X" rows reuse IDs 60 and 40, which the command
		// table maps to STOP_BER_MEASUREMENT and STOP_RSSI_MEASUREMENT. The m_testMeasurementTab
		// rows reuse the same two IDs with the isBerTestNeedToStop and isRssiTestNeedToStop
		// checks.
		m_guiListenerRulesTable = new Object[][]
		{
			//{  COMP NAME                              ID        blockUser IsAvailable        carriageAction      ResultProc}
			{  "INI",                                  new Integer(10001), null,    null,                 "startSession",     Boolean.TRUE },
			{  "INI",                                  new Integer(    1), null,    null,                 null,               Boolean.TRUE },  //Mode
			{  "INI",                                  new Integer(    2), null,    null,                 null,               Boolean.TRUE },  //PatternSelection
			{  "INI",                                  new Integer(    3), null,    null,                 null,               null },  //Tx Freq
			{  "INI",                                  new Integer(    4), null,    null,                 "m_window.unlockWindow",    null },  //Rx Freq

			{  "X",                                    new Integer(  100), Boolean.TRUE,"canCloseScreen",      null,               new Boolean(true)  }, 
			{  "X",                                    new Integer(   60), Boolean.TRUE,"m_astroBerAndRssiReportPanel.isBerTestRunning",      
																							   null,               null },  			
			{  "X",                                    new Integer(   40), Boolean.TRUE,"m_astroBerAndRssiReportPanel.isRssiTestRunning",      
																							   null,               null },  
			{  "X",                                    new Integer( 10002),   null,null,                 "close",     null },
			{  "X",                                    new Integer(  101), Boolean.FALSE,"m_astroBerAndRssiReportPanel.isLogFileClosed",
																				"m_astroBerAndRssiReportPanel.closeLogFile",null },  	
			{  "m_astroTestPanel.m_startPatternTransmissionBtn",
				                                       new Integer(  10 ), Boolean.FALSE, "m_astroTestPanel.isPatternsRunning",        
																					"m_astroTestPanel.getTransmitPatternSelection", null },  //Start Pattern
			{  "m_astroTestPanel.m_startPatternTransmissionBtn", 
				                                       new Integer(  20 ), Boolean.TRUE,  "m_astroTestPanel.isPatternsRunning", 
																					"m_window.lockWindow",null },  //Stop Pattern
			{  "m_astroBerAndRssiReportPanel.m_startRssiMeasurementBtn", 
				                                       new Integer(  30 ), Boolean.FALSE, "m_astroBerAndRssiReportPanel.isRssiTestRunning",        
																					"m_astroBerAndRssiReportPanel.getNeededRssiMeasurementInfo",   null }, //Start Rssi
            {  "m_astroBerAndRssiReportPanel.m_startRssiMeasurementBtn",  
                                                       new Integer(  40 ), Boolean.TRUE,  "m_astroBerAndRssiReportPanel.isRssiTestRunning",   null,          null },  //Stop Rssi
            {  "m_astroBerAndRssiReportPanel.m_startBerMeasurementBtn", 
                                                       new Integer(  50 ), Boolean.FALSE, "m_astroBerAndRssiReportPanel.isBerTestRunning",        
																					"m_astroBerAndRssiReportPanel.getNeededBerMeasurementInfo",     null }, //Start Ber
            {  "m_astroBerAndRssiReportPanel.m_startBerMeasurementBtn",  
                                                       new Integer(  60 ), Boolean.TRUE,  "m_astroBerAndRssiReportPanel.isBerTestRunning",    null,        null  },  //Stop Ber
            {  "m_astroBerAndRssiReportPanel.m_startRxTestBtn",  
                                                       new Integer(  80 ), Boolean.TRUE,  "m_astroBerAndRssiReportPanel.isRxTestNotRunning",  "m_astroBerAndRssiReportPanel.setRxTestRunning",       null  },  //Start Rx Test
																																																																			
            {  "m_testMeasurementTab", new Integer(  60 ),  Boolean.TRUE,  "isBerTestNeedToStop",  null,        null  },  //Switch tab check: BER
            {  "m_testMeasurementTab", new Integer(  40 ),  Boolean.TRUE,  "isRssiTestNeedToStop",  null,        null  },  //Switch tab check: RSSI
            {  "m_testMeasurementTab", new Integer(  81 ),  Boolean.TRUE,  "tabChangeUpdates",  null,        null  },
            
            {  "m_modeBtn", new Integer( 200 ),    Boolean.TRUE,  "userRequest", 	"m_window.lockWindow",null },    
            {  "m_modeBtn", new Integer( 201 ),    Boolean.TRUE,  "isScreenInNormalMode",    null,        null  },    
            {  "m_modeBtn", new Integer( 202 ),    Boolean.TRUE,  "isScreenInServiceMode",    null,        null  },    
		};




		// For push responses that get delivered with their params then process it with 
		// this table.


		m_cmdHandlerRulesTable = new Object[][]
		{
			//{  ID         ,            Parameter Names                 Parameter Types                  Screen Id
			
			{  new Integer(10001),   new String[] { "ProtocolConnectionType","TransmitType","TranslationInfo","realTimeDataPipe"}, new String[] {"Byte","Byte","Object[][]","Object"         }, new Integer( START_MEASUREMENT_SESSION_KEY ) },
			{  new Integer(10002),   null,  null , new Integer( STOP_MEASUREMENT_SESSION ) }, 
			// Drop down box ids
			{  new Integer(    1),   new String[] { "deviceMode"}, new String[] {"int" }, new Integer( GET_DEVICE_MODE_KEY ) },
			{  new Integer(    2),   new String[] { "TestPattern"}, new String[] {"int" }, new Integer( GET_TEST_PATTERN ) },
			
			// text box ids
			{  new Integer(    3),   new String[] { "TxFreq"}, new String[] {"Integer[]" }, new Integer( 1006 ) },
			{  new Integer(    4),   new String[] { "RxFreq"}, new String[] {"Integer[]" }, new Integer( 1006 ) },

			// button ids 
			{  new Integer(   10),   new String[] { "TestPattern"}, new String[] {"int" }, new Integer( START_ASTRO_TEST_PATTERN ) },
            {  new Integer(   20),   null, null, new Integer( STOP_ASTRO_TEST_PATTERN ) },
            {  new Integer(   30),   new String[] { "SamplePeriod"}, new String[] {"int" }, new Integer( START_RSSI_MEASUREMENT) },
            {  new Integer(   40),   null, null, new Integer( STOP_RSSI_MEASUREMENT ) },
            {  new Integer(   50),   new String[] { "PatternType","SamplePeriod"}, new String[] {"int","int" }, new Integer( START_BER_MEASUREMENT ) },  
            {  new Integer(   60),   null, null, new Integer( STOP_BER_MEASUREMENT ) },  
            {  new Integer(   80),   null,null, new Integer(  RECEIVER_TEST ) },  

            {  new Integer(  100),   new String[] {"TestPattern" }, new String[] {"int" }, new Integer( GET_TEST_PATTERN) },
            
            
            {  new Integer(  201),   null, null , new Integer( SET_SERVICE_MODE_KEY ) }, 
            {  new Integer(  202),   null,null, new Integer(  SET_NORMAL_MODE_KEY ) } 


		};


		//  this guy passes off data to the component handlers

		m_guiUpdaterRulesTable = new Object[][]
		{
			//{  ID,      Handler,   Result,    }
			{  new Integer( 0),   "genError" ,null},
			{  new Integer( 10001),"startSessionUpdate", new String[]{"-2"} },
			{  new Integer( 10002),"closeScreen", new String[]{"-2"} },
			{  new Integer(    1), "updateMode",  new String[]{"-1"} },   //mode
			{  new Integer(    2), "m_astroTestPanel.updatePatternSelection",  new String[]{"-1"} },   //pattern selection
			{  new Integer(    3), "m_astroTestPanel.updateTxFreq",  new String[]{"-1"} },   //TX 
			{  new Integer(    4), "m_astroBerAndRssiReportPanel.updateRxFreq",  new String[]{"-1"} },   //RX
            {  new Integer(   10), "m_astroTestPanel.updatePatternSelection", new String[]{"-1"} },  //Start Pattern	
			{  new Integer(   20), "m_astroTestPanel.stopRunningPattern", new String[]{"-2"} },  //Stop Pattern	
			{  new Integer(   30), "m_astroBerAndRssiReportPanel.startRssiUpdate", new String[]{"-2"} },  //Start Rssi	
			{  new Integer(   40), "m_astroBerAndRssiReportPanel.stopRssiUpdate", new String[]{"-2"} },  //Stop Rssi	
			{  new Integer(   50), "m_astroBerAndRssiReportPanel.startBerUpdate", new String[]{"-2"} },  //Start Ber	
			{  new Integer(   60), "m_astroBerAndRssiReportPanel.stopBerUpdate", new String[]{"-2"} },  //Stop Ber
			{  new Integer(   80), "m_astroBerAndRssiReportPanel.receiverTestResponse", new String[]{"-2"} },  //Rx Test				
            {  new Integer(100), "doNothing", new String[]{"-2"} },  //Do Nothing	
			{  new Integer(  201), "updateGuiToServiceMode", new String[]{"-2"} },  //ModeScreen Update		
			{  new Integer(  202), "updateGuiToNormalMode", new String[]{"-2"} },  //ModeScreen Update				  
		};
		// All three tables are now assigned, and an ID links a row in each. For example, ID 10001
		// is an "INI" row whose action is startSession. It maps to START_MEASUREMENT_SESSION_KEY
		// with four parameters: ProtocolConnectionType and TransmitType as Byte, TranslationInfo
		// as Object[][] and realTimeDataPipe as Object. Its result goes to startSessionUpdate.
		// Likewise ID 50 sends PatternType and SamplePeriod as two ints to START_BER_MEASUREMENT
		// and routes the reply to startBerUpdate. A changed ID must therefore be changed
		// consistently in every table that uses it.
		LOG.exit("BrTestMeasurementScreenMaker");
	}
}
