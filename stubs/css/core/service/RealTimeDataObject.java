/* Stand-in for the host's real-time push (css.core.service.RealTimeDataObject): named byte-array values, or an error. */
package css.core.service;

public class RealTimeDataObject extends DataObject
{
    public RealTimeDataObject(int protocolKey, String[] names, byte[][] values)
    {
        super(0, protocolKey, names, null, values);
    }

    /** @return the bytes of the value at the index */
    public Object getValue(int index) throws NotFoundException
    {
        if (index < 0 || index >= getSize())
        {
            throw new NotFoundException();
        }
        return getParameterValue(index);
    }

    /** @return the bytes of the named value */
    public Object getValue(String name) throws NotFoundException
    {
        for (int i = 0; i < getSize(); i++)
        {
            if (getName(i).equals(name))
            {
                return getParameterValue(i);
            }
        }
        throw new NotFoundException();
    }
}
