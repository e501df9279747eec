/*
 * Sends create, delete and get-attribute requests to an FRO process and returns the matching
 * confirm signal, or null when none comes back. instance() builds one shared object from a tag
 * name dictionary holding the service name, three wanted versions and a base-16 FRO type. These
 * values are stored until subscribeService() turns them into a PVSession. Every send method asks
 * that session for the FRO process, so instance() and then subscribeService() must run before any
 * request is sent.
 */
package se.elnolia.cello.iptransport.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import java.util.ResourceBundle;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.maofro.proxy.TagNameDictionaryException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Proxy for the IPAC ACMI FRO interface; sends create, delete
 * and get attribute requests and waits for their confirms.<br>
 *
 *
 * @see se.elnolia.cello.common.fropxy.FroProxy
 */
public class IpacAcMiProxy extends FroProxy  
{
	  /**
	   * Result codes a confirm can carry, and the values getResultMsg switches on. No constant
	   * uses the numbers 12 to 19, so those codes print as unknown.
	   */
	  public static final int  IPAC_ACMI_NONE                  = 0;
	  public static final int  IPAC_ACMI_OK                    = 1;
	  public static final int  IPAC_ACMI_INVALID_TRANSACTION_ID= 2;
	  public static final int  IPAC_ACMI_INVALID_ACFRO_ID      = 3;
	  public static final int  IPAC_ACMI_IPADDR_STILL_USED     = 4;
	  public static final int  IPAC_ACMI_INVALID_ACFRO_STATE   = 5;
	  public static final int  IPAC_ACMI_REGISTER_ERROR        = 6;
	  public static final int  IPAC_ACMI_EXCEEDS_NUM_OF_FRO    = 7;
	  public static final int  IPAC_ACMI_BUSY_IN_TRANSACTION   = 8;
	  public static final int  IPAC_ACMI_IPADDRESS_FORMAT_ERROR= 9;
	  public static final int  IPAC_ACMI_ACFRO_IN_USE          = 10;
	  public static final int  IPAC_ACMI_IPADDR_OUTSIDE_SUBNET = 11;
	  public static final int  IPAC_ACMI_INTERNAL_ERROR        = 20;

	  
	  /**
	   * Set by the first successful instance() call. It stays null if the dictionary lookup fails,
	   * so a later call tries again.
	   */
	  private static IpacAcMiProxy instance = null;
	  /**
	   * Null until subscribeService() runs. Every send method dereferences it, so calling one
	   * earlier throws NullPointerException.
	   */
	  private PVSession session = null;
	  /**
	   * Read from the dictionary in base 16 and used only to build the PVSession in
	   * subscribeService.
	   */
	  private int froType = 0x0000;
	  private String serviceName = null;
	  private String pvFirstWanted = null;
	  private String pvSecondWanted = null;
	  private String pvThirdWanted = null;
	  private String moType = null;
	  private static final Class THIS_CLASS = IpacAcMiProxy.class;
	  
	  /**
	   * Wraps pid and the network address in an IpacAcMiCreateReq and waits in
	   * SignalHelper.sendAndReceive for an IpacAcMiCreateCfm. A null from the helper is passed on
	   * as null, so callers must check before reading the confirm.
	   */
	  public IpacAcMiCreateCfm sendIpacAcMiCreateReq(int pid, IpacAcMiNetworkAddress networkAddress) throws MoAccessException {	
		  IpacAcMiCreateReq req = new IpacAcMiCreateReq(pid, networkAddress);
		  Signal cfmSignal = null;
		  cfmSignal = SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(),req, IpacAcMiCreateCfm.class);
		if(null == cfmSignal) 
		{
			return null;
		}else
		{
			return (IpacAcMiCreateCfm)cfmSignal;
		}
	  }
 
	  public IpacAcMiDeleteCfm sendIpacAcMiDeleteReq(int pid, int instance) throws MoAccessException {
		  // Uses the generic two-word request with signal number 1114386, pid first and the
		  // instance second. Inside this method the parameter named instance hides the static
		  // singleton field.
		  FroReqU32U32 req = new FroReqU32U32(1114386,pid, instance);
		  Signal cfmSignal = null;
		  cfmSignal = SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(),req,
								IpacAcMiDeleteCfm.class);
		if(null == cfmSignal) 
		{
			return null;
		}else
		{
			return (IpacAcMiDeleteCfm)cfmSignal;
		}
	  }

	  public IpacAcMiGetAttrCfm sendIpacAcMiGetAttrReq(int pid, int instance) throws MoAccessException {
		  FroReqU32U32 req = new FroReqU32U32(1114388,pid, instance );
		  // Same request layout as delete, but with signal number 1114388. The attached-clean
		  // variant waits at most SignalHelper.getTimeOut() and can return an AttachSignal instead
		  // of the confirm.
		  Signal cfmSignal = SignalHelper.sendAndReceiveAttachedClean(session.obtainSession()
				  .getFroProcess(), req, IpacAcMiGetAttrCfm.class,SignalHelper.getTimeOut());

			// An attach signal means the FRO process died before replying
			if (null == cfmSignal || cfmSignal instanceof AttachSignal) {
				return null;
			}else
			{
				return (IpacAcMiGetAttrCfm) cfmSignal;
			}
	  }

   /**
    * Signals from the FRO are not handled by this proxy.
    *
    * @param signal the received signal
    */
	public void signalReceived(InSignal signal){
		
	}
	  
   /**
    * Create an instance of the class or return one if has already been created.
    *
    * @return - An instance of this class or an existing instance.
    */
   public static synchronized IpacAcMiProxy instance(Class clazz, String moType)
   {
      if( instance == null )
      {
         try {
        	 // getBundle looks up a bundle by the full class name of clazz, so a bundle with that
        	 // name must exist. If it is missing, getBundle raises MissingResourceException, which
        	 // this catch does not cover.
        	 TagNameDictionary values = TagNameDictionaries.get( ResourceBundle.getBundle( clazz.getName() ));
             // Only the first successful call reads clazz and moType; later calls return the same
             // object and ignore their arguments. froType is parsed as hexadecimal, so "A02"
             // becomes 2562.
             instance = new IpacAcMiProxy( values.lookupValue("serviceName"),
            		 					   values.lookupValue("pvFirstWanted"),
            		 					   values.lookupValue("pvSecondWanted"),
            		 					   values.lookupValue("pvThirdWanted"),
            		 					   Integer.parseInt( values.lookupValue("froType"), 16 ),
            		 					   moType);
         } catch (TagNameDictionaryException e) {
        	 // The failure is only logged, instance stays null, and null is returned to the
        	 // caller.
        	 MessageLog.traceError(THIS_CLASS,"Create proxy instance for "+clazz.getName()+" failed", e);
         }
      }
      return instance;
   }

	/**
	 * Method handles serviceAdded event; nothing is done.<br>
	 *
	 * @param getServiceName
	 */
	public void serviceAdded(String getServiceName) {
		
	}
	
	/**
	 * Method handles sessionRemoved event by passing it on as a
	 * serviceRemoved event.<br>
	 *
	 * @param getServiceName
	 */
	public void sessionRemoved(String getServiceName) {
		super.serviceRemoved(getServiceName);
	}
	
   /**
    * Private constructor.
    */
   private IpacAcMiProxy( String serviceName,
   String pvFirstWanted,
   String pvSecondWanted,
   String pvThirdWanted,
   int froType, 
   String moType) 
   {
	   // Only stores the values; no session exists until subscribeService() is called.
	   super();
	   this.froType = froType;
	   this.serviceName = serviceName;
	   this.pvFirstWanted = pvFirstWanted;
	   this.pvSecondWanted = pvSecondWanted;
	   this.pvThirdWanted = pvThirdWanted;
	   this.moType = moType;
   }

   /**
    * Creates the session towards the service.
    */
   public void subscribeService()
	 {
		   // Each call builds a new PVSession from the stored values and replaces any earlier
		   // session.
		   session = new PVSession( serviceName,
		            				 pvFirstWanted,
		            				 pvSecondWanted,
		            				 pvThirdWanted,
		            				 moType,
		            				 froType);
	 }

   /**
    * Returns the name of the given result code.
    */
   public String getResultMsg(int resultCode)
      {
         String msg;
         switch( resultCode )
         {
            case IPAC_ACMI_NONE:
               msg = "IPAC_ACMI_NONE";
               break;
            case IPAC_ACMI_OK:
               msg = "IPAC_ACMI_OK";
               break;
            case IPAC_ACMI_INVALID_TRANSACTION_ID:
               msg = "IPAC_ACMI_INVALID_TRANSACTION_ID";
               break;
            case IPAC_ACMI_INVALID_ACFRO_ID:
               msg = "IPAC_ACMI_INVALID_ACFRO_ID";
               break;
            case IPAC_ACMI_IPADDR_STILL_USED:
               msg = "IPAC_ACMI_IPADDR_STILL_USED";
               break;
            case IPAC_ACMI_INVALID_ACFRO_STATE:
               msg = "IPAC_ACMI_INVALID_ACFRO_STATE";
               break;
            case IPAC_ACMI_REGISTER_ERROR:
               msg = "IPAC_ACMI_REGISTER_ERROR";
               break;
            case IPAC_ACMI_EXCEEDS_NUM_OF_FRO:
               msg = "IPAC_ACMI_EXCEEDS_NUM_OF_FRO";  
               break;
            	case IPAC_ACMI_BUSY_IN_TRANSACTION:
               msg = "IPAC_ACMI_BUSY_IN_TRANSACTION";
               break;
            case IPAC_ACMI_IPADDRESS_FORMAT_ERROR:
               msg = "IPAC_ACMI_IPADDRESS_FORMAT_ERROR";
               break;
            case IPAC_ACMI_ACFRO_IN_USE:
               msg = "IPAC_ACMI_ACFRO_IN_USE";
               break;
            case IPAC_ACMI_IPADDR_OUTSIDE_SUBNET:
               msg = "IPAC_ACMI_IPADDR_OUTSIDE_SUBNET";
               break;
            case IPAC_ACMI_INTERNAL_ERROR:
               msg = "IPAC_ACMI_INTERNAL_ERROR";
               break;
            // A code without a case, such as 15, yields "UNKNOWN RESULT CODE: 15".
            default:
            	msg = "UNKNOWN RESULT CODE: " + resultCode;
               break;
      	
         }
         return msg;
      }

}
