/*
 * Stand-in for the host's GUI listener: runs the listener rule chains of a screen. "INI" runs on
 * startProcess, "X" when the window is closed, any other name is a button or tabbed pane reached
 * through the screen's public fields and runs on its action or change. Each row, in order: its
 * condition (a boolean method; a row fires when it returns the row's value; within one run a
 * condition is asked once), its carriage (a method returning the request values, null to send
 * nothing, or an action), then its request and the reply's handler, before the next row. A row marked synchronous stops
 * the run when it does not fire or its reply has an error. The screen's public GenericListener
 * fields stop the running chain. Chains run one at a time, off the event thread; only a close from
 * outside the event thread (a suspend, while the device resets) runs its "X" chain at once in the
 * closing thread, where a reply's error does not stop it.
 */
package css.core.service;

import css.core.util.component.CssUIInternalFrame;
import css.core.util.component.GenericListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import pnm.util.Audit;

public class GuiListener
{
    private final Object m_gui;
    private final CmdHandler m_cmdHandler;
    private final Object[][] m_rules;
    private final ExecutorService m_chains = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "GuiListener");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean m_abort;

    public GuiListener(Object gui, CssUIInternalFrame window, CmdHandler cmdHandler, GuiListenerRules rules)
    {
        m_gui = gui;
        m_cmdHandler = cmdHandler;
        m_rules = rules.getRules();
        Set components = new LinkedHashSet();
        for (Object[] row : m_rules)
        {
            components.add(row[0]);
        }
        for (Object name : components)
        {
            if (name.equals("X"))
            {
                window.addInternalFrameListener(new InternalFrameAdapter()
                {
                    public void internalFrameClosing(InternalFrameEvent e)
                    {
                        if (SwingUtilities.isEventDispatchThread())
                        {
                            run("X");
                        }
                        else
                        {
                            runChain("X", true);
                        }
                    }
                });
            }
            else if (!name.equals("INI"))
            {
                listen((String) name);
            }
        }
        for (Field f : gui.getClass().getFields())
        {
            if (f.getType() == GenericListener.class)
            {
                try
                {
                    ((GenericListener) f.get(gui)).setListener(() -> m_abort = true);
                }
                catch (Exception e)
                {
                    Audit.error("GuiListener", "no abort signal from " + f.getName() + ": " + e);
                }
            }
        }
    }

    public void startProcess()
    {
        run("INI");
    }

    private void listen(final String name)
    {
        try
        {
            Object component = RuleTarget.field(m_gui, name);
            if (component instanceof JTabbedPane)
            {
                ((JTabbedPane) component).addChangeListener(e -> run(name));
            }
            else
            {
                ((AbstractButton) component).addActionListener(e -> run(name));
            }
        }
        catch (ReflectiveOperationException | RuntimeException e)
        {
            Audit.error("GuiListener", "rule component " + name + " not found: " + e);
        }
    }

    private void run(final String component)
    {
        m_chains.execute(() -> runChain(component, false));
    }

    /** @param suspended a suspend's close: the device resets, so an unanswered request goes on to the next row */
    private void runChain(String component, boolean suspended)
    {
        m_abort = false;
        Map conditions = new HashMap();
        for (Object[] row : m_rules)
        {
            if (m_abort)
            {
                break;
            }
            if (!row[0].equals(component))
            {
                continue;
            }
            int id = ((Integer) row[1]).intValue();
            boolean gate = Boolean.TRUE.equals(row[5]);
            try
            {
                if (row[3] != null)
                {
                    Object value = conditions.get(row[3]);
                    if (value == null)
                    {
                        value = RuleTarget.call(m_gui, (String) row[3], new Object[0]);
                        conditions.put(row[3], value);
                    }
                    if (!value.equals(row[2] == null ? Boolean.TRUE : row[2]))
                    {
                        if (gate)
                        {
                            break;
                        }
                        continue;
                    }
                }
                Object values = row[4] == null ? RuleTarget.VOID : RuleTarget.call(m_gui, (String) row[4], new Object[0]);
                // A carriage that gives no values declines the request.
                if (values == null
                    || (m_cmdHandler.hasRule(id)
                        && m_cmdHandler.processRequest(id, values instanceof Object[] ? (Object[]) values : null).getError() != 0))
                {
                    if (gate && !suspended)
                    {
                        break;
                    }
                }
            }
            catch (ReflectiveOperationException | RuntimeException e)
            {
                Audit.error("GuiListener", "rule " + id + " of " + component + " failed: " + e);
                if (gate)
                {
                    break;
                }
            }
        }
    }
}
