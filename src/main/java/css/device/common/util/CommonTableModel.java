package css.device.common.util;

import javax.swing.table.DefaultTableModel;

/**
 * A read-only table model for the service screens' tables.
 */
public class CommonTableModel extends DefaultTableModel
{
    public boolean isCellEditable(int row, int column)
    {
        // Blocks only editing through a JTable; setValueAt still changes cells.
        return false;
    }
}
