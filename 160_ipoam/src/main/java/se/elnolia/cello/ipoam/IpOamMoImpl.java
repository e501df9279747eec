/*
 * Holds the single IpOam MO, placed under the ManagedElement MO with id "1", and binds it to an
 * OsaIpSystem FRO. Its persistent data comes from one of two sources. recover adopts stored data
 * after asserting its revision and attributes. registerData is used only when no data exists yet:
 * it asks the FRO to create a resource inside a new transaction and stores the returned FRO id as
 * resourceId. Ping and traceroute actions send that id with the caller's payload to the FRO.
 * checkSignal and checkResult turn a missing reply or a non-OK result into MoAccessException
 * subclasses.
 */
package se.elnolia.cello.ipoam;

import enea.ose.system.Signal;

import se.elnolia.cello.ipoam.fropxy.OsaIpSystemFroCreateRsp;
import se.elnolia.cello.ipoam.fropxy.OsaIpSystemFroPingRsp;
import se.elnolia.cello.ipoam.fropxy.OsaIpSystemFroTraceRsp;
import se.elnolia.cello.ipoam.fropxy.OsaIpSystemMgmntProxy;
import se.elnolia.cello.ipoam.mom.IpOam;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

public class IpOamMoImpl extends ManagedObjectBase implements IpOamMo {

	/**
	 * Stays null until recover or a successful registerData; registerData checks it to decide
	 * whether to create anything.
	 */
	private MoData myData;
	private LongAttribute resourceId;
	private StringAttribute userLabel;

	private final static String RESOURCE_ID = "resourceId";
	private final static String IP_OAM_ID_VALUE = "1";
	
	private OsaIpSystemMgmntProxy roProxy = OsaIpSystemMgmntProxy.instance();
	
	private static IpOamMoImpl instance = null;
	
	/**
	 * Revision values are stored in the MoData; recovery requires the latest one, 6000.
	 */
	private final static int MO_DATA_REVISION_3 = 3000;
	private final static int MO_DATA_REVISION_6 = 6000;
	private final static int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_6;

	/**
	 * Synchronized lazy creation. If the constructor throws MoNameAlreadyTakenException, the error
	 * is logged, null is returned, and the next call tries again.
	 */
	static synchronized IpOamMoImpl instance() {
		try {
			if (instance == null)
				instance = new IpOamMoImpl();
		} 
		catch (MoNameAlreadyTakenException e) {
			MessageLog.traceError(IpOamMoImpl.class,
					"Create instance of IpOam MO failed", e);
		}
		return instance;
	}

	void recover(MoData moData)  {
		
		myData = moData;
	    final MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(myData, this);

	    // Check the revision and every recovered attribute
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        
        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute(RESOURCE_ID);
        
        userLabel = (StringAttribute) myData.getAttribute("userLabel");
        resourceId = (LongAttribute) myData.getAttribute(RESOURCE_ID);
	}
		
	
	// ///////////////////////////////////////////
	// Implementation of Mo Framework ManagedObject interface
	// ///////////////////////////////////////////
	
	public void delete(Coordinator coord) throws MoAccessException {
		// The IpOam MO can never be deleted, so any delete request fails.
		throw new UndeletableMoException(this);
	}

	// ///////////////////////////////////////////
	// Implementation of MO interface
	// ///////////////////////////////////////////
	public String getType() {
		return "IpOam";
	}

	public String getUserLabel(Coordinator coord) throws MoAccessException {
		myData.handleTransaction(coord, MoData.READ_ACCESS);
		return userLabel.getValue(coord);
	}
	
	public void setUserLabel(String label, Coordinator coord)
			throws MoAccessException {
		// Length is validated before write access is taken, so an invalid label fails without
		// joining the transaction.
		MoAttributeValidator.checkStringWithLength(label, "userLabel", "IpOam", IpOam.USER_LABEL_MAX_LENGTH, IpOam.USER_LABEL_MIN_LENGTH);		
		myData.handleTransaction(coord, MoData.WRITE_ACCESS);
		userLabel.setValue(label);
	}


	// ///////////////////////////////////////////
	// Action methods below
	// ///////////////////////////////////////////


	public String actionPing(String payload,Coordinator coord) throws MoAccessException
	{
		myData.handleTransaction(coord, MoData.READ_ACCESS);
		// The stored FRO id is read inside the caller's transaction and sent with the payload. A
		// null reply becomes FroNotAccessibleException; otherwise the reply's ping text is
		// returned.
		OsaIpSystemFroPingRsp rspSig = roProxy.sendOsaIpSystemFroPingReq(resourceId.getValue(coord), payload);
		checkSignal(rspSig);
		return rspSig.getPingRsp();
	}
	
	public String actionTraceroute(String payload,Coordinator coord) throws MoAccessException
	{
		// Both spellings of the action give the same result by delegating to actionTraceRoute.
		return actionTraceRoute(payload, coord);
	}
	
	public String actionTraceRoute(String payload,Coordinator coord) throws MoAccessException
	{
		myData.handleTransaction(coord, MoData.READ_ACCESS);
		OsaIpSystemFroTraceRsp rspSig = roProxy.sendOsaIpSystemFroTraceReq(resourceId.getValue(coord), payload);
		checkSignal(rspSig);
		return rspSig.getTraceRsp();
	}
	
	
	// ///////////////////////////////////////////
	// Non MO interface methods
	// ///////////////////////////////////////////

	public long getFroId(Coordinator coord) throws MoAccessException {
		myData.handleTransaction(coord, MoData.READ_ACCESS);
		return resourceId.getValue(coord);
	}

	private IpOamMoImpl() throws MoNameAlreadyTakenException {
		// The parent is the MO held by the ManagedElement singleton factory; the id is fixed at
		// "1".
		super(((SingletonMoFactory) MoFactoryMgr.instance().lookup(
				"ManagedElement")).getMo(),
				"IpOam",
				IpOamMoImpl.IP_OAM_ID_VALUE, null);
	}

	
	synchronized void registerData() {
		// Runs only when no data was recovered or created before, so repeated calls after success
		// do nothing.
		if(myData == null)
		{
		    Control ctl;
			try {
				// Opens a transaction with a 3600 second timeout, and the creation below runs
				// within it.
				ctl = TransactionServiceImpl.instance().getTransactionFactory()
						.create(3600);
		        Coordinator coord = ctl.getCoordinator();
		        MessageLog.trace(5,IpOamMoImpl.class, "Cello_CMA txId = "
						+ coord.getTransactionID() + ", timeout = " + 3600
						+ " sec");
				
		        myData = new MoData(this.getLocalDistinguishedName(), "IpOam", true, coord);
		        // The FRO is asked to create its resource under this transaction's ID. A null
		        // reply and a non-OK result both throw here, before any attribute is registered.
		        final OsaIpSystemFroCreateRsp osaIpSystemFroCreateRsp = roProxy.sendOsaIpSystemFroCreateReq(coord.getTransactionID());
				checkSignal(osaIpSystemFroCreateRsp);
				checkResult(osaIpSystemFroCreateRsp.getResult());
		        // The id returned by the FRO becomes resourceId. For example, a returned id of 7
		        // means later ping, traceroute and getFroId calls all use 7.
		        final int froId = osaIpSystemFroCreateRsp.getFroId();        			
		        resourceId = new LongAttribute(RESOURCE_ID, false);
		        resourceId.setValue(froId);
		        myData.registerPersistentAttr(resourceId);
		        // userLabel starts as an empty string.
		        userLabel = new StringAttribute("userLabel", true, "");
		        myData.registerPersistentAttr(userLabel);
		        // New data is stamped with revision 6000, the same value recover later asserts.
		        myData.setRevision(MO_DATA_REVISION_6);
		        myData.handleTransaction(coord, MoData.WRITE_ACCESS);
		        // Commits only after the data is written under write access.
		        ctl.getTerminator().commit();
		        
			} catch (TransactionRequiredException e) {
				MessageLog.traceError(IpOamMoImpl.class, "start of IpOam failed", e);
				// On any failure, myData is reset to null so that a later registerData call tries
				// the whole creation again.
				myData = null;
			} catch (TransactionRolledBackException e) {
				MessageLog.traceError(IpOamMoImpl.class, "start of IpOam failed", e);
				myData = null;
			} catch (InactiveTransactionException e) {
				MessageLog.traceError(IpOamMoImpl.class, "start of IpOam failed", e);
				myData = null;
			} catch (MoAccessException e) {
				MessageLog.traceError(IpOamMoImpl.class, "start of IpOam failed", e);			
				myData = null;

			}
		}
	}
	
	private void checkResult(final int result) throws MoAccessException {
		// Any result other than IP_SYSTEM_RESULT_OK fails, with the proxy's text for that code and
		// the code itself carried in the exception.
		if (result != OsaIpSystemMgmntProxy.IP_SYSTEM_RESULT_OK) {
			throw new FroRequestFailedException(
					"IpOam",
					"OsaIpSystem",
					"Result msg: " + roProxy.getResultMsg(result), result);
		}
	}
	
	private void checkSignal(final Signal sig) throws MoAccessException {
		// A null reply signal is reported as the FRO being unreachable.
		if (sig == null) {
			throw new FroNotAccessibleException(
					"IpOam",
					"OsaIpSystem FRO is not accessible");
		}
	}
}
