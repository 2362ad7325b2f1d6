/*
 * Holds one column of a parsed error log: its name, the value of its type attribute, the
 * attribute's declared XML type, and the row values appended in document order. The handler
 * creates one per Col element and adds a value per row, and the table model reads the columns back
 * to build rows.
 */
package css.device.common.util;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.util.Audit;

public class ErrorLogsColInfo implements CssConstants
{

    String m_colName;
    String m_colType;
    String m_colXmlType;
    /**
     * Index j in every column's vector belongs to row j, and getColValues hands out this same
     * vector rather than a copy.
     */
    Vector m_colValues = new Vector();

    public ErrorLogsColInfo()
    {
    }

    public void setColInfo(String p_colName, String p_colType, String p_colXmlType)
    {
        Audit.audit(1009, this.toString(), "Enter setColInfo: g_colName :" + p_colName + " g_colType :" + p_colType + " g_colXmlType :" + p_colXmlType);
        m_colName = p_colName;
        m_colType = p_colType;
        m_colXmlType = p_colXmlType;
        Audit.audit(1010, this.toString(), "Exit setColInfo:");
        return ;
    }

    public void addColValue(String p_colValue)
    {
        m_colValues.addElement(p_colValue);
        return ;
    }

    public Vector getColValues()
    {
        return m_colValues;
    }

    public String getColType()
    {
        return m_colType;
    }

    public String getColXmlType()
    {
        return m_colXmlType;
    }

    public String getColName()
    {
        return m_colName;
    }
}
