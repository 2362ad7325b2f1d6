package css.device.platform.summit.screens;

import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.service.RealTimeDataObject;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import launcher.Program;

import org.junit.jupiter.api.Test;

import radio.SimulatedRadio;

/**
 * A transmitter test the radio refuses from its state shows the panel's message, also when the error
 * comes before the acknowledgment; a lost session closes the screen.
 */
class TransmitterTestErrorTest
{
    @Test
    void aTestOutsideServiceModeShowsItsMessageAndALostSessionClosesTheScreen() throws Exception
    {
        // The mode is left as started, so the radio refuses the test.
        SimulatedRadio radio = Program.start("GTR 8000 HPDBR");
        SummitMeteringScreen screen = MeteringScreenTest.open();
        Program.click(screen.m_transmitter.m_transmitterTestBtn);
        assertTrue(Program.answer("Service mode", "OK").startsWith("The transmitter test needs the station in Service mode."));
        Program.waitFor(screen.m_transmitter.m_transmitterTestBtn::isEnabled, "button enabled again");

        // the next test's error comes before its acknowledgment: the late acknowledgment leaves the
        // button enabled, and the test after it shows in progress again
        RealTimeDataObject error = new RealTimeDataObject(2177, new String[] { "ErrorMessage" }, new byte[][] { { 0, 0, 0, 2 } });
        // The error is pushed with no test pressed, which puts it ahead of the acknowledgment that
        // follows.
        SwingUtilities.invokeLater(() -> screen.realTimeUpdate(error));
        Program.answer("Service mode", "OK");
        // The late acknowledgment arrives after the error was already shown.
        SwingUtilities.invokeAndWait(() -> screen.m_transmitter.updateTransmitterTest(0));
        assertTrue(screen.m_transmitter.m_transmitterTestBtn.isEnabled(), "the late acknowledgment leaves the button enabled");
        JLabel status = Program.field(screen.m_transmitter, "m_currentStatus");
        Program.click(screen.m_transmitter.m_transmitterTestBtn);
        Program.waitFor(() -> status.getText().endsWith("In Progress"), "the next test in progress");
        Program.answer("Service mode", "OK");
        Program.waitFor(screen.m_transmitter.m_transmitterTestBtn::isEnabled, "button enabled again");

        RealTimeDataObject ignored = new RealTimeDataObject(0, new String[0], new byte[0][]);
        // This error code must not close the screen.
        ignored.setError(-262184);
        SwingUtilities.invokeAndWait(() -> screen.realTimeUpdate(ignored));
        assertTrue(screen.m_window.isVisible(), "-262184 is ignored");
        // A 60 s reset drops the session while the screen is open.
        radio.getData().reset(60000);
        assertTrue(Program.answer("session", "OK").startsWith("The session with the device was lost."));
        Program.waitFor(() -> !screen.m_window.isVisible(), "closed");
    }
}
