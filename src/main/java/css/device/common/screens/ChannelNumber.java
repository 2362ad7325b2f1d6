/*
 * Provides a dialog that shows a device's current channel number and lets the user enter a new
 * one, leaving the handling of the set reply to subclasses through updateChannelNumber.
 * buildScreen must run first, because it creates the label and text field that the other methods
 * read. getChannelNumber locks the window when the value is taken, and the update methods unlock
 * it when a device reply arrives. userRequest validates the entry and then asks for confirmation.
 * Cancel and closing the frame both remove the screen from ScreenManager and only hide the window.
 */
package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.GridBagAdder;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

public abstract class ChannelNumber extends GenericScreen
   implements ActionListener
{
   private final String FILE = "ChannelNumber";
   protected ErrorPopup m_errorPopup = new ErrorPopup();
   protected ConfirmationPopup m_confirmPopup = new ConfirmationPopup();

   /**
    * No action listener is added to this button in this class. Pressing Enter in the text field
    * calls its doClick, which fires whatever listeners the button has.
    */
   public JButton m_okBtn = new JButton("  OK  ");

   private JButton m_cancelBtn  = new JButton("Cancel");

   protected JTextField m_channelNumberTFld = null;

   protected JLabel m_channelNumberLbl;

   public void buildScreen( Object g_window,
                            StatusBarListener g_statusBar,
                            GenericScreenMaker g_screenMaker )
   {
      Audit.audit( 1009, FILE,
                   "Enter buildScreen() arguments: g_window = " +
                   g_window + ", g_statusBar = " + g_statusBar );

      // The window must be a UIInternalFrame; any other object fails this cast with a
      // ClassCastException.
      m_window = (UIInternalFrame) g_window;

      m_screenMaker = g_screenMaker;

      // Closing the frame only deregisters the screen and hides the window, so the same instance
      // can be shown again after initialize.
      m_window.addInternalFrameListener( new InternalFrameAdapter()
      {
         public void internalFrameClosing( InternalFrameEvent g_event )
         {
            ScreenManager.removeScreen( ChannelNumber.this );
            m_window.setVisible( false );
         }
      } );

      // Two grid-bag rows: row 0 holds the current value line and the input line, and row 1 holds
      // the buttons.
      setLayout( new GridBagLayout() );

      JPanel inputPanel = new JPanel();

      inputPanel.setLayout( new GridLayout( 2,2 ) );

      GridBagAdder.add( this, inputPanel, 0, 0, 0, 0, 1,
                     2, GridBagConstraints.WEST,
                     GridBagConstraints.HORIZONTAL, 0, 0, 0, 0, 0 );

      JPanel buttonPanel = new JPanel();
      
      buttonPanel.setLayout( new GridLayout( 1,2 ) );

      GridBagAdder.add( this, buttonPanel, 0, 1, 0, 0, 1,
                     2, GridBagConstraints.WEST,
                     GridBagConstraints.HORIZONTAL, 0, 0, 0, 0, 0 );

      JPanel currentChannelNumberPanel = new JPanel();

      currentChannelNumberPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );

      JLabel currentChannelNumberLbl = new JLabel();

      currentChannelNumberLbl.setText( "Current Channel Number" );
      currentChannelNumberLbl.setToolTipText( "Current Channel Number of the device" );
      currentChannelNumberPanel.add( currentChannelNumberLbl );

      JLabel spacer = new JLabel("");
      spacer.setPreferredSize( new Dimension(1, 10) );

      currentChannelNumberPanel.add( spacer );


      // Shows "N/A" until updateCurrentChannelNumber receives a reply without error; initialize
      // sets it back.
      m_channelNumberLbl = new JLabel("N/A");
      m_channelNumberLbl.setBackground( getBackground() );
      m_channelNumberLbl.setPreferredSize( new Dimension( 60, 20) );
      currentChannelNumberPanel.add( m_channelNumberLbl );

      JPanel channelNumberInputPanel = new JPanel();

      channelNumberInputPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );

      JLabel channelNumLabel = new JLabel();
      channelNumLabel.setText( "Channel Number" );
      channelNumLabel.setToolTipText( "Channel Number of the device" );
      channelNumberInputPanel.add( channelNumLabel );

      JLabel inputSpacer = new JLabel("");
      inputSpacer.setPreferredSize( new Dimension(45, 10) );

      channelNumberInputPanel.add( inputSpacer );


      m_channelNumberTFld = new JTextField();
      m_channelNumberTFld.setPreferredSize( new Dimension( 60,20 ) );
      // Registering this class means Enter in the field reaches actionPerformed, which turns it
      // into an OK click.
      m_channelNumberTFld.addActionListener( this );
      channelNumberInputPanel.add( m_channelNumberTFld );

      inputPanel.add( currentChannelNumberPanel );

      inputPanel.add( channelNumberInputPanel );

      JPanel buttons = new JPanel();

      buttons.setLayout( new FlowLayout( FlowLayout.CENTER ) );

      m_okBtn.setToolTipText( "Set Channel Number in device" );
      buttons.add( m_okBtn );

      spacer = new JLabel( "" );
      spacer.setPreferredSize( new Dimension( 10, 10 ) );
      buttons.add( spacer );


      m_cancelBtn.setToolTipText( "Ignore any changes and close Screen" );
      // Only Cancel and the text field send their events to actionPerformed.
      m_cancelBtn.addActionListener( this );
      buttons.add( m_cancelBtn );

      buttonPanel.add( buttons );


      g_statusBar.registerComponent( m_channelNumberTFld,
                                     "Enter Valid Channel Number: See Help" );

      g_statusBar.registerComponent( m_okBtn, "Click this button to set Channel Number in device" );

      g_statusBar.registerComponent( m_cancelBtn,
                                     "Click this button to clear all changes " +
                                     "and return to previous settings" );
      Audit.audit( 1010, FILE, "Exit buildScreen() " );
   }

   public void initialize()
   {
      Audit.audit( 1009, FILE,
                   "Enter initialize()" );

      // Resets the screen for reuse by clearing the last reading and input and re-enabling every
      // control. buildScreen must have run first, or these fields are still null.
      m_channelNumberLbl.setText( "N/A" );
      m_channelNumberTFld.setText( "" );

      m_okBtn.setEnabled( true );
      m_cancelBtn.setEnabled( true );
      m_channelNumberTFld.setEnabled( true );

      Audit.audit( 1010, FILE, "Exit initialize()" );
   }

   public Object[] getChannelNumber()
   {
      Object[] g_channelNum = new Object[1];

      Audit.audit( 1009, FILE, "Enter getChannelNumber" );

      // The text is parsed here without checks. An entry such as "abc" throws
      // NumberFormatException from this method, while validateChannelNumber rejects the same text
      // with a popup instead.
      m_window.lockWindow();

      g_channelNum[0] = new Integer( m_channelNumberTFld.getText() );

      Audit.audit( 1010, FILE,
                   " Exit getChannelNumber " + g_channelNum );

      return ( g_channelNum );
   }

   /**
    * Implemented by each subclass to handle the reply to a set request.
    */
   public abstract void updateChannelNumber( int g_error, Integer g_numResets );

   public void updateCurrentChannelNumber( int g_error, Integer[] g_channelNumber )
   {
      Audit.audit( 1009, FILE,
                   "Enter updateCurrentChannelNumber(), arguments: g_error = " + g_error +
                   "g_channelNumber " + g_channelNumber  );

      // Unlocks on both the error and the success path, so an error reply does not leave the
      // window locked.
      m_window.unlockWindow();

      if ( g_error != 0 )
      {
         Audit.audit( 1002, FILE, "Unable to get receiver State" );

         popupError( -524342 );
      }
      else
      {
         // Any non-zero g_error skips this branch. On success only the first element is shown, so
         // a reply of {12} displays "12".
         m_channelNumberLbl.setText( g_channelNumber[0].toString() );
      }

      Audit.audit( 1010, FILE, "Exit updateCurrentChannelNumber()" );
   }


   public boolean validateChannelNumber()
   {
      boolean result = true;

      Audit.audit( 1009, FILE, "Enter validateChannelNumber" );

      try
      {
         // The text is not trimmed, so " 5" throws NumberFormatException. The accepted range is 1
         // to 30 inclusive: "30" passes, while "0" or "31" shows error -524344 and puts focus back
         // in the field.
         int value = new Integer( m_channelNumberTFld.getText() ).intValue();

         if( (value < 1) || (value > 30) )
         {
             m_errorPopup.display( -524344 );
             m_channelNumberTFld.requestFocus();
             result = false;
         }
       }
       catch ( NumberFormatException nfe )
       {
           // Empty or non-numeric input such as "" or "abc" lands here and is reported with a
           // different message code than an out-of-range number.
           result = false;
           m_errorPopup.display( -524340 );

           Audit.audit( 1010, FILE,
                        "Exit validateChannelNumber " + result );

       }
      return ( result );
   }

   public boolean userRequest()
   {
      boolean result = false;

      Audit.audit( 1009, FILE, "Enter userRequest" );

      result = validateChannelNumber();

      // The confirmation is shown only for a valid number, and the result becomes the user's
      // answer, so false means either invalid input or a declined confirmation.
      if (result == true)
      {
         m_confirmPopup.display( -524341 );
         result = m_confirmPopup.getStatus();
      }

      Audit.audit( 1010, FILE,
                   "Exit userRequest " + result );

      return ( result );
   }

   public void updateResetDependencies( int g_error )
   {
      Audit.audit( 1009, FILE,
                   "Enter updateResetDependencies(): g_error = " + g_error );

      m_window.unlockWindow();

      // Unlocking comes before either branch. A failed reset shows an error popup; success
      // suspends the screen manager instead.
      if( g_error != 0 )
      {
         Audit.audit( 1002, FILE, "Unable to reset station" );
         popupError( -327733 );
      }
      else
      {
         ScreenManager.suspend();
      }

      Audit.audit( 1010, FILE, "Exit updateResetDependencies()" );
   }

   public void actionPerformed( ActionEvent g_ae )
   {

      Audit.audit( 1009, FILE,
                   "Enter actionPerformed() " + g_ae );

      // Cancel takes the same steps as closing the frame. Enter in the text field becomes an OK
      // click, and events from other sources are ignored.
      if( g_ae.getSource() == m_cancelBtn )
      {
         ScreenManager.removeScreen( ChannelNumber.this );
         m_window.setVisible( false );
      }
      else if( g_ae.getSource() == m_channelNumberTFld )
      {
         m_okBtn.doClick();
      }

      Audit.audit( 1010, FILE,
                   "Exit actionPerformed() " );
   }
}
