package launcher;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import pnm.ui.MainApplicationWindow;
import pnm.ui.UIInternalFrame;
import pnm.util.EngineUtilities;

import radio.SimulatedRadio;

/** Test side of the program: starts it as the launcher does, on free ports, and plays the user. */
public final class Program
{
    /** Starts the simulated radio and the service for the device type; returns the radio. */
    public static SimulatedRadio start(String deviceType) throws Exception
    {
        // Port 0 gives free ports; the sockets close at the end of the try, leaving the ports free
        // for the service and the simulated radio to bind.
        try (DatagramSocket snmp = new DatagramSocket(0); ServerSocket ftp = new ServerSocket(0); DatagramSocket peer = new DatagramSocket(0))
        {
            System.setProperty("css.snmp.port", "" + snmp.getLocalPort());
            System.setProperty("css.ftp.port", "" + ftp.getLocalPort());
            System.setProperty("css.cmdmgr.port", "" + peer.getLocalPort());
        }
        // A fresh log directory on each start keeps one run's logs apart from another's.
        System.setProperty("css.logsdir", Files.createTempDirectory("logs").toString());
        System.setProperty("css.core.deviceandhwtype", deviceType);
        // Every property above must be set before this call for the service to see it; 0 means it
        // started.
        assertTrue(Launcher.start() == 0, "service started");
        return SimulatedRadio.running();
    }

    public static MainApplicationWindow window()
    {
        return EngineUtilities.getMainApplicationWindow();
    }

    /** Chooses the Service menu operation. */
    public static void select(String operation) throws Exception
    {
        // Menu 0 is taken as the Service menu; each of its components must be a JMenuItem, or the
        // cast throws.
        for (Component item : window().getJMenuBar().getMenu(0).getMenuComponents())
        {
            if (((JMenuItem) item).getText().equals(operation))
            {
                // invokeAndWait returns only after the click's listeners have run on the event
                // thread.
                SwingUtilities.invokeAndWait(() -> ((JMenuItem) item).doClick());
                return;
            }
        }
        fail("no menu item " + operation);
    }

    /** @return the screen's window once it shows and is unlocked */
    public static JInternalFrame screen(String title)
    {
        // An array so the lambda can hand the frame out.
        JInternalFrame[] found = new JInternalFrame[1];
        waitFor(() -> {
            for (JInternalFrame f : window().getDesktop().getAllFrames())
            {
                // Locked frames are skipped until they unlock; when several frames match, the last
                // one in the desktop's list wins.
                if (f.getTitle().equals(title) && f.isVisible() && !((UIInternalFrame) f).isLocked())
                {
                    found[0] = f;
                }
            }
            return found[0] != null;
        }, "screen " + title);
        return found[0];
    }

    /** Presses the window's close box. */
    public static void close(JInternalFrame frame) throws Exception
    {
        // The frame's default close operation decides what happens, so a confirmation dialog may
        // appear.
        SwingUtilities.invokeAndWait(frame::doDefaultCloseAction);
    }

    /**
     * Waits for a dialog showing the text, presses its button, waits until it closes, and returns
     * the dialog's text. The button is pressed only once the dialog's show has let go of the tree
     * lock: a press before that is undone by the option pane when it learns it is shown.
     */
    public static String answer(String text, String button)
    {
        JDialog[] found = new JDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows())
            {
                if (w instanceof JDialog && w.isShowing() && text((JDialog) w).contains(text))
                {
                    found[0] = (JDialog) w;
                }
            }
            return found[0] != null;
        }, "dialog " + text);
        // Taken before the press, while the dialog still shows its text.
        String shown = text(found[0]);
        synchronized (found[0].getTreeLock())
        {
            // click only queues the press, so holding the lock here does not block the event
            // thread.
            click(find(found[0], AbstractButton.class, button));
        }
        waitFor(() -> !found[0].isShowing(), "dialog closed: " + text);
        return shown;
    }

    /** Presses the button (on the event thread). */
    public static void click(AbstractButton button)
    {
        // Returns before the press runs; callers must wait for its effect themselves.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** @return the component of the type whose text is the given text, inside the container */
    public static <T extends Component> T find(Container container, Class<T> type, String text)
    {
        // Depth first, in component order; the first match wins, a null text matches any component
        // of the type, and null means none was found.
        for (Component c : container.getComponents())
        {
            if (type.isInstance(c) && (text == null || text.equals(textOf(c))))
            {
                return type.cast(c);
            }
            if (c instanceof Container)
            {
                T inner = find((Container) c, type, text);
                if (inner != null)
                {
                    return inner;
                }
            }
        }
        return null;
    }

    /** @return the value of the screen's field, public or not */
    public static <T> T field(Object owner, String name) throws Exception
    {
        // Walks up the superclasses so fields declared in a base screen are found; a field in a
        // subclass hides one of the same name above it.
        for (Class c = owner.getClass(); c != null; c = c.getSuperclass())
        {
            try
            {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The cast is unchecked: a wrong T fails only where the caller uses the value.
                return (T) f.get(owner);
            }
            catch (NoSuchFieldException e)
            {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** @return all label, button and text field texts inside the container */
    public static String text(Container container)
    {
        // Depth first, one text per line; a null text is left out.
        StringBuilder all = new StringBuilder();
        for (Component c : container.getComponents())
        {
            String t = textOf(c);
            if (t != null)
            {
                all.append(t).append('\n');
            }
            if (c instanceof Container)
            {
                all.append(text((Container) c));
            }
        }
        return all.toString();
    }

    private static String textOf(Component c)
    {
        // Components other than labels, buttons and text components give null and add no line.
        return c instanceof JLabel ? ((JLabel) c).getText() : c instanceof AbstractButton ? ((AbstractButton) c).getText()
            : c instanceof JTextComponent ? ((JTextComponent) c).getText() : null;
    }

    public static void waitFor(BooleanSupplier condition, String what)
    {
        // 20 seconds at most, polled every 50 ms from the calling thread, not the event thread.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
            {
                fail("timed out waiting for " + what);
            }
            try
            {
                Thread.sleep(50);
            }
            catch (InterruptedException e)
            {
                fail(e);
            }
        }
    }
}
