/*
 * Both tests run in a fixed order against one simulated HPD BR station, which start() brings up
 * once and whose data they share through the static radio. The first test sets the mode OID to 5,
 * then drives pattern transmission, BER, three-branch RSSI, the log file and the receiver test. It
 * switches the mode to 2 to see a pattern refused, switches back, and closes while measuring. The
 * second test starts from the mode the first left, declines and then accepts the mode change,
 * waits out the reset popup, and checks that the mode is now 2.
 */
package css.device.platform.summit.screens.testandmeasurement;

import static css.device.platform.common.screens.testandmeasurement.BrTestMeasurementScreenTest.changes;
import static css.device.platform.common.screens.testandmeasurement.BrTestMeasurementScreenTest.closed;
import static css.device.platform.common.screens.testandmeasurement.BrTestMeasurementScreenTest.frequencies;
import static css.device.platform.common.screens.testandmeasurement.BrTestMeasurementScreenTest.label;
import static css.device.platform.common.screens.testandmeasurement.BrTestMeasurementScreenTest.open;
import static css.device.platform.common.screens.testandmeasurement.BrTestMeasurementScreenTest.select;
import static css.device.platform.common.screens.testandmeasurement.BrTestMeasurementScreenTest.startLog;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import launcher.Program;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import radio.RadioData;

/** Test And Measurement on an HPD radio (job 9): patterns with BER, three-branch RSSI, receiver test, log, closing, mode. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SummitTestMeasurementTest
{
    /**
     * The tests read 5 as service mode, where the button offers Normal Mode, and 2 as normal mode,
     * where it offers Service Mode.
     */
    static final String MODE = ".1.3.6.1.4.1.161.3.10.1.1.1.2.1";
    /**
     * Shared by both tests. The second depends on the mode the first leaves, which is why the
     * order is fixed.
     */
    static RadioData radio;

    @BeforeAll
    static void start() throws Exception
    {
        // Set before Program.start, so anything read while the program starts up already sees it.
        System.setProperty("css.radio.resettime", "10000");
        // Program.start binds free SNMP, FTP and peer ports before launching. Only the radio's
        // data is kept, since the tests drive it by OID.
        radio = Program.start("GTR 8000 HPDBR").getData();
    }

    @Test
    @Order(1)
    void measuresOnTheRadioAndClosesAfterAsking() throws Exception
    {
        radio.set(MODE, 5);
        SummitTestMeasurement s = screen(open());
        frequencies(s);
        assertEquals("Change to Normal Mode", s.m_modeBtn.getText());
        // Started before any measurement, so the file read later holds their values.
        File log = startLog(s.m_logBtn);

        select(Program.field(s, "m_patternTypeCbBox"), 1);
        Program.click(s.m_patternTransmissionBtn);
        label(s.m_patternTransmissionBtn, "Stop Pattern Transmission");
        Program.click(s.m_berMeasurementBtn);
        changes(Program.field(s, "m_bitErrorRateValueLbl"));
        assertEquals("V.52, 16 QAM", ((JComboBox) Program.field(s, "m_berPatternTypeCbBox")).getSelectedItem());
        // parseInt throws on text that is not an integer, failing the test, so this checks that
        // the label shows a whole number.
        Integer.parseInt(((JLabel) Program.field(s, "m_receivedFreqErrorValueLbl")).getText());
        Program.click(s.m_berMeasurementBtn);
        label(s.m_berMeasurementBtn, "Start BER Measurement");
        Program.click(s.m_patternTransmissionBtn);
        label(s.m_patternTransmissionBtn, "Start Pattern Transmission");

        Program.click(s.m_rssiMeasurementBtn);
        // The empty suffix names the first branch's label; 2 and 3 name the other branches.
        for (String branch : new String[] { "", "2", "3" })
        {
            changes(Program.field(s, "m_receivedSignalValueLbl" + branch));
        }
        Program.click(s.m_rssiMeasurementBtn);
        label(s.m_rssiMeasurementBtn, "Start RSSI Measurement");
        Program.click(s.m_logBtn);
        label(s.m_logBtn, "Start Log");
        // Read only after Stop Log, once the file should end with the STOP LOG line.
        String logged = new String(Files.readAllBytes(log.toPath()));
        assertTrue(logged.contains("Bit Error Rate (%):") && logged.contains("Branch 3") && logged.contains("STOP LOG"), logged);

        Program.click(s.m_startRxTestBtn);
        Program.answer("Receiver test passed", "OK");
        // Waiting for the button to be enabled again keeps the next clicks from arriving while the
        // receiver test still runs.
        Program.waitFor(s.m_startRxTestBtn::isEnabled, "receiver test done");

        // the station was set to normal mode from elsewhere: the radio refuses a pattern
        radio.set(MODE, 2);
        Program.click(s.m_patternTransmissionBtn);
        Program.answer("Unable to get the test pattern state", "OK");
        // Back to service mode, so the next pattern start succeeds.
        radio.set(MODE, 5);

        Program.click(s.m_patternTransmissionBtn);
        label(s.m_patternTransmissionBtn, "Stop Pattern Transmission");
        Program.click(s.m_rssiMeasurementBtn);
        label(s.m_rssiMeasurementBtn, "Stop RSSI Measurement");
        // With the pattern and RSSI both running, closing asks first. After Yes, the reopened
        // screen must show both stopped.
        Program.close(s.m_window);
        Program.answer("Test Pattern is Running", "Yes");
        closed(s.m_window);
        // The frame open() returns is dropped and s is checked again, so these checks assume
        // reopening shows the same screen object.
        open();
        label(s.m_patternTransmissionBtn, "Start Pattern Transmission");
        label(s.m_rssiMeasurementBtn, "Start RSSI Measurement");
        Program.close(s.m_window);
        closed(s.m_window);
    }

    @Test
    @Order(2)
    void theModeChangesOnlyAfterAskingAndTheScreensSuspend() throws Exception
    {
        SummitTestMeasurement s = screen(open());
        Program.click(s.m_modeBtn);
        // No must leave the mode unchanged, as the next line checks.
        Program.answer("resets the station", "No");
        assertEquals("Change to Normal Mode", s.m_modeBtn.getText());
        Program.click(s.m_modeBtn);
        Program.answer("resets the station", "Yes");
        // The popup must first appear and then go. Checking only that it is absent could pass
        // before it was ever shown.
        Program.waitFor(SummitTestMeasurementTest::waitPopupShown, "suspended while the radio resets");
        Program.waitFor(() -> !waitPopupShown(), "the wait over once the radio answers again");
        assertFalse(radio.isResetting());
        assertEquals(2, radio.getInt(MODE));
        // The mode change closes the screen without a close here, so it is reopened below to show
        // the new mode.
        closed(s.m_window);

        open();
        assertEquals("Change to Service Mode", s.m_modeBtn.getText());
        // In normal mode, pattern transmission is not offered.
        assertFalse(s.m_patternTransmissionBtn.isEnabled());
    }

    static SummitTestMeasurement screen(JInternalFrame frame)
    {
        // The screen is the view of the first scroll pane found depth-first in the frame's
        // content; a null text lets find match any scroll pane.
        return (SummitTestMeasurement) Program.find(frame.getContentPane(), JScrollPane.class, null).getViewport().getView();
    }

    static boolean waitPopupShown()
    {
        for (Window w : Window.getWindows())
        {
            // Only showing dialogs count, so a hidden dialog left over from an earlier step does
            // not keep the wait going.
            if (w.isShowing() && w instanceof JDialog && Program.text((JDialog) w).contains("Please Wait While Device Resets."))
            {
                return true;
            }
        }
        return false;
    }
}
