/* Stand-in for the host's ping: true when the address answers within the given seconds. */
package css.core.util;

import java.net.InetAddress;

public class Ping
{
    public boolean ping(String address, int seconds)
    {
        try
        {
            return InetAddress.getByName(address).isReachable(seconds * 1000);
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
