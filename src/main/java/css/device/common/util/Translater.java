/*
 * Converts raw error log values for display. translateString replaces every underscore with a
 * space, and a null input throws NullPointerException. translateToEpochTime reads a hexadecimal
 * string as a long, so "1A" becomes 26, and returns DateAndTimeConversion's date, a colon, then
 * its time for that value. Input that is null or not valid hex is logged and yields an empty
 * string.
 */
package css.device.common.util;

import css.core.util.CssConstants;
import css.core.util.DateAndTimeConversion;

import pnm.util.Audit;

public class Translater implements CssConstants
{

    public static String translateString(String p_str)
    {
        Audit.audit(1009, "Translater class", "Enter translateString" + "g_str=" + p_str);
        Audit.audit(1010, "Translater class", "Exit translateString():" + "rtnValue=" + p_str.replace('_', ' '));
        return p_str.replace('_', ' ');
    }

    public static String translateToEpochTime(String p_epochTime)
    {
        Audit.audit(1009, "Translater class", "Enter translateToEpochTime" + "g_epochTime=" + p_epochTime);
        String rtnValue = "";
        long epochTimeBig = 0L;

        try
        {

            // Convert string to number (base 16) then to the decimal Epoch Time, and finally translate it.
            // Include both the date and the time.
            epochTimeBig = Long.parseLong(p_epochTime, 16);
            
            rtnValue = DateAndTimeConversion.getDate(epochTimeBig) + ":" + DateAndTimeConversion.getTime(epochTimeBig);
            
        }
        catch (Exception e)
        {
            Audit.audit(1002, "Translater class", "Fail Converting to Epoch Time exception:" + e.toString());
        }
        Audit.audit(1010, "Translater class", "Exit translateToEpochTime():" + "rtnValue=" + rtnValue);
        return rtnValue;
    }
}
