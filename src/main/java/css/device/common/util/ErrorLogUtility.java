package css.device.common.util;

import css.core.util.ErrorLogUtilities;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pnm.util.Audit;

/**
 * Looks up fault texts in the error-log DTD, whose entities name each fault with its number
 * last, e.g. &lt;!ENTITY FLT_0012 "PA_Temperature_High"&gt;.
 */
public class ErrorLogUtility
{
    private static final String FILE = "ErrorLogUtility";
    /**
     * \D* skips the non-digit prefix of the entity name, so FLT_0012 gives group 1 = 0012.
     */
    private static final Pattern ENTITY = Pattern.compile("<!ENTITY\\s+\\D*(\\d+)\\s+\"([^\"]*)\"\\s*>");

    /**
     * @param faultCode the decimal fault number
     * @return the fault's underscore-separated text, or the fault number when the DTD lacks it
     */
    public String getErrorCode(String faultCode)
    {
        try
        {
            // The DTD is read again on every call.
            String dtd = new String(Files.readAllBytes(new File(ErrorLogUtilities.getDtdFileName()).toPath()));
            Matcher m = ENTITY.matcher(dtd);
            while (m.find())
            {
                // Compared as numbers, so fault code 12 matches 0012; a non-numeric code throws,
                // is logged and comes back unchanged.
                if (Long.parseLong(m.group(1)) == Long.parseLong(faultCode.trim()))
                {
                    return m.group(2);
                }
            }
        }
        catch (Exception e)
        {
            Audit.audit(1002, FILE, "Unable to read the fault text of " + faultCode + ": " + e);
        }
        return faultCode;
    }

    /**
     * @return 0 when the file exists, -1 otherwise
     */
    public int isFileExist(String path)
    {
        // A directory counts as missing.
        return (path != null && new File(path).isFile()) ? 0 : -1;
    }
}
