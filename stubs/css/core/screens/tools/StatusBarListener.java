/* Stand-in for the host's status-bar help: a registered component's text shows while the mouse is over it. */
package css.core.screens.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

import pnm.ui.UIStatusBar;

public class StatusBarListener
{
    private final UIStatusBar m_statusBar;
    private final Map m_texts = new HashMap();

    public StatusBarListener(UIStatusBar statusBar)
    {
        m_statusBar = statusBar;
    }

    public void registerComponent(final JComponent component, String text)
    {
        m_texts.put(component, text);
        component.addMouseListener(new MouseAdapter()
        {
            public void mouseEntered(MouseEvent e)
            {
                m_statusBar.update((String) m_texts.get(component));
            }

            public void mouseExited(MouseEvent e)
            {
                m_statusBar.update("");
            }
        });
    }

    public void updateComponent(JComponent component, String text)
    {
        m_texts.put(component, text);
    }
}
