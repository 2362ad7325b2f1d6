/*
 * Stand-in for the host's message table (css.core.util.popup.PopupProperties): each loaded file
 * holds key=text lines; a key found here is shown as its text, anything else as written.
 */
package css.core.util.popup;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class PopupProperties
{
    private static final Properties MESSAGES = new Properties();

    /** @return 0 when the file was read, -1 otherwise */
    public static int addMessages(String fileName)
    {
        try (InputStream in = new FileInputStream(fileName))
        {
            MESSAGES.load(in);
            return 0;
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    public static String getMessage(String key)
    {
        return MESSAGES.getProperty(key, key);
    }
}
