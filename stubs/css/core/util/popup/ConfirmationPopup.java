/* Stand-in for the host's confirmation popup: a modal yes/no dialog; getStatus is true for yes. */
package css.core.util.popup;

import javax.swing.JOptionPane;

public class ConfirmationPopup extends Popup
{
    private boolean m_status;

    public void display(int code)
    {
        display(String.valueOf(code));
    }

    public void display(String message)
    {
        m_status = show(message, "Confirm", JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public boolean getStatus()
    {
        return m_status;
    }
}
