/* Stand-in for the host's tabbed pane (css.core.util.component.CssJTabbedPane). */
package css.core.util.component;

import javax.swing.JTabbedPane;

public class CssJTabbedPane extends JTabbedPane
{
}
