package css.device.common.util;

import css.core.util.CssLogger;
import css.device.common.service.ScreenManager;

/**
 * TestClosingHandler is a closing handler that will check if a test that is 
 * running on the screen. Every test icon requires the icon be notified that 
 * it can safely be closed by the engine.
 */

public class TestClosingHandler extends ClosingHandler
{
    private static final CssLogger LOG = CssLogger.getCssLogger (TestClosingHandler.class);
    
    /**
     * The constructor for the TestClosingHandler.  Specifies the message that
     * is to be displayed to the user when the engine checks if the test is 
     * running.
     * 
     * @param p_sDisplayedMessage the message that will be displayed to the user.
     */
    public TestClosingHandler (String p_sDisplayedMessage)
    {
        super();
        LOG.enter("TestClosingHandler", new Object[] {p_sDisplayedMessage});
        // The message is taken as given, null included, so this handler has no default text to
        // fall back on.
        m_sDisplayedMessage = p_sDisplayedMessage;
        LOG.exit ("TestClosingHandler");
    }   // end of TestClosingHandler (String)
    
    /**
     * Checks if the test, corresponding to this handler is running.
     * 
     * @param p_testIcon is the test to check.
     * @return <code>true</code> if the test has stopped it is safe to destroy the
     * icon, <code>false</code> otherwise.
     */
    public boolean isTestRunning (TestClosable p_testIcon)
    {
        LOG.enter ("isTestRunning", new Object[] {p_testIcon});
        boolean bCanClose = false;
        if ((null != p_testIcon) && (true == p_testIcon.isTestRunning ()))
        {
            if (true == canClose ())
            {
                reset ();
                ScreenManager.removePrecloseOperation (this);
                bCanClose = true;
            }
            else
            {
                LOG.trace ("isTestRunning - user said no to closing screen");
            }
        }   // end of if ((null != p_testIcon) && (true == p_testIcon.isTestRunning ()))
        else
        {
            reset ();
            ScreenManager.removePrecloseOperation (this);
            bCanClose = true;
        }   // end of else from if ((null != p_testIcon) && (true == p_testIcon.isTestRunning ()))
        LOG.exit ("isTestRunning", Boolean.valueOf(bCanClose));
        return bCanClose;
    }   // end of isTestRunning (TestClosable)

}   // end of TestClosingHandler
