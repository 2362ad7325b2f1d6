/* Stand-in for the host's GUI-listener rule table: rows {component, id, condition value, condition, carriage, synchronous}. */
package css.core.service;

public class GuiListenerRules
{
    private final Object[][] m_rules;

    public GuiListenerRules(Object[][] rules)
    {
        m_rules = rules == null ? new Object[0][] : rules;
    }

    public Object[][] getRules()
    {
        return m_rules;
    }
}
