/*
 * Stand-in for the host's main application window: a JFrame with a desktop pane for the service
 * windows, a status bar, and menus whose items are enabled and disabled by id.
 */
package pnm.ui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class MainApplicationWindow extends JFrame
{
    private final JDesktopPane m_desktop = new JDesktopPane();
    private final UIStatusBar m_statusBar = new UIStatusBar();
    private final Map m_menuItems = new HashMap();

    public MainApplicationWindow(String title)
    {
        super(title);
        setJMenuBar(new JMenuBar());
        getContentPane().add(m_desktop, BorderLayout.CENTER);
        getContentPane().add(m_statusBar, BorderLayout.SOUTH);
        getGlassPane().addMouseListener(new MouseAdapter() {});
    }

    public JMenu addMenu(String name)
    {
        JMenu menu = new JMenu(name);
        getJMenuBar().add(menu);
        return menu;
    }

    public JMenuItem addMenuItem(JMenu menu, String id, String name, ActionListener listener)
    {
        JMenuItem item = menu.add(name);
        item.setName(id);
        item.addActionListener(listener);
        m_menuItems.put(id, item);
        return item;
    }

    public void enableMenuItem(String id)
    {
        ((JMenuItem) m_menuItems.get(id)).setEnabled(true);
    }

    public void disableMenuItem(String id)
    {
        ((JMenuItem) m_menuItems.get(id)).setEnabled(false);
    }

    /** Enables the action of the id, which here is its menu item. */
    public void enableActionItem(String id)
    {
        enableMenuItem(id);
    }

    public JDesktopPane getDesktop()
    {
        return m_desktop;
    }

    public UIStatusBar getStatusBar()
    {
        return m_statusBar;
    }

    public void lockWindow()
    {
        getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        getGlassPane().setVisible(true);
    }

    public void unlockWindow()
    {
        getGlassPane().setVisible(false);
    }
}
