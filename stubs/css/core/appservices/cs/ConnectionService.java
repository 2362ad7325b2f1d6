/* Stand-in for the host's connection service: the address of the connected device. */
package css.core.appservices.cs;

import css.core.connection.ConnectionInfo;

public class ConnectionService
{
    public static String getIPAddress()
    {
        return ConnectionInfo.getDeviceIpAddress();
    }
}
