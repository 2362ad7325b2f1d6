/*
 * Swing panel that shows a fixed note, a battery type label, an equalization state label and one
 * toggle button, and rewrites them from replies that each carry an error code and a device value.
 * buildScreen must run before any other method, since it creates every component the others touch;
 * it then calls initialize, which resets the labels and removes any failure notice.
 * getBatteryEqualizationState and updateSetBatteryEqualization unlock the window given to
 * buildScreen and set the button text, and that text is the only on/off state kept, read back by
 * isBatteryEqualizationOn and by the toggle logic. Bad replies mark the labels unknown or error
 * and add a failure notice to the panel once, which disables the button. isBatteryTypeRight
 * reports whether updateBatteryType last accepted a type code from 5 to 21.
 */
package css.device.platform.summit.screens.alignment;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.GridBagAdder;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * 
 * This class is the Summit battery equalization screen  
 * 
 */
public class SummitBatteryEqualizationScreen 
   extends JPanel
   implements CssConstants, CssErrorCodes, DeviceErrorCodes
{
   
   private final String BATEQ_LABEL_UNKNOWN =  "Equalization State is Unknown";
   /**
    * The status labels line up with the device state codes handled in getBatteryEqualizationState:
    * 0 off, 1 on, 2 completed, 3 aborted, 4 failed; any other code, or an error, gives the unknown
    * text.
    */
   private final String BATEQ_LABEL_ON =  "Equalization is On";
   private final String BATEQ_LABEL_OFF =  "Equalization is Off";
   private final String BATEQ_LABEL_COMPLETED =  "Equalization is Completed";
   private final String BATEQ_LABEL_ABORTED =  "Equalization is Aborted";
   private final String BATEQ_LABEL_FAILED =  "Equalization is Failed";
   
   /**
    * Button texts name the action a click would take, so BATEQ_BTN_ON ("Turn Equalization Off") is
    * the text shown while equalization is on, and BATEQ_BTN_OFF while it is off.
    */
   private final String BATEQ_BTN_ON =  "Turn Equalization Off";
   private final String BATEQ_BTN_OFF =  "Turn Equalization On";
   
   /**
    * Each BAT_TYPE_n text is the label for device type code n in updateBatteryType; codes 2 to 4
    * and anything above 21 have no label and are handled as errors.
    */
   private final String BAT_TYPE_DEFAULT = "Battery Type: N/A";
   private final String BAT_TYPE_ERROR = "Battery Type: Error!";
   private final String BAT_TYPE_1 = "Battery Type: None";
   private final String BAT_TYPE_5 = "Battery Type: C&D TEL SERIES AGM VRLA";
   private final String BAT_TYPE_6 = "Battery Type: C&D MPS SERIES Gel VRLA";
   private final String BAT_TYPE_7 = "Battery Type: Exide Marathon AGM VRLA";
   private final String BAT_TYPE_8 = "Battery Type: Exide PowerFit AGM VRLA";
   private final String BAT_TYPE_9 = "Battery Type: Exide Sprinter AGM VRLA";
   private final String BAT_TYPE_10 = "Battery Type: Exide DryFit A400 Gel VRLA";
   private final String BAT_TYPE_11 = "Battery Type: Exide DryFit A500 Gel VRLA";
   private final String BAT_TYPE_12 = "Battery Type: Exide DryFit A600 Gel VRLA";
   private final String BAT_TYPE_13 = "Battery Type: Exide DryFit A700 Gel VRLA";
   private final String BAT_TYPE_14 = "Battery Type: Exide Classic Flooded Lead-Antimony";
   private final String BAT_TYPE_15 = "Battery Type: Exide Classic Flooded Lead-Calcium";
   private final String BAT_TYPE_16 = "Battery Type: Other AGM VRLA";
   private final String BAT_TYPE_17 = "Battery Type: Other Gel VRLA";
   private final String BAT_TYPE_18 = "Battery Type: Other Flooded";
   private final String BAT_TYPE_19 = "Battery Type: Saft Ni-Cd";
   private final String BAT_TYPE_20 = "Battery Type: Alcad Ni-Cd";
   private final String BAT_TYPE_21 = "Battery Type: Other Ni-Cd";
   
   /**
    * Shown in the failure notice that updateInitFailureMessage adds above the rest of the panel.
    */
   private final String INIT_FAILED_MSG = "Unable to Get Initialization Values\nPerforming This Alignment Will Not Be Permitted";
   
   private final String  c_note1 = "When battery equalization is turned ON, the connected device\n"; 
   private final String  c_note2 = "will equalize the battery for a specific period of time, which\n";
   private final String  c_note3 = "depends on the battery type, and then it will turn equalization OFF.\n";
   private final String  c_note4 = "Once equalization is turned ON, the CSS can be disconnected from\n";
   private final String  c_note5 = "the device.\n";
   private final String  c_note6 = "The user is also given the ability to turn OFF equalization before\n";
   private final String  c_note7 = "equalization has been completed for a particular type of battery\n";
   private final String  c_note8 = "See on-line help for specific battery equalization times.\n";
   
   /**
    * The button's text doubles as the stored equalization state, so setting it to anything other
    * than the two BATEQ_BTN texts breaks isBatteryEqualizationOn and the toggle in
    * updateSetBatteryEqualization.
    */
   public JButton m_batteryBtn;
  
   private JTextArea m_batteryEquValueTArea;
   private JLabel m_equalStatusLbl;
   private JLabel m_batteryTypeLbl; 
   
   private UIInternalFrame m_window;
   private JComponent m_tabParent = null;
   /**
    * Null until the first failure; once created, it stays referenced so initialize can remove it
    * from the panel.
    */
   private JTextArea  m_initFailureTextArea;
   
   /**
    * True while no failure notice is in the panel; false means m_initFailureTextArea has been
    * added and initialize must remove it.
    */
   private boolean m_isBatteryTypeAndStateGood = true;
   /**
    * Set true only by updateBatteryType for type codes 5 to 21, and reset to false by initialize.
    */
   private boolean m_isBatteryTypeRight = false;
   
   /**
    * Used only to show an error popup when a set request fails.
    */
   private SummitAlignmentScreen m_screenHandle = null;
   
   // Audit file
   private static final String FILE = "SummitBatteryEqualization";      

  /**
   * Constructor
   */
   public SummitBatteryEqualizationScreen(SummitAlignmentScreen screenHandle)
   {
        Audit.audit(1009, FILE, "Enter QuantarBatteryEqualizationScreen");
        
        m_screenHandle = screenHandle;        
        Audit.audit(1010, FILE, "Exit QuantarBatteryEqualizationScreen");
   }

   /**
    * Build battery equalization gui 
    * 
    * @param	window
    * @param	statusBarListener
    * @param    tabParent
    *
    */
    public void buildScreen(UIInternalFrame window, 
                            StatusBarListener statusBarListener,
                            JComponent tabParent)
    {
        Audit.audit(1009, FILE, "Enter buildScreeng_window " + window + "g_statusBarListener " + statusBarListener);
        
        // Kept so the reply handlers can unlock the window and updateBatteryType can return focus
        // to the tab parent.
        m_window = window;
        m_tabParent = tabParent;
        
        setLayout(new GridBagLayout());
        
        m_batteryEquValueTArea = new JTextArea();
        m_batteryEquValueTArea.setSize(360, 300);
       
        m_batteryEquValueTArea.append(c_note1);
        m_batteryEquValueTArea.append(c_note2);
        m_batteryEquValueTArea.append(c_note3);
        m_batteryEquValueTArea.append("\n");
        
        m_batteryEquValueTArea.append(c_note4);
        m_batteryEquValueTArea.append(c_note5);
        m_batteryEquValueTArea.append("\n");

        m_batteryEquValueTArea.append(c_note6);
        m_batteryEquValueTArea.append(c_note7);
        m_batteryEquValueTArea.append("\n");
        
        m_batteryEquValueTArea.append(c_note8);
        // The note is read only; disabling it below also keeps it from taking clicks or focus.
        m_batteryEquValueTArea.setEditable(false);
        
        // Matching the panel background and using the normal foreground as the disabled text
        // colour makes the disabled note read like ordinary text instead of greyed out.
        m_batteryEquValueTArea.setBackground(getBackground());
        m_batteryEquValueTArea.setDisabledTextColor(m_batteryEquValueTArea.getForeground());
        m_batteryEquValueTArea.setEnabled(false);
        
        // The note and the failure notice are added with the same arguments except the second
        // position value (1 here, 0 for the notice) and the anchor, so the notice sits just above
        // the note.
        GridBagAdder.add
        (this, 
          m_batteryEquValueTArea, 
          0, 1, 0.0, 0.0, 1, 2, 
          GridBagConstraints.WEST, 
          GridBagConstraints.NONE, 
          10, 3, 1, 3, 0 );
          
        // battery type
        m_batteryTypeLbl = new JLabel();    
        
        GridBagAdder.add(
         this, 
         m_batteryTypeLbl, 
         1, 4, 0.0, 0.0, 1, 1, 
         GridBagConstraints.CENTER, 
         GridBagConstraints.NONE, 
         10, 3, 1, 3, 0);   
         
         // battery equalization state
        m_equalStatusLbl = new JLabel();    
        
        GridBagAdder.add(
         this, 
         m_equalStatusLbl, 
         1, 6, 0.0, 0.0, 1, 1, 
         GridBagConstraints.CENTER, 
         GridBagConstraints.NONE, 
         10, 3, 1, 3, 0);   
         
        // Turn equalization ON button
         m_batteryBtn = new JButton();                                  
         m_batteryBtn.setRequestFocusEnabled(true);
                  
         m_batteryBtn.setToolTipText("Turn the Battery Equalizer ON or OFF");                  
         
         // The button is the only interactive control; its text is left empty until initialize
         // runs just below.
         GridBagAdder.add
          (this, 
           m_batteryBtn, 
           1, 8, 0.0, 0.0, 1, 1, 
           GridBagConstraints.CENTER, 
           GridBagConstraints.NONE, 
           10, 3, 10, 3, 0);
                         
        // Set the initializing state
        initialize();

        // register
        statusBarListener.registerComponent(
            m_batteryBtn,
            "Click to turn Equalization ON or OFF");
       
        Audit.audit(1009, FILE, "Exit buildScreen");
    }
    

   /**
    * Initialize in initialize or destroy state
    *
    */
    public void initialize()
    {
        // Resets only the visible texts and the two flags; it does not re-enable the button, which
        // stays as the last reply left it until a valid state reply arrives.
        Audit.audit(1009, FILE, "Enter initialize");
         
        // battery type label
        m_batteryTypeLbl.setText(BAT_TYPE_DEFAULT);
        
        // battery equalization state label        
        m_equalStatusLbl.setText(BATEQ_LABEL_OFF);
        
        // battery button        
        m_batteryBtn.setText(BATEQ_BTN_OFF);
        
        m_isBatteryTypeRight = false;
        
        // The flag is restored before the notice is removed so a later bad reply can add a fresh
        // notice again.
        if(!m_isBatteryTypeAndStateGood)
        {
            m_isBatteryTypeAndStateGood = true; 
            remove(m_initFailureTextArea);
         
        }    

        Audit.audit(1010, FILE, "Exit initialize");
    }

   /**
    * Disable gui control
    *
    */
    public void disableGuiControl()
    {
        Audit.audit(1009, FILE, "Enter disableGuiControl");
       
        // Only the button is disabled; the labels keep updating from later replies.
        m_batteryBtn.setEnabled(false);
        
        Audit.audit(1009, FILE, "Enter disableGuiControl");
      
    }
    
    // Shows the initialization failure message once and disables the controls
    private void updateInitFailureMessage()
    {
       // Both checks guard against adding a second notice when several replies fail in a row.
       // Before the first failure the field is null, and Container.isAncestorOf returns false for
       // null, so the notice is built.
       if(m_isBatteryTypeAndStateGood)
       { 
           if(!isAncestorOf(m_initFailureTextArea))
           {
                // Clearing the flag here is what initialize later checks to know the notice must
                // be removed.
                m_isBatteryTypeAndStateGood = false;
                disableGuiControl();
                
                m_initFailureTextArea = new JTextArea();
        
                m_initFailureTextArea.setEditable(false);
                m_initFailureTextArea.setEnabled(false);
                m_initFailureTextArea.setText(INIT_FAILED_MSG);
                m_initFailureTextArea.setFont(new Font("Arial", Font.BOLD, 12));
                m_initFailureTextArea.setBackground(getBackground());
                m_initFailureTextArea.setDisabledTextColor(new Color(0x80, 0x00, 0x40));
        
                GridBagAdder.add
                 (this, 
                  m_initFailureTextArea, 
                  0, 0, 0.0, 0.0, 1, 2, 
                  GridBagConstraints.CENTER, 
                  GridBagConstraints.NONE, 
                  10, 3, 1, 3, 0 );
           }      
       }    
    }

   /**
    * Update battery equalization state
    * @param g_error
    * @param g_state
    *
    */
    public void getBatteryEqualizationState(int g_error, Integer g_state)
    {
        Audit.audit(1009, FILE, "Enter getBatteryEqualizationState g_error " + g_error + "g_state " + g_state);
        
        // The window is unlocked first, so every reply, whether good or bad, releases it.
        m_window.unlockWindow();
       
        if(g_error == 0 && g_state != null)
        { 
           // Only code 1 leaves the button showing "Turn Equalization Off"; codes 2, 3 and 4 all
           // show "Turn Equalization On", so a completed, aborted or failed run is treated as off
           // when the user toggles next.
           if(g_state.intValue() == 0)
            {
                m_batteryBtn.setText(BATEQ_BTN_OFF);
                m_equalStatusLbl.setText(BATEQ_LABEL_OFF);
            }
            else if(g_state.intValue() == 1) 
            {
                 m_batteryBtn.setText(BATEQ_BTN_ON);
                 m_equalStatusLbl.setText(BATEQ_LABEL_ON);
            }
            else if(g_state.intValue() == 2) 
            {
                 m_batteryBtn.setText(BATEQ_BTN_OFF);
                 m_equalStatusLbl.setText(BATEQ_LABEL_COMPLETED);                  
            }
            else if(g_state.intValue() == 3) 
            {
                 m_batteryBtn.setText(BATEQ_BTN_OFF);
                 m_equalStatusLbl.setText(BATEQ_LABEL_ABORTED);                  
            }
            else if(g_state.intValue() == 4) 
            {
                 m_batteryBtn.setText(BATEQ_BTN_OFF);
                 m_equalStatusLbl.setText(BATEQ_LABEL_FAILED);                  
            }
            else
            {
                 // A code outside 0 to 4, such as 7, is handled like an error: unknown label,
                 // failure notice, and the button is not re-enabled by the range check below.
                 Audit.audit(1002, FILE, "unable to update battery equalization");
                 m_equalStatusLbl.setText(BATEQ_LABEL_UNKNOWN);
                 updateInitFailureMessage();                 
            }
            
            // Re-enables the button for any valid code, even if a failure notice had disabled it;
            // for example, code 2 leaves it enabled showing "Turn Equalization On".
            if(g_state.intValue() >= 0 && g_state.intValue() <= 4)
            {  
                 m_batteryBtn.setEnabled(true);
            }    
         
        }
        else 
        {
            Audit.audit(1002, FILE, "unable to update battery equalization");
            m_equalStatusLbl.setText(BATEQ_LABEL_UNKNOWN);
            updateInitFailureMessage();
        }    
        Audit.audit(1010, FILE, "Exit updateBatteryEqualization");      
    }
 
  /**
    * check if battery equalization is on or off
    *
    * @return true if equalization is on
    *
    */
   public boolean isBatteryEqualizationOn()
   {
       // Defaults to on, so any button text other than BATEQ_BTN_OFF (compared ignoring case)
       // counts as on.
       boolean turnEqualizationOn = true;

       Audit.audit(1009, FILE, "Enter isBatteryEqualizationOn");

       if (m_batteryBtn.getText().equalsIgnoreCase(BATEQ_BTN_OFF))
       {
          turnEqualizationOn = false;
       }

       Audit.audit(1010, FILE, "Exit isBatteryEqualizationOn state " + turnEqualizationOn);

       return turnEqualizationOn;
   }

   /**
    * Update set battery equalization
    * @param g_error
    *
    */
   public void updateSetBatteryEqualization(int g_error)
   {
      Audit.audit(1009, FILE, "Enter updateSetBatteryEqualization g_error " + g_error);

      m_window.unlockWindow();

      // On success the current button text is flipped, along with the state label; for example,
      // after a completed run the text "Turn Equalization On" becomes "Turn Equalization Off" and
      // the label becomes "Equalization is On". Text matching neither constant is left unchanged.
      if (g_error == 0)
      {
         if (m_batteryBtn.getText().equalsIgnoreCase(BATEQ_BTN_OFF))
         {
            m_batteryBtn.setText(BATEQ_BTN_ON);
            m_equalStatusLbl.setText(BATEQ_LABEL_ON);
         }
         else if (m_batteryBtn.getText().equalsIgnoreCase(BATEQ_BTN_ON))
         {
            m_batteryBtn.setText(BATEQ_BTN_OFF);
            m_equalStatusLbl.setText(BATEQ_LABEL_OFF);
         }
      }
      else
      {
         // On failure the button and labels keep their previous texts, so the displayed state
         // stays as it was before the request.
         Audit.audit(1002, FILE, "unable to update battery equalization");

         // pop up a dialog to let the user know the battery equalization failed
         m_screenHandle.popupError("battery_equalization_failed");
      }

      Audit.audit(1010, FILE, "Exit updateSetBatteryEqualization");
   }

   /**
    * Update battery type
    * @param g_error
    * @param g_batteryType
    *
    */
   public void updateBatteryType(int g_error, Integer[] g_batteryType)
   {
      // Only element 0 of the array is read, so on a zero error it must hold at least one non-null
      // value. Unlike the other reply handlers, this one does not unlock the window.
      Audit.audit(1009, FILE, "Enter updateBatteryType g_error " + g_error + "g_batteryType " + g_batteryType);

      if (g_error == 0) 
      {
         // Type code 1 disables the button but sets no failure notice and leaves
         // m_isBatteryTypeRight false, so isBatteryTypeRight refuses equalization for it.
         if (g_batteryType[0].intValue() == 1)
         {
            m_batteryBtn.setEnabled(false);
            m_batteryTypeLbl.setText(BAT_TYPE_1);
         }
         else if (g_batteryType[0].intValue() >= 5
            && g_batteryType[0].intValue() <= 21)
         {
            // The flag is set before the label, so every code in the checked range 5 to 21 counts
            // as right even though only the switch gives it a label.
            m_isBatteryTypeRight = true;

            switch (g_batteryType[0].intValue())
            {
               case 5 :
                  m_batteryTypeLbl.setText(BAT_TYPE_5);
                  break;
               case 6 :
                  m_batteryTypeLbl.setText(BAT_TYPE_6);
                  break;
               case 7 :
                  m_batteryTypeLbl.setText(BAT_TYPE_7);
                  break;
               case 8 :
                  m_batteryTypeLbl.setText(BAT_TYPE_8);
                  break;
               case 9 :
                  m_batteryTypeLbl.setText(BAT_TYPE_9);
                  break;
               case 10 :
                  m_batteryTypeLbl.setText(BAT_TYPE_10);
                  break;
               case 11 :
                  m_batteryTypeLbl.setText(BAT_TYPE_11);
                  break;
               case 12 :
                  m_batteryTypeLbl.setText(BAT_TYPE_12);
                  break;
               case 13 :
                  m_batteryTypeLbl.setText(BAT_TYPE_13);
                  break;
               case 14 :
                  m_batteryTypeLbl.setText(BAT_TYPE_14);
                  break;
               case 15 :
                  m_batteryTypeLbl.setText(BAT_TYPE_15);
                  break;
               case 16 :
                  m_batteryTypeLbl.setText(BAT_TYPE_16);
                  break;
               case 17 :
                  m_batteryTypeLbl.setText(BAT_TYPE_17);
                  break;
               case 18 :
                  m_batteryTypeLbl.setText(BAT_TYPE_18);
                  break;
               case 19 :
                  m_batteryTypeLbl.setText(BAT_TYPE_19);
                  break;
               case 20 :
                  m_batteryTypeLbl.setText(BAT_TYPE_20);
                  break;
               case 21 :
                  m_batteryTypeLbl.setText(BAT_TYPE_21);
                  break;
               // Unreachable, because the enclosing range check already limits the code to 5 to
               // 21, each of which has its own case.
               default:
            }
         }
         else 
         {
            // Codes 2, 3, 4, zero or negative, and above 21 end here; for example, code 3 gives
            // the error label and the failure notice, which also disables the button.
            updateInitFailureMessage();
            m_batteryTypeLbl.setText(BAT_TYPE_ERROR);
         }    
      }
      else
      {   
          updateInitFailureMessage();
          m_batteryTypeLbl.setText(BAT_TYPE_ERROR);
      }    

      // Focus goes back to the tab parent on every path, whether the type was accepted or not.
      m_tabParent.grabFocus();        

      Audit.audit(1010, FILE, "Exit updateBatteryType"); 
   }
   
   
  /**
    * Check if the battery type allows equalization; unlocks the window if not
    * 
    * @return true if the battery type is right
    *
    */
   public boolean isBatteryTypeRight()
   {
        // The window is unlocked only when the answer is false; when true, it is left locked for
        // whatever the caller does next.
        if(!m_isBatteryTypeRight)
        {
          m_window.unlockWindow();    
        }    

        return m_isBatteryTypeRight;
   }
   

}          //End of Class
