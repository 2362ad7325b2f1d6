/*
 * Read-only Swing table model over a row-major array of cells with one header per column.
 * setTableNewValues builds it from parsed column objects by transposing each column's value vector
 * into rows and translating names and values. ClearTable keeps the headings and drops the rows,
 * and WriteTableTofile writes headings and rows as tab-separated text.
 */
package css.device.common.util;

import css.core.util.CssConstants;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import pnm.util.Audit;

public class StatusReportTableModel extends AbstractTableModel implements CssConstants
{
    String columnNames[] = {" "};

    Object c_data[][] = { {"                               "}};

    Object data[][] = c_data;

    /**
     * Held only for callers through setHeaderInfo and getHeaderInfo; the model never reads it.
     */
    String m_headerInfo;

    public StatusReportTableModel(String[] p_header, Object[][] p_data)
    {   
        Audit.audit(1009, "StatusReportTableModel class", "Enter constructor" + "g_header=" + p_header + "g_data=" + p_data);
        columnNames = p_header;
        data = p_data;
        Audit.audit(1010, "StatusReportTableModel class", "Exit constructor");
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    /**
     * Null data counts as zero rows, so a cleared model shows headings only.
     */
    public int getRowCount()
    {
        Audit.audit(1009, "StatusReportTableModel class", "Enter getRowCount");
        int rtnValue = 0;
        if (data == null)
            rtnValue = 0;
        else
            rtnValue = data.length;
        Audit.audit(1010, "StatusReportTableModel class", "Exit getRowCount:" + "rtnValue" + rtnValue);
        return rtnValue;
    }

    public String getColumnName(int col)
    {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col)
    {
        return data[row][col];
    }

    public String[] getColumsArray()
    {
        return columnNames;
    }

    /**
     * The class comes from the row 0 cell; tables built by setTableNewValues hold Strings there.
     */
    public Class getColumnClass(int col)
    {
        return getValueAt(0, col).getClass();
    }

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    /**
     * isCellEditable always returns false, so only code calls this; firing the update makes
     * listening views repaint the cell.
     */
    public void setValueAt(Object g_value, int g_row, int g_col)
    {
        Audit.audit(1009, "StatusReportTableModel class", "Enter setValueAt " + "g_value = " + g_value + " g_row = " + g_row + " g_col = " + g_col);

        data[g_row][g_col] = g_value;
        fireTableCellUpdated(g_row, g_col);
        Audit.audit(1010, "StatusReportTableModel class", "Exit setValueAt");
    }

    /**
     * Builds a new model with the same headings and null data; header info is not carried over.
     */
    public static StatusReportTableModel ClearTable(StatusReportTableModel p_model)
    {

        return new StatusReportTableModel(p_model.getColumsArray(), null);
    }

    /**
     * Writes the headings between two dashed lines, then one line per row, with a tab after every
     * cell. With null data only the headings are written. IOException from the writer propagates
     * to the caller.
     */
    public void WriteTableTofile(FileWriter g_fileWriter) throws IOException
    {
        Audit.audit(1009, "StatusReportTableModel class", "Enter WriteTableTofile " + "g_fileWriter = " + g_fileWriter);
        g_fileWriter.write("\n--------------------------------------------------------------------------\n");
        // write list of column headings
        for (int i = 0; i < columnNames.length; i++)
        {
            g_fileWriter.write(columnNames[i] + "\t");
        }
        g_fileWriter.write("\n--------------------------------------------------------------------------\n");

        // write the table rows
        if (data != null)
        {
            for (int i = 0; i < data.length; i++)
            {
                for (int j = 0; j < data[i].length; j++)
                {
                    g_fileWriter.write(data[i][j] + "\t");
                }
                g_fileWriter.write("\n");
            }
        }
        Audit.audit(1010, "StatusReportTableModel class", "Exit WriteTableTofile");
    }
    /**
     * @param p_headerInfo The  m_headerInfo to set.
     */
    public void setHeaderInfo(String p_headerInfo)
    {

        this.m_headerInfo = p_headerInfo;
    }

    /**
     * @return Returns the m_headerInfo.
     */
    public String getHeaderInfo(String p_empty)
    {

        return m_headerInfo;
    }

    /**
     * Row count comes from column 0's value count: two columns with three values each give a 3 by
     * 2 array, with value j of column i stored at row j, column i. An empty vector gives a model
     * with no columns and null data. Any exception, such as a later column holding more values
     * than column 0, is logged and null is returned.
     */
    public static StatusReportTableModel setTableNewValues(Vector p_tableData)
    {
        StatusReportTableModel tableModel = null;

        String tempTableHeader[] = null;
        Object tempTableData[][] = null;

        Audit.audit(1009, "StatusReportTableModel class", "Enter setTableNewValues " + "g_tableData = " + p_tableData);

        try
        {
            if (p_tableData.size() > 0)
            {

                tempTableHeader = new String[p_tableData.size()];

                for (int i = 0; i < p_tableData.size(); i++)
                {
                    ErrorLogsColInfo colInfo = (ErrorLogsColInfo)p_tableData.elementAt(i);
                    
                    // Underscores in column names become spaces.
                    tempTableHeader[i] = Translater.translateString(colInfo.getColName());
                    
                    Vector colInfoData = colInfo.getColValues();
                    
                    if (i == 0)
                    {
                        tempTableData = new Object[colInfoData.size()][p_tableData.size()];
                    }

                    for (int j = 0; j < colInfoData.size(); j++)
                    {
                        // do the translation base on the type of data
                        if (colInfo.getColType().equals("epochTime"))
                        {                        
                            tempTableData[j][i] = Translater.translateToEpochTime((String)colInfoData.elementAt(j));
                        }
                        else 
                        {
                            tempTableData[j][i] = Translater.translateString((String)colInfoData.elementAt(j));
                        }
                    }
                    
                } 
                tableModel = new StatusReportTableModel(tempTableHeader, tempTableData);
            }
            else
            {
                tableModel = new StatusReportTableModel(new String[0], null);
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            Audit.audit(1002, "StatusReportTableModel class", "ArrayIndexOutOfBoundsException  :" + e.toString());
        }
        catch (NullPointerException e)
        {
            Audit.audit(1002, "StatusReportTableModel class", "NullPointerException  :" + e.toString());
        }
        catch (Exception e)
        {
            Audit.audit(1002, "StatusReportTableModel class", "generic  exception:" + e.toString());
        }
        Audit.audit(1010, "StatusReportTableModel class", "Exit setTableNewValues");
        return tableModel;
    }

}
