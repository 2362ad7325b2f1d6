/* Stand-in for the host's protocol multiplexer base: holds the protocol handlers a subclass routes to. */
package css.core.service;

import css.core.protocol.ascii.SerialAsciiOperation;
import css.core.protocol.ftp.FtpOperation;
import css.core.protocol.snmp.SnmpInterface;

public abstract class ProtocolMultiplexer
{
    protected FtpOperation m_ftp;
    protected SnmpInterface m_snmp;
    protected SerialAsciiOperation m_ascii;

    public abstract DataObject process(DataObject request);
}
