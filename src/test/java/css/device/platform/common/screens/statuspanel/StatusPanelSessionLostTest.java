/*
 * Reuses StatusPanelScreenTest.start and its shared static fields to open the Status Panel Screens
 * on an HPDBR, checks that neither inhibit button is enabled, stops the simulated radio, confirms
 * the session-lost message and waits for the frame to hide.
 */
package css.device.platform.common.screens.statuspanel;

import static org.junit.jupiter.api.Assertions.assertFalse;

import launcher.Program;

import org.junit.jupiter.api.Test;

/** Losing the real-time status session closes the Status Panel Screens; an HPDBR cannot inhibit (job 7). */
class StatusPanelSessionLostTest
{
    @Test
    void closesWhenTheSessionIsLost() throws Exception
    {
        StatusPanelScreenTest.start("GTR 8000 HPDBR");
        BrStationStatusPanel station = StatusPanelScreenTest.s_screen.m_stationStatusPanel;
        assertFalse(station.m_transmitterDisableBtn.isEnabled() || station.m_receiverDisableBtn.isEnabled());
        StatusPanelScreenTest.s_radio.stop();
        Program.answer("The session with the device was lost. The screen will be closed.", "OK");
        Program.waitFor(() -> !StatusPanelScreenTest.s_frame.isVisible(), "screen closed");
    }
}
