package css.device.common.util;

/**
 * Marker for the classes that report device error codes; the codes are the integer keys of the
 * device error-message files.
 */
public interface DeviceErrorCodes
{
}
