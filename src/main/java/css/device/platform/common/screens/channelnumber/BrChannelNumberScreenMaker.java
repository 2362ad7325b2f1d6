package css.device.platform.common.screens.channelnumber;

import css.device.common.screens.GenericScreenMaker;

import pnm.util.Audit;

/**
 * Builds the channel number screen: shows the station's channel and sets a new one, which the
 * station accepts only in Service mode.
 */
public class BrChannelNumberScreenMaker extends GenericScreenMaker
{
    private static final String FILE = "BrChannelNumberScreenMaker";

    /**
     * Ids 101 to 103 each join one row in each of the three tables; an id added to one table needs
     * rows in the other two.
     */
    public BrChannelNumberScreenMaker()
    {
        Audit.audit(1009, FILE, "Enter constructor");

        m_screenName = "Channel Number Screen";
        // The command session carries 102. Rows 101 and 103 are SNMP walks (protocol 1006) that
        // return one element per station row.
        m_sessionType = "command";
        // ChannelNumber goes out as the single unsigned BYTE of the SET_CHANNEL_NUMBER translation
        // row, so a channel has to fit in 0 to 255. The reply is one BYTE too.
        m_gui = new BrChannelNumber();
        m_screenSize_X = 300;
        m_screenSize_Y = 175;
        m_handle = this;

        // INI reads the station mode first, so the mode check is set before the window unlocks,
        // then the current channel, whose updater unlocks the window. Neither row stops the chain:
        // the channel is shown even when the mode cannot be read. OK is gated by userRequest (mode,
        // range and the user's confirmation); getChannelNumber locks the window and
        // updateChannelNumber unlocks it.
        m_guiListenerRulesTable = new Object[][]
        {
            //{ COMP NAME, ID,                    blockUser,    IsAvailable,   carriageAction,     ResultProc }
            {   "INI",     Integer.valueOf(101),  null,         null,          null,               null },  // mode and instance
            {   "INI",     Integer.valueOf(103),  null,         null,          null,               null },  // current channel
            {   "m_okBtn", Integer.valueOf(102),  Boolean.TRUE, "userRequest", "getChannelNumber", null },  // set channel
        };

        // The mode and the channel are SNMP columns of the station table. The set goes through the
        // command manager (SET_CHANNEL_NUMBER); its reply carries ChannelNumber back, 1 meaning
        // refused.
        m_cmdHandlerRulesTable = new Object[][]
        {
            //{ ID,                   Parameter Names,                                                    Parameter Types,                Protocol }
            {   Integer.valueOf(101), new String[] { "stationOperationalMode", "stationOperationalModeIndex" },
                                      new String[] { "Integer[]",              "Integer[]" },                   Integer.valueOf(1006) },
            {   Integer.valueOf(103), new String[] { "brChannelNum" },  new String[] { "Integer[]" },          Integer.valueOf(1006) },
            {   Integer.valueOf(102), new String[] { "ChannelNumber" }, new String[] { "Integer" },            Integer.valueOf(SET_CHANNEL_NUMBER) },
        };

        // getDeviceMode(int, Integer[], Integer[]) is an updater despite its name.
        m_guiUpdaterRulesTable = new Object[][]
        {
            //{ ID,                   Handler,                      Result }
            {   Integer.valueOf(101), "getDeviceMode",              new String[] { "-1" } },
            {   Integer.valueOf(103), "updateCurrentChannelNumber", new String[] { "-1" } },
            {   Integer.valueOf(102), "updateChannelNumber",        new String[] { "-1" } },
        };

        Audit.audit(1010, FILE, "Exit constructor");
    }
}
