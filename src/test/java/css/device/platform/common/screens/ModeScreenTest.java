/*
 * Drives the mode screen from Configuration to Normal on a simulated radio started once for the
 * class. changeToNormal sets the mode object to 4, opens the versions and mode screens, presses
 * Normal, confirms the reset and checks that the mode reads 2, both screens are closed and the
 * wait dialog shows. The two tests set the reset wait and the radio's reset time through system
 * properties first: a short reset inside a long wait ends with the restart message, and a long
 * reset with a short wait times out.
 */
package css.device.platform.common.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;

import launcher.Program;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import radio.RadioData;

/** Mode Screen (job 5): from Configuration mode to Normal, through the radio's reset. */
class ModeScreenTest
{
    private static final String MODE = ".1.3.6.1.4.1.161.3.10.1.1.1.2.1";
    private static final String WAIT = "Please Wait While Device Resets.";
    private static RadioData data;

    @BeforeAll
    static void start() throws Exception
    {
        data = Program.start("GTR 8000 HPDBR").getData();
    }

    @Test
    void normalModeResetsTheRadioAndTheWaitEndsWhenItAnswersAgain() throws Exception
    {
        // A wait of 60000 against a reset of 8000 lets the radio answer before the wait gives up.
        System.setProperty("css.resetwaittime", "60000");
        System.setProperty("css.radio.resettime", "8000");
        changeToNormal();
        Program.waitFor(() -> !data.isResetting(), "the radio back");
        Program.waitFor(() -> Program.window().getStatusBar().getText().equals("Device is restarted successfully"), "the wait over");
        assertFalse(showing(WAIT));
        // Reopened in Normal mode, the screen keeps the button disabled.
        assertFalse(open("Normal").m_normalModeBtn.isEnabled());
    }

    @Test
    void theWaitTimesOutWhenTheRadioStaysSilent() throws Exception
    {
        System.setProperty("css.resetwaittime", "1000");
        System.setProperty("css.radio.resettime", "60000");
        changeToNormal();
        Program.answer("Timed Out While Waiting For Device To Be Restarted", "OK");
        // The timeout came while the radio was still resetting; reset(0) is then called on the
        // radio before the test ends.
        assertTrue(data.isResetting());
        assertFalse(showing(WAIT));
        data.reset(0);
    }

    /** Opens the Versions and Mode screens in Configuration mode, presses the button and sees the screens close. */
    private static void changeToNormal() throws Exception
    {
        // 4 shows as Configuration and 2 as Normal, going by the waits and checks in this file.
        data.set(MODE, 4);
        // The Versions screen is open so the test can check that the mode change closes it.
        Program.select("Versions Screen");
        JInternalFrame versions = Program.screen("Versions Screen");
        CommonModeScreen screen = open("Configuration");
        Program.waitFor(screen.m_normalModeBtn::isEnabled, "the button enabled");
        Program.click(screen.m_normalModeBtn);
        Program.answer("Device Will Be Reset", "OK");
        Program.waitFor(data::isResetting, "the radio resetting");
        assertEquals(2, data.getInt(MODE));
        assertFalse(versions.isVisible() || screen.m_window.isVisible());
        assertTrue(showing(WAIT));
    }

    /** Opens the screen and waits for it to show the mode. */
    private static CommonModeScreen open(String mode) throws Exception
    {
        Program.select("Mode Screen");
        CommonModeScreen screen = Program.find(Program.screen("Mode Screen"), CommonModeScreen.class, null);
        // Compares with the text field, so mode is the exact text shown.
        Program.waitFor(() -> mode.equals(screen.m_deviceModeTFld.getText()), "mode " + mode);
        return screen;
    }

    private static boolean showing(String text)
    {
        for (Window w : Window.getWindows())
        {
            if (w instanceof JDialog && w.isShowing() && Program.text((JDialog) w).contains(text))
            {
                return true;
            }
        }
        return false;
    }
}
