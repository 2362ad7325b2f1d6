/*
 * Stand-in for the host's wait popup: a non-modal message window shown until hidden. While it shows,
 * the host watches the device (its Ping) and ends the service's reset wait with ScreenManager.update()
 * once the device has been silent and answers again, or at the latest when css.resetwaittime has passed.
 */
package css.core.util.component;

import css.core.connection.ConnectionInfo;
import css.core.util.Ping;
import css.device.common.service.ScreenManager;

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
        Thread watch = new Thread(this::watchDevice, "WaitPopup");
        watch.setDaemon(true);
        watch.start();
    }

    private void watchDevice()
    {
        long end = System.currentTimeMillis() + Long.parseLong(System.getProperty("css.resetwaittime", "120000"));
        boolean silent = false;
        try
        {
            while (isVisible() && System.currentTimeMillis() < end)
            {
                boolean answers = new Ping().ping(ConnectionInfo.getDeviceIpAddress(), 1);
                if (answers && silent)
                {
                    break;
                }
                silent |= !answers;
                Thread.sleep(answers ? 500 : 0);
            }
        }
        catch (InterruptedException e)
        {
            // end the wait now
        }
        if (isVisible())
        {
            ScreenManager.update();
        }
    }
}
