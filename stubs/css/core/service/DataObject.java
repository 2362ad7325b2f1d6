/*
 * Stand-in for the host's request/reply object (css.core.service.DataObject): a request id, a
 * protocol key, parallel arrays of parameter names, types and values, and an error code.
 */
package css.core.service;

import java.util.Arrays;

public class DataObject
{
    private final int m_requestId;
    private final int m_protocolKey;
    private final String[] m_names;
    private final String[] m_types;
    private final Object[] m_values;
    private int m_error;
    private String m_sessionType;

    public DataObject(int requestId, int protocolKey, String[] names, String[] types, Object[] values)
    {
        m_requestId = requestId;
        m_protocolKey = protocolKey;
        m_names = names == null ? new String[0] : names;
        m_types = types == null ? new String[m_names.length] : types;
        m_values = new Object[m_names.length];
        if (values != null)
        {
            System.arraycopy(values, 0, m_values, 0, Math.min(values.length, m_values.length));
        }
    }

    public int getRequestId()
    {
        return m_requestId;
    }

    public int getProtocolKey()
    {
        return m_protocolKey;
    }

    /** @return the session type of the screen that made the request */
    public String getSessionType()
    {
        return m_sessionType;
    }

    public void setSessionType(String sessionType)
    {
        m_sessionType = sessionType;
    }

    public int getError()
    {
        return m_error;
    }

    public void setError(int error)
    {
        m_error = error;
    }

    public int getSize()
    {
        return m_names.length;
    }

    public String getName(int index)
    {
        return m_names[index];
    }

    public String getType(int index)
    {
        return m_types[index];
    }

    public Object getParameterValue(int index)
    {
        return m_values[index];
    }

    /** @return the value of the named parameter, or null */
    public Object getParameterValue(String name)
    {
        for (int i = 0; i < m_names.length; i++)
        {
            if (m_names[i].equals(name))
            {
                return m_values[i];
            }
        }
        return null;
    }

    public void setParameterValue(int index, Object value)
    {
        m_values[index] = value;
    }

    /** Turns every value into its text (arrays into their elements' text); a failure sets error -1. */
    public void convertAllTypeToDefault()
    {
        try
        {
            for (int i = 0; i < m_values.length; i++)
            {
                Object value = m_values[i];
                if (value instanceof Object[])
                {
                    Object[] items = (Object[]) value;
                    String[] text = new String[items.length];
                    for (int j = 0; j < items.length; j++)
                    {
                        text[j] = String.valueOf(items[j]);
                    }
                    m_values[i] = text;
                }
                else if (value != null)
                {
                    m_values[i] = value.toString();
                }
            }
        }
        catch (RuntimeException e)
        {
            m_error = -1;
        }
    }

    public String toString()
    {
        return "DataObject[id=" + m_requestId + " key=" + m_protocolKey + " error=" + m_error + " "
            + Arrays.toString(m_names) + "=" + Arrays.deepToString(m_values) + "]";
    }
}
