/*
 * Stand-in for the host's configuration-window fields (pnm.config.configwindow.XField): the host
 * has no configuration window open here, so there are no instances unless one is made.
 */
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

public class XField
{
    private static final Vector INSTANCES = new Vector();

    private final int m_id;
    private final String m_name;

    public XField(int id, String name)
    {
        m_id = id;
        m_name = name;
        INSTANCES.add(this);
    }

    public static Enumeration getInstances()
    {
        return INSTANCES.elements();
    }

    public int get_field_id()
    {
        return m_id;
    }

    public String get_field_name()
    {
        return m_name;
    }
}
