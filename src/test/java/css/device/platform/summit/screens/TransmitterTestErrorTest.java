package css.device.platform.summit.screens;

import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.service.RealTimeDataObject;

import javax.swing.SwingUtilities;

import launcher.Program;

import org.junit.jupiter.api.Test;

import radio.SimulatedRadio;

/** A transmitter test the radio refuses from its state shows the panel's message; a lost session closes the screen. */
class TransmitterTestErrorTest
{
    @Test
    void aTestOutsideServiceModeShowsItsMessageAndALostSessionClosesTheScreen() throws Exception
    {
        SimulatedRadio radio = Program.start("GTR 8000 HPDBR");
        SummitMeteringScreen screen = MeteringScreenTest.open();
        Program.click(screen.m_transmitter.m_transmitterTestBtn);
        assertTrue(Program.answer("Service mode", "OK").startsWith("The transmitter test needs the station in Service mode."));
        Program.waitFor(screen.m_transmitter.m_transmitterTestBtn::isEnabled, "button enabled again");

        RealTimeDataObject ignored = new RealTimeDataObject(0, new String[0], new byte[0][]);
        ignored.setError(-262184);
        SwingUtilities.invokeAndWait(() -> screen.realTimeUpdate(ignored));
        assertTrue(screen.m_window.isVisible(), "-262184 is ignored");
        radio.getData().reset(60000);
        assertTrue(Program.answer("session", "OK").startsWith("The session with the device was lost."));
        Program.waitFor(() -> !screen.m_window.isVisible(), "closed");
    }
}
