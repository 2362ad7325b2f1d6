/* Stand-in for the host's FTP protocol handler. */
package css.core.protocol.ftp;

import css.core.service.DataObject;

public class FtpOperation
{
    public DataObject doOperation(DataObject request)
    {
        request.setError(1);
        return request;
    }
}
