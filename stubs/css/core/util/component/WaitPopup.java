/* Stand-in for the host's wait popup: a non-modal message window shown until hidden. */
package css.core.util.component;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import pnm.util.EngineUtilities;

public class WaitPopup extends JDialog
{
    public WaitPopup(Frame owner)
    {
        super(owner != null ? owner : EngineUtilities.getMainApplicationWindow(), "Please Wait", false);
    }

    public void display(String message)
    {
        getContentPane().add(new JLabel(message, SwingConstants.CENTER));
        setSize(320, 100);
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }
}
