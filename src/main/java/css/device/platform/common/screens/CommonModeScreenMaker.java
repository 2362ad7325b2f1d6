package css.device.platform.common.screens;

import css.device.common.screens.GenericScreenMaker;

import pnm.util.Audit;

/**
 * Builds the mode screen: shows the station's operational mode and, from Configuration mode, sets
 * it back to Normal, after which the station resets.
 */
public class CommonModeScreenMaker extends GenericScreenMaker
{
    private static final String FILE = "CommonModeScreenMaker";

    /**
     * Ids 101 and 102 each join a listener row, a command row and an updater row. 101 walks two
     * Integer columns with protocol 1006, while 102 writes one int at one instance with 1005.
     */
    public CommonModeScreenMaker()
    {
        Audit.audit(1009, FILE, "Enter constructor");

        m_screenName = "Mode Screen";
        m_sessionType = "command";
        m_gui = new CommonModeScreen();
        // The mode row is 321 pixels wide.
        m_screenSize_X = 340;
        m_screenSize_Y = 150;
        // The screen polls request 101 through getCmdHandler() while the station resets.
        m_handle = this;

        // INI reads the mode, and its updater unlocks the window. The button's carriage warns the
        // user, closes every screen, and gives {"2", ".<instance>"}.
        m_guiListenerRulesTable = new Object[][]
        {
            //{ COMP NAME,         ID,                   blockUser, IsAvailable, carriageAction,  ResultProc }
            {   "INI",             Integer.valueOf(101), null,      null,        null,            null },
            {   "m_normalModeBtn", Integer.valueOf(102), null,      null,        "getNormalMode", null },
        };

        // 101 needs no input: the screen also sends it alone, with processSyncRequest(101), to see
        // whether the station answers again after the reset. 102 sets the mode at the instance
        // that 101 reported.
        m_cmdHandlerRulesTable = new Object[][]
        {
            //{ ID,                   Parameter Names,                                                    Parameter Types,     Protocol }
            {   Integer.valueOf(101), new String[] { "stationOperationalMode", "stationOperationalModeIndex" },
                                      new String[] { "Integer[]",              "Integer[]" },        Integer.valueOf(1006) },
            {   Integer.valueOf(102), new String[] { "stationOperationalMode", "oidInstance" },
                                      new String[] { "int",                    "String" },           Integer.valueOf(1005) },
        };

        // 101's updater gets the error and the mode and index columns, aligned by row. 102's input
        // pairs mode 2 with the instance taken from that index, e.g. {"2", ".1"} when 101 reported
        // index 1.
        m_guiUpdaterRulesTable = new Object[][]
        {
            //{ ID,                   Handler,            Result }
            {   Integer.valueOf(101), "updateDeviceMode", new String[] { "-1" } },  // (int, Integer[], Integer[])
            {   Integer.valueOf(102), "updateNormalMode", new String[] { "-2" } },
        };

        Audit.audit(1010, FILE, "Exit constructor");
    }
}
