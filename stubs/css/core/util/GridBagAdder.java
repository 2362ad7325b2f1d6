/*
 * Stand-in for the host's layout helper: adds a component to a GridBagLayout container. The cell
 * size comes as rows, then columns: the screens pass 1, 2 for the rows they stack at y, y+1, ...
 */
package css.core.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class GridBagAdder
{
    public static void add(Container container, Component component, int x, int y, double weightX, double weightY,
        int height, int width, int anchor, int fill, int top, int left, int bottom, int right, int padX)
    {
        if (!(container.getLayout() instanceof GridBagLayout))
        {
            container.setLayout(new GridBagLayout());
        }
        container.add(component, new GridBagConstraints(x, y, width, height, weightX, weightY, anchor, fill,
            new Insets(top, left, bottom, right), padX, 0));
    }
}
