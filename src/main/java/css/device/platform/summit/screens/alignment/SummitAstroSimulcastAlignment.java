package css.device.platform.summit.screens.alignment;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

public class SummitAstroSimulcastAlignment
     extends JPanel
     implements DeviceConstants, DeviceErrorCodes, CssConstants
{
  /**
   * Class for setting the Launch Time Offset and Initiate/Stop Simulcast Test Pattern
   */

  // UI components
  public JTextField         m_launchTimeOffsetTFld;
  public JLabel             m_transmitFrequencyLbl;
  public JLabel             m_storedLaunchTimeOffsetLbl;

  private final String      m_launchTimeOffset = "Launch Time Offset (usec)";
  private final String      m_storedLaunchTimeOffset = "Stored Launch Time Offset (usec)";
  private final String      m_transmitFrequency = "Transmit Frequency (MHz)";

  public JButton            m_storeLaunchTimeOffsetBtn;
  public JButton            m_testPatternBtn;
  /**
   * Not read or written anywhere.
   */
  boolean                   m_popupIsUp         = false;
  private UIInternalFrame   m_window;

  // Enclosing class
  private SummitAlignmentScreen  m_alignment;

  /**
   * Constructor
   * @param      alignmentScreen   Enclosing SummitAlignmentScreen
   */
  public SummitAstroSimulcastAlignment(SummitAlignmentScreen alignmentScreen) {
    // Used to show error popups. The coded values passed to popupError() are resolved by that
    // screen.
    m_alignment = alignmentScreen;
  }


  /**
   * Construct the GUI screen
   *
   * @param    finame      the UIInternalFrame hosting this screen
   * @param    listener    for registering the components
   */
  public void buildScreen(Object finame, StatusBarListener listener) {

    // trace
    Audit.audit(1009, this.toString(), "Enter buildScreen() method g_statusBarListener " + listener);

    // initialize
    m_window = (UIInternalFrame)finame;

    // set layout to Grid Bag
    this.setLayout(new GridBagLayout());

    /*---------------------------------------------------
     *   Elements for Screen
     *
     *---------------------------------------------------*/

    // JLabel: Field ID = transmitFrequencyLabel
    JLabel transmitFrequencyLabel = new JLabel();
    transmitFrequencyLabel.setText(m_transmitFrequency);
    transmitFrequencyLabel.setToolTipText("Frequency assigned to the transmitter.");

    // Column 0 holds the captions and column 1 the values. Rows 0–2 pair each caption with its
    // value or field, and the buttons sit on row 6.
    GridBagAdder.add(this, transmitFrequencyLabel, 0, 0, 0.0, 0.0, 1, 1,
		     GridBagConstraints.WEST, GridBagConstraints.NONE,
		     10, 3, 0, 10,
		     0);

    // JLabel: Field ID = storedLaunchTimeOffsetLabel
    JLabel storedLaunchTimeOffsetLabel = new JLabel();
    storedLaunchTimeOffsetLabel.setText(m_storedLaunchTimeOffset);
    storedLaunchTimeOffsetLabel.setToolTipText("Launch Time Offset value stored in the station.");

    GridBagAdder.add(this, storedLaunchTimeOffsetLabel, 0, 1, 0.0, 0.0, 1, 1,
		     GridBagConstraints.WEST, GridBagConstraints.NONE,
		     5, 3, 0, 10,
		     0);

    // JLabel: Field ID = launchTimeOffsetLabel
    JLabel launchTimeOffsetLabel = new JLabel();
    launchTimeOffsetLabel.setText(m_launchTimeOffset);
    launchTimeOffsetLabel.setToolTipText("Launch Time Offset to be stored in the station.");

    GridBagAdder.add(this, launchTimeOffsetLabel, 0, 2, 0.0, 0.0, 1, 1,
		     GridBagConstraints.WEST, GridBagConstraints.NONE,
		     5, 3, 0, 10,
		     0);

    // JLabel: Field ID =  transmitFrequencyDynamicLabel
    m_transmitFrequencyLbl    = new JLabel("N/A");

    GridBagAdder.add(this, m_transmitFrequencyLbl, 1, 0, 0.0, 0.0, 1, 1,
		     GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		     10, 20, 0, 10,
		     0);

     // JLabel: Field ID =  storedLaunchTimeOffsetDynamicLabel
     m_storedLaunchTimeOffsetLbl    = new JLabel("N/A");

     GridBagAdder.add(this, m_storedLaunchTimeOffsetLbl, 1, 1, 0.0, 0.0, 1, 1,
		      GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		      5, 20, 0, 10,
		      0);

    // JTextField: Field ID = launchTimeOffsetTFld
    m_launchTimeOffsetTFld = new JTextField();
    // The field is editable, and the value read from it is checked only when isLtoValid() is
    // called.
    m_launchTimeOffsetTFld.setEnabled(true);

    GridBagAdder.add(this, m_launchTimeOffsetTFld, 1, 2, 0.0, 0.0, 1, 1,
		     GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		     5, 20, 0, 10,
		     0);

    // JButton: Field ID = storeLaunchTimeOffsetBtn
    m_storeLaunchTimeOffsetBtn      = new JButton();
    m_storeLaunchTimeOffsetBtn.setText("Store Launch Time Offset");
    m_storeLaunchTimeOffsetBtn.setToolTipText("Stores the Launch Time Offset in the station.");

     GridBagAdder.add(this, m_storeLaunchTimeOffsetBtn, 0, 6, 0.0, 0.0, 1, 1,
		      GridBagConstraints.WEST, GridBagConstraints.NONE,
		      30, 3, 80, 0,
		      0);


     // JButton: Field ID = testPatternBtn
     m_testPatternBtn   = new JButton();
     m_testPatternBtn.setText("Initiate Simulcast Test Pattern");
     m_testPatternBtn.setToolTipText("Initiates/Stops the Simulcast Test Pattern.");

      GridBagAdder.add(this, m_testPatternBtn, 1, 6, 0.0, 0.0, 1, 1,
		       GridBagConstraints.WEST, GridBagConstraints.NONE,
		       30, 20, 80, 5,
		       0);

      // register components
      listener.registerComponent(m_testPatternBtn, "Click this button to Initiate or Stop the Simulcast Test Pattern in the station.");
      listener.registerComponent(m_storeLaunchTimeOffsetBtn, "Click this button to store the Launch Time Offset value in the station.");
      listener.registerComponent(m_launchTimeOffsetTFld, "Enter a value between 0 and 1000.0 usec.");

      // set cursor
      m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));


      // trace
      Audit.audit(1010, this.toString(), "Exit buildScreen() method ");

  } // buildScreen()


  /**
   * initializes this screens visual components
   *
   */
  public void initialize()
  {
     // trace
     Audit.audit(1009, this.toString(), "Enter initialize()method ");

     m_transmitFrequencyLbl.setText("N/A");
     m_storedLaunchTimeOffsetLbl.setText("N/A");
     // A single space, not empty. This text fails validateLto(), so storing without typing a value
     // brings up the invalid-value popup.
     m_launchTimeOffsetTFld.setText(" ");
     // Resetting the caption also resets the test-pattern state that isInitiateTestPattern() reads
     // from it.
     m_testPatternBtn.setText("Initiate Simulcast Test Pattern");
     m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));

     // trace
      Audit.audit(1010, this.toString(), "Exit initialize()method");

  } // initialize()


  /**
   * gets the value of the Launch Time Offset in the text field
   *
   */
  public Object[] getLto()
  {
    // initialize variables
    Object[] returnArray = new Object[1];
    returnArray[0] = null;
    int lto = 0;

     // trace
     Audit.audit(1009, this.toString(), "Enter getLto()");

     // set cursor
     m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
     // lock window
     m_window.lockWindow();

     // get text from the field
     String ltoString = m_launchTimeOffsetTFld.getText();

     // Throws NumberFormatException on empty or non-numeric text. Callers are expected to pass
     // isLtoValid() first, since this method has no catch of its own.
     Double launchTimeOffsetDouble = new Double(ltoString);

     // stored in tenths of a microsecond
     lto = (int)(launchTimeOffsetDouble.doubleValue() * 10);

     returnArray[0] = new Integer(lto);

     // trace
     Audit.audit(1010, this.toString(), "Exit getLto(), " + returnArray[0]);


     return returnArray;

  } // getLto()


  /**
   * updates the transmit frequency label
   *
   * @param   g_error int containing the error code
   * @param   g_txFreq Integer[] containing transmit frequency
   */
  public void updateTxFreq(int g_error, Integer[] g_txFreq)
  {
    // trace
    Audit.audit(1009, this.toString(), "Enter updateTxFreq(), arguments: g_txFreq = " + g_txFreq + "g_error" + g_error);

    double freqInMHZ;


    if (g_error == 0)
    {
      try
	{
	  // A null array throws NullPointerException, and a null first element does the same. Both
	  // land in the catch below and give the same popup as an empty array.
	  if (g_txFreq.length != 0)
	    {
	      // The frequency arrives as an int in Hz. 851012500 becomes 851.0125 MHz, and a value
	      // above Integer.MAX_VALUE Hz cannot be represented.
	      freqInMHZ = g_txFreq[0].intValue() / 1000000.0;

	      // update the transmit frequency label
	      m_transmitFrequencyLbl.setText(new Double(freqInMHZ).toString());
	    }
	  
	  else
	    {
	      // trace
	      Audit.audit(1002, this.toString(), "Array length is 0");

	      m_alignment.popupError(-327690);
	    }
	}
      catch (Exception exception)
	{
	  // trace
	  Audit.audit(1002, this.toString(), "Invalid value of transmitter frequency ");

	  m_alignment.popupError(-327690);
	}
    }

    else
    {
      // trace
      Audit.audit(1002, this.toString(), "Error on getting Transmitter Frequency");

      // The error code here differs from the one used for bad data, so the popup tells a failed
      // request apart from a malformed reply.
      m_alignment.popupError(-327700);
    }

    // set cursor
    m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));


    // trace
    Audit.audit(1010, this.toString(), "Exit updateTxFreq()");

  } // updateTxFreq()



  /**
   * updates the stored launch time offset label from the text field after storing the value
   *
   * @param   g_error int containing the error code
   */
  public void updateLto(int g_error)
  {
    // trace
    Audit.audit(1009, this.toString(), "Enter updateLto(), arguments: g_error" + g_error);
    
    // This method and updateStoredLto() behave identically. Both show the entered text, not a
    // value read back from the station.
    if (g_error != 0)
      {
	// trace
	Audit.audit(1002, this.toString(), "Error on getting Launch Time Offset");
	
	m_alignment.popupError(-327693);
	
	// On failure the stored value is shown as unknown rather than keeping an older figure.
	m_storedLaunchTimeOffsetLbl.setText("N/A");
      }
    else
      {
	String launchTimeOffsetString = m_launchTimeOffsetTFld.getText();
	int    pos = launchTimeOffsetString.lastIndexOf('.');
	
	// keep one digit after the decimal point
	if (pos != -1)
	  {
	    // Cuts to one digit after the point, so "12.345" shows as "12.3" with no rounding. If the
	    // point is the last character, the text is shown as entered.
	    launchTimeOffsetString = launchTimeOffsetString.substring(0, Math.min(pos+2, launchTimeOffsetString.length()));
	  }
	m_storedLaunchTimeOffsetLbl.setText(launchTimeOffsetString);
      }
    
    // set cursor
    m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    
    // unlock the window
    m_window.unlockWindow();
    
    // trace
    Audit.audit(1010, this.toString(), "Exit updateLto()");
  } // updateLto()



  /**
   * updates the stored launch time offset label with the value read from the station
   *
   * @param   g_error int containing the error code
   * @param   g_LaunchTimeoffset Integer containing the launch time offset in tenths of a microsecond
   */
  public void updateLto(int g_error, Integer g_LaunchTimeoffset)
  {
    // trace
    Audit.audit(1009, this.toString(), "Enter updateLto(), arguments: g_error" + g_error);

    // Unboxes before the error check, so a null offset throws here even when g_error is nonzero.
    // The station value is in tenths of a microsecond: 2505 becomes 250.5.
    String ltoString = Double.toString(g_LaunchTimeoffset.doubleValue() / 10.0);

    if (g_error != 0)
    {
      // trace
      Audit.audit(1002, this.toString(), "Error on getting Launch Time Offset");

      m_alignment.popupError(-327688);

      m_storedLaunchTimeOffsetLbl.setText("N/A");
    }
    else
    {
      m_storedLaunchTimeOffsetLbl.setText(ltoString);

    }


    // set cursor
    m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    // unlock the window
    m_window.unlockWindow();


    // trace
    Audit.audit(1010, this.toString(), "Exit updateLto()");

  } // updateLto()




  /**
   * updates the stored launch time offset label after storing the value
   *
   * @param   g_error int containing the error code
   */
  public void updateStoredLto(int g_error)
  {
    // trace
    Audit.audit(1009, this.toString(), "Enter updateStoredLto(), arguments: g_error" + g_error);


    if (g_error == 0)
      {
	String launchTimeOffset = m_launchTimeOffsetTFld.getText();
	int    pos = launchTimeOffset.lastIndexOf('.');

	// keep one digit after the decimal point
	if (pos != -1)
	  launchTimeOffset = launchTimeOffset.substring(0, Math.min(pos+2, launchTimeOffset.length()));

	m_storedLaunchTimeOffsetLbl.setText(launchTimeOffset );
      }
    else
      {
	// trace
	Audit.audit(1002, this.toString(), "Error on getting Launch Time Offset");

	m_alignment.popupError(-327693);

	m_storedLaunchTimeOffsetLbl.setText("N/A");
      }

    // set cursor
    m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    // unlock the window
    m_window.unlockWindow();


    // trace
    Audit.audit(1010, this.toString(), "Exit updateStoredLto()");

  } // updateStoredLto()


  /**
   * updates the Initiate Test Pattern Button
   *
   * @param   g_error int containing the error code
   */
  public void updateInitiateTestPattern(int g_error)
  {
    // trace
    Audit.audit(1009, this.toString(), "Enter updateInitiateTestPattern(), arguments: g_error" + g_error);


    if (g_error != 0)
      {
	// trace
	Audit.audit(1002, this.toString(), "Error on updating test pattern");

	// On failure the caption is left unchanged, so the next click retries the same action.
	m_alignment.popupError(-327689);
      }
    else
      {
	m_testPatternBtn.setText("Stop Test Pattern");
      }

    // set cursor
    m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    // unlock the window
    m_window.unlockWindow();


    // trace
    Audit.audit(1010, this.toString(), "Exit updateInitiateTestPattern()");

  } // updateInitiateTestPattern()


  /**
   * updates the Stop Test Pattern Button
   *
   * @param   g_error int containing the error code
   */
  public void updateStopTestPattern(int g_error)
  {
    // trace
    Audit.audit(1009, this.toString(), "Enter updateStopTestPattern(), arguments: g_error" + g_error);


    if (g_error != 0)
      {
	// trace
	Audit.audit(1002, this.toString(), "Error on updating test pattern");

	// On failure the caption still reads "Stop", so the pattern is still treated as running.
	m_alignment.popupError(-327689);
      }
    else
      {
	m_testPatternBtn.setText("Initiate Simulcast Test Pattern");
      }

    // set cursor
    m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    // unlock the window
    m_window.unlockWindow();


    // trace
    Audit.audit(1010, this.toString(), "Exit updateStopTestPattern()");

  } // updateStopTestPattern()


  /**
   * validate value of Launch Time Offset
   * valid: 0 - 1000.0
   *
   * @param  g_lto String containing the text from the field
   */
  public boolean validateLto(String g_lto)
  {
    // initialize
    boolean      result = true;
    float        ltoFloat = 0.0f;

    // trace
    Audit.audit(1009, this.toString(), "Enter validateLto(), arguments: g_lto = " + g_lto);

    // set cursor
    m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));


    try
      {
	// A null argument throws NullPointerException, which this catch does not handle.
	ltoFloat = new Float(g_lto).floatValue();

	// Both ends are inclusive, so 0 and 1000.0 pass. "NaN" fails both comparisons, so it is
	// rejected on its own. "Infinity" is rejected by the upper bound.
	if (ltoFloat < 0.0 || ltoFloat > 1000.0 || Float.isNaN(ltoFloat))
	    result = false;
      }
    catch (NumberFormatException nfe)
      {
	// The exit trace is written only on this parse-failure path. Range failures and valid values
	// return without it.
	result = false;
	// trace
	Audit.audit(1010, this.toString(), "Exit validateLto()= " + result);
      }
    return result;

  } // validateLto()



  /**
   * verify that the entry in the Launch Time Offset field is valid
   */
  public boolean isLtoValid()
  {
    // initialize
    boolean result = false;

    // trace
    Audit.audit(1009, this.toString(), "Enter isLtoValid()");

    // set cursor
    m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    result = validateLto(m_launchTimeOffsetTFld.getText());

    // A false result means the text is unparsable or outside 0–1000.0.
    if (result  == false)
    {
      // Only the failure path restores the default cursor. On success the wait cursor stays until
      // an update method resets it.
      m_alignment.popupError(-327686);

      // set cursor
      m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    // trace
    Audit.audit(1010, this.toString(), "Exit isLtoValid(), arguments: result = " + result);

    return result;

  } // isLtoValid()


  /**
   * verify which button to process - "Initiate Test Pattern" or "Stop Test Pattern"
   * true = initiate test pattern
   * false = stop test pattern
   */
  public boolean isInitiateTestPattern()
  {
    // initialize
    boolean result = false;

    // trace
    Audit.audit(1009, this.toString(), "Enter isInitiateTestPattern()");

    // set cursor
    m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR ));

    // The button caption is the only record of whether a test pattern is running.
    // updateInitiateTestPattern() and updateStopTestPattern() switch it, so the literal here must
    // match the text they set exactly, apart from case.
    if (m_testPatternBtn.getText().equalsIgnoreCase( "Initiate Simulcast Test Pattern" ))
      {
	result = true;
      }


    // trace
    Audit.audit(1010, this.toString(), "Exit isPatternRunning(), arguments: result = " + result);

    return result;
  } // isInitiateTestPattern()

} // class SummitAstroSimulcastAlignment
