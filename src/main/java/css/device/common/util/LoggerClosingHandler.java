package css.device.common.util;

import css.core.util.CssLogger;
import css.device.common.service.ScreenManager;

/**
 * LoggerClosingHandler is a closing handler that will check if the screen with a log is in process of closing.
 * Every screen that is using the log is able to check if it can really been closed (the log is actually closed as well).
 */

public class LoggerClosingHandler extends ClosingHandler
{
    private static final CssLogger LOG = CssLogger.getCssLogger (LoggerClosingHandler.class);
    
    /**
     * The default constructor for the LoggerClosingHandler.
     *
     */
    public LoggerClosingHandler ()
    {
        super ();

        // The default key is set before the null check, so a null message leaves this value in
        // place.
        m_sDisplayedMessage = "log_close_confirmation";
        
        LOG.enter ("LoggerClosingHandler");
        
        LOG.exit ("LoggerClosingHandler");

    }   // end of LoggerClosingHandler ()

    
    /**
     * The constructor for the LoggerClosingHandler.
     * 
     * @param p_sPopupMessage the message that will be displayed to user when 
     * {@link #isLogClosed (LogFileClosable) isCloseable} will be called.
     */
    public LoggerClosingHandler (String p_sPopupMessage)
    {
        super ();
        m_sDisplayedMessage = "log_close_confirmation";
        LOG.enter ("LoggerClosingHandler", new Object[] {p_sPopupMessage});
 
        if (null != p_sPopupMessage)
        {
            m_sDisplayedMessage = p_sPopupMessage;
        }   // end of if (null != p_sPopupMessage)
        else
        {
            LOG.warn ("p_sPopupMessage is null. Popup Message left to default!");
        }
        
        LOG.exit ("LoggerClosingHandler");
    }   // end of LoggerClosingHandler (String)
    
    /**
     * Checks if the log screen, corresponding to this handler, can be closed now. 
     * 
     * @return <code>true</code> if the log can be closed (user check), 
     * <code>false</code> if not
     */
    public boolean canCloseLog ()
    {
        LOG.enter ("canCloseLog");
        boolean bCanClose = canClose ();
        LOG.exit ("canCloseLog", Boolean.toString (bCanClose));
        return bCanClose;
    }   // end of canCloseLog ()
        
    /**
     * Checks is the log is closed as well.
     * 
     * @param p_log is the log that should be closed. 
     * @return <code>true</code> if the log was actually closed (and can be safely 
     * destroyed), <code>false</code> otherwise (log is not closed and should not be
     * destroyed)
     */
    public boolean isLogClosed (LogFileClosable p_log)
    {
        LOG.enter ("isLogClosed");
        boolean bClosed = false;
        if ((null != p_log) && (true == p_log.isFileOpen ()))
        {
            if (true == canCloseLog ())
            {
                p_log.closeFile ();
                reset ();
                ScreenManager.removePrecloseOperation (this);
                bClosed = true; 
            }
            else
            {
                LOG.info ("Screen not closed! - user decission");
            }
        }   // end of if ((null != p_log) && (true == p_log.isFileOpen ()))
        else
        {   
            reset ();
            ScreenManager.removePrecloseOperation (this);
            bClosed = true;
        }   // end of else from if ((null != p_log) && (true == p_log.isFileOpen ()))
        LOG.exit ("isLogClosed", Boolean.toString (bClosed));
        return bClosed;
    }   // end of isLogClosed ()

}   // end of LoggerClosingHandler
