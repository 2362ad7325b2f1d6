/*
 * Routes each request to a protocol handler chosen by the numeric range of its protocol key,
 * creating that handler on first use and keeping it for later calls. The handler fields m_ftp,
 * m_snmp and m_ascii are inherited from ProtocolMultiplexer; m_command is declared here. A nonzero
 * error in the response is rewritten into a negative code offset by a different multiple of 65536
 * for each protocol. ServiceMaker.initiateService installs one shared instance through the static
 * setter before it loads the device class.
 */
package css.device.common.service;

import css.core.protocol.ascii.SerialAsciiOperation;
import css.core.protocol.ftp.FtpOperation;
import css.core.protocol.snmp.SnmpInterface;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.device.common.protocol.cmdmgr.CmdManager;
import css.device.common.tables.CssTranslationInfoRules;
import css.device.common.util.DeviceErrorCodes;

import pnm.util.Audit;

public class ServiceProtocolMultiplexer extends ProtocolMultiplexer implements CssErrorCodes, CssConstants, DeviceErrorCodes
{
	private static ServiceProtocolMultiplexer m_serviceProtocolMultiplexer;
	private CmdManager m_command;

	public ServiceProtocolMultiplexer()
	{
	}
    public DataObject process(DataObject dataObj)
    {
	    DataObject serviceResponse = null;

		// Ranges are checked in order: below 999 goes to FTP, 999 to 1998 to SNMP, 1999 to 19998
		// to the command manager, and 19999 to 29998 to serial ASCII; negative keys also land on
		// FTP.
		if (dataObj.getProtocolKey() < 999)
		{
		    if (m_ftp == null)
		    {
		        m_ftp = new FtpOperation();
		    }
		    serviceResponse = m_ftp.doOperation(dataObj);
		    if(serviceResponse.getError() != 0)
		    {
		    	if(serviceResponse.getError() > 0)
		    	{
		    		// Positive and negative errors of the same size map to one code: 5 and -5 both
		    		// become -5 - 65536 = -65541.
		    		serviceResponse.setError((-1 * serviceResponse.getError()) - 65536);
		    	}
		    	else
		    	{
		    		serviceResponse.setError(serviceResponse.getError() - 65536);
		    	}
		    }
		}
		else if(dataObj.getProtocolKey() < 1999)
		{
	        if(m_snmp == null)
	        {
	          m_snmp = new SnmpInterface();
	        }
	        serviceResponse = m_snmp.doOperation(dataObj);
			if(serviceResponse.getError() != 0)
			{
		    	if(serviceResponse.getError() > 0)
		    	{
		    		// SNMP errors take the 196608 offset, so 7 becomes -196615.
		    		serviceResponse.setError((-1 * serviceResponse.getError()) - 196608);
		    	}
		    	else
		    	{
		    		serviceResponse.setError(serviceResponse.getError() - 196608);
		    	}
			}
		}
		else if(dataObj.getProtocolKey() < 19999)
		{
	    	if(m_command == null)
			{
				// The command manager is built with the shared translation rules the first time a
				// key in its range arrives.
				m_command = new CmdManager(CssTranslationInfoRules.cssCommandManagerRules);
			}
			serviceResponse = m_command.doOperation(dataObj);
			if(serviceResponse.getError() != 0)
			{
		    	if(serviceResponse.getError() > 0)
		    	{
		    		// Command manager errors take the 262144 offset, so 3 becomes -262147.
		    		serviceResponse.setError((-1 * serviceResponse.getError()) - 262144);
		    	}
		    	else
		    	{
		    		serviceResponse.setError(serviceResponse.getError() - 262144);
		    	}
			}
		}
		else if (dataObj.getProtocolKey() < 29999)
		{
		    if (m_ascii == null)
		    {
		        m_ascii = new SerialAsciiOperation();
		    }
		    serviceResponse = m_ascii.doOperation(dataObj);
			if(serviceResponse.getError() != 0)
			{
		    	if(serviceResponse.getError() > 0)
		    	{
		    		// Serial ASCII errors take the 131072 offset, so 2 becomes -131074.
		    		serviceResponse.setError((-1 * serviceResponse.getError()) - 131072);
		    	}
		    	else
		    	{
		    		serviceResponse.setError(serviceResponse.getError() - 131072);
		    	}
			}
		}
		else
		{
			// Keys of 29999 or more are only logged, and the method returns null for them.
			Audit.error(this.toString(), "process: undefined protocal key "+dataObj.getProtocolKey());
		}

	    return serviceResponse;
    }

    public static void setServiceProtocolMultiplexer(ServiceProtocolMultiplexer m)
    {
    	// A later call replaces the instance that every caller of the getter receives.
    	m_serviceProtocolMultiplexer = m;
    }
    public static ServiceProtocolMultiplexer getServiceProtocolMultiplexer()
    {
    	return m_serviceProtocolMultiplexer;
    }

}
