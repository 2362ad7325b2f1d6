/* Stand-in for the host's configuration field values (pnm.ui.PnmField), kept by field id. */
package pnm.ui;

import java.util.HashMap;
import java.util.Map;

public class PnmField
{
    private static final Map VALUES = new HashMap();

    public static void setValue(int fieldId, String value)
    {
        VALUES.put(Integer.valueOf(fieldId), value);
    }

}
