/*
 * Runs the reset wait on its own thread while the test answers its dialogs. With the radio
 * resetting, the wait reports success and leaves the glass pane hidden and the first menu enabled;
 * with the radio stopped, it locks the window, reports failure and ends with the first menu
 * disabled.
 */
package css.device.common.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import launcher.Program;

import org.junit.jupiter.api.Test;

import radio.SimulatedRadio;

/** Wait for a device reset (job 12): done when the device answers again, else the Service menu is disabled. */
class ResetWaitTest
{
    @Test
    void theWaitEndsWhenTheDeviceAnswersAndTheMenuIsDisabledWhenItDoesNot() throws Exception
    {
        SimulatedRadio radio = Program.start("GTR 8000 HPDBR");
        // The radio starts its reset before the wait begins.
        radio.getData().reset(3000);
        Thread wait = wait(200);
        Program.answer("CSS will be locked while device is resetting.", "OK");
        Program.answer("Device has successfully reset.", "OK");
        // The success dialog has come only after the radio stopped resetting.
        assertFalse(radio.getData().isResetting());
        wait.join();
        assertFalse(Program.window().getGlassPane().isVisible());
        assertTrue(Program.window().getJMenuBar().getMenu(0).isEnabled());

        radio.stop();
        wait = wait(200);
        Program.answer("CSS will be locked while device is resetting.", "OK");
        // The glass pane covers the window while the wait runs.
        assertTrue(Program.window().getGlassPane().isVisible());
        Program.answer("Unable to communicate with device after reset.", "OK");
        wait.join();
        assertFalse(Program.window().getJMenuBar().getMenu(0).isEnabled());
        assertFalse(Program.window().getGlassPane().isVisible());
    }

    private static Thread wait(int millis)
    {
        // The wait blocks, so it runs on its own thread while the test answers dialogs; join then
        // waits for it to return.
        Thread wait = new Thread(() -> ServiceUtilities.resetWaitTime(millis));
        wait.start();
        return wait;
    }
}
