package css.device.common.util;

import pnm.util.Audit;

/**
 * A one-shot timer: after its delay it calls the target's alarmCall once, on its own daemon
 * thread, so the target may block there.
 */
public class Alarm extends Thread
{
    private static final String FILE = "Alarm";

    private final long m_delay;
    private final Alarmable m_target;

    /**
     * @param delay milliseconds to wait after start
     * @param target the object to call
     */
    public Alarm(long delay, Alarmable target)
    {
        m_delay = delay;
        m_target = target;
        // Daemon, so a pending alarm does not keep the JVM running.
        setDaemon(true);
    }

    public void run()
    {
        try
        {
            Thread.sleep(m_delay);
        }
        catch (InterruptedException e)
        {
            Audit.audit(1002, FILE, "Alarm interrupted");
            // An interrupt during the wait cancels the alarm: alarmCall never runs.
            return;
        }
        m_target.alarmCall(this);
    }
}
