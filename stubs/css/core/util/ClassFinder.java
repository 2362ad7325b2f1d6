/*
 * Stand-in for the host's class finder (css.core.util.ClassFinder): lists the classes of a jar
 * under a package prefix whose simple name matches; mode 2 matches names ending with the given
 * text, any other mode the whole simple name.
 */
package css.core.util;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ClassFinder
{
    private final JarFile m_jar;
    private final String m_prefix;

    public ClassFinder(JarFile jar, String prefix)
    {
        m_jar = jar;
        m_prefix = prefix;
    }

    public Iterator findClass(String name, int mode)
    {
        List found = new ArrayList();
        for (Enumeration e = m_jar.entries(); e.hasMoreElements();)
        {
            String entry = ((JarEntry) e.nextElement()).getName();
            if (!entry.endsWith(".class") || entry.indexOf('$') >= 0)
            {
                continue;
            }
            String className = entry.substring(0, entry.length() - 6).replace('/', '.');
            String simple = className.substring(className.lastIndexOf('.') + 1);
            if (className.startsWith(m_prefix) && (mode == 2 ? simple.endsWith(name) : simple.equals(name)))
            {
                found.add(className);
            }
        }
        return found.iterator();
    }
}
