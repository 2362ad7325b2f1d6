package css.device.platform.summit.tables;

/**
 * SNMP objects used only by the Summit screens: rows {parameter name, OID}.
 */
public interface SummitOidTable
{
    Object[][] SUMMIT_OID_TABLE = new Object[][] {
    };
}
