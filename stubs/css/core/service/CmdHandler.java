/* Stand-in for the host's command handler: turns rule rows into requests for the protocol multiplexer. */
package css.core.service;

public class CmdHandler
{
    private final CmdHandlerRules m_rules;
    private final String m_sessionType;
    private final ProtocolMultiplexer m_multiplexer;
    private GuiUpdater m_updater;

    public CmdHandler(CmdHandlerRules rules, String sessionType, ProtocolMultiplexer multiplexer)
    {
        m_rules = rules;
        m_sessionType = sessionType;
        m_multiplexer = multiplexer;
    }

    public void setGuiUpdater(GuiUpdater updater)
    {
        m_updater = updater;
    }

    public DataObject processSyncRequest(int id)
    {
        return processSyncRequest(id, null);
    }

    public DataObject processSyncRequest(int id, Object[] values)
    {
        Object[] rule = m_rules.getRule(id);
        DataObject request = new DataObject(id, ((Integer) rule[3]).intValue(), (String[]) rule[1], (String[]) rule[2], values);
        return m_multiplexer.process(request);
    }
}
