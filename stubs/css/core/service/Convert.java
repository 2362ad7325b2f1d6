/* Stand-in for the host's value conversion: big-endian bytes to an unsigned integer. */
package css.core.service;

public class Convert
{
    public static int toInteger(byte[] bytes)
    {
        int value = 0;
        for (int i = 0; bytes != null && i < bytes.length; i++)
        {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }
}
