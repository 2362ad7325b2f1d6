/*
 * Exercises the Test And Measurement screen of one simulated STR 3000 simulcast radio in three
 * ordered tests: measurements, log and closing prompts; the radio ending a pattern with codes 1 to
 * 4; and a lost session. The radio is started once and its data object is shared, so a later test
 * starts from the mode and values an earlier one leaves unless it sets them itself. The public
 * static helpers wrap Program.waitFor polling and event-thread calls so that other screen tests
 * can reuse them.
 */
package css.device.platform.common.screens.testandmeasurement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import launcher.Program;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import pnm.util.path.PathConstants;

import radio.RadioData;

/** Test And Measurement on an STR 3000 simulcast radio (job 8): patterns, RSSI, BER, receiver test, log, mode and session. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class BrTestMeasurementScreenTest
{
    /**
     * Both the menu item selected and the frame title looked up.
     */
    static final String TITLE = "Test And Measurement Screen";
    static final String MODE = ".1.3.6.1.4.1.161.3.10.1.1.1.2.1";
    /**
     * Data of the radio started in start, shared by all three tests; set, getInt, isResetting and
     * reset act on it directly.
     */
    static RadioData radio;

    @BeforeAll
    static void start() throws Exception
    {
        // Longer than the 3 s the closing screen waits for the resetting radio, so it is done when the radio is back
        System.setProperty("css.radio.resettime", "4000");
        radio = Program.start("GTR 8000 STR 3000 Simulcast Radio").getData();
    }

    @Test
    @Order(1)
    void measuresOnTheRadioAndClosesAfterAsking() throws Exception
    {
        JInternalFrame frame = open();
        frequencies(frame);
        Program.click(screen(frame).m_modeBtn);
        Program.answer("resets the station", "Yes");
        // Confirming the mode change resets the radio; the wait needs the frame hidden and the
        // reset over.
        Program.waitFor(() -> !frame.isVisible() && !radio.isResetting(), "suspended while the radio resets");
        closed(frame);
        // The mode button took the radio to mode 5, which the reopened screen shows as a Change to
        // Normal Mode button.
        assertEquals(5, radio.getInt(MODE));

        BrTestMeasurementScreen s = screen(open());
        assertEquals("Change to Normal Mode", s.m_modeBtn.getText());
        BrAstroTestPanel t = s.m_astroTestPanel;
        // Every entry of the pattern box is tried; each non-Simulcast pattern must toggle the
        // button to Stop and back to Start.
        for (int i = 0; i < t.m_selectedTxPatternCbBox.getItemCount(); i++)
        {
            select(t.m_selectedTxPatternCbBox, i);
            Program.click(t.m_startPatternTransmissionBtn);
            if (t.m_selectedTxPatternCbBox.getItemAt(i).toString().startsWith("Simulcast"))
            {
                // the radio has no simulcast module
                Program.answer("Unable to get the test pattern state", "OK");
                continue;
            }
            label(t.m_startPatternTransmissionBtn, "Stop Pattern Transmission");
            Program.click(t.m_startPatternTransmissionBtn);
            label(t.m_startPatternTransmissionBtn, "Start Pattern Transmission");
        }

        // Tab changes run on the event thread; index 1 holds the BER and RSSI report panel.
        SwingUtilities.invokeAndWait(() -> s.m_testMeasurementTab.setSelectedIndex(1));
        BrAstroBerAndRssiReportPanel r = s.m_astroBerAndRssiReportPanel;
        // The log is started before any measurement, so it records both RSSI and BER readings.
        File log = startLog(r.m_saveLogBtn);
        Program.click(r.m_startRssiMeasurementBtn);
        changes(r.m_receivedSignalValueLbl);
        // The received signal must parse as a float below -40, the unit given in the log as dBm.
        assertTrue(Float.parseFloat(r.m_receivedSignalValueLbl.getText()) < -40);
        Program.click(r.m_startRssiMeasurementBtn);
        label(r.m_startRssiMeasurementBtn, "Start RSSI Measurement");
        // The pattern type box is reached by reflection through Program.field; the log checked
        // below must then contain Project 25.
        select(Program.field(r, "m_patternTypeCbBox"), 1);
        Program.click(r.m_startBerMeasurementBtn);
        changes(r.m_bitErrorRateValueLbl);
        // Parsing is the check: a frequency error that is not an integer throws and fails the
        // test.
        Integer.parseInt(r.m_receivedFreqErrorValueLbl.getText());
        Program.click(r.m_startBerMeasurementBtn);
        label(r.m_startBerMeasurementBtn, "Start BER Measurement");
        Program.click(r.m_saveLogBtn);
        label(r.m_saveLogBtn, "Start Log");
        String logged = new String(Files.readAllBytes(log.toPath()));
        assertTrue(logged.contains("Received Signal Strength (dBm):") && logged.contains(":Project 25")
            && logged.contains("Bit Error Rate (%):") && logged.contains("STOP LOG TIME"), logged);

        Program.click(r.m_startRxTestBtn);
        Program.answer("Receiver test passed", "OK");
        Program.waitFor(r.m_startRxTestBtn::isEnabled, "receiver test done");

        Program.click(r.m_startRssiMeasurementBtn);
        label(r.m_startRssiMeasurementBtn, "Stop RSSI Measurement");
        SwingUtilities.invokeAndWait(() -> s.m_testMeasurementTab.setSelectedIndex(0));
        // Leaving the tab while RSSI runs asks first; Yes stops the measurement, shown by the
        // button returning to Start.
        Program.answer("A test is running", "Yes");
        label(r.m_startRssiMeasurementBtn, "Start RSSI Measurement");

        Program.click(t.m_startPatternTransmissionBtn);
        label(t.m_startPatternTransmissionBtn, "Stop Pattern Transmission");
        Program.close(s.m_window);
        // Closing while a pattern transmits asks first; Yes closes anyway.
        Program.answer("Test Pattern is Running", "Yes");
        closed(s.m_window);
        open();
        // the pattern ended with the session
        label(t.m_startPatternTransmissionBtn, "Start Pattern Transmission");
        Program.close(s.m_window);
        closed(s.m_window);
    }

    @Test
    @Order(2)
    void theRadioEndsAPatternWithItsCode() throws Exception
    {
        String channel = ".1.3.6.1.4.1.161.3.10.1.1.1.3.1";
        String tx = ".1.3.6.1.4.1.161.3.10.1.2.1.3.1";
        // Sets mode 5 here rather than relying on the mode the first test left.
        radio.set(MODE, 5);
        BrTestMeasurementScreen s = screen(open());
        AbstractButton button = s.m_astroTestPanel.m_startPatternTransmissionBtn;
        for (int code = 1; code <= 4; code++)
        {
            // 1: its time is up, 2: the station left service mode, 3: the channel changed, 4: the channel's frequency changed
            System.setProperty("css.radio.patterntime", code == 1 ? "500" : "600000");
            Program.click(button);
            label(button, "Stop Pattern Transmission");
            // Each pass moves one value off its baseline of mode 5, channel 3 and 851012500: code
            // 2 sets mode 2, code 3 channel 4, code 4 the value 851025000, and code 1 changes
            // none.
            radio.set(MODE, code == 2 ? 2 : 5);
            radio.set(channel, code == 3 ? 4 : 3);
            radio.set(tx, code == 4 ? 851025000 : 851012500);
            // The dialog names the code the radio ended the pattern with.
            Program.answer("device code " + code, "OK");
            label(button, "Start Pattern Transmission");
            // Restores the baseline so the next pass starts its pattern from the same state.
            radio.set(MODE, 5);
            radio.set(channel, 3);
            radio.set(tx, 851012500);
        }
        Program.close(s.m_window);
        closed(s.m_window);
    }

    @Test
    @Order(3)
    void aLostSessionClosesTheScreen() throws Exception
    {
        JInternalFrame frame = open();
        // The reset drops the session, which the screen reports before closing.
        radio.reset(10000);
        Program.answer("session with the device was lost", "OK");
        closed(frame);
    }

    public static JInternalFrame open() throws Exception
    {
        Program.select(TITLE);
        return Program.screen(TITLE);
    }

    static BrTestMeasurementScreen screen(JInternalFrame frame)
    {
        // The screen is the view of the JScrollPane that Program.find returns from the content
        // pane.
        return (BrTestMeasurementScreen) Program.find(frame.getContentPane(), JScrollPane.class, null).getViewport().getView();
    }

    /** Waits for the transmit and receive frequencies of the radio's channel. */
    public static void frequencies(java.awt.Container screen)
    {
        Program.waitFor(() -> {
            String text = Program.text(screen);
            // Each frequency is matched with its trailing newline, so a longer number that only
            // begins with it does not count.
            return text.contains("851.0125\n") && text.contains("806.0125\n");
        }, "frequencies");
    }

    public static void select(JComboBox box, int index) throws Exception
    {
        // invokeAndWait sets the index on the event thread and returns after that call has run
        // there.
        SwingUtilities.invokeAndWait(() -> box.setSelectedIndex(index));
    }

    public static void label(AbstractButton button, String text)
    {
        Program.waitFor(() -> button.getText().equals(text), text);
    }

    /** Waits for a pushed value, then for another (the helpers here serve the HPD screen's test too). */
    public static void changes(JLabel label)
    {
        String[] first = { null };
        Program.waitFor(() -> {
            String now = label.getText();
            // Records the first text other than N/A; for N/A, then -71.5, then -70.9 the wait ends
            // on -70.9.
            first[0] = first[0] == null && !now.equals("N/A") ? now : first[0];
            return first[0] != null && !now.equals(first[0]);
        }, "changing values");
    }

    /** Waits for the window to close and the menu items it disabled to be enabled again. */
    public static void closed(JInternalFrame frame)
    {
        Program.waitFor(() -> !frame.isVisible(), "closed");
        // Each component of the first menu must become enabled, so an item left disabled fails the
        // wait under its name.
        for (Component item : Program.window().getJMenuBar().getMenu(0).getMenuComponents())
        {
            Program.waitFor(item::isEnabled, item.getName() + " enabled");
        }
    }

    /** Presses the log button and saves in the folder the file chooser offers, the host's log folder. */
    public static File startLog(AbstractButton button) throws Exception
    {
        Program.click(button);
        JFileChooser[] chooser = { null };
        Program.waitFor(() -> {
            for (Window w : Window.getWindows())
            {
                // Keeps the first chooser found; once chooser[0] is set, later windows are
                // skipped.
                if (w.isShowing() && w instanceof JDialog && chooser[0] == null)
                {
                    chooser[0] = Program.find((JDialog) w, JFileChooser.class, null);
                }
            }
            return chooser[0] != null;
        }, "file chooser");
        File file = new File(chooser[0].getCurrentDirectory(), "measurements.log");
        // The offered folder must be PathConstants.CSS_LOGS_CHAIN, compared as canonical files.
        assertEquals(new File(PathConstants.CSS_LOGS_CHAIN).getCanonicalFile(), file.getParentFile().getCanonicalFile());
        // invokeAndWait returns after the approval ran on the event thread; the button turning to
        // Stop Log then confirms the log started.
        SwingUtilities.invokeAndWait(() -> {
            chooser[0].setSelectedFile(file);
            chooser[0].approveSelection();
        });
        label(button, "Stop Log");
        return file;
    }
}
