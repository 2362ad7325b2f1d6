/* Stand-in for the host's workspace navigator: puts a service window in the main window's desktop and brings it forward. */
package pnm.ui;

import javax.swing.JInternalFrame;

public class MainApplicationNavigator
{
    private final MainApplicationWindow m_window;

    public MainApplicationNavigator(MainApplicationWindow window)
    {
        m_window = window;
    }

    public void updateWorkspace(JInternalFrame frame, String name)
    {
        if (frame.getParent() == null)
        {
            m_window.getDesktop().add(frame);
        }
        frame.toFront();
        try
        {
            frame.setSelected(true);
        }
        catch (java.beans.PropertyVetoException e)
        {
            // the frame keeps its selection state
        }
    }
}
