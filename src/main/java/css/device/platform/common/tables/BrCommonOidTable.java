package css.device.platform.common.tables;

/**
 * SNMP objects shared by the base-radio screens: rows {parameter name, OID}.
 */
public interface BrCommonOidTable
{
    Object[][] BRCOMMON_OID_TABLE = new Object[][] {
        { "TxFreq", ".1.3.6.1.4.1.161.3.10.1.2.1.3" },
        { "RxFreq", ".1.3.6.1.4.1.161.3.10.1.2.1.4" },
    };
}
