/*
 * Stand-in for the host's command handler: turns a rule id and the values a screen supplies into
 * a request (names and types from the command-handler table, the session type of the screen, and
 * the screen itself as the real-time pipe), sends it through the protocol multiplexer, and hands
 * replies, read back into the request's parameters, to the GUI updater.
 */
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

    boolean hasRule(int id)
    {
        return m_rules.getRule(id) != null;
    }

    /** Sends the request of the rule id and hands the reply to the updater; returns the reply. */
    DataObject processRequest(int id, Object[] values)
    {
        DataObject reply = processSyncRequest(id, values);
        m_updater.update(id, reply);
        return reply;
    }

    public DataObject processSyncRequest(int id)
    {
        return processSyncRequest(id, null);
    }

    /** Sends the request of the rule id and returns the reply; the updater is not called. */
    public DataObject processSyncRequest(int id, Object[] values)
    {
        Object[] rule = m_rules.getRule(id);
        String[] names = (String[]) rule[1];
        DataObject request = new DataObject(id, ((Integer) rule[3]).intValue(), names, (String[]) rule[2], values);
        request.setSessionType(m_sessionType);
        for (int i = 0; names != null && i < names.length; i++)
        {
            if (names[i].equals("realTimeDataPipe") && request.getParameterValue(i) == null)
            {
                request.setParameterValue(i, m_updater.getGui());
            }
        }
        DataObject reply;
        try
        {
            reply = m_multiplexer.process(request);
        }
        catch (RuntimeException e)
        {
            reply = null;
        }
        if (reply == null)
        {
            request.setError(-1);
            return request;
        }
        // A reply under other names is read back into the request's parameters of the same name.
        for (int i = 0; reply != request && i < request.getSize(); i++)
        {
            Object value = reply.getParameterValue(request.getName(i));
            if (value != null)
            {
                request.setParameterValue(i, value);
            }
        }
        request.setError(reply.getError());
        return request;
    }
}
