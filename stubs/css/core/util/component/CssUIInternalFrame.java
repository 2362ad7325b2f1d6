/* Stand-in for the host's service window (css.core.util.component.CssUIInternalFrame). */
package css.core.util.component;

import pnm.ui.UIInternalFrame;

public class CssUIInternalFrame extends UIInternalFrame
{
    public CssUIInternalFrame(String title)
    {
        super(title);
    }
}
