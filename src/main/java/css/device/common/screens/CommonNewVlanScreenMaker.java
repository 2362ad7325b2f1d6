/*
 * Builds the rules tables for the VLAN screen, choosing the device parameter names by probing the
 * device once during construction. checkIfNewVlanSupported reads a feature bitmap over SNMP from
 * the connected address. Its result decides whether the command rules use the "nma"-prefixed VLAN
 * names or the plain ones. The listener and updater tables are the same in both cases. The last
 * column of each command rule, 1004, 1006 or 1005, matches the first column of an updater rule,
 * which pairs each command with a named update method.
 */
package css.device.common.screens;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;

import java.util.StringTokenizer;

import pnm.util.Audit;

public class CommonNewVlanScreenMaker extends GenericScreenMaker
{

   private static final String FILE = "CommonNewVlanScreenMaker";

   // Variables needed to see if New VLAN counfiguration is used by a device
   private static final String NMA_FEATURE_BITMAP_OID = ".1.3.6.1.4.1.161.3.5.9.3";
   // End of variables.

   public CommonNewVlanScreenMaker()
   {

      // The probe runs before any table is built, so every construction makes one SNMP request.
      boolean g_newVlanSupported = false;

      g_newVlanSupported = checkIfNewVlanSupported();

      m_screenName = "Vlan Screen";

      m_gui = new CommonVlanScreen();

      m_screenSize_X = 300;

      m_screenSize_Y = 175;

      m_handle = this;

      if ( g_newVlanSupported )
      {
         // Only the VLAN parameter names differ from the other branch. Commands 103, 101 and 102
         // keep the same types and result ids, and the agent state row is identical.
         m_cmdHandlerRulesTable = new Object[][]
            {
               {
                  new Integer(103),
                  new String[] { "nmaVLanNumberActual",
                  "nmaVLanCount" },
                  new String[]
                  {
                  "Integer", "Integer" }, 
                  new Integer(1004)
                  },
                  {
                     new Integer(101),
                     new String[] { "nmaAgentState" }, new
                     String[]
                     { "Integer[]" },
                     new Integer(1006)
                  },
                  {
                  new Integer(102),
                  new String[]
                     { "nmaVLanNumberRequested" }, new
                     String[]
                     { "int" },
                     new Integer(1005)
                  }
               };         
         
      }
      else
      {
         m_cmdHandlerRulesTable = new Object[][]
            {
               {
                  new Integer(103),
                  new String[] { "vlanNumberActual",
                  "vlanCount" },
                  new String[]
                  {
                  "Integer", "Integer" }, 
                  new Integer(1004)
                  },
                  {
                     new Integer(101),
                     new String[] { "nmaAgentState" }, new
                     String[]
                     { "Integer[]" },
                     new Integer(1006)
                  },
                  {
                  new Integer(102),
                  new String[]
                     { "vlanNumberRequested" }, new
                     String[]
                     { "int" },
                     new Integer(1005)
                  }
               };
      }

      m_guiListenerRulesTable = new Object[][]
         {
         { "INI", new Integer( 103 ),
            null,
            null,
            null,
            null  },

            { "m_okBtn", new Integer( 101 ),
               null,
               null,
               "m_window.lockWindow",
               null },

               { "m_okBtn", new Integer( 102 ),
                  new Boolean( true ),
                  "userRequest",
                  "getVlanNumber",
                  null }
         };

      // Each row pairs a result id with an update method and a one-element string array: "-1" for
      // 1004 and 1006, and "-2" for 1005.
      m_guiUpdaterRulesTable = new Object[][]
         {
            { new Integer(1004),
               "updateCurrentVlanNumber",
               new String[] { "-1" } },
               { new Integer(1006),
               "updateAgentState",
               new String[] { "-1" } },
               { new Integer(1005),
                  "updateVlanNumber",
                  new String[] { "-2" } }
         };

   }


   //
   //
   //  Get the NMA Feature Bitmap from the SNMPservice.  Check to see if the New VLAN configuration
   //  is used by the device.
   //
   //
   private boolean checkIfNewVlanSupported()
   {
      // Stays null when the trimmed reply has no tokens, which leaves newVlan false.
      String lastToken = null;
      boolean newVlan = false;
      Audit.audit(1011, FILE,
                  "Enter checkIfNewVlanSupported()" );
      // Queries the address held by ConnectionService. A null reply is logged below and selects
      // the plain parameter names.
      String snmpReply = SnmpEngineUtilities.getSnmpValue( ConnectionService.getIPAddress(), NMA_FEATURE_BITMAP_OID );
      if ( snmpReply != null )
      {
         snmpReply = snmpReply.trim();
         try
         {
            // Every token overwrites the previous one, so only the last space-separated token of
            // the reply is kept.
            StringTokenizer st = new StringTokenizer( snmpReply, " " );
            while ( st.hasMoreTokens() )
            {
               snmpReply = st.nextToken();
               lastToken = snmpReply;
            }
            // A reply with no tokens leaves lastToken null and means the old scheme.
            if ( lastToken != null )
            {
               // The last token is read as hexadecimal, and only bit 0 of its low byte is tested.
               // A last token "03" gives 3 & 1 = 1 and selects the "nma" names, while "02" gives
               // 0. A token that is not hex, or one beyond the range of a long, throws
               // NumberFormatException, which the catch below logs, leaving newVlan false.
               Long bitMapBase = new Long( Long.parseLong( lastToken, 16 ) ); // base is hex
               Long bitTest = new Long( Long.parseLong( "1", 16 ) );
               Long result = new Long( bitMapBase.byteValue() & bitTest.byteValue() );
               if ( result.byteValue() == 1 )
                  newVlan = true;
            }
         }
         catch ( Exception e )
         {
            // Any failure while parsing is logged here, and the plain parameter names are used.
            Audit.audit( 1001, FILE, "Exception thrown while trying to get the Feature BitMap: " + e );

         }
      }
      else
      {
         Audit.audit( 1001, FILE, "Null returned when getting Feature Bitmap" );
      }
      Audit.audit(1012, FILE,
                  "Exit checkIfNewVlanSupported() supported = " + newVlan );

      return newVlan;
   }
   // End of Feature Bitmap methods.


}
