/*
 * Opens the metering screen of a simulated HPDBR in service mode, waits for the supply and
 * transmitter readings to fill and then change, and runs the transmitter test from start to
 * result. Closing the screen must empty the peer's session map and re-enable the Alignment and
 * Test And Measurement items. open and column are package helpers; TransmitterTestErrorTest reuses
 * open.
 */
package css.device.platform.summit.screens;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import launcher.Program;

import org.junit.jupiter.api.Test;

import radio.SimulatedRadio;

/** The metering screen shows the radio's pushed readings, runs the transmitter test and stops on close (job 6). */
class MeteringScreenTest
{
    static final String MODE_OID = ".1.3.6.1.4.1.161.3.10.1.1.1.2.1";

    @Test
    void showsTheReadingsRunsTheTransmitterTestAndStopsOnClose() throws Exception
    {
        SimulatedRadio radio = Program.start("GTR 8000 HPDBR");
        // Mode 5 comes before opening, since the transmitter test is refused outside Service mode.
        radio.getData().set(MODE_OID, 5);
        SummitMeteringScreen screen = open();
        JTable supply = Program.field(screen.m_pwrSupply, "m_table");
        JTable tx = Program.field(screen.m_transmitter, "m_table");
        // Column 1 of each table, joined with a space after each value, must be six one-decimal
        // numbers for the supply, e.g. 27.4 repeated six times, and three integers for the
        // transmitter.
        Program.waitFor(() -> column(supply).matches("(\\d+\\.\\d ){6}") && column(tx).matches("(\\d+ ){3}"), "readings");
        String first = column(supply);
        Program.waitFor(() -> !column(supply).equals(first), "the supply readings change");

        Program.click(screen.m_transmitter.m_transmitterTestBtn);
        JLabel status = Program.field(screen.m_transmitter, "m_currentStatus");
        Program.waitFor(() -> status.getText().endsWith("In Progress"), "test in progress");
        assertFalse(screen.m_transmitter.m_transmitterTestBtn.isEnabled());
        // Row 0 of the transmitter table must rise above zero while the test keys the transmitter;
        // the cell is parsed from its String.
        Program.waitFor(() -> Integer.parseInt((String) tx.getValueAt(0, 1)) > 0, "forward power while keyed");
        Program.waitFor(() -> status.getText().endsWith("Successful In The Station"), "test result");
        assertTrue(screen.m_transmitter.m_transmitterTestBtn.isEnabled());

        Program.close(screen.m_window);
        Program.waitFor(() -> !screen.m_window.isVisible(), "closed");
        Map sessions = Program.field(Program.field(radio, "m_peer"), "m_sessions");
        Program.waitFor(sessions::isEmpty, "the radio's session stopped");
        // Items are taken by position in the first menu; the messages name the ones expected.
        assertTrue(Program.window().getJMenuBar().getMenu(0).getItem(3).isEnabled(), "Alignment enabled again");
        assertTrue(Program.window().getJMenuBar().getMenu(0).getItem(7).isEnabled(), "Test And Measurement enabled again");
    }

    static SummitMeteringScreen open() throws Exception
    {
        Program.select("Metering Screen");
        JInternalFrame frame = Program.screen("Metering Screen");
        return Program.find(frame.getContentPane(), SummitMeteringScreen.class, null);
    }

    private static String column(JTable table)
    {
        StringBuilder text = new StringBuilder();
        for (int row = 0; row < table.getRowCount(); row++)
        {
            text.append(table.getValueAt(row, 1)).append(' ');
        }
        return text.toString();
    }
}
