/*
 * Checks the status report screen against a simulated radio started once for the whole class, with
 * a fresh temporary directory set before the start. Each test opens the screen through open, which
 * closes any visible copy first and uses run, which zeroes a log's agent command object, performs
 * the action and waits until that object reads 4. The tests cover the first log's rows, switching
 * to the second log, saving it through the file chooser, clearing it, a definitions file with one
 * entry removed, a row with an empty middle field, and a busy agent that blocks the refresh.
 */
package css.device.common.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.util.DateAndTimeConversion;
import css.core.util.ErrorLogUtilities;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import launcher.Program;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pnm.util.path.PathConstants;

import radio.RadioData;
import radio.SimulatedRadio;

/** Status Report Screen: the radio's error logs built, fetched by FTP, shown, saved and cleared (job 2). */
class StatusReportScreenTest
{
    /** The radio's log table: column 8 agent state, 9 agent command, at the log's number. */
    private static final String LOG = ".1.3.6.1.4.1.161.3.5.4.2.1.";
    /**
     * Shared by all tests; tests that change its log agent objects or log rows set them back.
     */
    private static RadioData s_data;

    @BeforeAll
    static void start() throws Exception
    {
        // Set before the program starts, so the start sees the new directory.
        System.setProperty("css.tempdir", Files.createTempDirectory("temp").toString());
        s_data = Program.start("GTR 8000 HPDBR").getData();
    }

    @Test
    void openChangeTypeSaveAndClearTheReport() throws Exception
    {
        CommonStatusReportPanel panel = open(null);
        JTable table = Program.field(panel, "m_reportTable");
        // The first log has five rows; column 2 holds each row's description translated from its
        // entry.
        assertEquals(5, table.getRowCount());
        assertEquals("2024-06-03:08:15:42", table.getValueAt(1, 0));
        assertEquals("Tx Synthesizer Unlocked", table.getValueAt(1, 2));
        // The build time comes from the radio as an integer, and the label must show its date, a
        // space, then its time, formatted by the same conversion.
        int built = s_data.getInt(".1.3.6.1.4.1.161.3.5.4.4.0");
        assertEquals(DateAndTimeConversion.getDate(built) + " " + DateAndTimeConversion.getTime(built),
            ((JLabel) Program.field(panel, "m_dateTimeLblValue")).getText());
        // The progress monitor may still be open after the agent is idle, so the test waits for it
        // to close.
        Program.waitFor(() -> !monitorShown(), "progress monitor closed");

        JComboBox types = Program.field(panel, "m_typeOfStatusReportCbBox");
        // The selection is queued on the event thread; run then waits on log 2's agent, since
        // switching the type fetches that log.
        run(2, () -> SwingUtilities.invokeLater(() -> types.setSelectedItem("Module Alarm Log")));
        assertEquals(3, table.getRowCount());
        assertEquals("Power Supply", table.getValueAt(2, 1));

        // The folder is the program's log path; the test only chooses the file name.
        File saved = new File(PathConstants.CSS_LOGS_CHAIN, "alarms.txt");
        Program.click(panel.m_saveLogBtn);
        saveAs(saved);
        // The save is not finished when the chooser is approved, so the test waits until the file
        // ends with the last row's description; every row, the header included, ends with a tab
        // before the newline.
        Program.waitFor(() -> saved.length() > 0 && read(saved).endsWith("Battery Low\t\n"), "report saved");
        assertTrue(read(saved).contains("Occurrence Time\tModule\tDescription\t\n"));
        assertTrue(read(saved).contains("2024-06-06:17:45:12\tReceiver\tReceiver Failure\t\n"));

        // Clearing acts on log 2's agent, so run waits on log 2; the confirmation is answered Yes
        // inside the action, before the wait.
        run(2, () -> {
            Program.click(panel.m_clearLogBtn);
            Program.answer("Do You Really Wish To Clear This Log", "Yes");
        });
        // After the clear, log 2's agent state reads 1, the same value log 1's agent is set back
        // to after the busy test.
        assertEquals(1, s_data.getInt(LOG + "8.2"));
        run(2, () -> Program.click(panel.m_refreshBtn));
        // After the refresh the table has no rows but keeps its three columns.
        assertEquals(0, table.getRowCount());
        assertEquals(3, table.getColumnCount());
    }

    @Test
    void anEntryTheDtdLacksIsAddedToItAndTheRowsShowAfterAReparse() throws Exception
    {
        // The test edits the real definitions file and writes the saved bytes back in finally, so
        // later tests see it unchanged.
        Path dtd = Paths.get(ErrorLogUtilities.getDtdFileName());
        byte[] host = Files.readAllBytes(dtd);
        try
        {
            // Deletes the FLT_0003 entity declaration; the pattern stops at the first closing
            // angle bracket, so only that one declaration goes.
            Files.write(dtd, new String(host, "UTF-8").replaceAll("<!ENTITY FLT_0003 [^>]*>", "").getBytes("UTF-8"));
            // With the entry gone, opening shows a warning dialog, which open answers before
            // waiting for the fetch.
            JTable table = Program.field(open("Some entries not translated. Update DTD file."), "m_reportTable");
            assertEquals("ERROR! Entry not found in DTD file.", table.getValueAt(1, 2));
            assertEquals("External Reference Lost", table.getValueAt(4, 2));
            // The screen has written the placeholder text back into the file as a new FLT_0003
            // declaration.
            assertTrue(read(dtd.toFile()).contains("<!ENTITY FLT_0003 \"ERROR! Entry not found in DTD file.\">"));
        }
        finally
        {
            Files.write(dtd, host);
        }
    }

    @Test
    void anEmptyFieldStaysInItsColumn() throws Exception
    {
        // Reaches into the running simulated radio's log store through two private fields and
        // takes the row list for log 1, whose rows become the table.
        List<String> station = Program.<Map<String, List<String>>>field(Program.field(SimulatedRadio.running(), "m_logs"), "m_logs").get("1");
        // A row whose middle field is empty, between two bars, and whose description refers to
        // FLT_0001; it becomes the sixth row.
        station.add("row 6664A2B0||&FLT_0001;");
        try
        {
            JTable table = Program.field(open(null), "m_reportTable");
            assertEquals(6, table.getRowCount());
            assertEquals("", table.getValueAt(5, 1));
            // The new row's description equals row 0's, both translated from the same entity, so
            // the empty field did not shift the columns.
            assertEquals(table.getValueAt(0, 2), table.getValueAt(5, 2));
        }
        finally
        {
            // Removes the added row so other tests still see five rows in log 1.
            station.remove(station.size() - 1);
        }
    }

    @Test
    void aBusyAgentStopsTheRefreshWithTheBusyError() throws Exception
    {
        CommonStatusReportPanel panel = open(null);
        // State 2 makes log 1's agent busy; its command is zeroed so any command sent would show
        // as a change.
        s_data.set(LOG + "8.1", Integer.valueOf(2));
        s_data.set(LOG + "9.1", Integer.valueOf(0));
        try
        {
            Program.click(panel.m_refreshBtn);
            assertTrue(Program.answer("busy", "OK").contains("The device is busy with another report operation."));
            Program.waitFor(() -> panel.m_refreshBtn.isEnabled(), "controls back");
            assertFalse(monitorShown());
            // The command still reads 0, so the refresh stopped before sending anything.
            assertEquals(0, s_data.getInt(LOG + "9.1"), "no command sent");
        }
        finally
        {
            // Puts log 1's agent back to state 1 for the other tests.
            s_data.set(LOG + "8.1", Integer.valueOf(1));
        }
    }

    /** Opens the screen (closing it first if open), answering the dialog if one is named, and waits until its log is fetched. */
    private static CommonStatusReportPanel open(String dialog) throws Exception
    {
        // Only a visible frame with this title is closed, and the loop waits for it to hide before
        // the screen is opened again.
        for (JInternalFrame f : Program.window().getDesktop().getAllFrames())
        {
            if (f.getTitle().equals("Status Report Screen") && f.isVisible())
            {
                Program.close(f);
                Program.waitFor(() -> !f.isVisible(), "screen closed");
            }
        }
        // Opening fetches log 1, so run waits on its agent; a named dialog is answered inside the
        // action, before that wait.
        run(1, () -> {
            Program.select("Status Report Screen");
            if (dialog != null)
            {
                Program.answer(dialog, "OK");
            }
        });
        return Program.find(Program.screen("Status Report Screen"), CommonStatusReportPanel.class, null);
    }

    /** Does the action and waits until the screen has set the log's agent back to idle, its last step. */
    private static void run(int log, Action action) throws Exception
    {
        // Zeroing first makes the wait meaningful: a 4 left over from an earlier action would end
        // it at once.
        s_data.set(LOG + "9." + log, Integer.valueOf(0));
        action.run();
        Program.waitFor(() -> s_data.getInt(LOG + "9." + log) == 4, "log " + log + " agent set idle");
    }

    private interface Action
    {
        void run() throws Exception;
    }

    private static void saveAs(File file)
    {
        // A one-element array lets the lambda store the chooser it finds across polls.
        JFileChooser[] found = new JFileChooser[1];
        Program.waitFor(() -> {
            for (Window w : Window.getWindows())
            {
                JFileChooser chooser = w instanceof JDialog && w.isShowing() ? Program.find((JDialog) w, JFileChooser.class, null) : null;
                // Keeps a chooser found in an earlier pass if this pass finds none.
                found[0] = chooser != null ? chooser : found[0];
            }
            return found[0] != null;
        }, "file chooser");
        // The file is set and approved on the event thread, queued without waiting for it.
        SwingUtilities.invokeLater(() -> {
            found[0].setSelectedFile(file);
            found[0].approveSelection();
        });
    }

    private static boolean monitorShown()
    {
        for (Window w : Window.getWindows())
        {
            if (w instanceof JDialog && w.isShowing() && Program.text((JDialog) w).contains("Report Processing Status"))
            {
                return true;
            }
        }
        return false;
    }

    private static String read(File file)
    {
        try
        {
            // Any read failure, such as a file not yet written, gives an empty string, so the
            // waits keep polling instead of throwing.
            return new String(Files.readAllBytes(file.toPath()), "UTF-8");
        }
        catch (Exception e)
        {
            return "";
        }
    }
}
