/*
 * Tests the channel number screen on a simulated radio started once with one device type. The
 * first test tries a set outside Service mode, then in mode 5 a non-number and a valid 12, and
 * checks that the radio and a reopened screen show 12. The second test changes the device type
 * property and, for each type, checks that the numbers just outside 1..last are refused and that
 * last leads to the reset question, answered No so the channel stays. The helpers type a number,
 * press OK and answer the dialog that follows.
 */
package css.device.platform.common.screens.channelnumber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import launcher.Program;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import radio.RadioData;

/** The Channel Number Screen sets the radio's channel in Service mode, within the device type's range (job 3). */
class ChannelNumberScreenTest
{
    private static final String MODE = ".1.3.6.1.4.1.161.3.10.1.1.1.2.1";
    private static final String CHANNEL = ".1.3.6.1.4.1.161.3.10.1.1.1.3.1";
    private static RadioData s_radio;
    /**
     * The frame of the screen opened last; open sets it and every helper uses it.
     */
    private JInternalFrame m_frame;

    @BeforeAll
    static void start() throws Exception
    {
        s_radio = Program.start("GTR 8000 ISR").getData();
    }

    @Test
    void setsTheChannelOnlyInServiceModeAndReadsItBack() throws Exception
    {
        // Mode 2 is not Service mode, so the set below is refused; mode 5 further down is
        // accepted.
        s_radio.set(MODE, 2);
        open();
        waitForLabel(String.valueOf(s_radio.getInt(CHANNEL)));
        JButton ok = Program.find(m_frame, JButton.class, "  OK  ");
        // Converts OK's center into frame coordinates to check that no other component covers the
        // button.
        Point middle = SwingUtilities.convertPoint(ok, ok.getWidth() / 2, ok.getHeight() / 2, m_frame);
        assertSame(ok, SwingUtilities.getDeepestComponentAt(m_frame, middle.x, middle.y), "OK is in sight");
        enter("12", "must be in Service mode", "OK");
        cancel();

        s_radio.set(MODE, 5);
        open();
        enter("x7", "must be a number", "OK");
        enter("12", "resets the station", "Yes");
        waitForLabel("12");
        assertEquals(12, s_radio.getInt(CHANNEL));
        cancel();

        open(); // read back from the radio
        waitForLabel("12");
        cancel();
    }

    @Test
    void theRangeFollowsTheDeviceType() throws Exception
    {
        s_radio.set(MODE, 5);
        int channel = s_radio.getInt(CHANNEL);
        open();
        String[][] ranges = { { "GTR 8000 ISR", "28" }, { "GTR 8000 HPDBR", "5" }, { "GTR 8000 STR 3000 Simulcast Radio", "30" } };
        for (String[] range : ranges)
        {
            // The screen reads the device type at each check
            System.setProperty("css.core.deviceandhwtype", range[0]);
            // For a last of 28, for example, 29 and 0 are refused and 28 reaches the reset
            // question.
            int last = Integer.parseInt(range[1]);
            enter("" + (last + 1), "must be from 1 to " + last + ".", "OK");
            enter("0", "must be from 1 to " + last + ".", "OK");
            // Answering No leaves the radio's channel unchanged, as checked after the loop.
            enter("" + last, "resets the station", "No");
        }
        // Restores the device type the class started with.
        System.setProperty("css.core.deviceandhwtype", ranges[0][0]);
        assertEquals(channel, s_radio.getInt(CHANNEL));
        cancel();
    }

    private void open() throws Exception
    {
        Program.select("Channel Number Screen");
        m_frame = Program.screen("Channel Number Screen");
    }

    /** Types the number, presses OK and answers the dialog that shows the text. */
    private void enter(String number, String dialog, String button) throws Exception
    {
        JTextField field = Program.find(m_frame, JTextField.class, null);
        SwingUtilities.invokeAndWait(() -> field.setText(number));
        Program.click(Program.find(m_frame, JButton.class, "  OK  "));
        Program.answer(dialog, button);
    }

    private void waitForLabel(String channel) throws Exception
    {
        // The label sits in the BrChannelNumber component and is reached through its private
        // field.
        JLabel label = Program.field(Program.find(m_frame, BrChannelNumber.class, null), "m_channelNumberLbl");
        Program.waitFor(() -> label.getText().equals(channel), "current channel " + channel);
    }

    private void cancel()
    {
        Program.click(Program.find(m_frame, JButton.class, "Cancel"));
        Program.waitFor(() -> !m_frame.isVisible(), "screen closed");
    }
}
