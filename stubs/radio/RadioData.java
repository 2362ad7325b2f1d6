/*
 * Part of the simulated base radio (a stand-in for the device): the values it keeps, by OID, read
 * from its data file (the setting css.radio.data, else radio/radio-data.txt on the class path)
 * and changed by what is set on it. Each line of the file is "OID i NUMBER" or "OID s TEXT".
 * While the radio resets it answers nothing.
 */
package radio;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.TreeMap;

public class RadioData
{
    private final Map m_values = new TreeMap(RadioData::compareOids);
    private long m_resetUntil;

    public RadioData() throws Exception
    {
        String file = System.getProperty("css.radio.data");
        try (InputStream in = file != null ? new FileInputStream(file) : RadioData.class.getResourceAsStream("radio-data.txt");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8")))
        {
            for (String line; (line = reader.readLine()) != null;)
            {
                String[] part = line.trim().split("\\s+", 3);
                if (part.length == 3 && part[0].startsWith("."))
                {
                    m_values.put(part[0], part[1].equals("i") ? (Object) Integer.valueOf(part[2]) : part[2]);
                }
            }
        }
    }

    /** @return the Integer or String at the OID, or null */
    public synchronized Object get(String oid)
    {
        return m_values.get(oid);
    }

    public synchronized int getInt(String oid)
    {
        return ((Integer) m_values.get(oid)).intValue();
    }

    public synchronized void set(String oid, Object value)
    {
        m_values.put(oid, value);
    }

    /** @return the first OID after the given one, or null */
    public synchronized String next(String oid)
    {
        return (String) ((TreeMap) m_values).higherKey(oid);
    }

    /** Makes the radio silent for the given time, as while it restarts. */
    public synchronized void reset(long millis)
    {
        m_resetUntil = System.currentTimeMillis() + millis;
    }

    public synchronized boolean isResetting()
    {
        return System.currentTimeMillis() < m_resetUntil;
    }

    static int compareOids(Object a, Object b)
    {
        String[] x = ((String) a).substring(1).split("\\.");
        String[] y = ((String) b).substring(1).split("\\.");
        for (int i = 0; i < Math.min(x.length, y.length); i++)
        {
            int c = Long.compare(Long.parseLong(x[i]), Long.parseLong(y[i]));
            if (c != 0)
            {
                return c;
            }
        }
        return Integer.compare(x.length, y.length);
    }
}
