/* Stand-in for the host framework's logger (css.core.util.CssLogger): hands on to java.util.logging. */
package css.core.util;

import java.util.Arrays;
import java.util.logging.Level;

public class CssLogger
{
    private final java.util.logging.Logger m_log;

    private CssLogger(Class c)
    {
        m_log = java.util.logging.Logger.getLogger(c.getName());
    }

    public static CssLogger getCssLogger(Class c)
    {
        return new CssLogger(c);
    }

    public void enter(String method)
    {
        m_log.log(Level.FINER, "enter {0}", method);
    }

    public void enter(String method, Object[] args)
    {
        m_log.log(Level.FINER, "enter {0} {1}", new Object[] {method, Arrays.toString(args)});
    }

    public void exit(String method)
    {
        m_log.log(Level.FINER, "exit {0}", method);
    }

    public void exit(String method, Object result)
    {
        m_log.log(Level.FINER, "exit {0} = {1}", new Object[] {method, result});
    }

    public void info(String text)
    {
        m_log.info(text);
    }

    public void info(String text, Throwable e)
    {
        m_log.log(Level.INFO, text, e);
    }

    public void warn(String text)
    {
        m_log.warning(text);
    }

    public void trace(String text)
    {
        m_log.fine(text);
    }

    public void error(String text)
    {
        m_log.warning(text);
    }

    public void error(String text, Throwable e)
    {
        m_log.log(Level.WARNING, text, e);
    }
}
