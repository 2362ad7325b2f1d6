/*
 * Stand-in for the host's ping: true when the device at the address answers within the given
 * seconds. The device here is the simulated radio on this machine, whose address always answers
 * ICMP, so the echo asked for is an SNMPv2c get at the device's SNMP port (setting css.snmp.port):
 * any reply counts, and none comes while the radio resets or is stopped. It asks again each second
 * until the time is up.
 */
package css.core.util;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class Ping
{
    /** sysUpTime.0, asked only to get a reply */
    private static final OID ECHO = new OID("1.3.6.1.2.1.1.3.0");

    public boolean ping(String address, int seconds)
    {
        long end = System.currentTimeMillis() + seconds * 1000L;
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv2c());
        try (Snmp snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping()))
        {
            snmp.listen();
            CommunityTarget target = new CommunityTarget(new UdpAddress(address + "/" + Integer.getInteger("css.snmp.port", 16161)),
                new OctetString("public"));
            target.setVersion(SnmpConstants.version2c);
            target.setRetries(0);
            for (long left = end - System.currentTimeMillis(); left > 0; left = end - System.currentTimeMillis())
            {
                long start = System.currentTimeMillis();
                target.setTimeout(Math.min(1000, left));
                PDU pdu = new PDU();
                pdu.add(new VariableBinding(ECHO));
                if (snmp.get(pdu, target).getResponse() != null)
                {
                    return true;
                }
                Thread.sleep(Math.max(0, Math.min(1000 - (System.currentTimeMillis() - start), end - System.currentTimeMillis())));
            }
        }
        catch (Exception e)
        {
            // no answer
        }
        return false;
    }
}
