/*
 * Stand-in for the host's internal window (pnm.ui.UIInternalFrame): a JInternalFrame in the main
 * window's desktop; while locked it shows a wait cursor and takes no input. A window closed with
 * setClosed(true) is open again when it is shown again, so it can be closed once more.
 */
package pnm.ui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;

import javax.swing.JInternalFrame;

public class UIInternalFrame extends JInternalFrame
{
    private int m_locks;

    public UIInternalFrame(String title)
    {
        super(title, true, true, true, true);
        getGlassPane().addMouseListener(new MouseAdapter() {});
    }

    public void setVisible(boolean visible)
    {
        if (visible)
        {
            isClosed = false;
        }
        super.setVisible(visible);
    }

    public synchronized void lockWindow()
    {
        m_locks++;
        getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        getGlassPane().setVisible(true);
    }

    public synchronized void unlockWindow()
    {
        m_locks = 0;
        getGlassPane().setVisible(false);
    }

    public synchronized boolean isLocked()
    {
        return m_locks > 0;
    }
}
