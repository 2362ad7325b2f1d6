/*
 * Sets the feature bitmap so the screen works on the older objects, with actual 2 and count 3,
 * then sends three refused numbers and two requests while an agent is busy. Each refusal shows a
 * dialog that is answered, and the screen must unlock before the next input; at the end nothing
 * has been set.
 */
package css.device.common.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;

import launcher.Program;

import org.junit.jupiter.api.Test;

import radio.RadioData;

/** Vlan Screen on a radio without the nma objects: what the screen refuses is not set. */
class VlanRangeCheckTest
{
    @Test
    void numbersOutsideTheCountNonNumbersAndABusyAgentSetNothing() throws Exception
    {
        RadioData data = Program.start("GTR 8000 HPDBR").getData();
        data.set(".1.3.6.1.4.1.161.3.5.9.3", "1E");
        data.set(VlanScreenTest.OLD + "1.0", 2);
        data.set(VlanScreenTest.OLD + "2.0", 3);
        CommonVlanScreen screen = VlanScreenTest.open("2");
        // 0 and 4 lie outside 1..3, and 3a is not a number.
        for (String wrong : new String[] { "0", "4", "3a" })
        {
            VlanScreenTest.request(screen, wrong);
            Program.answer("Invalid VLAN number", "OK");
            Program.waitFor(() -> !screen.m_window.isLocked(), "unlocked after " + wrong);
        }
        // Agent 2 in state 3 refuses the request; next, agent 1 in state 3 with agent 2 back at 1
        // refuses it too, so each agent is checked on its own.
        data.set(".1.3.6.1.4.1.161.3.5.9.1.1.2.2", 3);
        VlanScreenTest.request(screen, "3");
        Program.answer("Invalid Agent State", "OK");
        Program.waitFor(() -> !screen.m_window.isLocked(), "unlocked");
        data.set(".1.3.6.1.4.1.161.3.5.9.1.1.2.1", 3);
        data.set(".1.3.6.1.4.1.161.3.5.9.1.1.2.2", 1);
        VlanScreenTest.request(screen, "3");
        Program.answer("Invalid Agent State", "OK");
        Program.waitFor(() -> !screen.m_window.isLocked(), "unlocked with the first agent busy");
        // The requested object still holds 1 and the label still shows 2, so no refused input
        // reached the radio.
        assertEquals(1, data.getInt(VlanScreenTest.OLD + "3.0"));
        assertEquals("2", VlanScreenTest.actual(screen));
    }
}
