/* Stand-in for the host's log-file writer (css.core.util.Logger): appends text to a chosen file. */
package css.core.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Logger
{
    private FileWriter m_writer;

    public Logger(File file) throws IOException
    {
        m_writer = new FileWriter(file, true);
    }

    public boolean isLogEnabled()
    {
        return m_writer != null;
    }

    public void write(String text) throws IOException
    {
        m_writer.write(text);
    }

    public void flush() throws IOException
    {
        m_writer.flush();
    }

    public void close() throws IOException
    {
        m_writer.close();
        m_writer = null;
    }
}
