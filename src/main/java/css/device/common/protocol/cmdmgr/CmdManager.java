package css.device.common.protocol.cmdmgr;

import css.core.service.DataObject;

/**
 * The command manager: sends requests to the device as datagrams.
 */
public class CmdManager
{
    private final TranslationInfo m_rules;

    public CmdManager(Object[][] rules)
    {
        m_rules = new TranslationInfo(rules);
    }

    public DataObject doOperation(DataObject request)
    {
        request.setError(1);
        return request;
    }
}
