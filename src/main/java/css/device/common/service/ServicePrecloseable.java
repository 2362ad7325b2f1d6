package css.device.common.service;

/**
 * An operation the ScreenManager runs before it closes the screens.
 */
public interface ServicePrecloseable
{
    /** Notifies the operation that the screens are about to close. */
    void preclose();
}
