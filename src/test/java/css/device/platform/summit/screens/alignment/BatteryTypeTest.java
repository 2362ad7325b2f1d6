/*
 * Starts a simulated ISR station, sets one OID on its data to 3, and opens the alignment screen,
 * which has only the battery equalization tab. It waits for that tab to report the battery type as
 * an error and checks that the battery button is disabled. It then resets the radio's data,
 * answers the session-lost dialog and waits for the screen's window to hide.
 */
package css.device.platform.summit.screens.alignment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTabbedPane;

import launcher.Program;

import org.junit.jupiter.api.Test;

import radio.SimulatedRadio;

/** On a station without simulcast, a battery type that allows no equalization is refused; a lost session closes the screen. */
class BatteryTypeTest
{
    @Test
    void theWrongBatteryTypeIsRefusedAndALostSessionClosesTheScreen() throws Exception
    {
        SimulatedRadio radio = Program.start("GTR 8000 ISR");
        // Set before the screen opens, so the value is in place when the screen first reads the
        // radio.
        radio.getData().set(".1.3.6.1.4.1.161.3.10.5.1.1.2.1", 3);
        SummitAlignmentScreen screen = AlignmentScreenTest.open();
        assertEquals(1, ((JTabbedPane) screen.m_battEqualScreen.getParent()).getTabCount(), "no simulcast tab");
        // Polled rather than read once: the text appears only after the screen has read the radio,
        // and waitFor fails after 20 seconds.
        Program.waitFor(() -> Program.text(screen.m_battEqualScreen).contains("Battery Type: Error!"), "battery type");
        assertTrue(Program.text(screen.m_battEqualScreen).contains("Performing This Alignment Will Not Be Permitted"));
        assertFalse(screen.m_battEqualScreen.m_batteryBtn.isEnabled());

        radio.getData().reset(60000);
        // answer waits for the dialog, presses OK, waits for it to close and returns its text.
        assertTrue(Program.answer("session", "OK").startsWith("The session with the device was lost."));
        Program.waitFor(() -> !screen.m_window.isVisible(), "closed");
    }
}
