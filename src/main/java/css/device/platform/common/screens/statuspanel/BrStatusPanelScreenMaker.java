package css.device.platform.common.screens.statuspanel;

import css.device.common.screens.GenericScreenMaker;

import pnm.util.Audit;

/**
 * Builds the status panel screens: the hardware and station status of the base radio, kept up to
 * date by the real time status session.
 */
public class BrStatusPanelScreenMaker extends GenericScreenMaker
{
    private static final String FILE = "BrStatusPanelScreenMaker";

    /**
     * Fills the three rule tables. The screen opens a real time status session, asks for the
     * initial states (whose handler unlocks the window) and reads the station configuration over
     * SNMP; the pushes of the session then reach the screen's realTimeUpdate.
     */
    public BrStatusPanelScreenMaker()
    {
        // Ids link rows across the three tables: each command id has one updater row with the same
        // id.
        Audit.audit(1011, FILE, "Enter BrStatusPanelScreenMaker()");

        // On close, 100 and 10003 have no updater row either. 10002 is the only close step that
        // reaches the device, and it uses STOP_REAL_TIME_SESSION.
        m_screenName = "Status Panel Screens";
        // Row 10001 opens the real_time_status session through START_REAL_TIME_STATUS_SESSION_KEY,
        // whose translation row sends ProtocolConnectionType and TransmitType as two BYTEs;
        // TranslationInfo and realTimeDataPipe are passed beside them. 10001 is the only INI row
        // with ResultProc set, so a failed start ends the chain before rows 1 to 3 run.
        m_sessionType = "real_time_status";
        // Each button's inhibit and enable rows share one IsAvailable name and differ only in
        // blockUser, id and command, so keep them in pairs. The reset row sends RESTART_KEY,
        // action 0x02 sub 0x06, with no payload either way.
        m_gui = new BrStatusPanelScreen();
        m_screenSize_X = 720;
        m_screenSize_Y = 550;
        // Row 1's twenty Integer names, in order, are the parameters that follow the error in
        // handleInitialResponse. They are appDefsLength, four groups of appNum, appLen and status
        // (12), numberOfBills_onboard, then three pairs of subApp and subAppLen (6): 1 + 12 + 1 +
        // 6 = 20. A field added or moved here must match the handler. Rows 2 and 3 are SNMP walks
        // (1006) of station columns, with one element per row index.
        m_handle = this;

        // Rows of one event run in order. The transmitter and receiver buttons carry their state
        // in their labels, so each button has an inhibit row and an enable row on the same
        // condition and only one of them fires; the window is locked before the command and the
        // panel's handler unlocks it. The reset is confirmed by userRequest and does not lock,
        // because its handler never unlocks. The log button has its own listener in the screen and
        // no row here.
        m_guiListenerRulesTable = new Object[][]
        {
            //{ COMP NAME                                       ID                      blockUser      IsAvailable                                  carriageAction          ResultProc }
            { "INI",                                            Integer.valueOf(10001), null,          null,                                        "startSession",         Boolean.TRUE },
            { "INI",                                            Integer.valueOf(    1), null,          null,                                        null,                   null },  // initial states (unlocks)
            { "INI",                                            Integer.valueOf(    2), null,          null,                                        null,                   null },  // station configuration
            { "INI",                                            Integer.valueOf(    3), null,          null,                                        null,                   null },  // sub site id

            { "m_stationStatusPanel.m_transmitterDisableBtn",  Integer.valueOf(   10), Boolean.TRUE,  "m_stationStatusPanel.isTransmitterEnable", "m_window.lockWindow",  null },  // inhibit Tx
            { "m_stationStatusPanel.m_transmitterDisableBtn",  Integer.valueOf(   11), Boolean.FALSE, "m_stationStatusPanel.isTransmitterEnable", "m_window.lockWindow",  null },  // enable Tx
            { "m_stationStatusPanel.m_receiverDisableBtn",     Integer.valueOf(   20), Boolean.TRUE,  "m_stationStatusPanel.isReceiverEnable",    "m_window.lockWindow",  null },  // inhibit Rx
            { "m_stationStatusPanel.m_receiverDisableBtn",     Integer.valueOf(   21), Boolean.FALSE, "m_stationStatusPanel.isReceiverEnable",    "m_window.lockWindow",  null },  // enable Rx
            { "m_resetBtn",                                     Integer.valueOf(   30), Boolean.TRUE,  "userRequest",                               null,                   null },  // reset station

            // Closing asks first when a log is open (and closes it on OK); a refusal ends the
            // chain with the window open. Then the session is stopped and the window closed.
            { "X",                                              Integer.valueOf(  100), Boolean.TRUE,  "isLogClosed",                               null,                   Boolean.TRUE },
            { "X",                                              Integer.valueOf(10002), null,          null,                                        null,                   null },
            { "X",                                              Integer.valueOf(10003), null,          null,                                        "close",                null },
        };

        // Ids 100 and 10003 have no row here: they are local steps.
        m_cmdHandlerRulesTable = new Object[][]
        {
            //{ ID                     Parameter Names                                                            Parameter Types                                          Protocol key }
            { Integer.valueOf(10001), new String[] { "ProtocolConnectionType", "TransmitType", "TranslationInfo", "realTimeDataPipe" },
                                      new String[] { "Byte", "Byte", "Object[][]", "Object" },                                                                             Integer.valueOf(START_REAL_TIME_STATUS_SESSION_KEY) },
            { Integer.valueOf(10002), null, null,                                                                                                                          Integer.valueOf(STOP_REAL_TIME_SESSION) },
            { Integer.valueOf(    1), new String[] { "appDefsLength", "appNum1", "appLen1", "status1", "appNum2", "appLen2", "status2",
                                                     "appNum3", "appLen3", "status3", "appNum4", "appLen4", "status4",
                                                     "numberOfBills_onboard", "subApp1", "subAppLen1", "subApp2", "subAppLen2",
                                                     "subApp3", "subAppLen3" },
                                      new String[] { "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer",
                                                     "Integer", "Integer", "Integer", "Integer", "Integer", "Integer",
                                                     "Integer", "Integer", "Integer", "Integer", "Integer", "Integer", "Integer" },      Integer.valueOf(START_RTD) },
            { Integer.valueOf(    2), new String[] { "SiteId", "SystemId", "StationName", "SiteName", "TxFreq", "RxFreq" },
                                      new String[] { "Integer[]", "Integer[]", "String[]", "String[]", "Integer[]", "Integer[]" },                                         Integer.valueOf(1006) },
            { Integer.valueOf(    3), new String[] { "SubSiteId" }, new String[] { "Integer[]" },                                                                          Integer.valueOf(1006) },
            { Integer.valueOf(   10), null, null,                                                                                                                          Integer.valueOf(TRANSMITTER_DISABLE) },
            { Integer.valueOf(   11), null, null,                                                                                                                          Integer.valueOf(TRANSMITTER_ENABLE) },
            { Integer.valueOf(   20), null, null,                                                                                                                          Integer.valueOf(RECEIVER_DISABLE) },
            { Integer.valueOf(   21), null, null,                                                                                                                          Integer.valueOf(RECEIVER_ENABLE) },
            { Integer.valueOf(   30), null, null,                                                                                                                          Integer.valueOf(RESTART_KEY) },
        };

        // The screen has no error router, so every handler gets its own errors.
        m_guiUpdaterRulesTable = new Object[][]
        {
            //{ ID                     Handler                                           Result }
            { Integer.valueOf(10001), "handleStartSession",                            new String[] { "-2" } },
            { Integer.valueOf(10002), "handleStopSession",                             new String[] { "-2" } },
            { Integer.valueOf(    1), "handleInitialResponse",                         new String[] { "-1" } },  // (int, 20 x Integer)
            { Integer.valueOf(    2), "m_hardwareStatusPanel.updateStationStatus",     new String[] { "-1" } },
            { Integer.valueOf(    3), "m_hardwareStatusPanel.updateScreenSubSiteId",   new String[] { "-1" } },
            { Integer.valueOf(   10), "m_stationStatusPanel.updateTransmitterDisable", new String[] { "-2" } },
            { Integer.valueOf(   11), "m_stationStatusPanel.updateTransmitterEnable",  new String[] { "-2" } },
            { Integer.valueOf(   20), "m_stationStatusPanel.updateReceiverDisable",    new String[] { "-2" } },
            { Integer.valueOf(   21), "m_stationStatusPanel.updateReceiverEnable",     new String[] { "-2" } },
            { Integer.valueOf(   30), "updateResetDependencies",                       new String[] { "-2" } },
        };

        Audit.audit(1012, FILE, "Exit BrStatusPanelScreenMaker()");
    }
}
