package css.device.common.screens;

import pnm.util.Audit;

/**
 * Builds the versions screen: the device's software modules with their kit numbers and
 * activation dates, read once when the screen opens.
 */
public class CommonVersionMaker extends GenericScreenMaker
{
    private static final String FILE = "CommonVersionMaker";

    /**
     * Id 1 joins one row in each of the three tables: the INI listener row, the walk of the three
     * module columns and the updateVersionTable updater. An id added to one table needs its rows
     * in the other two.
     */
    public CommonVersionMaker()
    {
        Audit.audit(1009, FILE, "Enter constructor");

        m_screenName = "Versions Screen";
        // SNMP only, no command-manager session
        m_sessionType = "command";
        // The three names are CommonOidTable columns under one shared entry, so one walk returns
        // them aligned by module index.
        m_gui = new CommonHardwareVersion();
        // The version table's scroll pane is 450 x 350.
        m_screenSize_X = 480;
        m_screenSize_Y = 430;
        m_handle = this;

        // INI reads the module table when the screen opens; its updater unlocks the window.
        m_guiListenerRulesTable = new Object[][]
        {
            //{ COMP NAME, ID,                  blockUser, IsAvailable, carriageAction, ResultProc }
            {   "INI",     Integer.valueOf(1),  null,      null,        null,           null },
        };

        // One walk of the module table gives the three columns, one row per module.
        m_cmdHandlerRulesTable = new Object[][]
        {
            //{ ID,                 Parameter Names,                                                  Parameter Types,                              Protocol }
            {   Integer.valueOf(1), new String[] { "moduleName", "moduleKitNumber", "moduleActivationDate" },
                                    new String[] { "String[]",   "String[]",        "String[]" },            Integer.valueOf(1006) },
        };

        // The updater gets the error and the three columns: updateVersionTable(int, String[],
        // String[], String[]).
        m_guiUpdaterRulesTable = new Object[][]
        {
            //{ ID,                 Handler,              Result }
            {   Integer.valueOf(1), "updateVersionTable", new String[] { "-1" } },
        };

        Audit.audit(1010, FILE, "Exit constructor");
    }
}
