package css.device.common.service;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.util.CSSUtilities;
import css.core.util.ClassFinder;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.PopupProperties;
import css.device.common.tables.CommonOidTable;
import css.device.common.util.DeviceConstants;

import java.util.Iterator;
import java.util.jar.JarFile;

import pnm.util.Audit;

public class ServiceMaker implements CssErrorCodes, CssConstants, DeviceConstants, CommonOidTable
{
    private final String FILE = "ServiceMaker";

    protected static String m_deviceType = "UNKNOWN";
    /**
     * ServiceMaker - public constructor - builds ServiceMaker instance
     */
    public ServiceMaker()
    {
    }
    /**
     * initiateService - adds the common OIDs, then finds, loads and runs the
     * device specific ServiceMaker found in the service jar.
     */
    public int initiateService()
    {
        Audit.audit(1009, FILE, "Enter initiateService()");
        int status = -1;
        Object deviceServiceMaker = null;

        /* add common oids on start up */
        if (CSSUtilities.addOID(COMMON_OID_TABLE, "Common Service Initialization").getError() != 0)
        {
            Audit.audit(1002, FILE, "Trouble adding the common OIDs to SNMP Interface");
        }

        // Created before the device class runs, so screens it registers are tracked and every
        // screen maker finds the multiplexer.
        ScreenManager.newInstance();
        ServiceProtocolMultiplexer.setServiceProtocolMultiplexer(new ServiceProtocolMultiplexer());

        try
        {
            // get the service jar file name
            String fileName = MetadataAcquisitionService.getServiceFilename();

            // open up that jar file
            JarFile serviceJarFile = new JarFile(fileName);

            // get an iterator of the matching classes
            ClassFinder finder = new ClassFinder(serviceJarFile, "css.device");
            // Only the first match other than this class is run; the break ends the loop whatever
            // its status.
            Iterator classList = finder.findClass("ServiceMaker", 2);

            while (classList.hasNext())
            {
                String className = (String) classList.next();

                // Skips this class itself, which would otherwise run this method again and recurse
                // without end.
                if (className.equals("css.device.common.service.ServiceMaker"))
                {
                    continue;
                }
                Audit.audit(102, FILE, "Found a match of the Class Name " + className);

                // load and instantiate the class
                deviceServiceMaker = ClassLoader.getSystemClassLoader().loadClass(className).newInstance();
                // Run the service
                status = ((ServiceMaker) deviceServiceMaker).initiateService();
                if (status == 0)
                {
                    // The handle and the common error messages are only set up after the device
                    // class reports 0.
                    ScreenManager.setDeviceServiceMakerHandle((ServiceMaker) deviceServiceMaker);
                    status = PopupProperties.addMessages(DeviceConstants.COMMON_SERVICE_ERROR_MESSAGES_FILE);
                }
                break;
            }
            serviceJarFile.close();
        }
        catch (Exception e)
        {
            Audit.error(FILE, (e.toString() + " while trying to find/instantiate device ServiceMaker class"));
        }

        Audit.audit(1010, FILE, "Exit initiateService() status = " + status);
        return status;
    }
    /**
     * getDeviceType
     *
     * @return type of the Device
     */
    public static String getDeviceType()
    {
        return m_deviceType ;
    }
    /**
     * Hook for handling MenuItem dependencies; does nothing here.
     */
    public void handleMenuItemDependencies(String menuName)
    {
    }
}
