/*
 * Part of the simulated base radio (a stand-in for the device): the agents of its error logs. Log n
 * of the log table has its agent state (errorLogAgentState.n), moved by what is set on its
 * command (errorLogAgentCommand.n): 1 build (building, then build complete, with the log file
 * written from the log's entries where the FTP server serves it and the report time stamped),
 * 2 transfer (transferring, back to idle if nobody comes for the file), 3 clear (clearing, then
 * cleared, with the entries dropped), 4 idle. A command the agent's state does not allow is
 * refused. The logs' heads, columns and entries start from radio/error-logs.txt.
 */
package radio;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ErrorLogAgent
{
    private static final String TABLE = ".1.3.6.1.4.1.161.3.5.4.2.1.";
    private static final String FILE_NAME = TABLE + "2.";
    private static final String STATE = TABLE + "8.";
    private static final String COMMAND = TABLE + "9.";
    private static final String REPORT_TIME = ".1.3.6.1.4.1.161.3.5.4.4.0";
    /** The DTD the radio's logs name; the host keeps it next to the fetched log. */
    private static final String DTD = "errorlog.dtd";
    private static final int IDLE = 1, BUILDING = 2, BUILD_COMPLETE = 3, TRANSFERRING = 4, TRANSFER_COMPLETE = 5,
        CLEARING = 6, CLEARED = 7, FAILURE = 8;
    private static final int BUILD = 1, TRANSFER = 2, CLEAR = 3, TO_IDLE = 4;
    /** Milliseconds a build or a clear takes, and a transfer waits for the file to be fetched. */
    private static final long STEP = 800, TRANSFER_WAIT = 30000;

    private final RadioData m_data;
    private final File m_folder;
    /** Log number to its lines: "head TEXT", "col TYPE NAME", "row FIELDS". */
    private final Map<String, List<String>> m_logs = new HashMap<>();
    private final ScheduledExecutorService m_timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ErrorLogAgent");
        t.setDaemon(true);
        return t;
    });

    /** Keeps the logs' entries; their files are built into the folder. */
    public ErrorLogAgent(RadioData data, File folder) throws Exception
    {
        m_data = data;
        m_folder = folder;
        try (InputStream in = ErrorLogAgent.class.getResourceAsStream("error-logs.txt");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
        {
            for (String line; (line = reader.readLine()) != null;)
            {
                String[] part = line.trim().split("\\s+", 2);
                if (part.length == 2 && !part[0].startsWith("#"))
                {
                    m_logs.computeIfAbsent(part[0], k -> new ArrayList<>()).add(part[1]);
                }
            }
        }
    }

    public void close()
    {
        m_timer.shutdownNow();
    }

    /** @return whether the value may be set at the OID: an agent command only in a state that allows it */
    synchronized boolean accepts(String oid, Object set)
    {
        if (!oid.startsWith(COMMAND))
        {
            return true;
        }
        int value = ((Integer) set).intValue();
        int state = m_data.getInt(STATE + oid.substring(COMMAND.length()));
        boolean done = state == IDLE || state == BUILD_COMPLETE || state == TRANSFER_COMPLETE || state == CLEARED
            || state == FAILURE;
        return value == TO_IDLE || (value == TRANSFER ? state == BUILD_COMPLETE : (value == BUILD || value == CLEAR) && done);
    }

    /** Carries out the agent command just set at the OID; other OIDs are left alone. */
    synchronized void commanded(String oid)
    {
        if (!oid.startsWith(COMMAND))
        {
            return;
        }
        String log = oid.substring(COMMAND.length());
        int value = m_data.getInt(oid);
        if (value == BUILD)
        {
            move(log, BUILDING, BUILD_COMPLETE, STEP, () -> build(log));
        }
        else if (value == TRANSFER)
        {
            move(log, TRANSFERRING, IDLE, TRANSFER_WAIT, null);
        }
        else if (value == CLEAR)
        {
            move(log, CLEARING, CLEARED, STEP, () -> m_logs.getOrDefault(log, new ArrayList<>()).removeIf(l -> l.startsWith("row ")));
        }
        else if (value == TO_IDLE)
        {
            m_data.set(STATE + log, Integer.valueOf(IDLE));
        }
    }

    /** Sets the state now, and after the delay the next one, with its work done, unless the state moved on. */
    private void move(final String log, final int state, final int next, long delay, final Runnable work)
    {
        m_data.set(STATE + log, Integer.valueOf(state));
        m_timer.schedule(() -> {
            synchronized (ErrorLogAgent.this)
            {
                if (m_data.getInt(STATE + log) == state)
                {
                    try
                    {
                        if (work != null)
                        {
                            work.run();
                        }
                        m_data.set(STATE + log, Integer.valueOf(next));
                    }
                    catch (RuntimeException e)
                    {
                        m_data.set(STATE + log, Integer.valueOf(FAILURE));
                    }
                }
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /** Writes the log's file from its entries, under the log's file name, and stamps the report time. */
    private void build(String log)
    {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n<!DOCTYPE Log SYSTEM \"" + DTD + "\">\n<Log delim=\"|\">\n");
        for (String line : m_logs.getOrDefault(log, new ArrayList<>()))
        {
            String[] part = line.split("\\s+", 2);
            if (part[0].equals("head"))
            {
                xml.append("<Head>").append(part[1]).append("</Head>\n");
            }
            else if (part[0].equals("col"))
            {
                String[] col = part[1].split("\\s+");
                xml.append("<Col type=\"").append(col[0]).append("\" name=\"").append(col[1]).append("\"/>\n");
            }
            else if (part[0].equals("row"))
            {
                xml.append("<E>").append(part[1]).append("</E>\n");
            }
        }
        try
        {
            Files.write(new File(m_folder, (String) m_data.get(FILE_NAME + log)).toPath(),
                xml.append("</Log>\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
        m_data.set(REPORT_TIME, Integer.valueOf((int) (System.currentTimeMillis() / 1000)));
    }
}
