/* Stand-in for the host's information popup: a modal information dialog. */
package css.core.util.popup;

import javax.swing.JOptionPane;

public class InfoPopup extends Popup
{
    public void display(int code)
    {
        display(String.valueOf(code));
    }

    public void display(String message)
    {
        show(message, "Information", JOptionPane.INFORMATION_MESSAGE, -1);
    }
}
