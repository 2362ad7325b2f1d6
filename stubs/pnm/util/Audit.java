/* Stand-in for the host framework's audit trail (pnm.util.Audit): entries go to java.util.logging. */
package pnm.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Audit
{
    private static final Logger LOG = Logger.getLogger("pnm.audit");

    public static void audit(int level, String source, String text)
    {
        LOG.log(Level.FINE, "{0} {1}: {2}", new Object[] {level, source, text});
    }

    public static void error(String source, String text)
    {
        LOG.log(Level.WARNING, "{0}: {1}", new Object[] {source, text});
    }
}
