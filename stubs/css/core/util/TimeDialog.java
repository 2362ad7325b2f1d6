/*
 * Stand-in for the host's countdown dialog (css.core.util.TimeDialog): shows an operation while
 * its counter runs down once a second; stop shows an error code's message, and the counter
 * running out shows the operation summary. Closing the dialog runs the post action.
 */
package css.core.util;

import css.core.util.popup.Popup;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class TimeDialog extends JDialog
{
    /** The settings of a dialog. */
    public static class WindowSettings
    {
        public String m_sProgressIndicator;
        public int m_nCounter;
        public String m_sWindowName;
        public String m_sOperationName;
        public String m_sOperationSummary;
    }

    /** Run when the dialog is closed. */
    public interface PostAction
    {
        void PerformPostAction();
    }

    private final WindowSettings m_settings;
    private final JLabel m_text = new JLabel("", SwingConstants.CENTER);
    private final Timer m_timer;
    private PostAction m_postAction;
    private int m_counter;

    public TimeDialog(Frame owner, WindowSettings settings)
    {
        super(owner, settings.m_sWindowName, false);
        m_settings = settings;
        m_counter = settings.m_nCounter;
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> close());
        getContentPane().add(m_text, BorderLayout.CENTER);
        getContentPane().add(ok, BorderLayout.SOUTH);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setSize(360, 140);
        setLocationRelativeTo(owner);
        m_timer = new Timer(1000, e -> tick());
        show(settings.m_sOperationName + " (" + m_counter + ")");
    }

    public void setPostActionPerformer(PostAction postAction)
    {
        m_postAction = postAction;
    }

    public void start()
    {
        m_timer.start();
    }

    /** Stops the counter and shows the message of the code. */
    public void stop(int code, int status)
    {
        m_timer.stop();
        show(Popup.getMessageString(code));
    }

    private void tick()
    {
        if (--m_counter <= 0)
        {
            m_timer.stop();
            show(m_settings.m_sOperationSummary);
        }
        else
        {
            show(m_settings.m_sOperationName + " (" + m_counter + ")");
        }
    }

    private void show(String text)
    {
        m_text.setText(text);
    }

    private void close()
    {
        m_timer.stop();
        setVisible(false);
        if (m_postAction != null)
        {
            m_postAction.PerformPostAction();
        }
    }
}
