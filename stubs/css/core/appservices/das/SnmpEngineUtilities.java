/*
 * Stand-in for the host's SNMP helper: one SNMPv2c get of an OID (community "public", port
 * setting css.snmp.port), its value as text; an octet string that is not printable comes back
 * as hex digits.
 */
package css.core.appservices.das;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpEngineUtilities
{
    /** @return the value at the OID as text, or null when there is no value or no answer */
    public static String getSnmpValue(String address, String oid)
    {
        Snmp snmp = null;
        try
        {
            MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
            dispatcher.addMessageProcessingModel(new MPv2c());
            snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping());
            snmp.listen();
            CommunityTarget target = new CommunityTarget(new UdpAddress(address + "/" + Integer.getInteger("css.snmp.port", 16161)),
                new OctetString("public"));
            target.setVersion(SnmpConstants.version2c);
            target.setTimeout(1500);
            target.setRetries(1);
            PDU pdu = new PDU();
            pdu.add(new VariableBinding(new OID(oid.startsWith(".") ? oid.substring(1) : oid)));
            PDU response = snmp.get(pdu, target).getResponse();
            if (response == null || response.getErrorStatus() != 0)
            {
                return null;
            }
            Variable value = response.get(0).getVariable();
            return value.isException() ? null : value.toString();
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            try
            {
                if (snmp != null)
                {
                    snmp.close();
                }
            }
            catch (Exception e)
            {
                // already closed
            }
        }
    }
}
