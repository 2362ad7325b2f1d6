package css.device.common.screens;

import pnm.util.Audit;

/**
 * Builds the status report screen: the device's report logs, each built, transferred over FTP and
 * shown (external logs) or saved to a file (internal logs), and cleared on request.
 */
public class CommonStatusReportPanelMaker extends GenericScreenMaker
{
    /**
     * The name under which the constructor's audit entries appear.
     */
    private static final String FILE = "CommonStatusReportPanelMaker";

    public CommonStatusReportPanelMaker()
    {
        Audit.audit(1009, FILE, "Enter constructor");

        m_screenName = "Status Report Screen";
        // SNMP and FTP only, no command-manager session
        m_sessionType = "command";
        // Within one component name the listener rows run in table order, not id order: INI reads
        // the report date/time (3) only after the FTP get (8).
        m_gui = new CommonStatusReportPanel();
        // The default size, 430 x 400, fits the report table.
        // The panel polls the agent state itself through getCmdHandler(), so the handle is needed.
        m_handle = this;

        // The agent-state waits (isAgentState...) sit on the row of the command that needs the
        // state, and the rows are synchronous: a wait that fails, a carriage that gives nothing or
        // a failed reply ends the chain. The panel also drops the chain itself through
        // m_genericListener when the user cancels or a command fails.
        //
        // INI: startProcessStatus unlocks the window and opens the progress monitor, then the
        // transfer-type and log tables are read, and the preselected external log is fetched as
        // Refresh does, without its startLogProcess (which would open a second monitor).
        // Refresh: also clicked by the report-type combo box when an external log is chosen.
        // Save: setSaveBtnType clicks the hidden button of the selected log's type; the external
        // one writes the shown table (writeLogToFile always answers false, so its row sends
        // nothing), the internal one fetches the log into the file the user picks.
        // Clear: confirmed by the user, then clear and back to idle.
        m_guiListenerRulesTable = new Object[][]
        {
            //{ COMP NAME,        ID,                  blockUser,    IsAvailable,                        carriageAction,            ResultProc }
            {   "INI",            Integer.valueOf( 1), Boolean.TRUE, "startProcessStatus",               null,                      Boolean.TRUE },  // transfer types
            {   "INI",            Integer.valueOf( 2), Boolean.TRUE, "isDeviceFtpPullProtocolSupported", null,                      Boolean.TRUE },  // logs
            {   "INI",            Integer.valueOf( 6), Boolean.TRUE, "isAgentStateIdle",                 "getBuildCmdArguments",    Boolean.TRUE },  // build
            {   "INI",            Integer.valueOf( 7), Boolean.TRUE, "isAgentStateBuildComplete",        "getTransferCmdArguments", Boolean.TRUE },  // transfer
            {   "INI",            Integer.valueOf( 8), Boolean.TRUE, "isAgentStateTransfering",          "getDeviceFilePath",       Boolean.TRUE },  // FTP get
            {   "INI",            Integer.valueOf( 3), null,         null,                               null,                      null },          // report date/time
            {   "INI",            Integer.valueOf( 9), null,         null,                               "getIdleCmdArguments",     null },          // idle

            {   "m_refreshBtn",   Integer.valueOf( 5), null,         null,                               "startLogProcess",         Boolean.TRUE },  // agent busy?
            {   "m_refreshBtn",   Integer.valueOf( 6), Boolean.TRUE, "isAgentStateIdle",                 "getBuildCmdArguments",    Boolean.TRUE },
            {   "m_refreshBtn",   Integer.valueOf( 7), Boolean.TRUE, "isAgentStateBuildComplete",        "getTransferCmdArguments", Boolean.TRUE },
            {   "m_refreshBtn",   Integer.valueOf( 8), Boolean.TRUE, "isAgentStateTransfering",          "getDeviceFilePath",       Boolean.TRUE },
            {   "m_refreshBtn",   Integer.valueOf( 3), null,         null,                               null,                      null },
            {   "m_refreshBtn",   Integer.valueOf( 9), null,         null,                               "getIdleCmdArguments",     null },

            {   "m_saveLogBtn",   Integer.valueOf(20), Boolean.TRUE, "setSaveBtnType",                   null,                      null },          // local
            {   "m_saveExtLogBtn",Integer.valueOf(21), Boolean.TRUE, "writeLogToFile",                   null,                      null },          // local
            {   "m_saveIntLogBtn",Integer.valueOf( 5), Boolean.TRUE, "isFileNameSelected",               "startLogProcess",         Boolean.TRUE },
            {   "m_saveIntLogBtn",Integer.valueOf( 6), Boolean.TRUE, "isAgentStateIdle",                 "getBuildCmdArguments",    Boolean.TRUE },
            {   "m_saveIntLogBtn",Integer.valueOf( 7), Boolean.TRUE, "isAgentStateBuildComplete",        "getTransferCmdArguments", Boolean.TRUE },
            {   "m_saveIntLogBtn",Integer.valueOf( 8), Boolean.TRUE, "isAgentStateTransfering",          "getDeviceFilePath",       Boolean.TRUE },
            {   "m_saveIntLogBtn",Integer.valueOf( 9), null,         null,                               "getIdleCmdArguments",     null },

            {   "m_clearLogBtn",  Integer.valueOf( 5), Boolean.TRUE, "confirmClearLogs",                 "startLogProcess",         Boolean.TRUE },
            {   "m_clearLogBtn",  Integer.valueOf(10), Boolean.TRUE, "isAgentStateIdle",                 "getClearLogCmdArguments", Boolean.TRUE },  // clear
            {   "m_clearLogBtn",  Integer.valueOf(11), Boolean.TRUE, "isAgentStateCleared",              "getIdleCmdArguments",     null },          // idle
        };

        // A log's agent objects are read and set at the log's instance: the carriages give it first,
        // as ".<log number>" (the parameter oidInstance). Agent commands: 1 build, 2 transfer,
        // 3 clear, 4 idle. Id 4 is the agent-state read the panel sends itself with
        // processSyncRequest(4, {".n", null}); it has no updater. The FTP get takes {local path,
        // device file name}.
        m_cmdHandlerRulesTable = new Object[][]
        {
            //{ ID,                  Parameter Names,                                    Parameter Types,          Protocol }
            {   Integer.valueOf( 1), new String[] { "errorLogXferTypeProtocol", "errorLogXferTypeDirection" },
                                     new String[] { "Integer[]",                "Integer[]" },                      Integer.valueOf(1006) },
            {   Integer.valueOf( 2), new String[] { "errorLogFileName", "errorLogFileParseType", "errorLogTranslationFileIndex",
                                                    "errorLogFileCompression", "errorLogFileXferIndex", "errorLogFileTypeName",
                                                    "errorLogNumOfEntries" },
                                     new String[] { "String[]", "Integer[]", "Integer[]", "Integer[]", "Integer[]", "String[]",
                                                    "Integer" },                                                    Integer.valueOf(1006) },
            {   Integer.valueOf( 3), new String[] { "errorLogReportDateTime" },    new String[] { "Integer" },      Integer.valueOf(1004) },
            {   Integer.valueOf( 4), new String[] { "oidInstance", "errorLogAgentState" },
                                     new String[] { "String",      "Integer" },                                     Integer.valueOf(1004) },
            {   Integer.valueOf( 5), new String[] { "oidInstance", "errorLogAgentState" },
                                     new String[] { "String",      "Integer" },                                     Integer.valueOf(1004) },
            {   Integer.valueOf( 6), new String[] { "oidInstance", "errorLogAgentCommand" },
                                     new String[] { "String",      "int" },                                         Integer.valueOf(1005) },  // build
            {   Integer.valueOf( 7), new String[] { "oidInstance", "errorLogAgentCommand" },
                                     new String[] { "String",      "int" },                                         Integer.valueOf(1005) },  // transfer
            {   Integer.valueOf( 8), new String[] { "localFileName", "deviceFileName" },
                                     new String[] { "String",        "String" },                                    Integer.valueOf( 100) },  // FTP get
            {   Integer.valueOf( 9), new String[] { "oidInstance", "errorLogAgentCommand" },
                                     new String[] { "String",      "int" },                                         Integer.valueOf(1005) },  // idle
            {   Integer.valueOf(10), new String[] { "oidInstance", "errorLogAgentCommand" },
                                     new String[] { "String",      "int" },                                         Integer.valueOf(1005) },  // clear
            {   Integer.valueOf(11), new String[] { "oidInstance", "errorLogAgentCommand" },
                                     new String[] { "String",      "int" },                                         Integer.valueOf(1005) },  // idle after clear
        };

        // startProcessUpdate(int, Integer) gets the agent state only, parameter 1 of request 5.
        m_guiUpdaterRulesTable = new Object[][]
        {
            //{ ID,                  Handler,                           Result }
            {   Integer.valueOf( 1), "updateScreenDeviceXferTypeTable", new String[] { "-1" } },
            {   Integer.valueOf( 2), "updateDeviceSupportedErrorLogs",  new String[] { "-1" } },
            {   Integer.valueOf( 3), "updateScreenDateTime",            new String[] { "-1" } },
            {   Integer.valueOf( 5), "startProcessUpdate",              new String[] { "1" } },
            {   Integer.valueOf( 6), "buildCmdUpdate",                  new String[] { "-2" } },
            {   Integer.valueOf( 7), "transferCmdUpdate",               new String[] { "-2" } },
            {   Integer.valueOf( 8), "ftpGetErrorLogUpdate",            new String[] { "-2" } },
            {   Integer.valueOf( 9), "idleCmdUpdate",                   new String[] { "-2" } },
            {   Integer.valueOf(10), "clearCommandUpdate",              new String[] { "-2" } },
            {   Integer.valueOf(11), "clearLogIdleCmdUpdate",           new String[] { "-2" } },
        };

        Audit.audit(1010, FILE, "Exit constructor");
    }
}
