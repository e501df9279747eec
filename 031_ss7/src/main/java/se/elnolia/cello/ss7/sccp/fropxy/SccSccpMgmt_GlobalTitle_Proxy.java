/*
 * Sends global title create, delete, get and set requests to the process registered as
 * SCC_SCCP_MGMT_SERVICE, then waits for the matching reply. One shared instance, obtained from
 * instance(), holds the resolved process in op. Each send resolves op lazily through init(), both
 * on first use and after serviceRemoved has cleared it. Every send goes through
 * SignalHelper.sendAndReceiveAttachedClean with the expected response class and the helper's
 * timeout. An AttachSignal in reply is turned into FroNotAccessibleException.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Handles sending signals to FRO.
 * Use instance() to get a reference to the proxy.
 **/
public class SccSccpMgmt_GlobalTitle_Proxy extends SccSccpProxy implements SccMgmtDefinitions{

  /**
   * Null until init() finds the service, and null again after serviceRemoved, which makes the next
   * send look the service up anew.
   */
  private OseProcess op = null;

  private static SccSccpMgmt_GlobalTitle_Proxy instance = null;

  private static final String CLASS_NAME = "SccSccpMgmt_GlobalTitle_Proxy";

  public SccSccpMgmt_GlobalTitle_CreateFroRsp sendSccSccpMgmt_GlobalTitle_CreateFroReq(long transactionId,long sccpScrcFroId,long sccpEntitySetFroId,long indicator,long natureOfAddress,long numberingPlan,long translationType,int[] addressInformation,long encodingScheme) throws MoAccessException {
    // If the service cannot be found, the method returns null rather than throwing, so callers
    // must check for null.
    if (op == null && !init()) {
      return null;
    }
    SccSccpMgmt_GlobalTitle_CreateFroReq req = new SccSccpMgmt_GlobalTitle_CreateFroReq(transactionId,sccpScrcFroId,sccpEntitySetFroId,indicator,natureOfAddress,numberingPlan,translationType,addressInformation,encodingScheme);
    Signal rsp = SignalHelper.sendAndReceiveAttachedClean(op, req, SccSccpMgmt_GlobalTitle_CreateFroRsp.class, SignalHelper.getTimeOut());
     // An AttachSignal reply is reported as FroNotAccessibleException; any other signal is cast to
     // the expected response type.
     if(rsp instanceof AttachSignal)
      throw new FroNotAccessibleException(CLASS_NAME,"SccSccpMgmt_GlobalTitle_CreateFroReq(): Receiver Fro process terminated");
    return (SccSccpMgmt_GlobalTitle_CreateFroRsp)rsp;
  }

  public SccSccpMgmt_GlobalTitle_DeleteFroRsp sendSccSccpMgmt_GlobalTitle_DeleteFroReq(long sccpEntitySetId,int transactionId) throws MoAccessException {
    if (op == null && !init()) {
      return null;
    }
    // Sends the entity set id first and the transaction id second. The long id is narrowed to int,
    // so values beyond the int range wrap.
    FroReqU32U32 req = new FroReqU32U32(525385,(int) sccpEntitySetId,transactionId);
    Signal rsp = SignalHelper.sendAndReceiveAttachedClean(op, req, SccSccpMgmt_GlobalTitle_DeleteFroRsp.class, SignalHelper.getTimeOut());
     if(rsp instanceof AttachSignal){
      throw new FroNotAccessibleException(CLASS_NAME,"sendSccSccpMgmt_GlobalTitle_DeleteFroReq(): Receiver Fro process terminated");
    }
    return (SccSccpMgmt_GlobalTitle_DeleteFroRsp)rsp;
  }

  public SccSccpMgmt_GlobalTitle_GetFroRsp sendSccSccpMgmt_GlobalTitle_GetFroReq(long sccpEntitySetId,int transactionId) throws MoAccessException {
    if (op == null && !init()) {
      return null;
    }
    // Uses the same two-field layout as the delete request and differs only in signal number.
    FroReqU32U32 req = new FroReqU32U32(525353, (int) sccpEntitySetId, transactionId);
    Signal rsp = SignalHelper.sendAndReceiveAttachedClean(op, req, SccSccpMgmt_GlobalTitle_GetFroRsp.class, SignalHelper.getTimeOut());
    if(rsp instanceof AttachSignal){
      throw new FroNotAccessibleException(CLASS_NAME,"sendSccSccpMgmt_GlobalTitle_GetFroReq(): Receiver Fro process terminated");
    }
    return (SccSccpMgmt_GlobalTitle_GetFroRsp)rsp;
  }

  public SccSccpMgmt_GlobalTitle_SetFroRsp sendSccSccpMgmt_GlobalTitle_SetFroReq(int transactionId,int sccpScrcFroId,int sccpEntitySetFroId) throws MoAccessException {
    if (op == null && !init()) {
      return null;
    }
    // sccpScrcFroId travels in the signal's froId field, which is written second, after the
    // transaction id.
    SccSccpMgmt_GlobalTitle_SetFroReq req = new SccSccpMgmt_GlobalTitle_SetFroReq(transactionId,sccpScrcFroId,sccpEntitySetFroId);
    Signal rsp = SignalHelper.sendAndReceiveAttachedClean(op, req, SccSccpMgmt_GlobalTitle_SetFroRsp.class, SignalHelper.getTimeOut());
     if(rsp instanceof AttachSignal)
      throw new FroNotAccessibleException(CLASS_NAME,"sendSccSccpMgmt_GlobalTitle_SetFroReq(): Receiver Fro process terminated");
    return (SccSccpMgmt_GlobalTitle_SetFroRsp)rsp;
  }

  /**
   * Synchronized so that concurrent first calls create only one proxy.
   */
  public static synchronized SccSccpMgmt_GlobalTitle_Proxy instance()
  {
    if (instance == null)
    {
      instance = new SccSccpMgmt_GlobalTitle_Proxy();
    }
    return instance;
  }

  private SccSccpMgmt_GlobalTitle_Proxy() {
  }

  public void subscribeService()
  {
    MessageLog.trace(5, this.getClass(), "subscribeService() ");
    // Registers this proxy with the name server under the same service name that init() looks up.
    OseNameServer.addSubscriptionObserver("SCC_SCCP_MGMT_SERVICE", this);
  }


  public void signalReceived(InSignal inSignal)
  {
  }

  public void serviceAdded(String serviceTag)
  {
    MessageLog.trace(5, this.getClass(), "serviceAdded(), serviceTag: "+serviceTag);
  }

  public void serviceRemoved(String serviceTag)
  {
    MessageLog.trace(5, this.getClass(), "serviceRemoved(), serviceTag: "+serviceTag);
    // Clearing op before delegating means the next send resolves the service again through init().
    op = null;
    super.serviceRemoved(serviceTag);
  }

  private boolean init()
  {
    // A null lookup result leaves op null, so every later send retries the lookup.
    op = OseNameServer.lookup("SCC_SCCP_MGMT_SERVICE");
    if (op == null)
    {
      MessageLog.trace(5, this.getClass(), "init() , op = null ");
      return false;
    }
    MessageLog.trace(5, this.getClass(), "init() , op: "+op.getPID());
    return true;
  }
}
