/*
 * Tests the vlan screen on the objects picked by the radio's feature bitmap, and holds the helpers
 * the range test reuses. The test gives the newer objects actual 2 and count 6, sets the bitmap,
 * requests 6 with spaces around it, and expects the newer requested object to hold 6 while the
 * older one keeps 1. Closing and reopening the screen must then show 6 as the actual number.
 */
package css.device.common.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import launcher.Program;

import org.junit.jupiter.api.Test;

import radio.RadioData;

/** Vlan Screen (job 10): the radio's feature bitmap picks the objects; a number in 1..count is set on the radio. */
class VlanScreenTest
{
    /**
     * OID prefixes: NMA for the objects this bitmap selects, OLD for the others; going by the
     * tests, suffix 1.0 is the actual number, 2.0 the count and 3.0 the requested number.
     */
    static final String NMA = ".1.3.6.1.4.1.161.3.5.9.4.", OLD = ".1.3.6.1.4.1.161.3.5.7.";

    @Test
    void aNumberInRangeIsSetOnTheNmaObjectsAndReadBack() throws Exception
    {
        RadioData data = Program.start("GTR 8000 HPDBR").getData();
        data.set(NMA + "1.0", 2);
        data.set(NMA + "2.0", 6);
        data.set(".1.3.6.1.4.1.161.3.5.9.3", "00 00 00 01");
        CommonVlanScreen screen = open("2");
        // The padded input is still accepted and set as 6.
        request(screen, " 6 ");
        Program.waitFor(() -> "6".equals(actual(screen)), "the set number shown");
        assertEquals(6, data.getInt(NMA + "3.0"));
        // The older requested object keeps its value 1.
        assertEquals(1, data.getInt(OLD + "3.0"));
        Program.close(Program.screen("Vlan Screen"));
        // Reopening reads the actual number from the radio again and must show 6.
        open("6");
    }

    /** Opens the screen and waits for it to show the radio's actual number. */
    static CommonVlanScreen open(String actual) throws Exception
    {
        Program.select("Vlan Screen");
        JInternalFrame frame = Program.screen("Vlan Screen");
        CommonVlanScreen screen = Program.find(frame, CommonVlanScreen.class, null);
        // The wait compares with the label's text, so actual must be the exact string shown.
        Program.waitFor(() -> actual.equals(actual(screen)), "actual number " + actual);
        return screen;
    }

    static String actual(CommonVlanScreen screen)
    {
        try
        {
            return Program.<JLabel>field(screen, "m_vlanActualLbl").getText();
        }
        catch (Exception e)
        {
            // Reflection errors become an AssertionError so callers inside lambdas need not
            // declare them.
            throw new AssertionError(e);
        }
    }

    /** Types the number and presses OK. */
    static void request(CommonVlanScreen screen, String number) throws Exception
    {
        JTextField field = Program.field(screen, "m_vlanRequestedTFld");
        // The text is set on the event thread and waited for, so the click that follows sees it.
        SwingUtilities.invokeAndWait(() -> field.setText(number));
        Program.click(screen.m_okBtn);
    }
}
