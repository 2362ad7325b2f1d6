/* Stand-in for the host's command-handler rule table: rows {id, names[], types[], protocol key}. */
package css.core.service;

public class CmdHandlerRules
{
    private final Object[][] m_rules;

    public CmdHandlerRules(Object[][] rules)
    {
        m_rules = rules == null ? new Object[0][] : rules;
    }

    /** @return the row with the request id, or null */
    public Object[] getRule(int id)
    {
        for (int i = 0; i < m_rules.length; i++)
        {
            if (((Integer) m_rules[i][0]).intValue() == id)
            {
                return m_rules[i];
            }
        }
        return null;
    }
}
