/*
 * Maps between a caller's integer command key and the device's action code and sub code, and
 * returns the data format and parameter name arrays stored for that command. Each row of the
 * supplied table holds, by column, an Integer key, a Byte action code, a Byte sub code, the send
 * data format, the send parameter names, the receive data format and the receive parameter names.
 * Key lookups go through getIndex and code-pair lookups go through getOpcodeIndex. Every getter
 * first finds the row that way and then casts one column of it, so a missing key or code pair
 * throws NotFoundException before any column is read.
 */
package css.device.common.protocol.cmdmgr;

import css.core.service.NotFoundException;
import css.core.util.CssConstants;

import pnm.util.Audit;

/**
 * <p>Class used to define the various command and parameter ids of the user generated requests
 * that is used to send request to device.
 * <p>
 */
public class TranslationInfo implements CssConstants
{
   /**
    * Held by reference from the constructor; no getter copies rows or arrays, so each array
    * returned is the one stored in the table.
    */
   private Object[][] m_translationInfoTable = null;

   /**
    * Stores the table as given without checking it. A null table makes the first lookup fail with
    * a NullPointerException on its length, and a cell of the wrong type fails with a
    * ClassCastException only when that cell is read.
    */
   public TranslationInfo( Object[][] g_translationInfoTable )
   {
      Audit.audit( 1011, toString(),
                   "Enter Constructor of TranslationInfo class = " + g_translationInfoTable);
      m_translationInfoTable = g_translationInfoTable;

      Audit.audit( 1012, toString(),
                   "Exit Constructor of TranslationInfo Class");
   }

   public int getIndex( int g_key )
      throws NotFoundException
   {
      int index = -1;
      Audit.audit(1011, toString(),
                  "Enter getIndex = " + g_key );

      // Linear scan in row order that stops at the first match, so with duplicate keys the
      // earliest row wins. With keys 7 and 9 in rows 0 and 1, getIndex(9) returns 1. Column 0 of
      // every row scanned must be an Integer.
      for (int i = 0; i < m_translationInfoTable.length; i++)
      {
         if (g_key == ((Integer)m_translationInfoTable[i][0]).intValue())
         {
            index = i;
            break;
         }
      }

      // Turns a failed scan into NotFoundException, so callers never receive -1 to use as a row
      // index.
      if (index == -1)
      {
         Audit.audit( 1002, toString(), " Unable to find key in table ");
         throw new NotFoundException();
      }

      Audit.audit(1012, toString(),
                  "Exit getIndex method = " + index );

      return index;

   }

   public byte getActionCode(int g_key)
      throws NotFoundException
   {
      byte actionCode = 0;

      Audit.audit( 1011, toString(),
                   "Enter getActionCode method = " + g_key );

      int index = getIndex(g_key);

      // Column 1 holds the action code as a Byte; with the example above, getActionCode(9) unboxes
      // the cell at row 1, column 1.
      actionCode = ((Byte)(m_translationInfoTable[index][1])).byteValue();

      Audit.audit(1012, toString(),
                  "Exit getActionCode method = " + actionCode );

      return actionCode;
   }


   public byte getActionSubCode(int g_key)
      throws NotFoundException
   {
      byte actionSubCode = 0;

      Audit.audit( 1011, toString(),
                   "Enter getActionSubCode method = " + g_key );

      int index = getIndex(g_key);

      // Column 2 is the sub code; together with column 1 it forms the pair that getOpcodeIndex
      // searches on.
      actionSubCode = ((Byte)(m_translationInfoTable[index][2])).byteValue();

      Audit.audit(1012, toString(),
                  "Exit getActionSubCode method = " + actionSubCode );

      return actionSubCode;

   }

   public String[] getSendDataFormat( int g_key)
      throws NotFoundException
   {
      String[] sendDataFormat = null;

      Audit.audit(1011, toString(),
                  "Enter getSendDataFormat method  g_key" + g_key );
      int index =  getIndex(g_key);

      // Column 3 is the send data format; column 4, read by getSendParamsNameArray, holds the
      // matching send parameter names.
      sendDataFormat = (String[]) m_translationInfoTable[index][3];
      Audit.audit( 1012, toString(),
                   "Exit getDataFormat method = " + sendDataFormat );

       return sendDataFormat;
   }


   /**
    * Method to get the receive data format
    */
   public String[] getReceiveDataFormat(int g_key)
      throws NotFoundException
   {
      String[] receiveDataFormat = null;
      Audit.audit( 1011, toString(),
                   "Enter getDataFormat method " + g_key );
      int index = getIndex(g_key);

      // Column 5 is also the column getOpcodeReceiveDataFormat reads, so a lookup by key and a
      // lookup by code pair return the same array for a row.
      receiveDataFormat = (String[]) m_translationInfoTable[index][5];
      Audit.audit( 1012, toString(),
                   "Exit getDataFormat method = " + receiveDataFormat );
      return receiveDataFormat;
   }

   /**
    * Method to get the receive  Parameters Name
    */
   public String[] getReceiveParamsNameArray(int g_key)
      throws NotFoundException
   {
      String[] receiveParamsNamesArray = null;
      Audit.audit(1011, toString(),
                  "Enter getReceiveParamsNameArray method " + g_key );
      int index = getIndex(g_key);

      // Column 6, the same column getOpcodeReceiveParamsNameArray reads.
      receiveParamsNamesArray = (String[]) m_translationInfoTable[index][6];
      Audit.audit( 1012, toString(),
                   "Exit getReceiveParamsNameArray method = " + receiveParamsNamesArray );
      return  receiveParamsNamesArray;
   }

   /**
    * Method to get the send Parameters Name
    */
   public String[] getSendParamsNameArray(int g_key)
      throws NotFoundException
   {
      String[] sendParamsNamesArray = null;
      Audit.audit( 1011, toString(),
                   "Enter getSendParamsNameArray method " + g_key );
      int index = getIndex(g_key);

      sendParamsNamesArray = (String[]) m_translationInfoTable[index][4];
      Audit.audit( 1012, toString(),
                   "Exit getSendParamsNameArray method = " + sendParamsNamesArray );
      return  sendParamsNamesArray;
   }

   public int getKey(byte g_actionCode, byte g_actionSubCode)
      throws NotFoundException
   {
      int g_key = -1;
      Audit.audit( 1011, toString(),
                   "Enter getKey method " + g_actionCode);
      // Reverse lookup: the device's action code and sub code locate the row, and column 0 of that
      // row yields the caller's key.
      int index = getOpcodeIndex(g_actionCode, g_actionSubCode);

      g_key = ((Integer)m_translationInfoTable[index][0]).intValue();
      Audit.audit( 1012, toString(),
                   "Exit getKey method = " + g_key );

      return  g_key;
   }

   public String[] getOpcodeReceiveDataFormat(byte g_actionCode, byte g_actionSubCode)
      throws NotFoundException
   {
      String[] receiveDataFormat = null;
      Audit.audit( 1011, toString(),
                   "Enter getKey method " + g_actionCode);
      int index = getOpcodeIndex(g_actionCode, g_actionSubCode);

      receiveDataFormat = (String[]) m_translationInfoTable[index][5];
      Audit.audit(1012, toString(),
                  "Exit getOpcodeReceiveDataFormat method = " + receiveDataFormat );
      return receiveDataFormat;
   }

   public String[] getOpcodeReceiveParamsNameArray(byte g_actionCode, byte g_actionSubCode)
      throws NotFoundException
   {
      String[] receiveParamsNames = null;
      Audit.audit(1011, toString(),
                  "Enter getOpcodeReceiveParamsNameArray method " + g_actionCode);
      int index = getOpcodeIndex(g_actionCode, g_actionSubCode);

      receiveParamsNames = (String[]) m_translationInfoTable[index][6];
      Audit.audit( 1012, toString(),
                   "Exit getOpcodeReceiveParamsNameArray method = " +
                   receiveParamsNames );
      return receiveParamsNames;
   }

   public int getOpcodeIndex(byte g_actionCode, byte g_actionSubCode)
      throws NotFoundException
   {

      int index = -1;

      Audit.audit(1011, this.toString(),
                  "Enter getOpcodeIndex method ");

      // Both bytes must match in the same row, and the first such row wins. A row with code 5 and
      // sub code 2 is found by (5, 2) but not by (5, 3).
      for (int i = 0; i < m_translationInfoTable.length; i++)
      {
         if ((g_actionCode == ((Byte)m_translationInfoTable[i][1]).byteValue()) &&
             (g_actionSubCode == ((Byte)m_translationInfoTable[i][2]).byteValue()))
         {
            index = i;
            break;
         }
      }

      if (index == -1)
      {
         Audit.audit( 1002, toString(), " Unable to find key in table ");
         throw new NotFoundException();
      }

      Audit.audit(1012, toString(),
                  "Exit Enter getOpcodeIndex method = " + index );
      return index;
   }
}
