package css.device.common.protocol.cmdmgr;

import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;

import java.lang.reflect.Method;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import pnm.util.Audit;

/**
 * The protocol handle of one device session: its type and id, its translation table and the pipe
 * (the screen object) that receives its real-time pushes through a public realTimeUpdate(Object).
 */
class DeviceSession implements CmdMgrConstants
{
    private final byte m_type;
    private final byte m_id;
    private final TranslationInfo m_table;
    private final Object m_pipe;
    /**
     * This field is written by the receiver thread and read by the watchdog and request threads.
     * It starts at creation, so a new session gets the full idle time before its first probe.
     */
    private volatile long m_lastHeard = System.currentTimeMillis();

    DeviceSession(byte type, byte id, TranslationInfo table, Object pipe)
    {
        m_type = type;
        m_id = id;
        m_table = table;
        m_pipe = pipe;
    }

    byte getType()
    {
        return m_type;
    }

    byte getId()
    {
        return m_id;
    }

    TranslationInfo getTable()
    {
        return m_table;
    }

    /** Notes that the device has just sent something on this session. */
    void heard()
    {
        m_lastHeard = System.currentTimeMillis();
    }

    /** @return milliseconds since the device last sent something on this session */
    long idleTime()
    {
        return System.currentTimeMillis() - m_lastHeard;
    }

    /**
     * Decodes a real-time push by its (action, sub) pair in the session table and hands it to the
     * pipe. Called on the queue thread, so it never throws.
     */
    void reply(Datagram push)
    {
        try
        {
            byte op = push.getOpcode();
            byte sub = push.getSubOpcode();
            int key = m_table.getKey(op, sub);
            byte[][] values = slice(m_table.getOpcodeReceiveDataFormat(op, sub), push.getData());
            // The names are cut or padded to the number of slices, so a short push gives a shorter
            // object instead of failing.
            String[] names = Arrays.copyOf(m_table.getOpcodeReceiveParamsNameArray(op, sub), values.length);
            deliver(new RealTimeDataObject(key, names, values));
        }
        catch (NotFoundException e)
        {
            Audit.audit(1002, toString(), "reply: no row for push " + push.getOpcode() + "/" + push.getSubOpcode() + " on session " + m_id);
        }
        catch (RuntimeException e)
        {
            Audit.error(toString(), "reply: push on session " + m_id + " not decoded: " + e);
        }
    }

    /** Tells the pipe that the session is lost: an object with no values and the final error. */
    void lost()
    {
        RealTimeDataObject lost = new RealTimeDataObject(0, new String[0], new byte[0][]);
        lost.setError(SESSION_LOST_ERROR);
        deliver(lost);
    }

    /** Calls the pipe's realTimeUpdate on the Swing event thread, keeping any failure there. */
    private void deliver(RealTimeDataObject data)
    {
        // The command session has no pipe, so its pushes are dropped here.
        if (m_pipe == null)
        {
            Audit.audit(1002, toString(), "deliver: session " + m_id + " has no pipe, dropped " + data);
            return;
        }
        SwingUtilities.invokeLater(() ->
        {
            try
            {
                // getMethod finds only a public method whose parameter is exactly Object.
                // setAccessible lets a public method of a non-public class be called.
                Method update = m_pipe.getClass().getMethod("realTimeUpdate", Object.class);
                update.setAccessible(true);
                update.invoke(m_pipe, data);
            }
            catch (Throwable t)
            {
                Audit.error(toString(), "deliver: realTimeUpdate failed on session " + m_id + ": " + t);
            }
        });
    }

    /**
     * Cuts data into one slice per format (BYTE 1, SHORT and USHORT 2, INT 4 bytes, BYTES the
     * rest), stopping at the first field the data does not fully hold.
     */
    static byte[][] slice(String[] formats, byte[] data)
    {
        byte[][] fields = new byte[formats.length][];
        int at = 0;
        int count = 0;
        for (; count < formats.length; count++)
        {
            // BYTES takes whatever is left, which may be nothing. For example, formats BYTE and
            // SHORT over 2 bytes give one field.
            int width = "BYTES".equals(formats[count]) ? data.length - at : width(formats[count]);
            if (at + width > data.length)
            {
                break;
            }
            fields[count] = Arrays.copyOfRange(data, at, at + width);
            at += width;
        }
        return Arrays.copyOf(fields, count);
    }

    /** @return the byte width of a fixed-size format */
    static int width(String format)
    {
        switch (format)
        {
            case "BYTE":
                return 1;
            case "SHORT":
            case "USHORT":
                return 2;
            case "INT":
                return 4;
            default:
                throw new IllegalArgumentException("format " + format);
        }
    }
}
