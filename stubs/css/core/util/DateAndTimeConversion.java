/* Stand-in for the host's date helpers: epoch seconds as UTC date (yyyy-MM-dd) and time (HH:mm:ss). */
package css.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateAndTimeConversion
{
    public static String getDate(long seconds)
    {
        return format("yyyy-MM-dd", seconds);
    }

    public static String getTime(long seconds)
    {
        return format("HH:mm:ss", seconds);
    }

    private static String format(String pattern, long seconds)
    {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(seconds * 1000L));
    }
}
