package css.device.common.util;

/**
 * A screen that can tell whether one of its tests is running.
 */
public interface TestClosable
{
    /** @return true while a test is running */
    boolean isTestRunning();
}
