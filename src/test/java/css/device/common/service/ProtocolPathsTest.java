/*
 * Runs the SNMP and FTP paths of the multiplexer against a simulated radio on free ports. Three
 * sockets bound to port 0 give the numbers, which go into system properties and are released
 * before the radio and the multiplexer are created. After the OID tables are added under three
 * names, the test gets, sets and reads values, fetches a file, stops the radio and checks the
 * error each path then returns.
 */
package css.device.common.service;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.service.DataObject;
import css.core.util.CSSUtilities;
import css.device.common.tables.CommonOidTable;
import css.device.platform.common.tables.BrCommonOidTable;
import css.device.platform.summit.tables.SummitOidTable;

import java.io.File;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import radio.SimulatedRadio;

/** The SNMP and FTP paths through the multiplexer to the simulated radio, and their errors once it is gone. */
class ProtocolPathsTest
{
    @Test
    void getSetWalkAndFetchThenFailWhenTheRadioStops() throws Exception
    {
        // The sockets only reserve numbers; they close at the end of this block so the radio can
        // bind them.
        try (DatagramSocket snmp = new DatagramSocket(0); ServerSocket ftp = new ServerSocket(0); DatagramSocket peer = new DatagramSocket(0))
        {
            System.setProperty("css.snmp.port", "" + snmp.getLocalPort());
            System.setProperty("css.ftp.port", "" + ftp.getLocalPort());
            System.setProperty("css.cmdmgr.port", "" + peer.getLocalPort());
        }
        SimulatedRadio radio = new SimulatedRadio();
        radio.start();
        CSSUtilities.addOID(CommonOidTable.COMMON_OID_TABLE, "common");
        CSSUtilities.addOID(BrCommonOidTable.BRCOMMON_OID_TABLE, "br");
        CSSUtilities.addOID(SummitOidTable.SUMMIT_OID_TABLE, "summit");
        ServiceProtocolMultiplexer mux = new ServiceProtocolMultiplexer();

        DataObject vlan = mux.process(request(1004, new String[] { "vlanNumberActual", "vlanCount" }, new String[] { "Integer", "Integer" }));
        assertEquals(0, vlan.getError());
        assertEquals(1, vlan.getParameterValue("vlanNumberActual"));
        assertEquals(4, vlan.getParameterValue("vlanCount"));

        // The value is sent as the string 3 with type int and is read back below as the integer 3.
        DataObject set = new DataObject(2, 1005, new String[] { "vlanNumberRequested" }, new String[] { "int" }, new Object[] { "3" });
        assertEquals(0, mux.process(set).getError());
        assertEquals(3, mux.process(request(1004, new String[] { "vlanNumberRequested" }, new String[] { "Integer" })).getParameterValue(0));

        // oidInstance .1 picks the instance, and the null value comes back filled with the radio's
        // stationOperationalMode.
        DataObject mode = new DataObject(3, 1004, new String[] { "oidInstance", "stationOperationalMode" }, new String[] { "String", "int" },
            new Object[] { ".1", null });
        assertEquals(radio.getData().get(".1.3.6.1.4.1.161.3.10.1.1.1.2.1"), mux.process(mode).getParameterValue(1));

        // The Integer[] type returns an array, here with one frequency.
        DataObject tx = mux.process(request(1006, new String[] { "TxFreq" }, new String[] { "Integer[]" }));
        assertArrayEquals(new Integer[] { 851012500 }, (Object[]) tx.getParameterValue(0));

        File local = File.createTempFile("fetched", ".txt");
        DataObject fetch = new DataObject(4, 1, new String[] { "localFileName", "remoteFileName" }, new String[] { "String", "String" },
            new Object[] { local.getPath(), "readme.txt" });
        // The fetch copies readme.txt into the local temporary file, which must match the bundled
        // resource byte for byte.
        assertEquals(0, mux.process(fetch).getError());
        assertArrayEquals(SimulatedRadio.class.getResourceAsStream("ftp/readme.txt").readAllBytes(), Files.readAllBytes(local.toPath()));

        radio.stop();
        assertEquals(-196708, mux.process(request(1004, new String[] { "vlanCount" }, new String[] { "Integer" })).getError());
        // The same fetch object is sent again, so its error is cleared first and the check reads
        // only the new result.
        fetch.setError(0);
        int error = mux.process(fetch).getError();
        // The FTP error only needs to lie strictly between -131072 and -65536, not equal one fixed
        // code.
        assertTrue(error < -65536 && error > -131072, "FTP error " + error);
        local.delete();
    }

    private static DataObject request(int key, String[] names, String[] types)
    {
        // Every such request uses sequence 1 and carries no values.
        return new DataObject(1, key, names, types, null);
    }
}
