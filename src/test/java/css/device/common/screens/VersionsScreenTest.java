/*
 * Starts the simulated radio, fills a fourth module row and changes row 2's kit number, then opens
 * the versions screen, waits for four rows and compares every cell of them with the radio's
 * values.
 */
package css.device.common.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTable;

import launcher.Program;

import org.junit.jupiter.api.Test;

import radio.RadioData;

/** Versions Screen (job 1): one row per module the radio holds, with its kit number and activation date. */
class VersionsScreenTest
{
    @Test
    void theTableShowsTheRadiosModules() throws Exception
    {
        RadioData data = Program.start("GTR 8000 HPDBR").getData();
        String column = ".1.3.6.1.4.1.161.3.5.2.1.1.";
        data.set(column + "2.4", "Power Amplifier");
        data.set(column + "3.4", "SK-4410A");
        data.set(column + "4.4", "2025-01-07 16:20:03");
        data.set(column + "3.2", "SK-2107D");
        Program.select("Versions Screen");
        JTable table = Program.find(Program.screen("Versions Screen"), JTable.class, null);
        Program.waitFor(() -> table.getRowCount() == 4, "four modules");
        for (int row = 0; row < 4; row++)
        {
            for (int cell = 0; cell < 3; cell++)
            {
                // Table column c shows the radio's column c+2 at instance row+1; for example cell
                // (3, 1) is column 3 at instance 4, the kit number set above.
                assertEquals(data.get(column + (cell + 2) + "." + (row + 1)), table.getValueAt(row, cell));
            }
        }
    }
}
