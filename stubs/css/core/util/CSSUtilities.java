/*
 * Stand-in for the host's utilities (css.core.util.CSSUtilities): keeps the OID rows the service
 * registers for the SNMP stand-in, the Service menu switch, and the log-file check.
 */
package css.core.util;

import css.core.service.DataObject;
import css.core.util.popup.ErrorPopup;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JMenu;

import pnm.util.EngineUtilities;

public class CSSUtilities
{
    private static final Map OIDS = new LinkedHashMap();

    /**
     * Registers rows {name, oid}; error -1 for a malformed row or a name already registered
     * under another OID.
     */
    public static synchronized DataObject addOID(Object[][] table, String description)
    {
        DataObject result = new DataObject(0, 0, null, null, null);
        for (int i = 0; table != null && i < table.length; i++)
        {
            Object known = OIDS.get(table[i][0]);
            if (table[i].length != 2 || !(table[i][1] instanceof String) || (known != null && !known.equals(table[i][1])))
            {
                result.setError(-1);
                continue;
            }
            OIDS.put(table[i][0], table[i][1]);
        }
        return result;
    }

    /** @return the OID registered under the name, or null */
    public static synchronized String getOID(String name)
    {
        return (String) OIDS.get(name);
    }

    public static void disableServiceMenu()
    {
        JMenu menu = EngineUtilities.getMainApplicationWindow().getJMenuBar().getMenu(0);
        menu.setEnabled(false);
    }

    /** Receive-only applications are not served by this host. */
    public static boolean isApplicationRxOnly()
    {
        return false;
    }

    /** Site-repeater base radios are not served by this host. */
    public static boolean isSiteRepeaterBaseRadio()
    {
        return false;
    }

    /** @return true when the file can be written; otherwise shows the reason */
    public static boolean isValidLogFile(File file, ErrorPopup popup)
    {
        File folder = file.getAbsoluteFile().getParentFile();
        if (file.isDirectory() || folder == null || !folder.isDirectory() || (file.exists() && !file.canWrite()))
        {
            popup.display("Unable to write the log file " + file);
            return false;
        }
        return true;
    }
}
