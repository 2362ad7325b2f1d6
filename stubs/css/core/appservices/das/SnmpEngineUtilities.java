/* Stand-in for the host's SNMP helper: one get of an OID, its value as text. */
package css.core.appservices.das;

public class SnmpEngineUtilities
{
    public static String getSnmpValue(String address, String oid)
    {
        return null;
    }
}
