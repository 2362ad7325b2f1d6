/*
 * Keeps one shared registry of open service screens and preclose operations, which newInstance
 * creates and shutDown drops; every public method is static and synchronized on the class, so
 * registration and teardown cannot interleave. The register methods do nothing while no instance
 * exists and skip entries already present. The teardown paths (closeScreen, suspend, shutDown)
 * call preclose on the registered operations, close the screens from newest to oldest, then empty
 * both lists. suspend also leaves a wait popup up until update hides it, and the class holds the
 * device ServiceMaker handle.
 */
package css.device.common.service;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.component.WaitPopup;

import java.util.Vector;

import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;

public class ScreenManager
{
	/**
	 * Null before newInstance and after shutDown; each instance method checks it first, so calls
	 * in those windows do nothing.
	 */
	private static ScreenManager c_instance = null;
	/**
	 * Not cleared by shutDown, so it outlives the instance.
	 */
	private static ServiceMaker c_deviceServiceMaker = null;

	/**
	 * Holds screens in registration order; every closing loop walks it from the end.
	 */
	private Vector m_screens = null;
	private Vector m_listPrecloseOperations = null;
	private static final CssLogger LOG = CssLogger.getCssLogger(ScreenManager.class);
	/**
	 * Set only by suspend and cleared by either update method.
	 */
	private WaitPopup m_resetPopup = null;
	/**
	 * ScreenManager - private constructor - builds ScreenManager instance
	 */
	private ScreenManager()
	{
		LOG.enter("ScreenManager");
		m_screens = new Vector();
		m_listPrecloseOperations = new Vector();
        LOG.exit("ScreenManager");
	}
	/**
	 * newInstance - returns a new ScreenManager instance.
	 * @return ScreenManager reference to new instance
     */
	synchronized static ScreenManager newInstance()
	{
		LOG.enter("newInstance");
		LOG.exit("newInstance");
		// Replaces any earlier instance with empty lists, so screens and operations registered
		// with that instance are no longer tracked.
		return c_instance = new ScreenManager();
	}
	/**
	 * suspend - runs the preclose operations, closes all screens and shows a wait popup while the device resets.
	 */
	public synchronized static void suspend()
	{
		LOG.enter("suspend");
		if (c_instance != null)
		{
			// Preclose runs before any screen closes, so a ClosingHandler has already set its flag
			// and its canClose returns true without asking the user.
			int numOperations = c_instance.m_listPrecloseOperations.size();
			// Process Preclose operations
			for (int x = 0; x < numOperations; x++)
			{
				ServicePrecloseable precloseInstance = (ServicePrecloseable) c_instance.m_listPrecloseOperations.get(x);
				precloseInstance.preclose();
			}
			// Process Screen Closure
			int numScreens = c_instance.m_screens.size();
			// Counting down from the size closes the newest screen first: with three screens it
			// reads indexes 2, 1, then 0.
			for (int x = numScreens; x > 0; x--)
			{
				Serviceable screen = (Serviceable) c_instance.m_screens.get(x - 1);
				screen.closeScreen(true);
			}
			// The lists are cleared only after every preclose and closeScreen call returns; an
			// exception from one of them skips the clearing and the popup.
			c_instance.m_screens.removeAllElements();
			c_instance.m_listPrecloseOperations.removeAllElements();
			// This popup stays up until update() or update(boolean) hides it.
			c_instance.m_resetPopup = new WaitPopup(null);
			c_instance.m_resetPopup.display("Please Wait While Device Resets.");
		}
		LOG.exit("suspend");
	}
	/**
	 * closeScreen - runs the preclose operations and closes all registered screens.
	 */
	public synchronized static void closeScreen()
	{
		LOG.enter("closeScreen");
		if (c_instance != null)
		{
			int numOperations = c_instance.m_listPrecloseOperations.size();
			// Process Preclose operations
			for (int x = 0; x < numOperations; x++)
			{
				ServicePrecloseable precloseInstance = (ServicePrecloseable) c_instance.m_listPrecloseOperations.get(x);
				precloseInstance.preclose();
			}
			// Process Screen Closure
			int numScreens = c_instance.m_screens.size();
			for (int x = numScreens; x > 0; x--)
			{
				Serviceable screen = (Serviceable) c_instance.m_screens.get(x - 1);
				screen.closeScreen(true);
			}
			// Unlike suspend, no popup is shown and the instance is kept, so new screens can
			// register straight away.
			c_instance.m_listPrecloseOperations.removeAllElements();
			c_instance.m_screens.removeAllElements();
		}
		LOG.exit("closeScreen");
	}

	public synchronized static void registerScreen(Serviceable screen)
	{
		LOG.enter("registerScreen", new Object[] {screen});
		// contains compares with equals, so an equal screen already in the list is not added a
		// second time.
		if ((c_instance != null) && (!c_instance.m_screens.contains(screen)))
		{
			c_instance.m_screens.add(screen);
		}
		LOG.exit("registerScreen");
	}

	public synchronized static void registerPrecloseOperation(ServicePrecloseable precloseOperation)
	{
		LOG.enter("registerPrecloseOperation", new Object[] {precloseOperation});
		if ((c_instance != null) && (!c_instance.m_listPrecloseOperations.contains(precloseOperation)))
		{
			c_instance.m_listPrecloseOperations.add(precloseOperation);
		}
		LOG.exit("registerPrecloseOperation");
	}

	public synchronized static void removeScreen(Serviceable screen)
	{
		LOG.enter("removeScreen", new Object[] {screen});
		if (c_instance != null)
		{
			// removeElement drops the first equal entry and does nothing if the screen is absent.
			c_instance.m_screens.removeElement(screen);
		}
		LOG.exit("removeScreen");
	}

	public synchronized static void removePrecloseOperation(ServicePrecloseable precloseOperation)
	{
		LOG.enter("removeScreen", new Object[] {precloseOperation});
		if (c_instance != null)
		{
			c_instance.m_listPrecloseOperations.removeElement(precloseOperation);
		}
		LOG.exit("removeScreen");
	}

	public synchronized static void update(boolean state)
    {
		LOG.enter("update", new Object[] {Boolean.toString(state)});
		if (c_instance != null)
        {
        	// Any wait popup from suspend is hidden before the outcome is shown.
        	if (null != c_instance.m_resetPopup)
        	{
		    	c_instance.m_resetPopup.hide();
		    	c_instance.m_resetPopup = null;
        	}
	    	// false reports a timeout in an error dialog and true writes success to the status
	    	// bar; either happens even when no popup was up.
	    	if (false == state)
	    	{
		    	// Display a popup that the reset operation was abandoned
	    		PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "Timed Out While Waiting For Device To Be Restarted");
	    	}
	    	else
	    	{
	            // Show on the status bar that the reset operation was completed
	    		EngineUtilities.getMainApplicationWindow().getStatusBar().update("Device is restarted successfully");
	    	}
        }
        LOG.exit("update");
    }
    /**
     * Hides the re-start popup window
     *
     */
    public synchronized static void update()
    {
		LOG.enter("update");
		if ((c_instance != null) && (null != c_instance.m_resetPopup))
        {
			c_instance.m_resetPopup.hide();
			c_instance.m_resetPopup = null;
        }
        LOG.exit("update");
    }
	/**
	 * shutDown - disables the service menu, closes everything and drops the instance.
	 */
	public synchronized static void shutDown()
	{
        LOG.enter("shutDown");
        if (c_instance != null)
        {
        	// disable the menu
        	CSSUtilities.disableServiceMenu();

			int numOperations = c_instance.m_listPrecloseOperations.size();
			// Process Preclose operations
			for (int x = numOperations; x > 0; x--)
			{
				ServicePrecloseable precloseInstance = (ServicePrecloseable) c_instance.m_listPrecloseOperations.get(x - 1);
				precloseInstance.preclose();
			}
			c_instance.m_listPrecloseOperations.removeAllElements();
			// Process Screen Closure
			int numScreens = c_instance.m_screens.size();
			for (int x = numScreens; x > 0; x--)
			{
				Serviceable screen = (Serviceable) c_instance.m_screens.get(x - 1);
				screen.closeScreen(true);
			}
			c_instance.m_screens.removeAllElements();
			// Afterwards the register, remove and close methods do nothing until newInstance runs
			// again.
			c_instance = null;
        }
        LOG.exit("shutDown");
	}
	/**
	 * setDeviceServiceMakerHandle - Sets the handle back to the DeviceServiceMaker instance
	 *
	 */
	public synchronized static void setDeviceServiceMakerHandle(ServiceMaker handle)
	{
		LOG.enter("setDeviceServiceMakerHandle", new Object[] {handle});
		c_deviceServiceMaker = handle;
		LOG.exit("setDeviceServiceMakerHandle");
	}
	/**
	 * getDeviceServiceMakerHandle - Returns a handle to the DeviceServiceMaker instance
	 * @return - the DeviceServiceMaker's handle
	 */
	public synchronized static ServiceMaker getDeviceServiceMakerHandle()
    {
		LOG.enter("getDeviceServiceMakerHandle");
		LOG.exit("getDeviceServiceMakerHandle", c_deviceServiceMaker);
        return c_deviceServiceMaker;
    }

}
