/*
 * Runs the alignment screens of a simulated STR 3000 simulcast radio and checks what reaches the
 * radio through private fields of its peer: battery equalization, the stored launch time offset
 * and the simulcast test pattern, plus mode changes that reset the radio and suspend the screens.
 * One radio serves all tests, so each test sets the mode itself before opening. Mode changes go
 * through changeMode, which waits for the reset and for the close chain to end, and each test ends
 * with close, which waits for the session to stop and the other menu items to return.
 */
package css.device.platform.summit.screens.alignment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Cursor;
import java.util.Map;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import launcher.Program;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import radio.SimulatedRadio;

/** The alignment screens on a simulcast station: mode, battery equalization, launch time offset and test pattern (job 4). */
class AlignmentScreenTest
{
    static final String MODE_OID = ".1.3.6.1.4.1.161.3.10.1.1.1.2.1";
    private static SimulatedRadio s_radio;
    private static Object s_peer;

    @BeforeAll
    static void start() throws Exception
    {
        // A 300 ms simulated reset keeps each mode change short.
        System.setProperty("css.radio.resettime", "300");
        s_radio = Program.start("GTR 8000 STR 3000 Simulcast Radio");
        // The peer's fields m_batteryEq, m_lto and m_simulcastPattern show what the screens sent.
        s_peer = Program.field(s_radio, "m_peer");
    }

    @Test
    void changesTheModeRunsEqualizationStoresTheOffsetAndRunsTheTestPattern() throws Exception
    {
        // Mode 2 makes the mode button offer Service Mode.
        s_radio.getData().set(MODE_OID, 2);
        SummitAlignmentScreen screen = open();
        SummitBatteryEqualizationScreen battery = screen.m_battEqualScreen;
        SummitAstroSimulcastAlignment simulcast = screen.m_astroSimulcast;
        assertEquals("Change to Service Mode", screen.m_deviceModeBtn.getText());
        assertEquals("851.0125", simulcast.m_transmitFrequencyLbl.getText());
        Program.waitFor(() -> Program.text(battery).contains("Battery Type: Exide Marathon AGM VRLA"), "battery type");
        assertTrue(Program.text(battery).contains("Equalization is Off"));
        Program.click(battery.m_batteryBtn);
        Program.waitFor(() -> Program.text(battery).contains("Equalization is On"), "equalization on");
        // Each press flips equalization; the peer holds 1 while on and 0 while off.
        assertEquals(1, (int) Program.field(s_peer, "m_batteryEq"));
        Program.click(battery.m_batteryBtn);
        Program.waitFor(() -> Program.text(battery).contains("Equalization is Off"), "equalization off");
        assertEquals(0, (int) Program.field(s_peer, "m_batteryEq"));

        changeMode(screen, 5);
        open();
        assertEquals("Change to Normal Mode", screen.m_deviceModeBtn.getText());
        SwingUtilities.invokeAndWait(() -> simulcast.m_launchTimeOffsetTFld.setText("123.45"));
        Program.click(simulcast.m_storeLaunchTimeOffsetBtn);
        Program.waitFor(() -> simulcast.m_storedLaunchTimeOffsetLbl.getText().equals("123.4"), "stored offset");
        // The peer receives the offset in tenths: 123.45 shows as 123.4 and arrives as 1234.
        assertEquals(1234, (int) Program.field(s_peer, "m_lto"));
        Program.click(simulcast.m_testPatternBtn);
        Program.waitFor(() -> simulcast.m_testPatternBtn.getText().equals("Stop Test Pattern"), "pattern started");
        assertTrue((boolean) Program.field(s_peer, "m_simulcastPattern"));
        Program.click(simulcast.m_testPatternBtn);
        Program.waitFor(() -> simulcast.m_testPatternBtn.getText().startsWith("Initiate"), "pattern stopped");
        assertFalse((boolean) Program.field(s_peer, "m_simulcastPattern"));

        close(screen);
        open();
        // The stored offset still shows after a close and reopen.
        assertEquals("123.4", simulcast.m_storedLaunchTimeOffsetLbl.getText());
        changeMode(screen, 2);
        open();
        assertEquals("Change to Service Mode", screen.m_deviceModeBtn.getText());
        close(screen);
    }

    /** Presses the mode button and confirms: the radio resets into the mode and the screens suspend. */
    private static void changeMode(SummitAlignmentScreen screen, int mode) throws Exception
    {
        // Selects the second tab of the pane that holds the simulcast panel before pressing the
        // mode button.
        SwingUtilities.invokeAndWait(() -> ((JTabbedPane) screen.m_astroSimulcast.getParent()).setSelectedIndex(1));
        Program.click(screen.m_deviceModeBtn);
        Program.answer("resets the station", "Yes");
        Program.waitFor(() -> !screen.m_window.isVisible(), "suspended");
        // The radio must be in the requested mode and out of reset before the next step.
        Program.waitFor(() -> s_radio.getData().getInt(MODE_OID) == mode && !s_radio.getData().isResetting(), "mode " + mode);
        // Closing the suspended window ran its close chain, whose session stop goes unanswered
        // during the reset; closeScreen ends it by resetting the cursor.
        Program.waitFor(() -> screen.m_window.getCursor().getType() == Cursor.DEFAULT_CURSOR, "the close chain ended");
    }

    @Test
    void anInvalidOffsetShowsTheScreensErrorAndIsNotSent() throws Exception
    {
        s_radio.getData().set(MODE_OID, 5);
        SummitAlignmentScreen screen = open();
        // Remembers the peer's offset so the refused value can be shown not to have reached it.
        int stored = Program.field(s_peer, "m_lto");
        SwingUtilities.invokeAndWait(() -> screen.m_astroSimulcast.m_launchTimeOffsetTFld.setText("1000.1"));
        Program.click(screen.m_astroSimulcast.m_storeLaunchTimeOffsetBtn);
        // 1000.1 is refused with the screen's own message.
        assertTrue(Program.answer("launch time offset", "OK").startsWith("Invalid launch time offset."));
        assertEquals(stored, (int) Program.field(s_peer, "m_lto"));
        close(screen);
    }

    @Test
    void anOffsetEndingInAPointIsStoredAndShown() throws Exception
    {
        s_radio.getData().set(MODE_OID, 5);
        SummitAlignmentScreen screen = open();
        SwingUtilities.invokeAndWait(() -> screen.m_astroSimulcast.m_launchTimeOffsetTFld.setText("250."));
        Program.click(screen.m_astroSimulcast.m_storeLaunchTimeOffsetBtn);
        // A value ending in a point is shown as typed, 250., and sent as 2500.
        Program.waitFor(() -> screen.m_astroSimulcast.m_storedLaunchTimeOffsetLbl.getText().equals("250."), "stored offset");
        assertEquals(2500, (int) Program.field(s_peer, "m_lto"));
        close(screen);
    }

    static SummitAlignmentScreen open() throws Exception
    {
        Program.select("Alignment Screens");
        return Program.find(Program.screen("Alignment Screens").getContentPane(), SummitAlignmentScreen.class, null);
    }

    /** Closes the screen: the radio's session ends and the other two menu items come back. */
    static void close(SummitAlignmentScreen screen) throws Exception
    {
        Program.close(screen.m_window);
        Program.waitFor(() -> !screen.m_window.isVisible(), "closed");
        // SimulatedRadio.running() gives the radio the program runs; its peer's session map must
        // empty.
        Map sessions = Program.field(Program.field(SimulatedRadio.running(), "m_peer"), "m_sessions");
        Program.waitFor(sessions::isEmpty, "the radio's session stopped");
        // Items 5 and 7 of the first menu are the ones the messages name.
        assertTrue(Program.window().getJMenuBar().getMenu(0).getItem(5).isEnabled(), "Metering enabled again");
        assertTrue(Program.window().getJMenuBar().getMenu(0).getItem(7).isEnabled(), "Test And Measurement enabled again");
    }
}
