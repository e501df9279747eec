/*
 * Manages an Spm managed object whose live state sits in a remote Fro reached through the shared
 * SppSpmMgmntProxy, while its userLabel, spmInstanceId and reservedBy attributes persist in a
 * MoData. A new object comes from create, which validates input and calls the private constructor;
 * that constructor asks the proxy to create the Fro and stores the returned id. The public MoData
 * constructor rebuilds an object on recovery. Both paths register the id with the shared
 * SpmRepository and the indication handler, and delete undoes both once the Fro delete succeeds.
 * Reads of Fro-held attributes send a fresh proxy request on every call.
 */
package se.elnolia.cello.spu;

import java.util.Iterator;

import se.elnolia.cello.equipment.Aal5ReservingPiu;
import se.elnolia.cello.equipment.ProcessorType;
import se.elnolia.cello.equipment.ProgramMo;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.IpAccessHostSpbMo;
import se.elnolia.cello.iptransport.SpmBuildIF;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.managedelement.SpmRepository;
import se.elnolia.cello.mao.AvailConverter;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.spu.fropxy.SppSpmCreateFroRsp;
import se.elnolia.cello.spu.fropxy.SppSpmDeleteFroRsp;
import se.elnolia.cello.spu.fropxy.SppSpmGetFroRsp;
import se.elnolia.cello.spu.fropxy.SppSpmGetResourceIdListsFroRsp;
import se.elnolia.cello.spu.fropxy.SppSpmMgmntProxy;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

/* Class Documentation
- Makes the Spm instance persistent. Ask the Spm Fro and 
  Disha-Proxy to create and delete the Spm Instance.
*/


public class SpmMoImpl extends CelloMao implements SpmMo, FroInfo, SpmBuildIF {
	
	/**
	 * One repository for all Spm objects, keyed by spmInstanceId; both constructors add to it and
	 * delete removes from it.
	 */
	private static SpmRepository myFroIdRepository = SpmRepositoryImpl.instance();
	/**
	 * Shared by all instances; the SUCCESS value and getResultMsg come from it when checking every
	 * response.
	 */
	private static SppSpmMgmntProxy proxy = SppSpmMgmntProxy.instance(spp_spm_fro.class, SpmMoImpl.TYPE_NAME);

	/*
	 * Handel all necessary changes to indications.
	 */
	private MaoFroIndicationHandler indicationHandler = null;
	/**
	 * Owns the persistent attributes below; each access calls handleTransaction on it first with
	 * READ_ACCESS or WRITE_ACCESS.
	 */
	private MoData moData;
	private IntegerAttribute spmInstanceId;
	private StringAttribute userLabel;
	/**
	 * Replaced by the value ReservableImpl returns from reserve and release, so the field always
	 * follows the latest result.
	 */
	private SequenceAttribute reservedBy;
	
	private static final String SPM_INSTANCE_ID = "spmInstanceId";
	private static final String DEFAULT_USER_LABEL = "";
	private static final int MAX_SPM_CHILDREN_NUMBER = 5;
	public static final String TYPE_NAME = "Spm";
	/**
	 * The revision of the Spm MO.
	 */
	private static final int MO_REVISION = 1;
	
	
	/**
	 * Stamped on new MoData in the private constructor and asserted on recovery, through
	 * MO_DATA_REVISION_LATEST.
	 */
	private static final int MO_DATA_REVISION_31 = 3000;
	
	/**
	 * The latest MoData revision for this class. A MoData
	 * revision is a marker which tells for a particular MoData what
	 * persistent format it has.
	 */
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_31;
	

	  /**
	   * The factory method for creating Spm Managed object.
	   * 
	   * @param parent - Parent ManagedObject
	   * @param attributes - AttributeList Instance
	   * @param moName - Instance value.
	   * @param transact Coordinator instance
	   * @param indicationHandler - handler of the Fro indications
	   * @exception MoAccessException - if the object could not be created
	   */
	public synchronized static ManagedObject create(ManagedObject parent, AttrList attributes, String moName, Coordinator transact,
			MaoFroIndicationHandler indicationHandler) throws MoAccessException {
		// Checks run in order: transaction, name, parent type Spu, sibling count within
		// MAX_SPM_CHILDREN_NUMBER, userLabel length bounds 128 and 0, then no unknown attributes.
		// Any failure throws before a Fro is created.
		MoAttributeValidator.checkTransaction(transact);
		MoAttributeValidator.checkIdentity(TYPE_NAME, moName);
		MoAttributeValidator.checkParent(parent, SpuMo.TYPE_NAME);
		MoAttributeValidator.checkNoOfSiblings(parent, TYPE_NAME, MAX_SPM_CHILDREN_NUMBER);
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes, false,
				DEFAULT_USER_LABEL, TYPE_NAME, 128, 0);		
		MoAttributeValidator.checkOtherAttributes(attributes, TYPE_NAME);
		// The parent passed checkParent against SpuMo.TYPE_NAME, which the private constructor
		// relies on when it casts parent to SpuMoImpl.
		return new SpmMoImpl(parent, moName, userLabel, transact, indicationHandler);
	}
	
	/**
	 * Recovery path: rebuilds the object from stored MoData without asking the Fro to create
	 * anything.
	 */
	public SpmMoImpl(MoData moData, MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {
		super(moData.getLocalDistinguishedName());
		this.moData = moData;
		this.indicationHandler = indicationHandler;
		
		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.moData, this);
		// Asserts the revision and all three attributes before the casts below, so stored data of
		// another format is caught here.
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute("userLabel");
		recoveryHelper.assertAttribute(SPM_INSTANCE_ID);
		recoveryHelper.assertAttribute("reservedBy");
		
		this.userLabel = (StringAttribute) this.moData.getAttribute("userLabel");
		this.spmInstanceId = (IntegerAttribute) this.moData.getAttribute(SPM_INSTANCE_ID);
		this.reservedBy = (SequenceAttribute) this.moData.getAttribute("reservedBy");

		// Uses a null transaction and the repository overload without a Coordinator, unlike the
		// private constructor, which registers inside the creating transaction.
		this.indicationHandler.registerForNotifications(null, this, this.spmInstanceId.getValue(null));
		myFroIdRepository.addInstance(this.spmInstanceId.getValue(null), this);
	}
	 public void delete(Coordinator transact) throws MoAccessException {
		moData.handleTransaction(transact, MoData.WRITE_ACCESS);
		// getReservedBy counts the stored reservations, a reserving IP access host and reserving
		// AAL5 CEPs, so any of them blocks deletion.
		if (getReservedBy(transact).length > 0) {
			throw new MoReservedNotDeletableException(TYPE_NAME);
		}
		SppSpmDeleteFroRsp response = proxy.sendSpmDeleteReq(transact.getTransactionID(), spmInstanceId.getValue(transact));
		// Every child must be a ProgramMo; any other child makes deleteChildren throw
		// IllegalParentException.
		deleteChildren(transact);	
		if (response == null){
			throw new FroNotAccessibleException(TYPE_NAME, "Spm Fro");
		} else{
			int res = response.getResult();
			// A null response or a non-SUCCESS result throws here, before the repository entry,
			// notification registration and MoData are removed.
			if (res != proxy.SUCCESS){
				throw new FroRequestFailedException(TYPE_NAME, "delete(Fro)", proxy.getResultMsg(res), res);
			}
		}
		myFroIdRepository.removeInstance(spmInstanceId.getValue(transact), transact);
		indicationHandler.deregisterForNotifications(transact, spmInstanceId.getValue(transact));
		// Framework removal comes before the MoData is deleted, both under the same transaction.
		super.delete(transact);
		moData.delete(transact);	
	 }	 
	
	 public void actionRestart(Coordinator transact) throws MoAccessException {	
		MoAttributeValidator.checkTransaction(transact);
		moData.handleTransaction(transact, MoData.WRITE_ACCESS);
		// Only the request is sent; no response is read, so a failed restart does not throw here.
		proxy.sendSpmRestartReq(spmInstanceId.getValue(transact));
	 }

	 public void reserve(ManagedObject resource, Coordinator transaction) throws MoAccessException {
		reservedBy = ReservableImpl.reserve(resource, transaction, TYPE_NAME, moData, reservedBy);
	 }
	
	 public void release(ManagedObject resource, Coordinator transaction) throws MoAccessException {
		reservedBy = ReservableImpl.release(resource, transaction, TYPE_NAME, moData, reservedBy);
	 }
	 
	 public int getAsciPortNumber(Coordinator transact) throws MoAccessException {
		// Each Fro-backed getter sends its own get request through getSpmAttributes, so reading
		// several attributes costs several round trips.
		SppSpmGetFroRsp spmData = getSpmAttributes(transact);
		return spmData.getAsciPortNumber();
	 }
	 
	 public int getAvailabilityStatus(Coordinator transact) throws MoAccessException {
		SppSpmGetFroRsp spmData = getSpmAttributes(transact);
		// AvailConverter maps the Fro availability value to the value the MO reports.
		return AvailConverter.convert(spmData.getAvailabilityStatus());
	 }
	 
	 public int getExecutionResourceNumber(Coordinator transact) throws MoAccessException {
		SppSpmGetFroRsp spmData = getSpmAttributes(transact);
		return spmData.getExecutionResourceNumber();
	 }
	 
	 public int[] getInstalledResourceIdList(Coordinator transact) throws MoAccessException {
		// Both resource id lists come from one request, separate from the attribute request.
		SppSpmGetResourceIdListsFroRsp ids = getResourcesIdLists(transact);
		return ids.getInstalledResourceIdList();
	 }
	 
	 public int getOperationalState(Coordinator transact) throws MoAccessException {
		SppSpmGetFroRsp spmData = getSpmAttributes(transact);
		return spmData.getOpState();
	 }
	 
	 public int[] getRunningResourceIdList(Coordinator transact) throws MoAccessException {
		SppSpmGetResourceIdListsFroRsp ids = getResourcesIdLists(transact);
		return ids.getRunningResourceIdList();
	 }
	 
	 public int getSpmInstanceId(Coordinator transact) throws MoAccessException {
		moData.handleTransaction(transact, MoData.READ_ACCESS);
		return spmInstanceId.getValue(transact);
	 }
			 
	 public String getSpLinkName(Coordinator transact) throws MoAccessException {
		SppSpmGetFroRsp spmData = getSpmAttributes(transact);
		return spmData.getSpLinkName();
  	 }
	 
  	 public int getSwitchModuleNumber(Coordinator transact) throws MoAccessException {
		SppSpmGetFroRsp spmData = getSpmAttributes(transact);
		return spmData.getSwitchModuleNumber();
  	 }
  	 
  	public String getType() {
  		return TYPE_NAME;
  	}

	 public String getUserLabel(Coordinator transact) throws MoAccessException {
		moData.handleTransaction(transact, MoData.READ_ACCESS);
		return userLabel.getValue(transact);
  	 }

	 public void setUserLabel(String userLabel, Coordinator transact) throws MoAccessException {
		MoAttributeValidator.checkStringWithLength(userLabel, "userLabel", TYPE_NAME, 128, 0);
		moData.handleTransaction(transact, MoData.WRITE_ACCESS);
		// The length check runs before write access is claimed, so an invalid label fails without
		// touching the transaction.
		this.userLabel.setValue(userLabel);
	 }
	
	/**
	 * Return array containing the reserving IP access host,
	 * the stored reserving objects and the reserving AAL5 CEPs.
	 * 
	 * @param transact 
	 * @return array of reserving objects
	 * @exception MoAccessException  
	 */
	public ManagedObject[] getReservedBy(Coordinator transact)  throws MoAccessException {
		// Result order: the reserving IP access host if any, then the stored reservations, then
		// the AAL5 CEPs. Example: two stored entries and a host give len 3, idx 1; the loop fills
		// slots 1 and 2 from objects[0] and objects[1].
		moData.handleTransaction(transact, MoData.READ_ACCESS);

		Attribute[] objects = reservedBy.getValue(transact);
		int idx           = 0,
		    len         = objects.length;

		ManagedObject[] returnvc;

		ManagedObject ipAccessHostSpb = getReservingIpacHost(transact);
		if (ipAccessHostSpb != null) {
			len++;
			returnvc = new ManagedObject[len];
			returnvc[idx++] = ipAccessHostSpb;
		} else {
			returnvc = new ManagedObject[len];
		}
		int i;
		for (i = idx; i < len; i++) {
			// i-idx maps the output slot back to the stored entry, offset by one when the host
			// occupies slot 0.
			returnvc[i] = ((ReferenceAttribute)objects[i-idx]).getValue(transact);
		}
		
		ManagedObject[] ipEthernet = null;

		/* Fetch the AAL5 CEPs reserving this SP */
		int plugInUnitType = ProcessorType.SP.getValue();
		Aal5ReservingPiu aal5ReservingPiu = null;

		Iterator services = ServiceLocatorFacade.getRepository().getServices
		( Aal5ReservingPiu.class
		);
		// Only the first Aal5ReservingPiu service is asked; with none registered, ipEthernet stays
		// null and no CEPs are added.
		if( (services != null) && services.hasNext() )
		{
			aal5ReservingPiu = (Aal5ReservingPiu) services.next();
			ipEthernet =  aal5ReservingPiu.getReservingAal5CepFroIds(
				transact, getSpmInstanceId(transact), plugInUnitType);
		}

		if (ipEthernet != null) {
			// Example: three entries so far and two CEPs give a five-element array with the CEPs
			// at slots 3 and 4.
			ManagedObject[] resultvc = new ManagedObject[returnvc.length + ipEthernet.length];
			System.arraycopy(returnvc, 0, resultvc, 0, returnvc.length);
			System.arraycopy(ipEthernet, 0, resultvc, returnvc.length, ipEthernet.length);
			return resultvc;
		} else {
			return returnvc;
		}
	}
	
	/**
	 * Return the IP access host whose active Spm is this Spm
	 * 
	 * @param transact 
	 * @return the reserving host, or null if there is none
	 * @exception MoAccessException  
	 */
	public ManagedObject getReservingIpacHost(Coordinator transact) 
	   throws MoAccessException {

	    Object x = null;
		Iterator services = ServiceLocatorFacade.getRepository().getServices
		( IpAccessHostSpbMo.class
		);
		if(services != null && services.hasNext() )
		{
	        // Returns the first IpAccessHostSpbMo whose active Spm is this object, or null once
	        // all services have been checked.
	        while (services.hasNext()){
	            x = services.next();
	            
	    	    if (((IpAccessHostSpbMo)x).getActiveSpmId(transact).equals(this)){
	    	        return (ManagedObject)x;
	    	    }
	        }
		}
		return null;
	}
	
	private SppSpmGetResourceIdListsFroRsp getResourcesIdLists(Coordinator transact) throws MoAccessException {
		moData.handleTransaction(transact, MoData.READ_ACCESS);
		// The request carries only the transaction id, not this Spm's instance id.
		SppSpmGetResourceIdListsFroRsp ids = proxy.sendSpmGetResourcesReq(
						MoAttributeValidator.getTransactionId(transact));
		if (ids != null) {
			int res = ids.getResult();
			if (res != proxy.SUCCESS){
				throw new FroRequestFailedException(TYPE_NAME, "getResourcesIdLists", proxy.getResultMsg(res), res);
			}
		} else {
			throw new FroNotAccessibleException(TYPE_NAME, "Spm Fro");
		}
		return ids;
	}
	
	private SppSpmGetFroRsp getSpmAttributes(Coordinator transact) throws MoAccessException {
		moData.handleTransaction(transact, MoData.READ_ACCESS);
		SppSpmGetFroRsp spmData = proxy.sendSpmGetAttributeReq(
									MoAttributeValidator.getTransactionId(transact), spmInstanceId.getValue(transact));
		// A null response means the Fro could not be reached; a non-SUCCESS result throws with the
		// proxy's message and code.
		if (spmData != null) {	
			int res = spmData.getResult();
			if (res != proxy.SUCCESS){
				throw new FroRequestFailedException(TYPE_NAME, "getAttributes", proxy.getResultMsg(res), res);
			}
		} else {
			throw new FroNotAccessibleException(TYPE_NAME, "Spm Fro");
		}	
		return spmData;
	}
		
	private SpmMoImpl (ManagedObject parent, String moName, String userLabel, Coordinator transact, 
			MaoFroIndicationHandler indicationHandler) throws MoAccessException {
		// The Fro is created first so its id is known before the repository entry, MoData and
		// attributes are set up.
		super(parent, TYPE_NAME, moName, transact);
		this.indicationHandler = indicationHandler;
		int id = createSpmFro(((SpuMoImpl)parent).getSpuInstanceId(transact), transact);
		// Uses the transactional overload, so the repository entry is tied to the creating
		// transaction.
		myFroIdRepository.addInstance(id, this, transact);
		moData = new MoData(getLocalDistinguishedName(), TYPE_NAME, true, transact);
		this.spmInstanceId = new IntegerAttribute(SPM_INSTANCE_ID, false, id);
		moData.registerPersistentAttr(this.spmInstanceId);	
		this.userLabel = new StringAttribute("userLabel", true, userLabel);
 		moData.registerPersistentAttr(this.userLabel);
		this.reservedBy = new SequenceAttribute("reservedBy", false);
		moData.registerPersistentAttr(this.reservedBy);
		// The stamped revision is the one the recovery constructor later asserts.
		moData.setRevision(MO_DATA_REVISION_LATEST);
		this.indicationHandler.registerForNotifications(transact, this, id);
		// Claims write access last, after all attributes are registered.
		moData.handleTransaction(transact, MoData.WRITE_ACCESS);
	}
	 
	 
		/**
		 * Instructs disha-proxy to create a new SPM Fro
		 *  
		 *  @param spuId - Spu instance id
		 *  @param transact
		 * 
		 *  @return the instance id as returned by disha-proxy
		 *  @exception MoAccesException 
		 */ 
	private int createSpmFro(int spuId, Coordinator transact) 
	throws MoAccessException {
		
		// The returned Fro id becomes spmInstanceId and the repository key.
		SppSpmCreateFroRsp response = proxy.sendSpmCreateReq(transact.getTransactionID(), spuId);
			
		if (response == null) {
			throw new FroNotAccessibleException(TYPE_NAME, "Spm Fro");
		} 
		int res = response.getResult();
		if (res != proxy.SUCCESS){
			throw new FroRequestFailedException(TYPE_NAME, "create spmFro", proxy.getResultMsg(res), res);
		}
		return(response.getFroId());
	}

	
	/**
	 * Delete all program mo under spm.
	 * 
	 * @param transact
	 * @exception MoAccesException 
	 */ 
	private void deleteChildren(Coordinator transact) throws MoAccessException {
		// Deletes each child in the caller's transaction and stops at the first child that is not
		// a ProgramMo.
		MoIterator iter = getChildren();
		Object neObj = null;
	    while(iter.hasMoreElements()){
	    	neObj = iter.nextElement();
	    	if(neObj instanceof ProgramMo)
	    		((ProgramMo)neObj).delete(transact);
	    	else
	    		throw new IllegalParentException(TYPE_NAME);
	    }
	}

	
	/**
	 * The Fro id reported through FroInfo is the stored spmInstanceId, read under READ_ACCESS.
	 */
	public int getFroId(Coordinator tx) throws MoAccessException {
		return getSpmInstanceId(tx);
	}
}
