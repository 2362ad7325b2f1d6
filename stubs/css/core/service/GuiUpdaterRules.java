/* Stand-in for the host's GUI-updater rule table: rows {id, handler, result spec}. */
package css.core.service;

public class GuiUpdaterRules
{
    private final Object[][] m_rules;

    public GuiUpdaterRules(Object[][] rules)
    {
        m_rules = rules == null ? new Object[0][] : rules;
    }

    /** @return the row with the id, or null */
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
