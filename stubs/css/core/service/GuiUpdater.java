/* Stand-in for the host's GUI updater: hands replies to the screen's handler methods. */
package css.core.service;

public class GuiUpdater
{
    private final GuiUpdaterRules m_rules;
    private final Object m_gui;
    private final GuiListener m_listener;

    public GuiUpdater(GuiUpdaterRules rules, Object gui, GuiListener listener)
    {
        m_rules = rules;
        m_gui = gui;
        m_listener = listener;
    }
}
