/* Stand-in for the host's popups (css.core.util.popup.Popup): modal Swing dialogs over the main window. */
package css.core.util.popup;

import javax.swing.JOptionPane;

import pnm.util.EngineUtilities;

public class Popup
{
    /** @return the text of an error code's message, or the code itself when none is loaded */
    public static String getMessageString(int code)
    {
        return PopupProperties.getMessage(String.valueOf(code));
    }

    protected int show(String message, String title, int type, int options)
    {
        String text = PopupProperties.getMessage(message);
        if (options < 0)
        {
            JOptionPane.showMessageDialog(EngineUtilities.getMainApplicationWindow(), text, title, type);
            return JOptionPane.OK_OPTION;
        }
        return JOptionPane.showConfirmDialog(EngineUtilities.getMainApplicationWindow(), text, title, options, type);
    }
}
