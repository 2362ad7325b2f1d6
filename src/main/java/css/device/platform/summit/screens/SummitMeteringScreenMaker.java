package css.device.platform.summit.screens;

import css.device.common.screens.GenericScreenMaker;

import pnm.util.Audit;

/**
 * Builds the metering screen: transmitter and power supply readings pushed by the measurement
 * session, and the transmitter test.
 */
public class SummitMeteringScreenMaker extends GenericScreenMaker
{
    /**
     * Source tag of this class's audit entries.
     */
    private static final String FILE = "SummitMeteringScreenMaker";

    /**
     * Fills the three rule tables. The screen opens a measurement session and starts power supply
     * and transmitter metering; the transmitter start's handler unlocks the window, so it comes
     * last. Closing stops both meterings and the session, then closes the window.
     */
    public SummitMeteringScreenMaker()
    {
        // Entry and exit audits bracket all of the table setup, so an entry with no matching exit
        // means the constructor threw while building the tables.
        Audit.audit(1011, FILE, "Enter SummitMeteringScreenMaker()");

        m_screenName = "Metering Screen";
        // Must agree with rows 10001 and 10002, which start and stop the session with the
        // measurement keys.
        m_sessionType = "measurement";
        // The listener rows name this screen's fields and handlers, such as
        // m_transmitter.m_transmitterTestBtn and m_pwrSupply.handleStopMetering. Renaming one
        // means changing the tables too.
        m_gui = new SummitMeteringScreen();
        // Window width (X) and height (Y).
        m_screenSize_X = 490;
        m_screenSize_Y = 320;
        m_handle = this;

        // The metering readings and the transmitter test result arrive as pushes, so no row waits
        // for them. A failed session start closes the screen and ends the chain.
        m_guiListenerRulesTable = new Object[][]
        {
            //{ COMP NAME                              ID                      blockUser  IsAvailable  carriageAction   ResultProc }
            { "INI",                                   Integer.valueOf(10001), null,      null,        "startSession",  Boolean.TRUE },
            { "INI",                                   Integer.valueOf(    1), null,      null,        null,            null },  // start power supply metering
            { "INI",                                   Integer.valueOf(    2), null,      null,        null,            null },  // start transmitter metering (unlocks)

            { "m_transmitter.m_transmitterTestBtn",    Integer.valueOf(   10), null,      null,        null,            null },  // transmitter test

            { "X",                                     Integer.valueOf(   20), null,      null,        null,            null },  // stop power supply metering
            { "X",                                     Integer.valueOf(   21), null,      null,        null,            null },  // stop transmitter metering
            { "X",                                     Integer.valueOf(10002), null,      null,        null,            null },  // stop the session
            { "X",                                     Integer.valueOf(10003), null,      null,        "close",         null },  // local
        };

        // Only ids that are sent have a row here. The close row 10003 is local, so it has none.
        // Each of the four session parameter names takes the type at the same index.
        m_cmdHandlerRulesTable = new Object[][]
        {
            //{ ID                     Parameter Names                                                            Parameter Types                              Protocol key }
            { Integer.valueOf(10001), new String[] { "ProtocolConnectionType", "TransmitType", "TranslationInfo", "realTimeDataPipe" },
                                      new String[] { "Byte", "Byte", "Object[][]", "Object" },                                                 Integer.valueOf(START_MEASUREMENT_SESSION_KEY) },
            { Integer.valueOf(10002), null, null,                                                                                              Integer.valueOf(STOP_MEASUREMENT_SESSION) },
            { Integer.valueOf(    1), null, null,                                                                                              Integer.valueOf(START_POWER_SUPPLY_MEASUREMENT_KEY) },
            { Integer.valueOf(    2), null, null,                                                                                              Integer.valueOf(START_TX_MEASUREMENT_KEY) },
            { Integer.valueOf(   10), null, null,                                                                                              Integer.valueOf(TRANSMITTER_TEST) },
            { Integer.valueOf(   20), null, null,                                                                                              Integer.valueOf(STOP_POWER_SUPPLY_MEASUREMENT_KEY) },
            { Integer.valueOf(   21), null, null,                                                                                              Integer.valueOf(STOP_TX_MEASUREMENT_KEY) },
        };

        // Every id in the command table has exactly one handler here, and all of them pass "-2".
        // There is no row 0, so no failed request is routed away from these handlers.
        m_guiUpdaterRulesTable = new Object[][]
        {
            //{ ID                     Handler                                          Result }
            { Integer.valueOf(10001), "handleStartSession",                           new String[] { "-2" } },
            { Integer.valueOf(10002), "handleStopSession",                            new String[] { "-2" } },
            { Integer.valueOf(    1), "m_pwrSupply.handleStartPowerSupplyMetering",   new String[] { "-2" } },
            { Integer.valueOf(    2), "m_transmitter.handleStartExciterMetering",     new String[] { "-2" } },
            { Integer.valueOf(   10), "m_transmitter.updateTransmitterTest",          new String[] { "-2" } },
            { Integer.valueOf(   20), "m_pwrSupply.handleStopMetering",               new String[] { "-2" } },
            { Integer.valueOf(   21), "m_transmitter.handleStopMetering",             new String[] { "-2" } },
        };

        Audit.audit(1012, FILE, "Exit SummitMeteringScreenMaker()");
    }
}
