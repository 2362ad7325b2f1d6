/* Stand-in for the host's error popup: a modal error dialog showing a message key's text. */
package css.core.util.popup;

import javax.swing.JOptionPane;

public class ErrorPopup extends Popup
{
    public void display(int code)
    {
        display(String.valueOf(code));
    }

    public void display(String message)
    {
        show(message, "Error", JOptionPane.ERROR_MESSAGE, -1);
    }
}
