/*
 * Forwards a selected operation to a hardware-specific handler chosen from the
 * css.core.deviceandhwtype system property. Each handler class is loaded by name through the
 * system class loader on first use and cached in its own field, so later selections reuse the same
 * instance. Failures are audited rather than thrown to the caller.
 */
package css.device.platform.common.screens;

import css.core.util.CssConstants;

import pnm.util.Audit;
import pnm.util.OperationHandlerIfc;

public class CommonServiceOperationalHandler implements OperationHandlerIfc,CssConstants
{
	private OperationHandlerIfc strPlatform;
	private OperationHandlerIfc quantarPlatform;
	private OperationHandlerIfc summitPlatform;
	
	private static final String FILE = "CommonServiceOperationalHandler";
	public void operationSelected(String g_operationName,Object g_sourceObject)
	{
		Audit.audit(1009,FILE,"Enter operation selected method g_operationName ="+g_operationName
										+"g_sourceObject"+g_sourceObject);
	       try
	        {
		        // Read on every call; the default "UNKNOWN" matches none of the branches.
		        String type = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
				ClassLoader loader = ClassLoader.getSystemClassLoader();
	            // Substring tests run in the order STR, Quantar, GTR 8000, so the first match
	            // wins.
	            if (type.indexOf("STR Hardware") >= 0)
	            {
					// If loading or instantiation throws, the field stays null and the next call
					// tries to load it again.
					if(strPlatform == null)
					{
	            	strPlatform =
		                (OperationHandlerIfc) loader
		                    .loadClass("css.device.platform.str.screens.StrServiceOperationalHandler")
		                    .newInstance();
					}
	               strPlatform.operationSelected(g_operationName, g_sourceObject);
	            }			            
	            else if (type.indexOf("Quantar Hardware") >= 0)
	            {
					if(quantarPlatform == null)
					{
	            	quantarPlatform =
		                (OperationHandlerIfc) loader
		                    .loadClass("css.device.platform.quantar.screens.QuantarServiceOperationalHandler")
		                    .newInstance();
					}	            
	            	quantarPlatform.operationSelected(g_operationName, g_sourceObject);	         				
	            }
	           else if (type.indexOf("GTR 8000") >= 0)
	            {
					if(summitPlatform == null)
					{
		            	summitPlatform =
			                (OperationHandlerIfc) loader
			                    .loadClass("css.device.platform.summit.SummitServiceOperationalHandler")
			                    .newInstance();
					}	            
		            summitPlatform.operationSelected(g_operationName, g_sourceObject);	         				
	            }
	          else
	          {
	             Audit.audit(1002,FILE,"No such operation name exist");	  		
	          }
	        }
		    catch(Exception ex)
		      {
		      	Audit.audit(1002,FILE,"Operation "+g_operationName+" failed: "+ex);
		      }
		    	Audit.audit(1010,FILE,"Exit operation selected method");		    	
	}// end of operationSelected
}
