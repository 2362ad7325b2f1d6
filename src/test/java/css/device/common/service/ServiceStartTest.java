/*
 * Starts the launcher twice with the device type property set. A known type must return 0, report
 * in the status bar that the service started, pick the summit maker, set the expected device type
 * and load the OID for TxFreq. An unknown type must return -1 and report that the service did not
 * start.
 */
package css.device.common.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.util.CSSUtilities;

import launcher.Launcher;

import org.junit.jupiter.api.Test;

import pnm.util.EngineUtilities;

/** Job 0: the host starts the service, which finds the device maker in the service jar. */
class ServiceStartTest
{
    @Test
    void startsForAKnownDeviceTypeAndRefusesAnUnknownOne() throws Exception
    {
        System.setProperty("css.core.deviceandhwtype", "GTR 8000 HPDBR");
        assertEquals(0, Launcher.start());
        assertTrue(EngineUtilities.getMainApplicationWindow().getStatusBar().getText().startsWith("Device service started"));
        assertTrue(ScreenManager.getDeviceServiceMakerHandle() instanceof css.device.platform.summit.SummitServiceMaker);
        assertEquals("HPDBR", ServiceMaker.getDeviceType());
        assertEquals(".1.3.6.1.4.1.161.3.10.1.2.1.3", CSSUtilities.getOID("TxFreq"));

        System.setProperty("css.core.deviceandhwtype", "GTR 8000 XYZ");
        assertEquals(-1, Launcher.start());
        assertTrue(EngineUtilities.getMainApplicationWindow().getStatusBar().getText().startsWith("Device service did not start"));
    }
}
