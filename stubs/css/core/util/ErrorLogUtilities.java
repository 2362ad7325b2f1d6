/* Stand-in for the host's error-log helpers: the error-log DTD is the setting css.errorlog.dtd. */
package css.core.util;

import java.io.File;

import pnm.util.path.PathConstants;

public class ErrorLogUtilities
{
    private static String c_dtdFileName =
        System.getProperty("css.errorlog.dtd", PathConstants.CSS_TEMPDIR_CHAIN + "errorlog.dtd");

    public static synchronized String getDtdFileName()
    {
        return c_dtdFileName;
    }

    /** Renames the DTD file; it is then known under its new name. */
    public static synchronized boolean renameDtdFile(String from, String to)
    {
        if (new File(from).renameTo(new File(to)))
        {
            c_dtdFileName = to;
            return true;
        }
        return false;
    }
}
