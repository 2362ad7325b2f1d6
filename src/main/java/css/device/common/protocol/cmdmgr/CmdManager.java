package css.device.common.protocol.cmdmgr;

import css.core.connection.ConnectionInfo;
import css.core.service.DataObject;
import css.core.service.NotFoundException;
import css.device.common.util.DeviceConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;

import pnm.util.Audit;

/**
 * The command manager: turns requests into datagrams for the device's UDP command port, waits for
 * the reply and turns it back into a response, and keeps the device sessions whose real-time
 * pushes go to the screens. One request is in flight at a time. Errors are raw codes; the protocol
 * multiplexer adds its offset.
 */
public class CmdManager implements CmdMgrConstants, DeviceConstants
{
    /** Session type names by session type byte. */
    private static final String[] SESSION_TYPES = { COMMAND_SESSION_TYPE, REAL_TIME_STATUS_SESSION_TYPE,
        ALIGNMENT_SESSION_TYPE, MEASUREMENT_SESSION_TYPE, MISCELLANEOUS_SESSION_TYPE };

    private final TranslationInfo m_commandTable;
    private final DeviceSessions m_sessions;
    /** Held for the whole of each request, so only one is in flight. */
    private final Object m_requestLock = new Object();
    /** Notified when a reply arrives. */
    private final Object m_replySignal = new Object();
    private DatagramSocket m_socket;
    private DatagramQueue m_queue;
    private int m_sequence;

    /**
     * @param rules the translation table of the keys every session shares
     */
    public CmdManager(Object[][] rules)
    {
        m_commandTable = new TranslationInfo(rules);
        m_sessions = new DeviceSessions(m_commandTable);
        // The lock is held while start() writes m_socket and m_queue, so threads that later take
        // the same lock, such as probe, see those writes.
        synchronized (m_requestLock)
        {
            start();
        }
    }

    DeviceSessions getDeviceSessions()
    {
        return m_sessions;
    }

    /**
     * Carries out one request. Keys 2001-2004 open a session, the stop keys close one, 2015 shuts
     * the manager down; any other key is sent on the open session of the request's session type.
     *
     * @return the response: the key and the received values by name, or a raw error; never null
     */
    public DataObject doOperation(DataObject request)
    {
        // The sequence counter, the reply queue and the reply signal are shared, so a second
        // request must wait until this one has its reply or its time-out.
        synchronized (m_requestLock)
        {
            Audit.audit(1011, toString(), "Enter doOperation " + request);
            DataObject response = operate(request);
            Audit.audit(1012, toString(), "Exit doOperation " + response);
            return response;
        }
    }

    private DataObject operate(DataObject request)
    {
        int key = request.getProtocolKey();
        if (key == DESTROY_KEY)
        {
            shutDown();
            return respond(request, 0);
        }
        // m_socket is null after a failed start or a shutdown, so every request tries to start
        // again until a socket opens.
        if (m_socket == null && !start())
        {
            return respond(request, ERR_TRANSPORT);
        }
        if (key >= START_REAL_TIME_STATUS_SESSION_KEY && key <= START_MISCELLANEOUS_SESSION_KEY)
        {
            // The first start key gives type byte 1, and each following key gives the next type
            // byte.
            return startSession(request, (byte) (key - START_REAL_TIME_STATUS_SESSION_KEY + 1));
        }
        boolean sessionStop = key >= STOP_REAL_TIME_STATUS_SESSION_KEY && key <= STOP_MISCELLANEOUS_SESSION_KEY;
        // A stop key names the session by its type, whatever session type the request carries.
        DeviceSession session = sessionStop ? m_sessions.find((byte) (key - STOP_REAL_TIME_STATUS_SESSION_KEY + 1)) : sessionOf(request);
        if (session == null)
        {
            return respond(request, ERR_NO_SESSION);
        }
        // Command-manager keys are always looked up in the command table, even when they are sent
        // on another session.
        DataObject response = transact(request, isCommandKey(key) ? m_commandTable : session.getTable(), session);
        // These keys end the session after sending, even if the reply timed out or was refused.
        if (sessionStop || key == STOP_REAL_TIME_SESSION || key == STOP_MEASUREMENT_SESSION || key == STOP_ALIGNMENT)
        {
            // Closed whether or not the device answered
            m_sessions.close(session);
        }
        else if (response.getError() == ERR_TIMEOUT)
        {
            // A time-out on a session that stays open means the device no longer answers on it.
            lose(session);
        }
        return response;
    }

    /** Opens a session of the type with the request's table and pipe, and tells the device. */
    private DataObject startSession(DataObject request, byte type)
    {
        Object rules = request.getParameterValue("TranslationInfo");
        if (!(rules instanceof Object[][]))
        {
            return respond(request, ERR_BAD_PARAMETER);
        }
        // Only one session per type is kept, so the older one is closed here before the new one
        // opens.
        DeviceSession previous = m_sessions.find(type);
        if (previous != null)
        {
            Audit.audit(1002, toString(), "startSession: replaces session " + previous.getId() + " of type " + type);
            m_sessions.close(previous);
        }
        DeviceSession session = m_sessions.open(type, new TranslationInfo((Object[][]) rules), request.getParameterValue("realTimeDataPipe"));
        if (session == null)
        {
            return respond(request, ERR_NO_SESSION_ID);
        }
        // The start request goes out on the new session's own id. A failure closes it, which frees
        // the id.
        DataObject response = transact(request, m_commandTable, session);
        if (response.getError() != 0)
        {
            m_sessions.close(session);
        }
        return response;
    }

    /** @return the open session of the request's session type, or null */
    private DeviceSession sessionOf(DataObject request)
    {
        String name = request.getSessionType();
        // SESSION_TYPES is in type-byte order, so the index is the type byte. A null name means
        // the command session, and an unknown name gives -1.
        int type = name == null ? COMMAND_SESSION : Arrays.asList(SESSION_TYPES).indexOf(name);
        if (type < 0)
        {
            return null;
        }
        return type == COMMAND_SESSION ? m_sessions.getCommandSession() : m_sessions.find((byte) type);
    }

    private static boolean isCommandKey(int key)
    {
        return key >= COMMAND_ACKNOWLEDGE_KEY && key <= LAST_COMMAND_MANAGER_KEY;
    }

    /** Closes a session the device no longer answers on and tells its pipe. */
    private void lose(DeviceSession session)
    {
        if (m_sessions.close(session))
        {
            Audit.error(toString(), "lose: session " + session.getId() + " of type " + session.getType() + " lost");
            session.lost();
        }
    }

    /** Sends the request's row on the session and waits for the reply with the same sequence number. */
    private DataObject transact(DataObject request, TranslationInfo table, DeviceSession session)
    {
        int key = request.getProtocolKey();
        byte op;
        byte sub;
        byte[] data;
        try
        {
            op = table.getActionCode(key);
            sub = table.getActionSubCode(key);
            data = encode(table.getSendDataFormat(key), table.getSendParamsNameArray(key), request);
        }
        catch (NotFoundException e)
        {
            return respond(request, ERR_UNKNOWN_KEY);
        }
        catch (IllegalArgumentException e)
        {
            Audit.error(toString(), "transact: key " + key + ": bad parameter: " + e.getMessage());
            return respond(request, ERR_BAD_PARAMETER);
        }

        Datagram out = new Datagram(session.getType(), session.getId(), op, sub);
        if (data.length > 0)
        {
            out.setData(data);
        }
        // The sequence runs 1..255 and never 0: 0 becomes 1, 255 becomes 1, and 254 becomes 255.
        m_sequence = m_sequence % 255 + 1;
        byte sequence = (byte) m_sequence;
        out.setProtocolSequenceNumber(sequence);
        // Leftover replies to earlier, timed-out requests are dropped before the new request goes
        // out.
        m_queue.clearReplyQueue();
        try
        {
            byte[] bytes = out.pack();
            InetAddress device = InetAddress.getByName(ConnectionInfo.getDeviceIpAddress());
            // The port setting is read on every send, so a change takes effect on the next
            // request.
            m_socket.send(new DatagramPacket(bytes, bytes.length, device, Integer.getInteger(PORT_SETTING, DEFAULT_PORT).intValue()));
        }
        catch (IOException | RuntimeException e)
        {
            Audit.error(toString(), "transact: key " + key + " not sent: " + e);
            return respond(request, ERR_TRANSPORT);
        }

        // The deadline is fixed here, so ignored late replies do not lengthen the wait.
        long deadline = System.currentTimeMillis() + REPLY_TIMEOUT;
        while (true)
        {
            Datagram in = m_queue.getReplyIfAvailable(session.getId(), session.getType());
            if (in == null)
            {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0)
                {
                    Audit.error(toString(), "transact: no reply to key " + key + " on session " + session.getId());
                    return respond(request, ERR_TIMEOUT);
                }
                try
                {
                    synchronized (m_replySignal)
                    {
                        // A wake-up sent between the queue check and this wait is missed. The
                        // bounded wait means such a reply is picked up within REPLY_POLL.
                        m_replySignal.wait(Math.min(left, REPLY_POLL));
                    }
                }
                catch (InterruptedException e)
                {
                    // The interrupt flag is set again for the caller, and the request is answered
                    // as a time-out.
                    Thread.currentThread().interrupt();
                    return respond(request, ERR_TIMEOUT);
                }
            }
            else if (in.getProtocolSequenceNumber() != sequence)
            {
                Audit.audit(1002, toString(), "transact: late reply " + in.getProtocolSequenceNumber() + " ignored");
            }
            else
            {
                return decodeReply(request, table, op, sub, in);
            }
        }
    }

    /** Turns the reply into the response, or into a raw error for a refusal or a mismatch. */
    private DataObject decodeReply(DataObject request, TranslationInfo table, byte op, byte sub, Datagram in)
    {
        int key = request.getProtocolKey();
        byte[] data = in.getData();
        try
        {
            // An acknowledge sent in answer to any other key is a refusal. Its first data byte is
            // the unsigned status: status 5 gives error 105, and no data gives 100.
            if (in.getOpcode() == m_commandTable.getActionCode(COMMAND_ACKNOWLEDGE_KEY)
                && in.getSubOpcode() == m_commandTable.getActionSubCode(COMMAND_ACKNOWLEDGE_KEY)
                && key != COMMAND_ACKNOWLEDGE_KEY)
            {
                int status = data.length > 0 ? data[0] & 0xFF : 0;
                Audit.error(toString(), "decodeReply: key " + key + " refused, status " + status);
                return respond(request, ERR_REFUSED + status);
            }
            if (in.getOpcode() != op || in.getSubOpcode() != sub)
            {
                Audit.error(toString(), "decodeReply: key " + key + " answered by " + in.getOpcode() + "/" + in.getSubOpcode());
                return respond(request, ERR_BAD_REPLY);
            }
            String[] formats = table.getReceiveDataFormat(key);
            byte[][] fields = DeviceSession.slice(formats, data);
            // slice stops at the first field the data cannot fill, so fewer fields than formats
            // means the reply is short.
            if (fields.length < formats.length)
            {
                Audit.error(toString(), "decodeReply: key " + key + " reply too short: " + data.length + " bytes");
                return respond(request, ERR_BAD_REPLY);
            }
            String[] types = new String[formats.length];
            Object[] values = new Object[formats.length];
            for (int i = 0; i < formats.length; i++)
            {
                boolean bytes = "BYTES".equals(formats[i]);
                types[i] = bytes ? "byte[]" : "Integer";
                values[i] = bytes ? fields[i] : Integer.valueOf(toInt(formats[i], fields[i]));
            }
            DataObject response = new DataObject(request.getRequestId(), key, table.getReceiveParamsNameArray(key), types, values);
            response.setSessionType(request.getSessionType());
            return response;
        }
        catch (NotFoundException | IllegalArgumentException e)
        {
            Audit.error(toString(), "decodeReply: key " + key + ": " + e);
            return respond(request, ERR_BAD_REPLY);
        }
    }

    /** @return the response to the request with no values and the error */
    private static DataObject respond(DataObject request, int error)
    {
        // The response has no names, types or values, only the error.
        DataObject response = new DataObject(request.getRequestId(), request.getProtocolKey(), null, null, null);
        response.setSessionType(request.getSessionType());
        response.setError(error);
        return response;
    }

    /**
     * Encodes the named request parameters big-endian by their formats: a Number or numeric String
     * that fits the width, or a byte[] for BYTES.
     */
    static byte[] encode(String[] formats, String[] names, DataObject request)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < formats.length; i++)
        {
            Object value = request.getParameterValue(names[i]);
            if ("BYTES".equals(formats[i]))
            {
                if (!(value instanceof byte[]))
                {
                    throw new IllegalArgumentException(names[i] + " is not bytes");
                }
                out.writeBytes((byte[]) value);
                continue;
            }
            long number;
            if (value instanceof Number)
            {
                number = ((Number) value).longValue();
            }
            else if (value instanceof String)
            {
                // A non-numeric string throws NumberFormatException, which is an
                // IllegalArgumentException, so it becomes ERR_BAD_PARAMETER. A missing parameter
                // is null and fails in the next branch.
                number = Long.parseLong(((String) value).trim());
            }
            else
            {
                throw new IllegalArgumentException(names[i] + " = " + value);
            }
            int width = DeviceSession.width(formats[i]);
            // The range is signed minimum to unsigned maximum for the width: BYTE takes -128..255,
            // and SHORT and USHORT take -32768..65535.
            if (number < -(1L << (8 * width - 1)) || number >= (1L << (8 * width)))
            {
                throw new IllegalArgumentException(names[i] + " = " + number + " does not fit " + formats[i]);
            }
            for (int shift = 8 * (width - 1); shift >= 0; shift -= 8)
            {
                // Only the low 8 bits of each shift are written, so -1 as BYTE is 0xFF, and 300 as
                // SHORT is 0x01 0x2C.
                out.write((int) (number >> shift));
            }
        }
        return out.toByteArray();
    }

    /** @return the big-endian value of the field; SHORT and INT are signed, BYTE and USHORT not */
    static int toInt(String format, byte[] field)
    {
        long value = 0;
        for (byte b : field)
        {
            value = (value << 8) | (b & 0xFF);
        }
        if ("SHORT".equals(format) || "INT".equals(format))
        {
            // The sign bit of the field is shifted to bit 63 and back. So SHORT 0xFF 0xFE gives
            // -2, while USHORT gives 65534.
            int unused = 64 - 8 * field.length;
            value = (value << unused) >> unused;
        }
        return (int) value;
    }

    /** Opens the socket and starts the queue, receiver and watchdog threads. @return whether it worked */
    private boolean start()
    {
        DatagramSocket socket;
        try
        {
            socket = new DatagramSocket();
        }
        catch (SocketException e)
        {
            Audit.error(toString(), "start: no socket: " + e);
            return false;
        }
        // Each thread gets its own socket and queue. The threads of a closed socket therefore end
        // on that socket and never touch the one a later start opens.
        DatagramQueue queue = new DatagramQueue(this);
        // The fields are set before the threads start, so the threads can rely on them.
        m_socket = socket;
        m_queue = queue;
        startThread(queue, "queue");
        startThread(() -> receive(socket, queue), "receiver");
        startThread(() -> watch(socket, queue), "watchdog");
        Audit.audit(1002, toString(), "start: command manager on local port " + socket.getLocalPort());
        return true;
    }

    private static void startThread(Runnable task, String name)
    {
        Thread thread = new Thread(task, "cmdmgr-" + name);
        // Daemon threads do not keep the JVM running.
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops the threads, closes the socket and forgets the sessions; the next request starts again. */
    private void shutDown()
    {
        if (m_socket != null)
        {
            // The receiver ends when its socket closes, and the watchdog ends at its next round.
            // Sessions closed here do not tell their pipes.
            m_queue.terminateQueueThread();
            m_socket.close();
            m_socket = null;
            m_queue = null;
        }
        m_sessions.closeAll();
    }

    /** Receiver thread: hands every datagram from the device to the queue until the socket closes. */
    private void receive(DatagramSocket socket, DatagramQueue queue)
    {
        // The buffer is reused for every receive, so each packet is copied out of it before the
        // next one.
        byte[] buffer = new byte[MAX_PACKET_SIZE];
        while (!socket.isClosed())
        {
            try
            {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                if (packet.getLength() < HEADER_SIZE)
                {
                    Audit.audit(1002, toString(), "receive: dropped a packet of " + packet.getLength() + " bytes");
                    continue;
                }
                Datagram in = new Datagram();
                in.unpack(Arrays.copyOf(buffer, packet.getLength()));
                // Any datagram, including a push, counts as a sign of life for its session.
                m_sessions.heard(in.getSessionID());
                queue.addDatagram(in);
                // Only replies wake a waiting request; pushes go to the queue only.
                if ((in.getSessionFlags() & REAL_TIME_FLAG) == 0)
                {
                    synchronized (m_replySignal)
                    {
                        m_replySignal.notifyAll();
                    }
                }
            }
            catch (IOException | RuntimeException e)
            {
                // An exception after the socket is closed is the normal end of the loop, so it is
                // not logged.
                if (!socket.isClosed())
                {
                    Audit.error(toString(), "receive: " + e);
                }
            }
        }
    }

    /**
     * Watchdog thread: asks the device about every open session that has been silent for
     * SESSION_IDLE_TIME, and loses the session when that goes unanswered. It also wakes the queue
     * now and then, so a push whose wake-up came while the queue thread was busy is not held.
     */
    private void watch(DatagramSocket socket, DatagramQueue queue)
    {
        while (!socket.isClosed())
        {
            try
            {
                Thread.sleep(WATCHDOG_PERIOD);
            }
            catch (InterruptedException e)
            {
                return;
            }
            // notifyAll needs the queue's monitor.
            synchronized (queue)
            {
                queue.notifyAll();
            }
            // getOpenSessions returns a copy, so sessions may be closed while this loop runs.
            for (DeviceSession session : m_sessions.getOpenSessions())
            {
                if (session.idleTime() > SESSION_IDLE_TIME)
                {
                    probe(socket, session);
                }
            }
        }
    }

    /** Sends the session-version request on a silent session; no answer loses the session. */
    private void probe(DatagramSocket socket, DeviceSession session)
    {
        // The probe waits behind any running request, because both share the sequence and the
        // reply queue.
        synchronized (m_requestLock)
        {
            // While this waited for the lock, the socket may have been replaced, the session
            // closed, or the device heard from, so everything is checked again.
            if (m_socket != socket || !m_sessions.isOpen(session) || session.idleTime() <= SESSION_IDLE_TIME)
            {
                return;
            }
            DataObject probe = new DataObject(0, GET_SESSION_VERSION_KEY, null, null, null);
            if (transact(probe, m_commandTable, session).getError() == ERR_TIMEOUT)
            {
                lose(session);
            }
        }
    }
}
