/*
 * Part of the simulated base radio (a stand-in for the device): its UDP command-manager peer. It
 * answers the command datagrams sent to 127.0.0.1, keeps the sessions opened on it and pushes
 * real-time datagrams while they run. Requests are decoded and answers encoded by the project's
 * translation tables; the station mode and channel are shared with the SNMP agent in RadioData.
 */
package radio;

import css.device.common.tables.CssTranslationInfoRules;
import css.device.platform.common.tables.BrCommonTranslationInfoRules;
import css.device.platform.summit.tables.SummitTranslationInfoRules;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CommandPeer
{
    private static final String MODE_OID = ".1.3.6.1.4.1.161.3.10.1.1.1.2.1";
    private static final String CHANNEL_OID = ".1.3.6.1.4.1.161.3.10.1.1.1.3.1";
    private static final String RX_FREQ_OID = ".1.3.6.1.4.1.161.3.10.1.2.1.4";
    private static final String TX_FREQ_OID = ".1.3.6.1.4.1.161.3.10.1.2.1.3";
    private static final String MODULE_OID = ".1.3.6.1.4.1.161.3.5.2.1.1.2";
    /** The test pattern that needs a simulcast software module; the HPD BER type, measured on the transmitted pattern. */
    private static final int SIMULCAST_PATTERN = 5, HPD_GENERIC = 3;
    private static final int NORMAL = 2;
    private static final int SERVICE = 5;
    /** Refusal statuses: unknown command, unknown session, value out of range, wrong station mode. */
    private static final int UNKNOWN = 1, NO_SESSION = 2, BAD_VALUE = 3, WRONG_MODE = 4;
    private static final Object[] NONE = {};
    /** The real-time status names in the order of the initial status reply. */
    private static final String[] STATUS_ORDER = { "Exciter", "ReceiverState", "TxSynthesizer", "RxSynthesizer",
        "PowerAmplifier", "PowerSupply", "ControlModule", "InfrastructureInterface", "ExternalReference",
        "StationOperationalMode", "StationUsage", "TransmitterOperationalState", "TransmitterActivity",
        "ReceiverOperationalState", "ReceiverActivity", "NetworkAccessCode", "Lan1", "Lan2", "IntegratedRefA",
        "IntegratedRefB" };
    private static final int[] STATUS_START = { 1, 1, 1, 1, 1, 1, 1, 1, 15, NORMAL, 4, 1, 0, 1, 0, 0x293, 1, 3, 2, 1 };
    /** Activities (voice, control, data) and the station usage each one means; idle is usage 4. */
    private static final int[] ACTIVITY = { 1, 2, 13 };
    private static final int[] USAGE = { 0, 1, 5 };
    /** Fault codes run from 1 to this; the host's error-log DTD names each as FLT_n. */
    private static final int FAULTS = 20;

    private final RadioData m_data;
    private final int m_port;
    private final Map<Integer, Object[]> m_byPair = new HashMap<>();
    private final Map<Integer, Object[]> m_byKey = new HashMap<>();
    /** Key to the START key of the session whose table holds it; 0 for the global table. */
    private final Map<Integer, Integer> m_kind = new HashMap<>();
    private final Map<Byte, Session> m_sessions = new HashMap<>();
    private final Map<String, Integer> m_status = new HashMap<>();
    private final Random m_random = new Random();
    private DatagramSocket m_socket;
    private ScheduledExecutorService m_timers;
    private int m_pattern;
    /** The running pattern's session, and the channel, transmit frequency and time it may run to. */
    private Session m_patternSession;
    private int m_patternChannel;
    private long m_patternHz;
    private long m_patternUntil;
    private int m_lto = 2505;
    private boolean m_simulcastPattern;
    private int m_batteryEq;
    private ScheduledFuture<?> m_batteryTimer;
    private long m_keyedUntil;
    private int m_nextChange = 5;
    private final int[] m_walk = new int[4];
    private final int[] m_supply = { 272, 40, 250, 310, 272, 10 };

    /** One session opened by a START request: its header type and id, the opener and its timers. */
    private static final class Session
    {
        final byte m_type;
        final byte m_id;
        final int m_kind;
        final SocketAddress m_opener;
        final Map<String, ScheduledFuture<?>> m_timers = new HashMap<>();
        boolean m_realTime;
        int m_mode;

        Session(byte type, byte id, int kind, SocketAddress opener)
        {
            m_type = type;
            m_id = id;
            m_kind = kind;
            m_opener = opener;
        }
    }

    /** A request the device refuses, with the status it answers. */
    private static final class Refused extends Exception
    {
        final int m_status;

        Refused(int status)
        {
            super(null, null, false, false);
            m_status = status;
        }
    }

    public CommandPeer(RadioData data, int port)
    {
        m_data = data;
        m_port = port;
        addRules(CssTranslationInfoRules.cssCommandManagerRules, 0);
        addRules(BrCommonTranslationInfoRules.BrCommonRealTimeStatusRules, 2001);
        addRules(SummitTranslationInfoRules.SummitAlignmentRules, 2002);
        addRules(BrCommonTranslationInfoRules.BrCommonMeasurementRules, 2003);
        for (int i = 0; i < STATUS_ORDER.length; i++)
        {
            m_status.put(STATUS_ORDER[i], STATUS_START[i]);
        }
    }

    private void addRules(Object[][] rules, int kind)
    {
        for (Object[] row : rules)
        {
            m_byPair.putIfAbsent(pair((Byte) row[1], (Byte) row[2]), row);
            m_byKey.put((Integer) row[0], row);
            m_kind.put((Integer) row[0], kind);
        }
    }

    private static int pair(int action, int sub)
    {
        return (action & 0xFF) << 8 | (sub & 0xFF);
    }

    /** Binds 127.0.0.1 at the port and starts answering. */
    public void start()
    {
        try
        {
            m_socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), m_port));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        m_timers = Executors.newScheduledThreadPool(2, r ->
        {
            Thread t = new Thread(r, "radio-cmdmgr-timer");
            t.setDaemon(true);
            return t;
        });
        m_timers.scheduleAtFixedRate(() -> guarded(this::tick), 1, 1, TimeUnit.SECONDS);
        Thread receiver = new Thread(this::receive, "radio-cmdmgr");
        receiver.setDaemon(true);
        receiver.start();
    }

    /** Stops the timers and closes the socket. */
    public void close()
    {
        if (m_timers != null)
        {
            m_timers.shutdownNow();
        }
        if (m_socket != null)
        {
            m_socket.close();
        }
    }

    private void receive()
    {
        byte[] buffer = new byte[65535];
        while (!m_socket.isClosed())
        {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try
            {
                m_socket.receive(packet);
            }
            catch (IOException e)
            {
                return;
            }
            if (packet.getLength() >= 20)
            {
                guarded(() -> answer(Arrays.copyOf(packet.getData(), packet.getLength()), packet.getSocketAddress()));
            }
        }
    }

    /** Answers one request: the reply goes first, then whatever the command does afterwards. */
    private void answer(byte[] in, SocketAddress from)
    {
        List<Runnable> after = new ArrayList<>();
        int action = in[15] & 0xFF;
        int sub = in[16] & 0xFF;
        byte[] reply;
        synchronized (this)
        {
            if (resetting())
            {
                return;
            }
            int size = Math.min((in[17] & 0xFF) << 8 | (in[18] & 0xFF), in.length - 20);
            Object[] row = m_byPair.get(pair(action, sub));
            try
            {
                if (row == null)
                {
                    throw new Refused(UNKNOWN);
                }
                Object[] request = decode((String[]) row[3], Arrays.copyOfRange(in, 20, 20 + size));
                if (request == null)
                {
                    throw new Refused(BAD_VALUE);
                }
                Object[] values = command((Integer) row[0], in[10], in[11], from, request, after);
                reply = encode((String[]) row[5], values);
            }
            catch (Refused r)
            {
                after.clear();
                Object[] nak = m_byKey.get(2000);
                action = (Byte) nak[1];
                sub = (Byte) nak[2];
                reply = encode((String[]) nak[5], new Object[] { r.m_status, in[15] & 0xFF, in[16] & 0xFF });
            }
        }
        send(from, packet(in[6], in[10], in[11], 0, action, sub, reply));
        after.forEach(Runnable::run);
    }

    /** Carries out one command and returns the reply's values, in the order of the row's receive side. */
    private Object[] command(int key, byte type, byte id, SocketAddress from, Object[] in, List<Runnable> after)
        throws Refused
    {
        Session s = m_sessions.get(id);
        if (key >= 2001 && key <= 2004)
        {
            if (id == 0)
            {
                throw new Refused(BAD_VALUE);
            }
            stop(s);
            m_sessions.put(id, new Session(type, id, key, from));
            return NONE;
        }
        if (id == 0 ? key < 2009 || key > 2016 : s == null)
        {
            throw new Refused(NO_SESSION);
        }
        int kind = m_kind.get(key);
        if (kind != 0 && kind != s.m_kind)
        {
            throw new Refused(UNKNOWN);
        }
        int mode = mode();
        switch (key)
        {
            case 2005: case 2006: case 2007: case 2008: case 2155: case 2207: case 2109:
                stop(s);
                return NONE;
            case 2009: case 2107:
                after.add(() -> restart(NORMAL));
                return NONE;
            case 2010: case 2108:
                after.add(() -> restart(SERVICE));
                return NONE;
            case 2011: case 2100:
                return new Object[] { mode };
            case 2012: case 2013:
                return new Object[] { 1 };
            case 2014:
                after.add(() -> restart(0));
                return NONE;
            case 2015:
                return NONE;
            case 2016:
                requireService(mode);
                int channel = (Integer) in[0];
                if (channel < 1 || channel > 30)
                {
                    return new Object[] { 1 };
                }
                m_data.set(CHANNEL_OID, channel);
                return new Object[] { 0 };
            // Real-time status session
            case 2154:
                s.m_realTime = true;
                s.m_mode = mode;
                m_status.put("StationOperationalMode", mode);
                return Arrays.stream(STATUS_ORDER).map(m_status::get).toArray();
            case 2150: case 2151: case 2152: case 2153:
                String name = key < 2152 ? "TransmitterOperationalState" : "ReceiverOperationalState";
                int state = key % 2 == 0 ? 1 : 2;
                m_status.put(name, state);
                after.add(() -> operationalStateChanged(s, name, state));
                return NONE;
            // Measurement session
            case 2200:
                return new Object[] { m_pattern };
            case 2201:
                requireService(mode);
                int pattern = (Integer) in[0];
                requireRange(pattern, 1, 10);
                if (pattern == SIMULCAST_PATTERN && !hasModule("Simulcast"))
                {
                    throw new Refused(BAD_VALUE);
                }
                if (m_status.get("TransmitterOperationalState") != 1)
                {
                    throw new Refused(WRONG_MODE);
                }
                startPattern(s, pattern);
                return new Object[] { pattern };
            case 2202:
                m_pattern = 0;
                return NONE;
            case 2203:
                requireService(mode);
                int patternType = (Integer) in[0];
                int berPeriod = period((Integer) in[1]);
                timer(s, "ber", berPeriod, () ->
                {
                    push(s, 2209, berSample(patternType, berPeriod));
                    push(s, 2210, rssiSample(berPeriod));
                });
                return NONE;
            case 2205:
                int rssiPeriod = period((Integer) in[0]);
                timer(s, "rssi", rssiPeriod, () -> push(s, 2210, rssiSample(rssiPeriod)));
                return NONE;
            case 2204: case 2206: case 5014: case 5011:
                cancel(s, key == 2204 ? "ber" : key == 2206 ? "rssi" : key == 5014 ? "tx" : "ps");
                return NONE;
            case 5100:
                timer(s, "rxtest", 2000 + m_random.nextInt(3000), 0, () -> receiverTestDone(s, mode));
                return NONE;
            case 2175:
                int duration = 1500 + m_random.nextInt(2500);
                m_keyedUntil = System.currentTimeMillis() + duration;
                timer(s, "txtest", duration, 0, () -> transmitterTestDone(s, mode));
                return NONE;
            case 5013:
                timer(s, "tx", 1000, () -> push(s, 5015, txMetering()));
                return NONE;
            case 5010:
                timer(s, "ps", 1000, () -> push(s, 5012, psMetering()));
                return NONE;
            // Alignment session
            case 2101:
                return new Object[] { m_lto };
            case 2103: case 2104:
                int lto = (Integer) in[0];
                requireRange(lto, 0, 10000);
                m_lto = lto;
                return NONE;
            case 2105: case 2106:
                requireService(mode);
                m_simulcastPattern = key == 2105;
                return NONE;
            case 4000:
                return new Object[] { m_batteryEq };
            case 4001: case 4002:
                m_batteryEq = key == 4001 ? 1 : 0;
                if (m_batteryTimer != null)
                {
                    m_batteryTimer.cancel(false);
                }
                if (key == 4001)
                {
                    m_batteryTimer = m_timers.schedule(() -> guarded(this::equalizationDone),
                        10 + m_random.nextInt(20), TimeUnit.SECONDS);
                }
                return NONE;
            default:
                throw new Refused(UNKNOWN);
        }
    }

    private static void requireService(int mode) throws Refused
    {
        if (mode != SERVICE)
        {
            throw new Refused(WRONG_MODE);
        }
    }

    private static void requireRange(int value, int low, int high) throws Refused
    {
        if (value < low || value > high)
        {
            throw new Refused(BAD_VALUE);
        }
    }

    private static int period(int millis) throws Refused
    {
        requireRange(millis, 1, Integer.MAX_VALUE);
        return Math.max(millis, 100);
    }

    /** Sets the mode (unless 0), forgets every session and goes silent for the reset time. */
    private synchronized void restart(int mode)
    {
        if (mode != 0)
        {
            m_data.set(MODE_OID, mode);
        }
        dropSessions();
        m_pattern = 0;
        m_simulcastPattern = false;
        m_data.reset(Long.getLong("css.radio.resettime", 5000));
    }

    private synchronized boolean resetting()
    {
        if (m_data.isResetting())
        {
            dropSessions();
            return true;
        }
        return false;
    }

    private void dropSessions()
    {
        new ArrayList<>(m_sessions.values()).forEach(this::stop);
    }

    /** Forgets the session and stops its timers; a pattern it started ends with it. */
    private void stop(Session s)
    {
        if (s != null)
        {
            if (s == m_patternSession)
            {
                m_pattern = 0;
            }
            s.m_timers.values().forEach(f -> f.cancel(false));
            m_sessions.remove(s.m_id, s);
        }
    }

    private void timer(Session s, String name, int period, Runnable body)
    {
        timer(s, name, period, period, body);
    }

    /** Runs the body after the delay, then every period if it is above 0, while the session lives. */
    private void timer(Session s, String name, int delay, int period, Runnable body)
    {
        cancel(s, name);
        Runnable task = () -> guarded(() ->
        {
            synchronized (this)
            {
                if (!resetting() && m_sessions.get(s.m_id) == s)
                {
                    body.run();
                }
            }
        });
        s.m_timers.put(name, period > 0 ? m_timers.scheduleAtFixedRate(task, delay, period, TimeUnit.MILLISECONDS)
            : m_timers.schedule(task, delay, TimeUnit.MILLISECONDS));
    }

    private void cancel(Session s, String name)
    {
        ScheduledFuture<?> f = s.m_timers.remove(name);
        if (f != null)
        {
            f.cancel(false);
        }
    }

    private static void guarded(Runnable r)
    {
        try
        {
            r.run();
        }
        catch (Throwable t)
        {
            System.err.println("radio command peer: " + t);
        }
    }

    /** Every second: the station clock and mode to the status sessions, now and then a state change or fault. */
    private synchronized void tick()
    {
        if (resetting())
        {
            return;
        }
        int mode = mode();
        for (Session s : new ArrayList<>(m_sessions.values()))
        {
            if (s.m_realTime)
            {
                push(s, 2174, (int) (System.currentTimeMillis() / 1000));
                if (s.m_mode != mode)
                {
                    s.m_mode = mode;
                    push(s, 2165, mode);
                }
            }
        }
        m_status.put("StationOperationalMode", mode);
        checkPattern();
        if (--m_nextChange <= 0)
        {
            m_nextChange = 3 + m_random.nextInt(6);
            changeState();
        }
    }

    /** Changes one station state within its valid set and pushes what changed to the status sessions. */
    private void changeState()
    {
        switch (m_random.nextInt(4))
        {
            case 0:
                toggleActivity("Transmitter");
                break;
            case 1:
                toggleActivity("Receiver");
                break;
            case 2:
                String lan = m_random.nextBoolean() ? "Lan1" : "IntegratedRefA";
                pushStatus(lan, 3 - m_status.get(lan));
                break;
            default:
                int count = m_random.nextInt(5);
                ByteBuffer x = ByteBuffer.allocate(4 * count);
                for (int i = 0; i < count; i++)
                {
                    x.putInt(m_random.nextInt(1000));
                }
                for (Session s : m_sessions.values())
                {
                    if (s.m_realTime)
                    {
                        push(s, 2172, 1 + m_random.nextInt(FAULTS), (int) (System.currentTimeMillis() / 1000), count,
                            x.array());
                    }
                }
        }
    }

    /** An idle, enabled unit starts a random activity; an active or inhibited one goes idle. */
    private void toggleActivity(String unit)
    {
        boolean goIdle = m_status.get(unit + "Activity") != 0 || m_status.get(unit + "OperationalState") != 1;
        setActivity(unit + "Activity", goIdle ? 0 : ACTIVITY[m_random.nextInt(ACTIVITY.length)]);
    }

    /** Sets an activity, then the station usage and power amplifier that follow from it. */
    private void setActivity(String name, int activity)
    {
        pushStatus(name, activity);
        int tx = m_status.get("TransmitterActivity");
        int active = tx != 0 ? tx : m_status.get("ReceiverActivity");
        int i = Arrays.binarySearch(ACTIVITY, active);
        pushStatus("StationUsage", i >= 0 ? USAGE[i] : 4);
        pushStatus("PowerAmplifier", tx != 0 ? 4 : 1);
    }

    /** Stores a station state and pushes it to the status sessions if it changed. */
    private void pushStatus(String name, int value)
    {
        if (m_status.put(name, value) != value)
        {
            Integer key = keyOf(name);
            for (Session s : m_sessions.values())
            {
                if (s.m_realTime)
                {
                    push(s, key, value);
                }
            }
        }
    }

    private Integer keyOf(String name)
    {
        for (Object[] row : BrCommonTranslationInfoRules.BrCommonRealTimeStatusRules)
        {
            String[] names = (String[]) row[6];
            if (names.length == 1 && names[0].equals(name) && ((String[]) row[3]).length == 0)
            {
                return (Integer) row[0];
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Pushes an operational state to the requesting and the status sessions; an inhibited unit goes idle. */
    private synchronized void operationalStateChanged(Session requester, String name, int value)
    {
        for (Session s : m_sessions.values())
        {
            if (s.m_realTime || s == requester)
            {
                push(s, keyOf(name), value);
            }
        }
        if (value != 1)
        {
            setActivity(name.startsWith("Transmitter") ? "TransmitterActivity" : "ReceiverActivity", 0);
        }
    }

    private synchronized void equalizationDone()
    {
        if (m_batteryEq == 1)
        {
            m_batteryEq = 2;
        }
    }

    /**
     * The receiver test's result: refused (5102) outside service mode (2), with a failed receiver
     * (3) or an inhibited one (4); else (5101) passed (1) when the station's receive level gives
     * at most 5 % bit errors, failed (2) when not.
     */
    private void receiverTestDone(Session s, int mode)
    {
        int error = mode != SERVICE ? 2 : m_status.get("ReceiverState") != 1 ? 3
            : m_status.get("ReceiverOperationalState") != 1 ? 4 : 0;
        if (error != 0)
        {
            push(s, 5102, error);
        }
        else
        {
            push(s, 5101, errorRate(level(), 2) <= 0.05 ? 1 : 2);
        }
    }

    /** Starts the pattern for the session, on the channel and transmit frequency of now. */
    private void startPattern(Session s, int pattern)
    {
        m_pattern = pattern;
        m_patternSession = s;
        m_patternChannel = intAt(CHANNEL_OID, 1);
        m_patternHz = frequency(TX_FREQ_OID, m_patternChannel);
        m_patternUntil = System.currentTimeMillis() + Long.getLong("css.radio.patterntime", 600000);
    }

    /**
     * Ends the running pattern, pushing its end code (2178) to its session, once its time
     * (css.radio.patterntime, ms) is up (1), the station has left service mode (2), the channel
     * has changed (3) or the channel's transmit frequency has (4).
     */
    private void checkPattern()
    {
        if (m_pattern == 0)
        {
            return;
        }
        int channel = intAt(CHANNEL_OID, 1);
        int code = System.currentTimeMillis() >= m_patternUntil ? 1 : mode() != SERVICE ? 2
            : channel != m_patternChannel ? 3 : frequency(TX_FREQ_OID, channel) != m_patternHz ? 4 : 0;
        if (code != 0)
        {
            m_pattern = 0;
            push(m_patternSession, 2178, code);
        }
    }

    /** @return whether a software module's name holds the text */
    private boolean hasModule(String text)
    {
        for (String oid = m_data.next(MODULE_OID); oid != null && oid.startsWith(MODULE_OID + "."); oid = m_data.next(oid))
        {
            if (String.valueOf(m_data.get(oid)).contains(text))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Ends the transmitter test: error 2 when it was started outside service mode, 4 when the
     * transmitter is inhibited, else the result of the keyed carrier: 1 passed, 2 failed (VSWR
     * above 3:1).
     */
    private void transmitterTestDone(Session s, int mode)
    {
        if (mode != SERVICE || m_status.get("TransmitterOperationalState") != 1)
        {
            push(s, 2177, mode != SERVICE ? 2 : 4);
        }
        else
        {
            push(s, 2176, (Integer) txMetering(true)[2] <= 3 ? 1 : 2);
        }
    }

    /**
     * RSSI of the three branches and the frequency error over a sample period: the level and
     * offset the receive frequency and channel give, with a fading walk that the longer periods
     * average down.
     */
    private Object[] rssiSample(int period)
    {
        long rx = frequency(RX_FREQ_OID, intAt(CHANNEL_OID, 1));
        int base = level();
        double spread = Math.sqrt(1000.0 / period);
        boolean on = m_status.get("ReceiverOperationalState") == 1;
        Object[] sample = new Object[4];
        for (int i = 0; i < 4; i++)
        {
            m_walk[i] = Math.max(-100, Math.min(100, m_walk[i] + m_random.nextInt(41) - 20));
        }
        for (int i = 0; i < 3; i++)
        {
            int fading = (int) (3 * m_walk[i] * spread);
            sample[i == 0 ? 0 : i + 1] = on ? Math.max(8000, Math.min(9500, base + 150 * i + fading)) : 12000;
        }
        sample[1] = 6000 + (int) (rx / 1000 % 41) - 20 + (int) (m_walk[3] / 2 * spread);
        return sample;
    }

    /**
     * The BER over a sample period (in 0.001 %) and the pattern type it was measured on: the bit
     * errors of the period at the rate the receive level gives. ASTRO patterns (V.52 1, Project 25
     * 2) run at 9600 bit/s. The HPD generic type measures the QAM pattern the station transmits
     * (type 1, 2, 3 for 4, 16, 64 QAM: 2, 4, 6 bits a symbol at 4800 symbols/s); with none to
     * measure, type 255 and half the bits wrong.
     */
    private Object[] berSample(int type, int period)
    {
        int bitsPerSymbol = 2;
        if (type == HPD_GENERIC)
        {
            type = m_pattern >= 7 && m_pattern <= 9 ? m_pattern - 6 : 255;
            bitsPerSymbol = 2 * type;
        }
        if (type == 255 || m_status.get("ReceiverOperationalState") != 1)
        {
            return new Object[] { 50000, type };
        }
        double bits = 4800.0 * bitsPerSymbol * period / 1000;
        double rate = errorRate(level(), bitsPerSymbol);
        double spread = Math.sqrt(bits * rate * (1 - rate));
        long errors = Math.max(0, Math.round(bits * rate + spread * m_random.nextGaussian()));
        return new Object[] { (int) Math.round(errors * 100000 / bits), type };
    }

    /**
     * @return the bit error rate at the receive level (dBm x -100): 0.2 % at -85 dBm, ten times
     *         more each 10 dB less, four times more each QAM step
     */
    private static double errorRate(int level, int bitsPerSymbol)
    {
        return Math.min(0.5, 0.002 * Math.pow(10, (level - 8500) / 1000.0) * Math.pow(4, bitsPerSymbol / 2 - 1));
    }

    /** @return the branch-1 receive level (dBm x -100) that the receive frequency and channel give */
    private int level()
    {
        int channel = intAt(CHANNEL_OID, 1);
        return 8000 + (int) Math.floorMod(frequency(RX_FREQ_OID, channel) / 12500 + 37L * channel, 1200L);
    }

    private Object[] txMetering()
    {
        return txMetering(m_status.get("TransmitterOperationalState") == 1
            && (m_status.get("TransmitterActivity") != 0 || System.currentTimeMillis() < m_keyedUntil));
    }

    /** Forward and reflected power (W) and VSWR of the carrier, keyed or not. */
    private Object[] txMetering(boolean keyed)
    {
        int forward = keyed ? 97 + m_random.nextInt(7) : 0;
        int reflected = keyed ? 1 + m_random.nextInt(3) : 0;
        double rho = keyed ? Math.sqrt((double) reflected / forward) : 0;
        return new Object[] { forward, reflected, keyed ? (int) Math.round((1 + rho) / (1 - rho)) : 0 };
    }

    private Object[] psMetering()
    {
        boolean keyed = m_status.get("TransmitterActivity") != 0 || System.currentTimeMillis() < m_keyedUntil;
        int[][] range = { { 260, 285 }, { keyed ? 100 : 20, keyed ? 150 : 60 }, { 150, 400 },
            { m_supply[2] + 30, m_supply[2] + 100 }, { 265, 280 }, { 0, 50 } };
        Object[] sample = new Object[6];
        for (int i = 0; i < 6; i++)
        {
            int step = i == 1 ? 8 : 2;
            m_supply[i] = Math.max(range[i][0], Math.min(range[i][1], m_supply[i] + m_random.nextInt(2 * step + 1) - step));
            sample[i] = m_supply[i];
        }
        return sample;
    }

    /** @return the frequency (Hz) in the column at the channel, else in its first row, else 0 */
    private long frequency(String column, int channel)
    {
        Object hz = m_data.get(column + "." + channel);
        String first = m_data.next(column);
        if (!(hz instanceof Integer) && first != null && first.startsWith(column + "."))
        {
            hz = m_data.get(first);
        }
        return hz instanceof Integer ? ((Integer) hz).longValue() : 0;
    }

    private int mode()
    {
        return intAt(MODE_OID, NORMAL);
    }

    private int intAt(String oid, int otherwise)
    {
        Object value = m_data.get(oid);
        return value instanceof Integer ? (Integer) value : otherwise;
    }

    /** Sends a real-time datagram to the address that opened the session. */
    private void push(Session s, int key, Object... values)
    {
        Object[] row = m_byKey.get(key);
        send(s.m_opener, packet(0, s.m_type, s.m_id, 1, (Byte) row[1], (Byte) row[2], encode((String[]) row[5], values)));
    }

    private void send(SocketAddress to, byte[] bytes)
    {
        try
        {
            m_socket.send(new DatagramPacket(bytes, bytes.length, to));
        }
        catch (IOException e)
        {
            System.err.println("radio command peer: " + e);
        }
    }

    /** The 20-byte header (protocol 7, session 8, command 5 bytes, big-endian) followed by the data. */
    private static byte[] packet(int sequence, int type, int id, int flags, int action, int sub, byte[] data)
    {
        int n = data.length;
        return ByteBuffer.allocate(20 + n)
            .put((byte) 1).putShort((short) (20 + n)).putShort((short) 0).put((byte) 7).put((byte) sequence)
            .put((byte) 1).putShort((short) (13 + n)).put((byte) type).put((byte) id).putShort((short) flags).put((byte) 8)
            .put((byte) action).put((byte) sub).putShort((short) n).put((byte) 5)
            .put(data).array();
    }

    private static int width(String format)
    {
        return format.equals("BYTE") ? 1 : format.equals("INT") ? 4 : 2;
    }

    /** @return the values (Integer, or byte[] for BYTES) of the formats, or null when the data is too short */
    private static Object[] decode(String[] formats, byte[] data)
    {
        Object[] values = new Object[formats.length];
        int at = 0;
        for (int i = 0; i < formats.length; i++)
        {
            if (formats[i].equals("BYTES"))
            {
                values[i] = Arrays.copyOfRange(data, at, data.length);
                at = data.length;
                continue;
            }
            int width = width(formats[i]);
            if (at + width > data.length)
            {
                return null;
            }
            int v = 0;
            for (int b = 0; b < width; b++)
            {
                v = v << 8 | (data[at++] & 0xFF);
            }
            values[i] = formats[i].equals("SHORT") ? (int) (short) v : v;
        }
        return values;
    }

    private static byte[] encode(String[] formats, Object[] values)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < formats.length; i++)
        {
            if (formats[i].equals("BYTES"))
            {
                out.writeBytes((byte[]) values[i]);
                continue;
            }
            int v = ((Number) values[i]).intValue();
            for (int b = width(formats[i]) - 1; b >= 0; b--)
            {
                out.write(v >> 8 * b);
            }
        }
        return out.toByteArray();
    }
}
