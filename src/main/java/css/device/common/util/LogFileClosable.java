package css.device.common.util;

/**
 * A screen that writes a log file which must be closed before the screen closes.
 */
public interface LogFileClosable
{
    /** @return true while the log file is open */
    boolean isFileOpen();

    /** Closes the log file. */
    void closeFile();
}
