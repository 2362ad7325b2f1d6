/*
 * Holds one constant table pairing each parameter name the base-radio screens use with the SNMP
 * OID that carries it. The station identity rows share one OID subtree, and the two channel
 * frequency rows share another.
 */
package css.device.platform.common.tables;

/**
 * SNMP objects shared by the base-radio screens: rows {parameter name, OID}.
 */
public interface BrCommonOidTable
{
    /**
     * Interface fields are implicitly public static final, but the array elements stay writable,
     * so all users share one table. TxFreq and RxFreq are the names the screens request with key
     * 1006.
     */
    Object[][] BRCOMMON_OID_TABLE = new Object[][] {
        // station
        { "stationOperationalMode", ".1.3.6.1.4.1.161.3.10.1.1.1.2" },
        { "stationOperationalModeIndex", ".1.3.6.1.4.1.161.3.10.1.1.1.1" },
        { "brChannelNum", ".1.3.6.1.4.1.161.3.10.1.1.1.3" },
        { "SiteId", ".1.3.6.1.4.1.161.3.10.1.1.1.4" },
        { "SystemId", ".1.3.6.1.4.1.161.3.10.1.1.1.5" },
        { "StationName", ".1.3.6.1.4.1.161.3.10.1.1.1.6" },
        { "SiteName", ".1.3.6.1.4.1.161.3.10.1.1.1.7" },
        { "SubSiteId", ".1.3.6.1.4.1.161.3.10.1.1.1.8" },
        // channel frequencies, Hz
        { "TxFreq", ".1.3.6.1.4.1.161.3.10.1.2.1.3" },
        { "RxFreq", ".1.3.6.1.4.1.161.3.10.1.2.1.4" },
    };
}
