/*
 * Stand-in for the host's chain-abort signal (css.core.util.component.GenericListener): a screen
 * calls notifyGuiListener to drop the rest of the rule chain that is running.
 */
package css.core.util.component;

public class GenericListener
{
    private Runnable m_listener;

    public void setListener(Runnable listener)
    {
        m_listener = listener;
    }

    public void notifyGuiListener()
    {
        if (m_listener != null)
        {
            m_listener.run();
        }
    }
}
