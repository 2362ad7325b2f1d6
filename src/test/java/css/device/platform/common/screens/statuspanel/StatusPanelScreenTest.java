/*
 * Drives the Status Panel Screens against a simulated radio through one long scenario: pushed
 * values reaching the labels, inhibit and enable on transmitter and receiver, closing without and
 * with a log, reopening, logging and reset. The static radio, frame and screen fields are set by
 * start and open and are shared with StatusPanelSessionLostTest, so open must run again after each
 * close. Private fields of the panels and of the radio's peer are read by reflection through read,
 * which lets lambdas passed to Program.waitFor poll them.
 */
package css.device.platform.common.screens.statuspanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import launcher.Program;

import org.junit.jupiter.api.Test;

import radio.SimulatedRadio;

/**
 * The Status Panel Screens follow the radio's real-time status session: initial states, pushes,
 * inhibit and enable, the log, closing and reset (job 7).
 */
class StatusPanelScreenTest
{
    /**
     * Radio value behind the station operation mode label: the test writes 5 and expects SERVICE,
     * then writes 4 and expects CONFIGURATION.
     */
    private static final String MODE = ".1.3.6.1.4.1.161.3.10.1.1.1.2.1";
    /**
     * Key removed from the radio data's value map so that the radio reports no station name.
     */
    private static final String STATION_NAME = ".1.3.6.1.4.1.161.3.10.1.1.1.6.1";
    /**
     * Set by start and open; package-visible so StatusPanelSessionLostTest can reuse them after
     * calling start.
     */
    static SimulatedRadio s_radio;
    static JInternalFrame s_frame;
    static BrStatusPanelScreen s_screen;

    @Test
    void showsAndChangesTheRadiosStatusLogsItClosesAndResets() throws Exception
    {
        start("GTR 8000 ISR");
        BrStationStatusPanel station = s_screen.m_stationStatusPanel;
        waitForLabel(s_screen.m_hardwareStatusPanel, "m_siteNameLbl", "Hilltop Site");
        assertEquals("OPERATIONAL NOT AVAILABLE DISABLED",
            text(s_screen.m_hardwareStatusPanel, "m_exciterLbl", "m_externalRefLbl", "m_lan2Lbl"));
        assertEquals("ENABLED ENABLED ENABLED 00293",
            text(station, "m_stationOperationModeLbl", "m_transmitterLbl", "m_receiverLbl", "m_txNetworkAccessCodeLbl"));

        // Pushes: the radio's own next state change, and the mode set on the radio
        String before = states();
        // states() is captured before the wait, so the wait ends on the first change the radio
        // makes by itself to any watched text, not on the initial fill.
        Program.waitFor(() -> !before.equals(states()), "a pushed state change");
        s_radio.getData().set(MODE, 5);
        waitForLabel(station, "m_stationOperationModeLbl", "SERVICE");

        for (String unit : new String[] { "transmitter", "receiver" })
        {
            // Builds the peer's status key from the unit name: receiver gives
            // ReceiverOperationalState.
            String state = Character.toUpperCase(unit.charAt(0)) + unit.substring(1) + "OperationalState";
            // The first press inhibits the unit and the second enables it again, so both units end
            // as they started.
            for (String shown : new String[] { "INHIBIT", "ENABLED" })
            {
                JButton button = read(station, "m_" + unit + "DisableBtn");
                Program.click(button);
                waitForLabel(station, "m_" + unit + "Lbl", shown);
                // The button offers the opposite action: Enable while inhibited, Inhibit while
                // enabled.
                assertTrue(button.getText().endsWith(shown.equals("INHIBIT") ? "Enable" : "Inhibit"), button.getText());
                // The peer records 2 for an inhibited unit and 1 for an enabled one; the map's
                // Integer is unboxed for the comparison.
                Program.waitFor(() -> status().get(state) == (shown.equals("INHIBIT") ? 2 : 1), "radio " + state);
            }
        }

        // Closed before any log was started, the screen stops its session without a failure;
        // opened again on a radio that has no station name, it still shows the site name
        Collection<String> failures = new ConcurrentLinkedQueue<>();
        // The filter never drops a record. Messages without failed pass at once, and those with it
        // pass because add on the queue returns true, so each failure message is also collected
        // for the assertion below.
        Logger.getLogger("pnm.audit").setFilter(record -> {
            String message = new SimpleFormatter().formatMessage(record);
            return !message.contains("failed") || failures.add(message);
        });
        Program.close(s_frame);
        // The session counts as stopped only when no session in the peer's map still has its
        // m_realTime flag set.
        Program.waitFor(() -> !s_frame.isVisible()
            && sessions().values().stream().noneMatch(s -> StatusPanelScreenTest.<Boolean>read(s, "m_realTime")), "session stopped");
        // Holds the data object's monitor while editing its internal map, so the removal does not
        // interleave with code that locks the same object.
        synchronized (s_radio.getData())
        {
            StatusPanelScreenTest.<Map<?, ?>>read(s_radio.getData(), "m_values").remove(STATION_NAME);
        }
        open();
        waitForLabel(s_screen.m_hardwareStatusPanel, "m_siteNameLbl", "Hilltop Site");
        assertEquals("N/A", text(s_screen.m_hardwareStatusPanel, "m_stationNameLbl"));
        // Copying the queue into a list makes a failure report the collected messages.
        assertEquals(List.of(), List.copyOf(failures));

        File log = startLog("status.log");
        s_radio.getData().set(MODE, 4);
        waitForLabel(station, "m_stationOperationModeLbl", "CONFIGURATION");
        // Pressing the button again while a log runs stops it; the text returning to Start Log
        // marks the end.
        Program.click(s_screen.m_startLogBtn);
        Program.waitFor(() -> s_screen.m_startLogBtn.getText().equals("Start Log"), "log stopped");
        String written = Files.readString(log.toPath());
        // The log must open with the start stamp, record the CONFIGURATION change pushed while
        // logging and carry the stop stamp.
        assertTrue(written.startsWith("  START LOG TIME") && written.contains("StationOperationalMode = : CONFIGURATION\n")
            && written.contains("STOP LOG TIME"), written);

        // Closing with a log open asks first; then the session stops
        log = startLog("second.log");
        Program.close(s_frame);
        // Answering No cancels the close, so the frame stays visible and the log keeps running.
        Program.answer("A log file is open", "No");
        assertTrue(s_frame.isVisible());
        Program.close(s_frame);
        Program.answer("A log file is open", "Yes");
        Program.waitFor(() -> !s_frame.isVisible()
            && sessions().values().stream().noneMatch(s -> StatusPanelScreenTest.<Boolean>read(s, "m_realTime")), "session stopped");
        // Confirming the close also stopped the open log, which wrote its stop stamp.
        assertTrue(Files.readString(log.toPath()).contains("STOP LOG TIME"));

        // Reset: confirmed, the radio resets and the screens are suspended
        open();
        // A 60 s simulated reset keeps the radio resetting when isResetting is checked below.
        System.setProperty("css.radio.resettime", "60000");
        Program.click(s_screen.m_resetBtn);
        Program.answer("resets the station", "Yes");
        Program.waitFor(() -> !s_frame.isVisible(), "screens suspended");
        assertTrue(s_radio.getData().isResetting());
        // The wait popup is any showing dialog whose text contains the reset message.
        Program.waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof JDialog
            && Program.text((JDialog) w).contains("Please Wait While Device Resets.")), "reset wait popup");
    }

    /** Starts the program with a host error-log DTD in place, and opens the screen. */
    static void start(String deviceType) throws Exception
    {
        // Writes a one-entity DTD to a temp file and points css.errorlog.dtd at it before the
        // program starts.
        File dtd = File.createTempFile("errorlog", ".dtd");
        Files.writeString(dtd.toPath(), "<!ENTITY FLT_1 \"Test_Fault\">\n");
        System.setProperty("css.errorlog.dtd", dtd.getPath());
        s_radio = Program.start(deviceType);
        open();
    }

    private static void open() throws Exception
    {
        Program.select("Status Panel Screens");
        s_frame = Program.screen("Status Panel Screens");
        s_screen = Program.find(s_frame, BrStatusPanelScreen.class, null);
    }

    /** Starts a log in the folder the file chooser offers; returns the file. */
    private File startLog(String name) throws Exception
    {
        Program.click(s_screen.m_startLogBtn);
        // A one-element array, because the lambda may only capture effectively final variables yet
        // must hand back the chooser it finds.
        JFileChooser[] chooser = new JFileChooser[1];
        Program.waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof JDialog
            && (chooser[0] = Program.find((JDialog) w, JFileChooser.class, null)) != null), "file chooser");
        File file = new File(chooser[0].getCurrentDirectory(), name);
        // The chooser must offer the folder named by css.logsdir; canonical files keep relative
        // paths from breaking the comparison.
        assertEquals(new File(System.getProperty("css.logsdir")).getCanonicalFile(), file.getParentFile().getCanonicalFile());
        // invokeLater does not wait, so the wait on the button text below is what confirms the
        // selection was approved and the log started.
        SwingUtilities.invokeLater(() -> {
            chooser[0].setSelectedFile(file);
            chooser[0].approveSelection();
        });
        Program.waitFor(() -> s_screen.m_startLogBtn.getText().equals("Stop Log"), "log started");
        return file;
    }

    /** @return the states the radio changes by itself: hardware, activities, usage and fault messages */
    private String states()
    {
        JTable faults = read(s_screen.m_stationStatusPanel, "m_statusTable");
        // Joins the whole hardware panel text, the fault table's row count, the second column of
        // its first row and the activity and usage labels; getValueAt(0, 1) expects at least one
        // fault row.
        return Program.text(s_screen.m_hardwareStatusPanel) + faults.getRowCount() + faults.getValueAt(0, 1)
            + text(s_screen.m_stationStatusPanel, "m_transmitterActivityLbl", "m_receiverActivityLbl", "m_stationUsageLbl");
    }

    private static String text(Object panel, String... labels)
    {
        StringBuilder all = new StringBuilder();
        for (String label : labels)
        {
            // Labels are joined by single spaces, so the three hardware labels checked at the
            // start give OPERATIONAL NOT AVAILABLE DISABLED.
            all.append(all.length() == 0 ? "" : " ").append(StatusPanelScreenTest.<JLabel>read(panel, label).getText());
        }
        return all.toString();
    }

    private static void waitForLabel(Object panel, String label, String text)
    {
        // The label is looked up once; only its text is polled.
        JLabel shown = read(panel, label);
        Program.waitFor(() -> shown.getText().equals(text), label + " " + text);
    }

    private static Map<String, Integer> status()
    {
        // Map from state names to the codes the peer holds, such as TransmitterOperationalState.
        return read(read(s_radio, "m_peer"), "m_status");
    }

    private static Map<?, ?> sessions()
    {
        return read(read(s_radio, "m_peer"), "m_sessions");
    }

    /** @return the field's value, read without checked exceptions for use in conditions */
    private static <T> T read(Object owner, String name)
    {
        try
        {
            return Program.field(owner, name);
        }
        catch (Exception e)
        {
            // The AssertionError keeps the reflection failure as its cause, so a wrong field name
            // shows in the test report.
            throw new AssertionError(e);
        }
    }
}
