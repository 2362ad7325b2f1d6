/*
 * Stand-in for the host's internal window (pnm.ui.UIInternalFrame): a JInternalFrame in the main
 * window's desktop; while locked it shows a wait cursor and takes no input.
 */
package pnm.ui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;

public class UIInternalFrame extends JInternalFrame
{
    private int m_locks;

    public UIInternalFrame(String title)
    {
        super(title, true, true, true, true);
        getGlassPane().addMouseListener(new MouseAdapter() {});
    }

    /** A window shown again after it was closed is open again, so it can be closed again. */
    public void setVisible(boolean visible)
    {
        if (visible && isClosed())
        {
            try
            {
                setClosed(false);
            }
            catch (PropertyVetoException e)
            {
                // stays closed
            }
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
