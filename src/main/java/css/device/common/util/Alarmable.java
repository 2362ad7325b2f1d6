package css.device.common.util;

/**
 * The target of an Alarm.
 */
public interface Alarmable
{
    /**
     * Called once the alarm's delay has passed.
     *
     * @param arg the alarm that went off
     */
    void alarmCall(Object arg);
}
