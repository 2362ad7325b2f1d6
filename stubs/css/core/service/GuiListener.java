/* Stand-in for the host's GUI listener: runs the listener rule chains. */
package css.core.service;

import css.core.util.component.CssUIInternalFrame;

public class GuiListener
{
    private final Object m_gui;
    private final CssUIInternalFrame m_window;
    private final CmdHandler m_cmdHandler;
    private final GuiListenerRules m_rules;

    public GuiListener(Object gui, CssUIInternalFrame window, CmdHandler cmdHandler, GuiListenerRules rules)
    {
        m_gui = gui;
        m_window = window;
        m_cmdHandler = cmdHandler;
        m_rules = rules;
    }

    public void startProcess()
    {
    }
}
