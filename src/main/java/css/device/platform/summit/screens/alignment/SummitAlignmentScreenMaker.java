package css.device.platform.summit.screens.alignment;

import css.device.common.screens.GenericScreenMaker;

import pnm.util.Audit;

/**
 * Builds the alignment screens: battery equalization and, on a simulcast station, the ASTRO
 * simulcast alignment and the station mode change, over the alignment session.
 */
public class SummitAlignmentScreenMaker extends GenericScreenMaker
{
    /**
     * Source tag of this class's audit entries.
     */
    private static final String FILE = "SummitAlignmentScreenMaker";

    /**
     * Fills the three rule tables. The handler names are the ones the screen's genError
     * dispatches on, and row 0 routes the failed "-1" requests there.
     */
    public SummitAlignmentScreenMaker()
    {
        // Entry and exit audits bracket all of the table setup, so an entry with no matching exit
        // means the constructor threw while building the tables.
        Audit.audit(1011, FILE, "Enter SummitAlignmentScreenMaker()");

        m_screenName = "Alignment Screens";
        // Must agree with START_ALIGNMENT_SESSION_KEY and STOP_ALIGNMENT in rows 10001 and 10002.
        // SummitAlignmentRules translates these keys, along with the mode, LTO, test pattern and
        // battery equalization keys sent below.
        m_sessionType = "alignment";
        // The component, condition, carriage and handler names in all three tables, such as
        // m_battEqualScreen.m_batteryBtn, m_astroSimulcast.isLtoValid and genError, refer to this
        // screen's members. Renaming a member there means renaming it in the tables.
        m_gui = new SummitAlignmentScreen();
        m_screenSize_X = 760;
        m_screenSize_Y = 470;
        // Ids 32 and 33 test isBatteryEqualizationOn with opposite values, and ids 41 and 42 do
        // the same with isInitiateTestPattern, so one press sends only one command of each pair.
        // Both equalization ids report to updateSetBatteryEqualization, and both mode ids report
        // to updateNormalModeDependencies, so each of those handlers serves either direction.
        // Closing reuses id 42, so updateStopTestPattern also answers the stop sent on closing.
        // The reads under key 1006 request BatteryType and TxFreq, the names given in the OID
        // tables, and both of them expect an Integer[].
        m_handle = this;

        // The mode reply unlocks the window only on a station without simulcast; on a simulcast
        // station the transmit frequency and the stored launch time offset are read next, and the
        // offset's handler unlocks it. The battery state's handler unlocks in every case and comes
        // before the battery type, which may disable the button the state enabled.
        // The battery button locks first because isBatteryTypeRight unlocks when it refuses.
        // userRequest only asks for the mode change and always answers false; the next two rows
        // read the answer. The mode rows do not lock: their handler does not unlock on error.
        m_guiListenerRulesTable = new Object[][]
        {
            //{ COMP NAME                                       ID                      blockUser      IsAvailable                                  carriageAction              ResultProc }
            { "INI",                                            Integer.valueOf(10001), null,          null,                                        "startSession",             Boolean.TRUE },
            { "INI",                                            Integer.valueOf(    1), null,          null,                                        null,                       Boolean.TRUE },  // mode
            { "INI",                                            Integer.valueOf(    4), Boolean.TRUE,  "isSimulcastApplication",                    null,                       null },          // Tx frequency
            { "INI",                                            Integer.valueOf(    5), Boolean.TRUE,  "isSimulcastApplication",                    null,                       null },          // stored LTO (unlocks)
            { "INI",                                            Integer.valueOf(    2), null,          null,                                        null,                       null },          // battery equalization state (unlocks)
            { "INI",                                            Integer.valueOf(    3), null,          null,                                        null,                       null },          // battery type

            { "m_battEqualScreen.m_batteryBtn",                 Integer.valueOf(   30), null,          null,                                        "m_window.lockWindow",      null },          // local
            { "m_battEqualScreen.m_batteryBtn",                 Integer.valueOf(   31), Boolean.TRUE,  "m_battEqualScreen.isBatteryTypeRight",      null,                       Boolean.TRUE },  // local
            { "m_battEqualScreen.m_batteryBtn",                 Integer.valueOf(   32), Boolean.FALSE, "m_battEqualScreen.isBatteryEqualizationOn", null,                       null },          // turn on
            { "m_battEqualScreen.m_batteryBtn",                 Integer.valueOf(   33), Boolean.TRUE,  "m_battEqualScreen.isBatteryEqualizationOn", null,                       null },          // turn off

            { "m_astroSimulcast.m_storeLaunchTimeOffsetBtn",    Integer.valueOf(   40), Boolean.TRUE,  "m_astroSimulcast.isLtoValid",               "m_astroSimulcast.getLto",  null },          // store LTO
            { "m_astroSimulcast.m_testPatternBtn",              Integer.valueOf(   41), Boolean.TRUE,  "m_astroSimulcast.isInitiateTestPattern",    "m_window.lockWindow",      null },          // initiate
            { "m_astroSimulcast.m_testPatternBtn",              Integer.valueOf(   42), Boolean.FALSE, "m_astroSimulcast.isInitiateTestPattern",    "m_window.lockWindow",      null },          // stop

            { "m_deviceModeBtn",                                Integer.valueOf(  200), Boolean.TRUE,  "userRequest",                               null,                       null },          // local
            { "m_deviceModeBtn",                                Integer.valueOf(  201), Boolean.TRUE,  "isSetForService",                           null,                       null },
            { "m_deviceModeBtn",                                Integer.valueOf(  202), Boolean.TRUE,  "isSetForNormal",                            null,                       null },

            // A running simulcast test pattern is stopped. The window is closed before the
            // session stop is sent, because closeScreen hides it and close acts only on a visible
            // window.
            { "X",                                              Integer.valueOf(   42), Boolean.FALSE, "m_astroSimulcast.isInitiateTestPattern",    null,                       null },
            { "X",                                              Integer.valueOf(10002), null,          null,                                        "close",                    null },
        };

        // Ids 30, 31 and 200 have no row here: they are local steps.
        m_cmdHandlerRulesTable = new Object[][]
        {
            //{ ID                     Parameter Names                                                            Parameter Types                               Protocol key }
            { Integer.valueOf(10001), new String[] { "ProtocolConnectionType", "TransmitType", "TranslationInfo", "realTimeDataPipe" },
                                      new String[] { "Byte", "Byte", "Object[][]", "Object" },                                                  Integer.valueOf(START_ALIGNMENT_SESSION_KEY) },
            { Integer.valueOf(10002), null, null,                                                                                               Integer.valueOf(STOP_ALIGNMENT) },
            { Integer.valueOf(    1), new String[] { "deviceMode" },       new String[] { "Integer" },                                         Integer.valueOf(GET_DEVICE_MODE) },
            { Integer.valueOf(    2), new String[] { "batteryEqState" },   new String[] { "Integer" },                                         Integer.valueOf(ISR_GET_BATTERY_EQ) },
            { Integer.valueOf(    3), new String[] { "BatteryType" },      new String[] { "Integer[]" },                                       Integer.valueOf(1006) },
            { Integer.valueOf(    4), new String[] { "TxFreq" },           new String[] { "Integer[]" },                                       Integer.valueOf(1006) },
            { Integer.valueOf(    5), new String[] { "launchTimeOffset" }, new String[] { "Integer" },                                         Integer.valueOf(GET_LTO) },
            { Integer.valueOf(   32), null, null,                                                                                               Integer.valueOf(ISR_SET_BATTERY_EQ_ON) },
            { Integer.valueOf(   33), null, null,                                                                                               Integer.valueOf(ISR_SET_BATTERY_EQ_OFF) },
            { Integer.valueOf(   40), new String[] { "launchTimeOffset" }, new String[] { "Integer" },                                         Integer.valueOf(SET_LTO) },
            { Integer.valueOf(   41), null, null,                                                                                               Integer.valueOf(INITIATE_TEST_PATTERN) },
            { Integer.valueOf(   42), null, null,                                                                                               Integer.valueOf(STOP_TEST_PATTERN) },
            { Integer.valueOf(  201), null, null,                                                                                               Integer.valueOf(SET_DEVICE_IN_SERVICE_MODE) },
            { Integer.valueOf(  202), null, null,                                                                                               Integer.valueOf(SET_DEVICE_IN_NORMAL_MODE) },
        };

        // genError has no branch for the battery handlers, so their reads pass the value by index
        // ("0") and get their own errors; both handlers accept a null value on error.
        m_guiUpdaterRulesTable = new Object[][]
        {
            //{ ID                     Handler                                          Result }
            { Integer.valueOf(    0), "genError",                                     null },
            { Integer.valueOf(10001), "handleStartSession",                           new String[] { "-2" } },
            { Integer.valueOf(10002), "closeScreen",                                  new String[] { "-2" } },  // closeScreen(int)
            { Integer.valueOf(    1), "updateModeDependencies",                       new String[] { "-1" } },  // (int, Integer)
            { Integer.valueOf(    2), "m_battEqualScreen.getBatteryEqualizationState", new String[] { "0" } }, // (int, Integer)
            { Integer.valueOf(    3), "m_battEqualScreen.updateBatteryType",          new String[] { "0" } },  // (int, Integer[])
            { Integer.valueOf(    4), "m_astroSimulcast.updateTxFreq",                new String[] { "-1" } },  // (int, Integer[])
            { Integer.valueOf(    5), "m_astroSimulcast.updateLto",                   new String[] { "-1" } },  // (int, Integer)
            { Integer.valueOf(   32), "m_battEqualScreen.updateSetBatteryEqualization", new String[] { "-2" } },
            { Integer.valueOf(   33), "m_battEqualScreen.updateSetBatteryEqualization", new String[] { "-2" } },
            { Integer.valueOf(   40), "m_astroSimulcast.updateStoredLto",             new String[] { "-2" } },
            { Integer.valueOf(   41), "m_astroSimulcast.updateInitiateTestPattern",   new String[] { "-2" } },
            { Integer.valueOf(   42), "m_astroSimulcast.updateStopTestPattern",       new String[] { "-2" } },
            { Integer.valueOf(  201), "updateNormalModeDependencies",                 new String[] { "-2" } },
            { Integer.valueOf(  202), "updateNormalModeDependencies",                 new String[] { "-2" } },
        };

        Audit.audit(1012, FILE, "Exit SummitAlignmentScreenMaker()");
    }
}
