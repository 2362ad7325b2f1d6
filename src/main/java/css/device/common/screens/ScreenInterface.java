package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.device.common.service.Serviceable;

/**
 * A service screen built and started by a GenericScreenMaker; implementers are JPanels.
 */
public interface ScreenInterface extends Serviceable
{
    /**
     * Builds the screen inside its window.
     *
     * @param window the window of the screen
     * @param statusBar the status bar of the window
     * @param maker the maker that runs the screen
     */
    void buildScreen(Object window, StatusBarListener statusBar, GenericScreenMaker maker);

    /** Populates the initial data of the screen. */
    void initialize();
}
