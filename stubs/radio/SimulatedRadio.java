/*
 * The simulated base radio (a stand-in for the device): one set of values shared by its SNMP
 * agent (with its error-log agents), its FTP server and its command-manager peer, all on
 * 127.0.0.1 at the ports of the settings css.snmp.port (16161), css.ftp.port (2121) and
 * css.cmdmgr.port (17000).
 */
package radio;

public class SimulatedRadio
{
    private static SimulatedRadio s_running;

    private RadioData m_data;
    private SnmpAgent m_snmp;
    private FtpService m_ftp;
    private ErrorLogAgent m_logs;
    private CommandPeer m_peer;

    /** @return the radio started last and not stopped since, or null */
    public static synchronized SimulatedRadio running()
    {
        return s_running;
    }

    /** Starts the radio; on a failure whatever had started is stopped again. */
    public void start() throws Exception
    {
        try
        {
            m_data = new RadioData();
            m_ftp = new FtpService(m_data, Integer.getInteger("css.ftp.port", 2121));
            m_logs = new ErrorLogAgent(m_data, m_ftp.getFolder());
            m_snmp = new SnmpAgent(m_data, m_logs, Integer.getInteger("css.snmp.port", 16161));
            m_peer = new CommandPeer(m_data, Integer.getInteger("css.cmdmgr.port", 17000));
            m_peer.start();
        }
        catch (Exception e)
        {
            stop();
            throw e;
        }
        synchronized (SimulatedRadio.class)
        {
            s_running = this;
        }
    }

    public void stop()
    {
        try
        {
            if (m_peer != null)
            {
                m_peer.close();
            }
        }
        catch (Exception e)
        {
            // already closed
        }
        try
        {
            if (m_snmp != null)
            {
                m_snmp.close();
            }
        }
        catch (Exception e)
        {
            // already closed
        }
        if (m_ftp != null)
        {
            m_ftp.close();
        }
        if (m_logs != null)
        {
            m_logs.close();
        }
        m_peer = null;
        m_snmp = null;
        m_ftp = null;
        m_logs = null;
        synchronized (SimulatedRadio.class)
        {
            if (s_running == this)
            {
                s_running = null;
            }
        }
    }

    /** @return the radio's values, for tests to read and change */
    public RadioData getData()
    {
        return m_data;
    }
}
