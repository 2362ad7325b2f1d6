package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyVetoException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

//------------------------------------------------------------------------------
//Filename:	CommonHardwareVersion.java
//
//Description:	A class is used to define the GUI components of Version Screen,
//					and initialise the table with version information of the device.
//------------------------------------------------------------------------------
public class CommonHardwareVersion extends JPanel
   implements CssConstants, ScreenInterface
{
   /**
    * The table always has three columns: module, kit number and activation date.
    */
   private JTable                 m_table;
   private DefaultTableModel      m_model;
   private UIInternalFrame        m_window;

   public CommonHardwareVersion()
   {
      setLayout( new GridBagLayout() );
   }

   // Assign the passed parameter to the member variables and
   // create the various GUI components
   public void buildScreen( UIInternalFrame  g_comp, StatusBarListener g_statusBarListener)
   {

      Audit.audit(1009, toString(),
                  "Enter buildScreen() arguments:" +
                  "g_window = " + g_comp +
                  " g_statusBarListener = " + g_statusBarListener);

      m_window = g_comp;

      // Assign the header for the table
      Object[] header =
      {
         "Module",
         "Kit Number",
         "Activation Date"
      };

      // Assign the data for the table
      Object[][] data =
      {
         {
            "No",
            "Information",
            "Available"
         }
      };

      m_model = new DefaultTableModel( data, header );

      m_table = new JTable( m_model );

      m_table.setShowHorizontalLines( true );
      m_table.setShowVerticalLines( true );

      m_table.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );

   //  This prevents the user from re-arranging the columns to suit his or her views
      m_table.getTableHeader().setReorderingAllowed( false );

      JScrollPane scrollPane = new JScrollPane( m_table );

      scrollPane.setPreferredSize(new Dimension( 450, 350 ) );

      // Make the screen resizeable
      GridBagAdder.add(this,scrollPane,0,1,1,1,4,4,
                       GridBagConstraints.WEST, GridBagConstraints.BOTH,0,0,0,0,0);

      JTextField editor;

      // The editor component of each column is disabled so cells cannot be typed into. Every call
      // goes through the editor for cell (0,0), which is the shared editor for String cells.
      for( int i = 0; i < m_table.getColumnCount(); i++ )
      {
         editor = ( JTextField )( m_table.getCellEditor(0,0).getTableCellEditorComponent(m_table, null, true, 0, i ));
         editor.setEnabled(false);
      }

      // Add the tool tip text to the table cell header
      TableCellRenderer renderer = null;

      renderer = m_table.getColumnModel().getColumn(0).getHeaderRenderer();

      // A column with no renderer of its own returns null here, and then no tooltip is set.
      if (renderer instanceof DefaultTableCellRenderer)
      {
         ((DefaultTableCellRenderer)renderer).setToolTipText("Module");
      }

      renderer = m_table.getColumnModel().getColumn(1).getHeaderRenderer();

      if (renderer instanceof DefaultTableCellRenderer)
      {
         ((DefaultTableCellRenderer)renderer).setToolTipText("Kit Number");
      }

      renderer = m_table.getColumnModel().getColumn(2).getHeaderRenderer();

      if (renderer instanceof DefaultTableCellRenderer)
      {
         ((DefaultTableCellRenderer)renderer).setToolTipText("Activation Date");
      }

      Audit.audit(1010, toString(),
                  "Exit buildScreen()");
   }

   // Builds the screen for its screen maker. Closing the frame only deregisters the screen and
   // hides the window, so the same screen can be shown again.
   public void buildScreen( Object g_window, StatusBarListener g_statusBarListener,
                            GenericScreenMaker g_screenMaker )
   {
      buildScreen( ( UIInternalFrame ) g_window, g_statusBarListener );

      m_window.addInternalFrameListener( new InternalFrameAdapter()
      {
         public void internalFrameClosing( InternalFrameEvent g_event )
         {
            ScreenManager.removeScreen( CommonHardwareVersion.this );
            m_window.setVisible( false );
         }
      } );
   }

   // Closes the window when g_cleanup is true, else only hides it
   public void closeScreen( boolean g_cleanup )
   {
      Audit.audit( 1009, toString(), "Enter closeScreen(): g_cleanup = " + g_cleanup );
      if( g_cleanup )
      {
         try
         {
            m_window.setClosed( true );
         }
         catch( PropertyVetoException e )
         {
            // the window cannot be closed, ignore the exception
         }
      }
      else
      {
         m_window.setVisible( false );
      }
      Audit.audit( 1010, toString(), "Exit closeScreen()" );
   }

   // Shows the module table read from the device, one row per module. The window was locked
   // when the screen opened, so it is unlocked on both paths.
   public void updateVersionTable( int g_error, String[] g_module, String[] g_kitNumber,
                                   String[] g_activationDate )
   {
      Audit.audit( 1009, toString(), "Enter updateVersionTable(): g_error = " + g_error );

      m_window.unlockWindow();

      if( g_error != 0 )
      {
         Audit.audit( 1002, toString(), "Unable to get the module versions" );
         // Display the error dialog only if the window is visible
         if( m_window.isVisible() )
         {
            new ErrorPopup().display( "Unable to get version information from the device" );
         }
      }
      else
      {
         // The three columns come from one table walk; a row needs all three cells.
         int rows = Math.min( g_module.length, Math.min( g_kitNumber.length, g_activationDate.length ) );
         for( int i = 0; i < rows; i++ )
         {
            updateTable( g_module[i], g_kitNumber[i], g_activationDate[i] );
         }
      }

      Audit.audit( 1010, toString(), "Exit updateVersionTable()" );
   }

   // Initialize the screen when the service request is started
   public void initialize()
   {
      Audit.audit( 1009, toString(), "Enter initialize()" );

      Object[] header =
         {
         "Module",
         "Kit Number",
         "Activation Date"
      };

      // Assign the data for the table
      Object[][] data =
      {
         {
            "No",
            "Information",
            "Available"
         }
      };

      // A new model is created instead of clearing rows, so the placeholder row is back for the
      // next request.
      m_model = new DefaultTableModel( data, header );

      m_table.setModel( m_model );

      Audit.audit(1010, toString(), "Exit initialize()" );
   }

   // Update the passed parameter as a table row
   public void updateTable( String g_name, String g_version, String g_activationDate )
   {
      Audit.audit( 1009, toString(),
                   "Enter updateTable() arguments:" +
                   "g_name = " + g_name +
                   " g_version = " + g_version + "g_activationDate = " +
                   g_activationDate );
      // Descision is made based upon content of first row
      if( ( ( String )( m_table.getValueAt( 0, 0 ) ) ).equalsIgnoreCase( "No" ) &&
          ((String)m_table.getValueAt( 0, 1 ) ).equalsIgnoreCase( "Information" ) &&
          ((String)m_table.getValueAt( 0, 2 ) ).equalsIgnoreCase( "Available" ))
      {
         m_table.setValueAt( g_name, 0, 0 );
         m_table.setValueAt( g_version, 0, 1 );
         m_table.setValueAt( g_activationDate, 0, 2 );
      }
      else
      {
         m_model.addRow( new Object [] {g_name, g_version, g_activationDate} );

         m_table.setModel( m_model );
      }

      Audit.audit(1010, toString(), "Exit updateTable()" );
   }
}
