/*
 * Stand-in for the host's layout helper: adds a component to a GridBagLayout container at cell
 * (x, y), spanning height rows and width columns (the screens stack rows with y + 1 and "1, 2").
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
