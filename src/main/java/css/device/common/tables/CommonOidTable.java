package css.device.common.tables;

/**
 * SNMP objects used by the common screens, registered for every device: rows {parameter name,
 * OID}. A scalar is read at its OID with ".0" added, a column by walking under its OID.
 */
public interface CommonOidTable
{
    Object[][] COMMON_OID_TABLE = new Object[][] {
        { "nmaAgentState", ".1.3.6.1.4.1.161.3.5.9.1.1.2" },
        { "nmaVLanNumberActual", ".1.3.6.1.4.1.161.3.5.9.4.1" },
        { "nmaVLanCount", ".1.3.6.1.4.1.161.3.5.9.4.2" },
        { "nmaVLanNumberRequested", ".1.3.6.1.4.1.161.3.5.9.4.3" },
        { "vlanNumberActual", ".1.3.6.1.4.1.161.3.5.7.1" },
        { "vlanCount", ".1.3.6.1.4.1.161.3.5.7.2" },
        { "vlanNumberRequested", ".1.3.6.1.4.1.161.3.5.7.3" },
    };
}
