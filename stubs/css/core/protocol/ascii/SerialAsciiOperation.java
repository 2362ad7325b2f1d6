/* Stand-in for the host's serial ASCII link: there is no serial link here, so every request fails. */
package css.core.protocol.ascii;

import css.core.service.DataObject;

public class SerialAsciiOperation
{
    public DataObject doOperation(DataObject request)
    {
        request.setError(1);
        return request;
    }
}
