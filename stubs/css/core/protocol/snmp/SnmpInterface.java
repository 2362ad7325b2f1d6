/*
 * Stand-in for the host's SNMP protocol handler: hands a request on to snmp4j (SNMPv2c, community
 * "public") at the device address and the port setting css.snmp.port. Parameter names resolve
 * through the OIDs registered with CSSUtilities.addOID. A parameter whose value is a String
 * starting with "." is the instance added to the other OIDs (".0" when there is none). Key 1004
 * gets, 1005 sets, 1006 reads columns: a parameter typed "Integer[]" or "String[]" is walked
 * (GETNEXT until the reply leaves the column), the others are fetched as for 1004. Errors: 100 no
 * response, an SNMP error status as it is, 5 an unknown name or a value that does not convert.
 */
package css.core.protocol.snmp;

import css.core.connection.ConnectionInfo;
import css.core.service.DataObject;
import css.core.util.CSSUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpInterface
{
    static final int GET = 1004;
    static final int SET = 1005;
    static final int COLUMN = 1006;
    static final int NO_RESPONSE = 100;
    static final int BAD_REQUEST = 5;
    /** An SNMPv2 exception value (noSuchObject, noSuchInstance) reads as SNMPv1's noSuchName. */
    static final int NO_SUCH_NAME = 2;

    private Snmp m_snmp;

    public DataObject doOperation(DataObject request)
    {
        try
        {
            int key = request.getProtocolKey();
            if (key != GET && key != SET && key != COLUMN)
            {
                throw new Failure(BAD_REQUEST);
            }
            String instance = ".0";
            for (int i = 0; i < request.getSize(); i++)
            {
                if (isInstance(request.getParameterValue(i)))
                {
                    instance = (String) request.getParameterValue(i);
                }
            }
            List scalars = new ArrayList();
            PDU pdu = new PDU();
            pdu.setType(key == SET ? PDU.SET : PDU.GET);
            for (int i = 0; i < request.getSize(); i++)
            {
                if (isInstance(request.getParameterValue(i)))
                {
                    continue;
                }
                String oid = CSSUtilities.getOID(request.getName(i));
                if (oid == null)
                {
                    throw new Failure(BAD_REQUEST);
                }
                String type = String.valueOf(request.getType(i));
                if (type.endsWith("[]") && key != SET)
                {
                    request.setParameterValue(i, walk(oid, type));
                    continue;
                }
                OID at = new OID(strip(oid + instance));
                pdu.add(key == SET ? new VariableBinding(at, toVariable(request.getParameterValue(i), type))
                    : new VariableBinding(at));
                scalars.add(Integer.valueOf(i));
            }
            if (!scalars.isEmpty())
            {
                List reply = send(pdu).getVariableBindings();
                for (int j = 0; key != SET && j < scalars.size(); j++)
                {
                    int i = ((Integer) scalars.get(j)).intValue();
                    request.setParameterValue(i, toValue(((VariableBinding) reply.get(j)).getVariable(),
                        String.valueOf(request.getType(i))));
                }
            }
        }
        catch (Failure e)
        {
            request.setError(e.m_code);
        }
        return request;
    }

    /** @return the column's values, GETNEXT by GETNEXT until the reply leaves its subtree */
    private Object walk(String oid, String type) throws Failure
    {
        OID column = new OID(strip(oid));
        OID at = column;
        String itemType = type.substring(0, type.length() - 2);
        List values = new ArrayList();
        while (true)
        {
            PDU pdu = new PDU();
            pdu.setType(PDU.GETNEXT);
            pdu.add(new VariableBinding(at));
            VariableBinding next = (VariableBinding) send(pdu).getVariableBindings().get(0);
            if (next.getVariable().isException() || !next.getOid().startsWith(column) || next.getOid().compareTo(at) <= 0)
            {
                break;
            }
            values.add(toValue(next.getVariable(), itemType));
            at = next.getOid();
        }
        return values.toArray(itemType.equals("String") ? new String[0] : (Object[]) new Integer[0]);
    }

    private PDU send(PDU pdu) throws Failure
    {
        CommunityTarget target = new CommunityTarget(new UdpAddress(ConnectionInfo.getDeviceIpAddress() + "/"
            + Integer.getInteger("css.snmp.port", 16161)), new OctetString("public"));
        target.setVersion(SnmpConstants.version2c);
        target.setTimeout(1500);
        target.setRetries(1);
        ResponseEvent event;
        try
        {
            event = session().send(pdu, target);
        }
        catch (IOException e)
        {
            throw new Failure(NO_RESPONSE);
        }
        PDU response = event.getResponse();
        if (response == null)
        {
            throw new Failure(NO_RESPONSE);
        }
        if (response.getErrorStatus() != 0)
        {
            throw new Failure(response.getErrorStatus());
        }
        return response;
    }

    private synchronized Snmp session() throws IOException
    {
        if (m_snmp == null)
        {
            MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
            dispatcher.addMessageProcessingModel(new MPv1());
            dispatcher.addMessageProcessingModel(new MPv2c());
            m_snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping());
            m_snmp.listen();
        }
        return m_snmp;
    }

    private static boolean isInstance(Object value)
    {
        return value instanceof String && ((String) value).startsWith(".");
    }

    private static String strip(String oid)
    {
        return oid.startsWith(".") ? oid.substring(1) : oid;
    }

    private static Variable toVariable(Object value, String type) throws Failure
    {
        try
        {
            if (type.equals("int") || type.equals("Integer"))
            {
                return new Integer32(value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(((String) value).trim()));
            }
            if (type.equals("String") && value != null)
            {
                return new OctetString(value.toString());
            }
        }
        catch (RuntimeException e)
        {
            // not a number
        }
        throw new Failure(BAD_REQUEST);
    }

    private static Object toValue(Variable value, String type) throws Failure
    {
        if (value.isException())
        {
            throw new Failure(NO_SUCH_NAME);
        }
        if (type.equals("String"))
        {
            return value.toString();
        }
        if (type.equals("int") || type.equals("Integer"))
        {
            if (value instanceof Integer32 || value instanceof UnsignedInteger32)
            {
                return Integer.valueOf(value.toInt());
            }
            try
            {
                return Integer.valueOf(value.toString().trim());
            }
            catch (NumberFormatException e)
            {
                // not a number
            }
        }
        throw new Failure(BAD_REQUEST);
    }

    /** A failed request, with its raw error code. */
    private static class Failure extends Exception
    {
        final int m_code;

        Failure(int code)
        {
            m_code = code;
        }
    }
}
