package css.device.common.tables;

/**
 * SNMP objects used by the common screens, registered for every device: rows {parameter name,
 * OID}. A scalar is read at its OID with ".0" added, or with the instance a request names; a
 * column is read by walking under its OID.
 */
public interface CommonOidTable
{
    /**
     * The makers' command rows name these parameters, e.g. moduleName on the versions screen, so
     * keep the names in step with them. OIDs carry no trailing .0: nmaVLanCount is read at
     * .1.3.6.1.4.1.161.3.5.9.4.2.0, while moduleName is walked under .1.3.6.1.4.1.161.3.5.2.1.1.2
     * with each row index appended. Columns of one entry come back aligned by that index.
     */
    Object[][] COMMON_OID_TABLE = new Object[][] {
        // network management agent and VLAN
        { "nmaAgentState", ".1.3.6.1.4.1.161.3.5.9.1.1.2" },
        { "nmaVLanNumberActual", ".1.3.6.1.4.1.161.3.5.9.4.1" },
        { "nmaVLanCount", ".1.3.6.1.4.1.161.3.5.9.4.2" },
        { "nmaVLanNumberRequested", ".1.3.6.1.4.1.161.3.5.9.4.3" },
        { "vlanNumberActual", ".1.3.6.1.4.1.161.3.5.7.1" },
        { "vlanCount", ".1.3.6.1.4.1.161.3.5.7.2" },
        { "vlanNumberRequested", ".1.3.6.1.4.1.161.3.5.7.3" },
        // software modules
        { "moduleName", ".1.3.6.1.4.1.161.3.5.2.1.1.2" },
        { "moduleKitNumber", ".1.3.6.1.4.1.161.3.5.2.1.1.3" },
        { "moduleActivationDate", ".1.3.6.1.4.1.161.3.5.2.1.1.4" },
        // error log transfer: transfer types, logs, and the per-log report agent
        { "errorLogXferTypeProtocol", ".1.3.6.1.4.1.161.3.5.4.1.1.2" },
        { "errorLogXferTypeDirection", ".1.3.6.1.4.1.161.3.5.4.1.1.3" },
        { "errorLogFileName", ".1.3.6.1.4.1.161.3.5.4.2.1.2" },
        { "errorLogFileParseType", ".1.3.6.1.4.1.161.3.5.4.2.1.3" },
        { "errorLogTranslationFileIndex", ".1.3.6.1.4.1.161.3.5.4.2.1.4" },
        { "errorLogFileCompression", ".1.3.6.1.4.1.161.3.5.4.2.1.5" },
        { "errorLogFileXferIndex", ".1.3.6.1.4.1.161.3.5.4.2.1.6" },
        { "errorLogFileTypeName", ".1.3.6.1.4.1.161.3.5.4.2.1.7" },
        { "errorLogAgentState", ".1.3.6.1.4.1.161.3.5.4.2.1.8" },
        { "errorLogAgentCommand", ".1.3.6.1.4.1.161.3.5.4.2.1.9" },
        { "errorLogNumOfEntries", ".1.3.6.1.4.1.161.3.5.4.3" },
        { "errorLogReportDateTime", ".1.3.6.1.4.1.161.3.5.4.4" },
    };
}
