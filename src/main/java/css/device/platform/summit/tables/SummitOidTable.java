package css.device.platform.summit.tables;

/**
 * SNMP objects used only by the Summit screens: rows {parameter name, OID}.
 */
public interface SummitOidTable
{
    /**
     * The alignment screen requests BatteryType by this exact name.
     */
    Object[][] SUMMIT_OID_TABLE = new Object[][] {
        { "BatteryType", ".1.3.6.1.4.1.161.3.10.5.1.1.2" },
    };
}
