/*
 * Stand-in for the host's GUI updater: calls the screen's handler named by the updater row of a
 * request id (else of its protocol key). Spec {"-1"}: the handler gets the error and the request's
 * parameters, {"-2"}: the error only, numbers: the error and those parameters. A failed "-1"
 * request goes to the row-0 handler (the screen's error router) with the handler's name when the
 * table has one.
 */
package css.core.service;

import java.util.ArrayList;
import java.util.List;

import pnm.util.Audit;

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

    Object getGui()
    {
        return m_gui;
    }

    void update(int id, DataObject reply)
    {
        Object[] rule = m_rules.getRule(id);
        if (rule == null)
        {
            rule = m_rules.getRule(reply.getProtocolKey());
        }
        if (rule == null)
        {
            return;
        }
        String handler = (String) rule[1];
        String[] spec = (String[]) rule[2];
        int error = reply.getError();
        List args = new ArrayList();
        args.add(Integer.valueOf(error));
        try
        {
            if (error != 0 && "-1".equals(spec[0]) && m_rules.getRule(0) != null)
            {
                RuleTarget.call(m_gui, (String) m_rules.getRule(0)[1], new Object[] { Integer.valueOf(error), handler });
                return;
            }
            if ("-1".equals(spec[0]))
            {
                for (int i = 0; i < reply.getSize(); i++)
                {
                    args.add(reply.getParameterValue(i));
                }
            }
            else if (!"-2".equals(spec[0]))
            {
                for (String index : spec)
                {
                    args.add(reply.getParameterValue(Integer.parseInt(index)));
                }
            }
            RuleTarget.call(m_gui, handler, args.toArray());
        }
        catch (ReflectiveOperationException | RuntimeException e)
        {
            Audit.error("GuiUpdater", "handler " + handler + " of request " + id + " failed: " + e);
        }
    }
}
