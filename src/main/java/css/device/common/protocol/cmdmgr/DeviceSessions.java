package css.device.common.protocol.cmdmgr;

import css.core.service.NotFoundException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The open device sessions by session id. The command session (type 0, id 0) is always open;
 * the others get ids in 1..MAX_SESSION_ID, taken in turn so a closed id is not reused at once.
 */
class DeviceSessions implements CmdMgrConstants
{
    /**
     * The map keeps insertion order, so find returns the oldest open session of a type, and the
     * command session comes first.
     */
    private final Map<Byte, DeviceSession> m_sessions = new LinkedHashMap<>();
    private final DeviceSession m_command;
    /**
     * m_lastId starts at 0, so the first id handed out is 1.
     */
    private int m_lastId;

    DeviceSessions(TranslationInfo commandTable)
    {
        m_command = new DeviceSession(COMMAND_SESSION, (byte) 0, commandTable, null);
        m_sessions.put(Byte.valueOf((byte) 0), m_command);
    }

    /** @return the session with the id */
    synchronized DeviceSession getProtocolHandle(byte sessionId) throws NotFoundException
    {
        DeviceSession session = m_sessions.get(Byte.valueOf(sessionId));
        if (session == null)
        {
            throw new NotFoundException();
        }
        return session;
    }

    DeviceSession getCommandSession()
    {
        return m_command;
    }

    /** @return a new open session with a free id, or null when every id is in use */
    synchronized DeviceSession open(byte type, TranslationInfo table, Object pipe)
    {
        // Each id is tried once, so when all 127 ids are in use this returns null after one full
        // round.
        for (int i = 0; i < MAX_SESSION_ID; i++)
        {
            // Ids run 1..127 and fit a positive byte: 127 wraps to 1.
            m_lastId = m_lastId % MAX_SESSION_ID + 1;
            Byte id = Byte.valueOf((byte) m_lastId);
            if (!m_sessions.containsKey(id))
            {
                DeviceSession session = new DeviceSession(type, id.byteValue(), table, pipe);
                m_sessions.put(id, session);
                return session;
            }
        }
        return null;
    }

    /** @return the open session of the type, or null */
    synchronized DeviceSession find(byte type)
    {
        for (DeviceSession session : m_sessions.values())
        {
            if (session.getType() == type)
            {
                return session;
            }
        }
        return null;
    }

    synchronized boolean isOpen(DeviceSession session)
    {
        // The check is by identity, so an old handle whose id now belongs to a newer session
        // counts as closed.
        return m_sessions.get(Byte.valueOf(session.getId())) == session;
    }

    /** Closes the session; the command session stays open. @return whether it was open */
    synchronized boolean close(DeviceSession session)
    {
        // The session is removed only if it still holds its id. A second close therefore returns
        // false, so lose tells the pipe only once.
        return session != m_command && m_sessions.remove(Byte.valueOf(session.getId()), session);
    }

    /** Closes every session but the command session. */
    synchronized void closeAll()
    {
        // Removing through the values view removes the entries from the map.
        m_sessions.values().removeIf(session -> session != m_command);
    }

    /** @return the open sessions other than the command session */
    synchronized List<DeviceSession> getOpenSessions()
    {
        List<DeviceSession> open = new ArrayList<>(m_sessions.values());
        open.remove(m_command);
        return open;
    }

    /** Notes that the device has just sent something on the session with the id, if it is open. */
    synchronized void heard(byte sessionId)
    {
        DeviceSession session = m_sessions.get(Byte.valueOf(sessionId));
        if (session != null)
        {
            session.heard();
        }
    }
}
