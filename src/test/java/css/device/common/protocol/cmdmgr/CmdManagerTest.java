/*
 * Drives the command manager end to end against a CommandPeer that answers as the radio. A free
 * UDP port is found, published in the css.cmdmgr.port property and given to the peer, and requests
 * then go through a ServiceProtocolMultiplexer. The test reads the device mode, opens a
 * measurement session whose pushes land in a Pipe, starts sampling and waits for an RSSI push,
 * then stops it. Once the peer is closed, the same mode request must fail, and the port property
 * is restored afterwards for later tests.
 */
package css.device.common.protocol.cmdmgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.service.DataObject;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.device.common.service.ServiceProtocolMultiplexer;
import css.device.platform.common.tables.BrCommonTranslationInfoRules;

import java.net.DatagramSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import radio.CommandPeer;
import radio.RadioData;

/** The command manager against the simulated radio's UDP peer, through the protocol multiplexer. */
class CmdManagerTest
{
    /** Stands for a screen: records the pushes of its session. */
    public static class Pipe
    {
        /**
         * A copy-on-write list, because pushes are added by realTimeUpdate while the test thread
         * iterates it in hasRssi and prints it in the assertion message.
         */
        final List<RealTimeDataObject> m_pushes = new CopyOnWriteArrayList<>();

        public void realTimeUpdate(Object data)
        {
            // Every push is cast, so a push that is not a RealTimeDataObject fails here with a
            // ClassCastException.
            m_pushes.add((RealTimeDataObject) data);
        }

        boolean hasRssi()
        {
            for (RealTimeDataObject push : m_pushes)
            {
                try
                {
                    // Only the first push that holds rssiValue decides: it gives true when that
                    // push has no error and a four-byte value, false otherwise, and later pushes
                    // are not looked at.
                    return push.getError() == 0 && ((byte[]) push.getValue("rssiValue")).length == 4;
                }
                catch (NotFoundException e)
                {
                    // Another push
                }
            }
            // Reached when no push so far carries rssiValue, including when the list is empty.
            return false;
        }
    }

    private static DataObject request(int key, String sessionType, String[] names, Object[] values)
    {
        // Every request carries sequence 1 and no parameter types; names and values are both null
        // for requests without parameters.
        DataObject request = new DataObject(1, key, names, null, values);
        request.setSessionType(sessionType);
        return request;
    }

    @Test
    void talksToTheRadioAndReportsItsSilence() throws Exception
    {
        int port;
        // Binding port 0 lets the system pick a free port; the probe closes at the end of this
        // block, before the peer binds the same number.
        try (DatagramSocket probe = new DatagramSocket(0))
        {
            port = probe.getLocalPort();
        }
        // setProperty returns the old value, kept so the finally block can restore it or clear the
        // property.
        String previousPort = System.setProperty("css.cmdmgr.port", Integer.toString(port));
        CommandPeer peer = new CommandPeer(new RadioData(), port);
        try
        {
            peer.start();
            ServiceProtocolMultiplexer multiplexer = new ServiceProtocolMultiplexer();

            DataObject mode = multiplexer.process(request(2011, "command", null, null));
            assertEquals(0, mode.getError());
            assertEquals(2, ((Number) mode.getParameterValue("deviceMode")).intValue());

            Pipe pipe = new Pipe();
            assertEquals(0, multiplexer.process(request(2003, "measurement",
                new String[] { "ProtocolConnectionType", "TransmitType", "TranslationInfo", "realTimeDataPipe" },
                new Object[] { (byte) 0, (byte) 0, BrCommonTranslationInfoRules.BrCommonMeasurementRules, pipe })).getError());
            assertEquals(0, multiplexer.process(request(2205, "measurement", new String[] { "SamplePeriod" }, new Object[] { 1000 })).getError());
            // Polls for up to five seconds in 100 ms steps, since the RSSI push reaches the pipe
            // some time after sampling starts.
            long deadline = System.currentTimeMillis() + 5000;
            while (!pipe.hasRssi() && System.currentTimeMillis() < deadline)
            {
                Thread.sleep(100);
            }
            // Checked again after the loop so a timeout fails with the pushes seen so far in the
            // message.
            assertTrue(pipe.hasRssi(), "RSSI push: " + pipe.m_pushes);
            assertEquals(0, multiplexer.process(request(2207, "measurement", null, null)).getError());

            // With the peer closed, the same mode request must now come back with a nonzero error.
            peer.close();
            assertNotEquals(0, multiplexer.process(request(2011, "command", null, null)).getError());
        }
        finally
        {
            // Runs whether or not the test reached the close above, so the peer is closed even
            // when an assertion fails midway.
            peer.close();
            if (previousPort == null)
            {
                System.clearProperty("css.cmdmgr.port");
            }
            else
            {
                System.setProperty("css.cmdmgr.port", previousPort);
            }
        }
    }
}
