/* Stand-in for the host's metadata service: the service jar is the setting css.servicejar. */
package css.core.appservices.mas;

public class MetadataAcquisitionService
{
    public static String getServiceFilename()
    {
        return System.getProperty("css.servicejar", "target/device-service.jar");
    }
}
