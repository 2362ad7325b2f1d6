/*
 * Stand-in for the host's folder settings (pnm.util.path.PathConstants). The host's temp folder is
 * the setting css.tempdir and its log folder css.logsdir; each ends with a separator.
 */
package pnm.util.path;

import java.io.File;

public class PathConstants
{
    public static final String CSS_TEMPDIR_CHAIN =
        folder("css.tempdir", System.getProperty("java.io.tmpdir") + File.separator + "css-temp");

    public static final String CSS_LOGS_CHAIN =
        folder("css.logsdir", System.getProperty("user.home") + File.separator + "css-logs");

    private static String folder(String setting, String fallback)
    {
        String path = System.getProperty(setting, fallback);
        new File(path).mkdirs();
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
