/* Stand-in for the host's connection settings: the device address is the setting css.device.address. */
package css.core.connection;

public class ConnectionInfo
{
    public static String getDeviceIpAddress()
    {
        return System.getProperty("css.device.address", "127.0.0.1");
    }
}
