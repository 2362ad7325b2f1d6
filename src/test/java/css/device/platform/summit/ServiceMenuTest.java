/*
 * Opens every Service menu operation of a simulated STR 3000 simulcast radio in turn, selecting
 * each twice and checking that the second selection yields the same single frame. While Alignment,
 * Metering or Test And Measurement is open, the other two of these items must be disabled; after
 * each close all three must be enabled again. The helpers count desktop frames by title and find
 * first-menu items by component name.
 */
package css.device.platform.summit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;

import launcher.Program;

import org.junit.jupiter.api.Test;

/** The Service menu reaches every screen, and Alignment, Metering and Test And Measurement exclude one another (jobs 1-11). */
class ServiceMenuTest
{
    private static final String[] OPERATIONS = { "Versions Screen", "Status Panel Screens", "Channel Number Screen", "Mode Screen",
        "Vlan Screen", "Alignment Screens", "Metering Screen", "Test And Measurement Screen" };

    @Test
    void everyOperationOpensItsScreenOnceAndTheDependentItemsFollow() throws Exception
    {
        Program.start("GTR 8000 STR 3000 Simulcast Radio");
        for (String operation : OPERATIONS)
        {
            Program.select(operation);
            JInternalFrame screen = Program.screen(operation);
            Program.select(operation);
            // Waits until no live thread carries the operation's name, so the second selection has
            // finished before the frame count is checked.
            Program.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals(operation)), operation + " carried out");
            assertSame(screen, Program.screen(operation));
            assertEquals(1, count(operation));
            boolean dependent = operation.startsWith("Alignment") || operation.startsWith("Metering") || operation.startsWith("Test");
            for (String id : new String[] { "Alignment_Screen", "Metering_Screen", "Test_And_Measurement_Screen" })
            {
                // While a dependent screen is open only its own item stays enabled; the first five
                // characters tell items apart, e.g. Metering_Screen starts with Meter, so
                // Alignment_Screen and Test_And_Measurement_Screen are expected disabled. Other
                // screens leave all three enabled.
                assertEquals(!dependent || operation.replace(' ', '_').startsWith(id.substring(0, 5)), item(id).isEnabled(), operation + " " + id);
            }
            Program.close(screen);
            Program.waitFor(() -> !screen.isVisible(), "closed " + operation);
            for (String id : new String[] { "Alignment_Screen", "Metering_Screen", "Test_And_Measurement_Screen" })
            {
                Program.waitFor(() -> item(id).isEnabled(), id + " enabled again after " + operation);
            }
        }
        // Status Report Screen is outside the list and is only checked to open.
        Program.select("Status Report Screen");
        assertTrue(Program.screen("Status Report Screen").isVisible());
    }

    private static int count(String title)
    {
        int n = 0;
        for (JInternalFrame f : Program.window().getDesktop().getAllFrames())
        {
            n += f.getTitle().equals(title) ? 1 : 0;
        }
        return n;
    }

    private static JMenuItem item(String id)
    {
        for (Component c : Program.window().getJMenuBar().getMenu(0).getMenuComponents())
        {
            if (id.equals(c.getName()))
            {
                return (JMenuItem) c;
            }
        }
        // Fails with the missing id when no menu component has that name.
        throw new AssertionError(id);
    }
}
