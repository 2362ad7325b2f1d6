/* Stand-in for the host's screen-maker base: the three rule tables a maker fills. */
package css.core.screens.tools;

public class ScreenMaker
{
    protected Object[][] m_guiListenerRulesTable;
    protected Object[][] m_cmdHandlerRulesTable;
    protected Object[][] m_guiUpdaterRulesTable;
}
