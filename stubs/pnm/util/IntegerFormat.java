/* Stand-in for the host's number formatting helper. */
package pnm.util;

public class IntegerFormat
{
    /** @return the text left-padded with zeros to the given length */
    public static String addLeadingZeros(String text, int length)
    {
        StringBuilder padded = new StringBuilder(text);
        while (padded.length() < length)
        {
            padded.insert(0, '0');
        }
        return padded.toString();
    }
}
