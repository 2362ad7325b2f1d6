package css.device.platform.summit.screens.testandmeasurement;

import css.device.common.screens.GenericScreenMaker;

import pnm.util.Audit;

/**
 * Builds the test and measurement screen of the HPD base radio: test patterns, RSSI, BER and the
 * receiver test over the measurement session.
 */
public class SummitTestMeasurementScreenMaker extends GenericScreenMaker
{
    /**
     * Source tag of this class's audit entries.
     */
    private static final String FILE = "SummitTestMeasurementScreenMaker";

    /**
     * Fills the three rule tables. The screen has no error router, so there is no row 0 and every
     * handler gets its own errors.
     */
    public SummitTestMeasurementScreenMaker()
    {
        // Entry and exit audits bracket all of the table setup, so an entry with no matching exit
        // means the constructor threw while building the tables.
        Audit.audit(1011, FILE, "Enter SummitTestMeasurementScreenMaker()");

        m_screenName = "Test And Measurement Screen";
        // Must agree with START_MEASUREMENT_SESSION_KEY and STOP_MEASUREMENT_SESSION in rows 10001
        // and 10002. The pattern, RSSI, BER and receiver test commands all go out on this session.
        m_sessionType = "measurement";
        // The component, condition, carriage and handler names in all three tables, such as
        // m_patternTransmissionBtn, isBerTestRunning and stopRunningPattern, refer to this
        // screen's members, so renaming one means changing the tables.
        m_gui = new SummitTestMeasurement();
        m_screenSize_X = 580;
        m_screenSize_Y = 510;
        // Only start rows send data: pattern (10) sends TestPattern, RSSI (30) sends SamplePeriod,
        // and BER (50) sends PatternType and SamplePeriod. Each of these has a carriage on its
        // listener row (getTransmitPatternSelection, getNeededRssiMeasurementInfo,
        // getNeededBerMeasurementInfo), while the stop rows send nothing. The Rx and Tx frequency
        // reads under key 1006 request the RxFreq and TxFreq names of the common OID table.
        m_handle = this;

        // The mode reply unlocks the window. Each button carries its state in its label, so the
        // start and stop rows share a condition and only one fires. The pattern and BER carriages
        // lock the window themselves and their handlers unlock it. The mode rows do not lock,
        // because the mode handlers do not unlock on error; userRequest marks a confirmed change
        // that the next two rows act on. The log button has its own listener and no row.
        m_guiListenerRulesTable = new Object[][]
        {
            //{ COMP NAME                    ID                      blockUser      IsAvailable              carriageAction                  ResultProc }
            { "INI",                         Integer.valueOf(10001), null,          null,                    "startSession",                 Boolean.TRUE },
            { "INI",                         Integer.valueOf(    1), null,          null,                    null,                           Boolean.TRUE },  // mode (unlocks)
            { "INI",                         Integer.valueOf(    2), null,          null,                    null,                           null },          // pattern selection
            { "INI",                         Integer.valueOf(    3), null,          null,                    null,                           null },          // Tx frequency
            { "INI",                         Integer.valueOf(    4), null,          null,                    null,                           null },          // Rx frequency

            { "m_patternTransmissionBtn",    Integer.valueOf(   10), Boolean.FALSE, "isPatternsRunning",     "getTransmitPatternSelection",  null },          // start pattern
            { "m_patternTransmissionBtn",    Integer.valueOf(   20), Boolean.TRUE,  "isPatternsRunning",     "m_window.lockWindow",          null },          // stop pattern
            { "m_rssiMeasurementBtn",        Integer.valueOf(   30), Boolean.FALSE, "isRssiTestRunning",     "getNeededRssiMeasurementInfo", null },          // start RSSI
            { "m_rssiMeasurementBtn",        Integer.valueOf(   40), Boolean.TRUE,  "isRssiTestRunning",     null,                           null },          // stop RSSI
            { "m_berMeasurementBtn",         Integer.valueOf(   50), Boolean.FALSE, "isBerTestRunning",      "getNeededBerMeasurementInfo",  null },          // start BER
            { "m_berMeasurementBtn",         Integer.valueOf(   60), Boolean.TRUE,  "isBerTestRunning",      null,                           null },          // stop BER
            { "m_startRxTestBtn",            Integer.valueOf(   80), Boolean.TRUE,  "isRxTestNotRunning",    "setRxTestRunning",             null },          // receiver test

            { "m_modeBtn",                   Integer.valueOf(  200), Boolean.TRUE,  "userRequest",           null,                           null },          // local
            { "m_modeBtn",                   Integer.valueOf(  201), Boolean.TRUE,  "isScreenInNormalMode",  null,                           null },
            { "m_modeBtn",                   Integer.valueOf(  202), Boolean.TRUE,  "isScreenInServiceMode", null,                           null },

            // Closing asks first while a pattern runs; a refusal ends the chain with the window
            // open. Running measurements and the pattern are stopped (BER before the pattern it
            // needs), then the window is closed, the session stopped and an open log closed.
            { "X",                           Integer.valueOf(  100), Boolean.TRUE,  "canCloseScreen",        null,                           Boolean.TRUE },  // local
            { "X",                           Integer.valueOf(   60), Boolean.TRUE,  "isBerTestRunning",      null,                           null },
            { "X",                           Integer.valueOf(   40), Boolean.TRUE,  "isRssiTestRunning",     null,                           null },
            { "X",                           Integer.valueOf(   20), Boolean.TRUE,  "isPatternsRunning",     null,                           null },
            { "X",                           Integer.valueOf(10002), null,          null,                    "close",                        null },
            { "X",                           Integer.valueOf(  101), Boolean.FALSE, "isLogFileClosed",       "closeLogFile",                 null },          // local
        };

        // Ids 100, 101 and 200 have no row here: they are local steps.
        m_cmdHandlerRulesTable = new Object[][]
        {
            //{ ID                     Parameter Names                                                            Parameter Types                               Protocol key }
            { Integer.valueOf(10001), new String[] { "ProtocolConnectionType", "TransmitType", "TranslationInfo", "realTimeDataPipe" },
                                      new String[] { "Byte", "Byte", "Object[][]", "Object" },                                                  Integer.valueOf(START_MEASUREMENT_SESSION_KEY) },
            { Integer.valueOf(10002), null, null,                                                                                               Integer.valueOf(STOP_MEASUREMENT_SESSION) },
            { Integer.valueOf(    1), new String[] { "deviceMode" },   new String[] { "int" },                                                 Integer.valueOf(GET_DEVICE_MODE_KEY) },
            { Integer.valueOf(    2), new String[] { "TestPattern" },  new String[] { "int" },                                                 Integer.valueOf(GET_TEST_PATTERN) },
            { Integer.valueOf(    3), new String[] { "TxFreq" },       new String[] { "Integer[]" },                                           Integer.valueOf(1006) },
            { Integer.valueOf(    4), new String[] { "RxFreq" },       new String[] { "Integer[]" },                                           Integer.valueOf(1006) },
            { Integer.valueOf(   10), new String[] { "TestPattern" },  new String[] { "int" },                                                 Integer.valueOf(START_ASTRO_TEST_PATTERN) },
            { Integer.valueOf(   20), null, null,                                                                                               Integer.valueOf(STOP_ASTRO_TEST_PATTERN) },
            { Integer.valueOf(   30), new String[] { "SamplePeriod" }, new String[] { "int" },                                                 Integer.valueOf(START_RSSI_MEASUREMENT) },
            { Integer.valueOf(   40), null, null,                                                                                               Integer.valueOf(STOP_RSSI_MEASUREMENT) },
            { Integer.valueOf(   50), new String[] { "PatternType", "SamplePeriod" }, new String[] { "int", "int" },                           Integer.valueOf(START_BER_MEASUREMENT) },
            { Integer.valueOf(   60), null, null,                                                                                               Integer.valueOf(STOP_BER_MEASUREMENT) },
            { Integer.valueOf(   80), null, null,                                                                                               Integer.valueOf(RECEIVER_TEST) },
            { Integer.valueOf(  201), null, null,                                                                                               Integer.valueOf(SET_SERVICE_MODE_KEY) },
            { Integer.valueOf(  202), null, null,                                                                                               Integer.valueOf(SET_NORMAL_MODE_KEY) },
        };

        // A "-1" row hands the read value to a two-argument handler, typed as in the trailing
        // comments. The close chain reuses ids 60, 40 and 20, so stopBerUpdate, stopRssiUpdate and
        // stopRunningPattern also answer the stops sent on closing, in that order. The mode
        // handlers are keyed by id, 201 to updateServiceMode and 202 to updateNormalMode, and the
        // listener rows decide which id fires.
        m_guiUpdaterRulesTable = new Object[][]
        {
            //{ ID                     Handler                     Result }
            { Integer.valueOf(10001), "handleStartSession",      new String[] { "-2" } },
            { Integer.valueOf(10002), "handleStopSession",       new String[] { "-2" } },
            { Integer.valueOf(    1), "updateMode",              new String[] { "-1" } },  // (int, int)
            { Integer.valueOf(    2), "updatePatternSelection",  new String[] { "-1" } },  // (int, int)
            { Integer.valueOf(    3), "updateTxFreq",            new String[] { "-1" } },  // (int, Integer[])
            { Integer.valueOf(    4), "updateRxFreq",            new String[] { "-1" } },  // (int, Integer[])
            { Integer.valueOf(   10), "startPattern",            new String[] { "-1" } },  // (int, int)
            { Integer.valueOf(   20), "stopRunningPattern",      new String[] { "-2" } },
            { Integer.valueOf(   30), "startRssiUpdate",         new String[] { "-2" } },
            { Integer.valueOf(   40), "stopRssiUpdate",          new String[] { "-2" } },
            { Integer.valueOf(   50), "startBerUpdate",          new String[] { "-2" } },
            { Integer.valueOf(   60), "stopBerUpdate",           new String[] { "-2" } },
            { Integer.valueOf(   80), "receiverTestResponse",    new String[] { "-2" } },
            { Integer.valueOf(  201), "updateServiceMode",       new String[] { "-2" } },
            { Integer.valueOf(  202), "updateNormalMode",        new String[] { "-2" } },
        };

        Audit.audit(1012, FILE, "Exit SummitTestMeasurementScreenMaker()");
    }
}
