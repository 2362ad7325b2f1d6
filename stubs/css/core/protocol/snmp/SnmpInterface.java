/* Stand-in for the host's SNMP protocol handler. */
package css.core.protocol.snmp;

import css.core.service.DataObject;

public class SnmpInterface
{
    public DataObject doOperation(DataObject request)
    {
        request.setError(1);
        return request;
    }
}
