package css.device.common.service;

/**
 * A screen that the ScreenManager can close.
 */
public interface Serviceable
{
    /**
     * Closes the screen.
     *
     * @param cleanup true to close the window, false to only hide it
     */
    void closeScreen(boolean cleanup);
}
