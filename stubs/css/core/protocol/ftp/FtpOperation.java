/*
 * Stand-in for the host's FTP protocol handler: hands a request on to commons-net. Parameter 0 is
 * the local target path, parameter 1 the device's file name; the file is fetched (binary, passive,
 * anonymous login) from the device address at the port setting css.ftp.port. Errors: 1 no
 * connection, 2 login refused, 3 transfer failed.
 */
package css.core.protocol.ftp;

import css.core.connection.ConnectionInfo;
import css.core.service.DataObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FtpOperation
{
    static final int CONNECT_FAILED = 1;
    static final int LOGIN_FAILED = 2;
    static final int TRANSFER_FAILED = 3;

    public DataObject doOperation(DataObject request)
    {
        FTPClient ftp = new FTPClient();
        ftp.setConnectTimeout(5000);
        ftp.setDefaultTimeout(10000);
        ftp.setDataTimeout(Duration.ofSeconds(10));
        int failure = CONNECT_FAILED;
        try
        {
            ftp.connect(ConnectionInfo.getDeviceIpAddress(), Integer.getInteger("css.ftp.port", 2121));
            failure = LOGIN_FAILED;
            if (!FTPReply.isPositiveCompletion(ftp.getReplyCode()))
            {
                request.setError(CONNECT_FAILED);
            }
            else if (!ftp.login("anonymous", "css@localhost"))
            {
                request.setError(LOGIN_FAILED);
            }
            else
            {
                request.setError(fetch(ftp, String.valueOf(request.getParameterValue(1)), new File(String.valueOf(request.getParameterValue(0)))));
            }
        }
        catch (IOException e)
        {
            request.setError(failure);
        }
        finally
        {
            close(ftp);
        }
        return request;
    }

    private static void close(FTPClient ftp)
    {
        try
        {
            if (ftp.isConnected())
            {
                ftp.logout();
            }
        }
        catch (IOException e)
        {
            // the device closed the connection
        }
        try
        {
            ftp.disconnect();
        }
        catch (IOException e)
        {
            // already closed
        }
    }

    /** @return 0, or TRANSFER_FAILED after removing what was written */
    private static int fetch(FTPClient ftp, String remote, File local)
    {
        boolean done = false;
        if (local.getAbsoluteFile().getParentFile() != null)
        {
            local.getAbsoluteFile().getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(local))
        {
            ftp.enterLocalPassiveMode();
            done = ftp.setFileType(FTP.BINARY_FILE_TYPE) && ftp.retrieveFile(remote, out);
        }
        catch (IOException e)
        {
            done = false;
        }
        if (!done)
        {
            local.delete();
        }
        return done ? 0 : TRANSFER_FAILED;
    }
}
