package css.device.common.util;

import css.core.util.CssLogger;
import css.core.util.popup.ConfirmationPopup;
import css.device.common.service.ServicePrecloseable;

/**
 * A preclose turns off the close confirmation until reset is called.
 */
public class ClosingHandler implements ServicePrecloseable
{
	private static final CssLogger LOG = CssLogger.getCssLogger(ClosingHandler.class);
	protected String m_sDisplayedMessage = null;
	/**
	 * Volatile so that a flag set by preclose on another thread is seen by canClose.
	 */
	protected volatile boolean m_bNoPopupDisplay = false;
	/**
	 * preclose - method for ServicePrecloseable interface to notify a preclose operation.
	 */
	public void preclose()
	{
		LOG.enter("preclose");
		m_bNoPopupDisplay = true;
		LOG.exit("preclose");
	}
	/**
	 * canClose - true without asking after a preclose, otherwise asks the user
	 * to confirm with the displayed message.
	 * @return boolean
	 */
    public boolean canClose()
    {
		LOG.enter("canClose");
    	boolean bFlag = false;
    	if (true == m_bNoPopupDisplay)
    	{
    		bFlag = true;
    	}
    	else if ((null != m_sDisplayedMessage) && (0 != m_sDisplayedMessage.length()))
    	{
			ConfirmationPopup popup = new ConfirmationPopup();
			popup.display(m_sDisplayedMessage);
			bFlag = popup.getStatus();
    	}
    	else
    	{
    		LOG.error("canClose - m_sDisplayedMessage is empty!!!");
    	}
		LOG.exit("canClose", Boolean.toString(bFlag));
		return bFlag;
    }
	/**
	 * reset - clears the preclose state so the confirmation is asked again.
	 */
	public void reset()
	{
		LOG.enter("reset");
		m_bNoPopupDisplay = false;
		LOG.exit("reset");
	}

}
