package css.device.common.util;

import css.core.connection.ConnectionInfo;
import css.core.util.CSSUtilities;
import css.core.util.Ping;
import css.core.util.popup.InfoPopup;

import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Container class for Service Functions
 *
 */
public class ServiceUtilities {
    
    private static final String FILE = "ServiceUtilities";
    private static InfoPopup m_infoPopup = new InfoPopup();

    /**
     * Locks the CSS GUI while the device resets, pings the device and, if it
     * answers, waits the given time. Pops up informational messages.
     * 
     * @param p_iMilisecondWaitTime - Device Wait Time
     */
    public static void resetWaitTime (int p_iMilisecondWaitTime)
    {   
        // Display information popup
        EngineUtilities.getMainApplicationWindow().lockWindow();
        m_infoPopup.display ("CSS will be locked while device is resetting.");
        
        // Ping the device
        Ping ping = new Ping();
        // With no answer the wait is skipped and the service menu is disabled.
        if (!ping.ping (ConnectionInfo.getDeviceIpAddress(), 10)) {
            m_infoPopup.display ("Unable to communicate with "
                + "device after reset. Service screens will remain unavailable.");
            CSSUtilities.disableServiceMenu();
        } else {
            try {
                // The wait happens only after a successful ping. If the sleep is interrupted, that
                // is logged and the success message is still shown.
                Thread.sleep (p_iMilisecondWaitTime);     
            } catch (Exception e) {
                Audit.audit (101, FILE, "Exception thrown when trying to sleep: " 
                        + e.getMessage());
            } 
            m_infoPopup.display ("Device has successfully reset.");            
        }
    
        EngineUtilities.getMainApplicationWindow().unlockWindow();
    
    }
}
