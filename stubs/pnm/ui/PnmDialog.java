/* Stand-in for the host's dialogs (pnm.ui.PnmDialog): modal Swing message dialogs. */
package pnm.ui;

import css.core.util.popup.PopupProperties;

import java.awt.Component;

import javax.swing.JOptionPane;

public class PnmDialog
{
    public static void error(Component parent, String message)
    {
        JOptionPane.showMessageDialog(parent, PopupProperties.getMessage(message), "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void info(Component parent, String message)
    {
        JOptionPane.showMessageDialog(parent, PopupProperties.getMessage(message), "Information", JOptionPane.INFORMATION_MESSAGE);
    }
}
