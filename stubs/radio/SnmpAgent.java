/*
 * Part of the simulated base radio (a stand-in for the device): its SNMP agent. It answers GET,
 * GETNEXT and SET (SNMPv1 and v2c) from the radio's values; a SET stores the value. An OID it
 * does not hold gives noSuchName in SNMPv1, and noSuchObject (GET), endOfMibView (GETNEXT) or
 * noCreation (SET) in SNMPv2c. While the radio resets it answers nothing. A requested VLAN number
 * that is set becomes the actual one; a set of the station mode is answered, then the radio resets
 * for the time of the setting css.radio.resettime (ms, 5000). An error-log agent command goes to
 * the error-log agents, and one their state does not allow is refused (badValue, inconsistentValue).
 */
package radio;

import java.io.IOException;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpAgent implements CommandResponder
{
    /** The station mode column; a set of any instance restarts the radio. */
    private static final String MODE_COLUMN = ".1.3.6.1.4.1.161.3.10.1.1.1.2.";
    /** {requested VLAN number, actual VLAN number} of the nma and the old objects. */
    private static final String[][] VLAN = { { ".1.3.6.1.4.1.161.3.5.9.4.3.0", ".1.3.6.1.4.1.161.3.5.9.4.1.0" },
        { ".1.3.6.1.4.1.161.3.5.7.3.0", ".1.3.6.1.4.1.161.3.5.7.1.0" } };

    private final RadioData m_data;
    private final ErrorLogAgent m_logs;
    private final Snmp m_snmp;

    /** Listens on 127.0.0.1 at the port. */
    public SnmpAgent(RadioData data, ErrorLogAgent logs, int port) throws IOException
    {
        m_data = data;
        m_logs = logs;
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv1());
        dispatcher.addMessageProcessingModel(new MPv2c());
        m_snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + port)));
        m_snmp.addCommandResponder(this);
        m_snmp.listen();
    }

    public void close() throws IOException
    {
        m_snmp.close();
    }

    public void processPdu(CommandResponderEvent event)
    {
        PDU request = event.getPDU();
        int type = request == null ? 0 : request.getType();
        // GETBULK and any other request type get no reply here, whereas an SNMPv2c agent answers
        // GETBULK.
        if ((type != PDU.GET && type != PDU.GETNEXT && type != PDU.SET) || m_data.isResetting())
        {
            return;
        }
        event.setProcessed(true);
        boolean v1 = event.getMessageProcessingModel() == MPv1.ID;
        PDU response = (PDU) request.clone();
        response.setType(PDU.RESPONSE);
        int status = 0;
        int bad = 0;
        boolean restart = false;
        for (int i = 0; status == 0 && i < request.size(); i++)
        {
            VariableBinding binding = response.get(i);
            String oid = "." + binding.getOid();
            String found = type == PDU.GETNEXT ? m_data.next(oid) : m_data.get(oid) != null ? oid : null;
            if (type == PDU.SET)
            {
                status = check(binding, m_data.get(oid), v1);
                if (status == 0 && !m_logs.accepts(oid, value(binding, m_data.get(oid))))
                {
                    status = v1 ? SnmpConstants.SNMP_ERROR_BAD_VALUE : SnmpConstants.SNMP_ERROR_INCONSISTENT_VALUE;
                }
            }
            else if (found != null)
            {
                binding.setOid(new OID(found.substring(1)));
                binding.setVariable(toVariable(m_data.get(found)));
            }
            else if (v1)
            {
                status = SnmpConstants.SNMP_ERROR_NO_SUCH_NAME;
            }
            else
            {
                binding.setVariable(type == PDU.GET ? Null.noSuchObject : Null.endOfMibView);
            }
            bad = i + 1;
        }
        if (status != 0)
        {
            // An error reply carries the request's bindings unchanged.
            response = (PDU) request.clone();
            response.setType(PDU.RESPONSE);
            response.setErrorStatus(status);
            response.setErrorIndex(bad);
        }
        else if (type == PDU.SET)
        {
            for (int i = 0; i < request.size(); i++)
            {
                VariableBinding binding = request.get(i);
                String oid = "." + binding.getOid();
                Object value = value(binding, m_data.get(oid));
                m_data.set(oid, value);
                m_logs.commanded(oid);
                for (String[] vlan : VLAN)
                {
                    if (oid.equals(vlan[0]))
                    {
                        m_data.set(vlan[1], value);
                    }
                }
                restart |= oid.startsWith(MODE_COLUMN);
            }
        }
        try
        {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(),
                event.getSecurityName(), event.getSecurityLevel(), response, event.getMaxSizeResponsePDU(),
                event.getStateReference(), new StatusInformation());
        }
        catch (Exception e)
        {
            // the manager is gone
        }
        if (restart)
        {
            m_data.reset(Long.getLong("css.radio.resettime", 5000));
        }
    }

    /** @return 0 when the value can be stored over the one held, else the error status */
    private static int check(VariableBinding binding, Object held, boolean v1)
    {
        if (held == null)
        {
            return v1 ? SnmpConstants.SNMP_ERROR_NO_SUCH_NAME : SnmpConstants.SNMP_ERROR_NO_CREATION;
        }
        boolean fits = held instanceof Integer ? binding.getVariable() instanceof Integer32 : binding.getVariable() instanceof OctetString;
        return fits ? 0 : v1 ? SnmpConstants.SNMP_ERROR_BAD_VALUE : SnmpConstants.SNMP_ERROR_WRONG_TYPE;
    }

    /** @return the value set, as the kind of value held (Integer or String) */
    private static Object value(VariableBinding binding, Object held)
    {
        return held instanceof Integer ? (Object) Integer.valueOf(binding.getVariable().toInt()) : binding.getVariable().toString();
    }

    private static Variable toVariable(Object value)
    {
        return value instanceof Integer ? (Variable) new Integer32(((Integer) value).intValue()) : new OctetString((String) value);
    }
}
