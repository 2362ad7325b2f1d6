/* Stand-in for the host's engine access (pnm.util.EngineUtilities): the main window and its navigator, set by the launcher. */
package pnm.util;

import pnm.ui.MainApplicationNavigator;
import pnm.ui.MainApplicationWindow;

public class EngineUtilities
{
    private static MainApplicationWindow c_window;
    private static MainApplicationNavigator c_navigator;

    public static void setMainApplicationWindow(MainApplicationWindow window)
    {
        c_window = window;
        c_navigator = new MainApplicationNavigator(window);
    }

    public static MainApplicationWindow getMainApplicationWindow()
    {
        return c_window;
    }

    public static MainApplicationNavigator getMainApplicationNavigator()
    {
        return c_navigator;
    }
}
