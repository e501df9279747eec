/*
 * Models an SCCP global title as a managed object whose routing fields live in a functional object
 * reached through a static proxy. The static create method validates and consumes the attribute
 * list. The private constructor then registers the persistent attributes, asks the proxy to create
 * the functional object and stores the returned id. The indicator, nature of address, numbering
 * plan, translation type, address and encoding scheme are not kept locally; each getter sends a
 * get request using that id. Every access first joins the coordinator's transaction through
 * MoData, and the entity set link is kept consistent by reserving and releasing it.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mom.EnumGlobalTitleIndicator;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_GlobalTitle_CreateFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_GlobalTitle_DeleteFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_GlobalTitle_GetFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_GlobalTitle_Proxy;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_GlobalTitle_SetFroRsp;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class represents a SCCP Global Title Managed Object
 * and includes all it's attributes.
 */
public class SccpGlobalTitleMoImpl extends ManagedObjectBase implements
		SccpGlobalTitleMo, FroInfo {

	/**
	 * Persistent store for this object; accessors call handleTransaction on it before touching
	 * attributes, and recovery reads the attributes back from it.
	 */
	private MoData data;
	private StringAttribute userLabel;
	private ReferenceAttribute sccpEntitySetId;
	private IntegerAttribute sccpGlobalTitleFroId;
	/**
	 * References of objects that reserve this one; a non-empty sequence blocks delete, and reserve
	 * and release replace the whole sequence.
	 */
	private SequenceAttribute reservedBy;
	/**
	 * Shared by all instances and assigned once when the class loads.
	 */
	private static SccSccpMgmt_GlobalTitle_Proxy roProxy;

	private static final int MO_DATA_REVISION_3_1                  = 3000;
	private static final int MO_DATA_REVISION_CPP5                 = 5000;
	/**
	 * Written on create and checked through assertMoDataRevision on recovery.
	 */
	private static final int MO_DATA_REVISION_LATEST               = MO_DATA_REVISION_CPP5;

	// Attribute name
	protected static final String INDICATOR = "indicator";
	/**
	 * Key of the persistent attribute that holds the functional object id returned by the create
	 * request.
	 */
	private static final String SCCPGLOBALTITLEFROID = "sccpGlobalTitleFroId";

	static {
		roProxy = SccSccpMgmt_GlobalTitle_Proxy.instance();
	}

	/**
	 * Each Managed Object has to have one static method for creation of new
	 * instances. The method causes the MO to be created as a part of a
	 * transaction and has the following parameters:
	 * 
	 * @param parent
	 *            The parent of this MO.
	 * @param list
	 *            The list of attributes to be given to the
	 *            SCCP Global Title.
	 * @param mName
	 *            The name (RDN) of this MO.
	 * @param ro
	 *            Not used.
	 * @param c
	 *            The coordinator object this transaction belongs to.
	 */
	public synchronized static ManagedObject create(ManagedObject parent,
			AttrList list, String mName, ManagedObject ro, Coordinator c)
													throws MoAccessException {
		MoAttributeValidator.checkTransaction(c);

		MoAttributeValidator.checkIdentity("SccpGlobalTitle", mName);
		MoAttributeValidator.checkParent(parent, "SccpScrc");
		// The parent's checkGlobalTitle must allow a new global title in this transaction,
		// otherwise creation is refused before any attribute is read.
		if (!((SccpScrcMoImpl) parent).checkGlobalTitle(c)) {
			throw new MoCanNotBeCreatedException("SccpGlobalTitle");
		}
		// Each helper removes the attribute it reads from the list, so checkOtherAttributes later
		// sees only names this class does not handle.
		int gtIndicator = checkAndGetIndicator(list, parent, c);
		int natOfAdd = checkAndGetNatureOfAddress(list);
		int nbrPlan = checkAndGetNumberingPlan(list);
		int transType = checkAndGetTranslationType(list);
		String addInf = checkAndGetAddressInformation(list);
		// an odd number of digits or a wildcard is only accepted when the
		// address ends with a wildcard
		if (gtIndicator == EnumGlobalTitleIndicator.TT_ONLY || gtIndicator == EnumGlobalTitleIndicator.ANSI_TT_ONLY) {
			// The first wildcard must be the last character whenever the length is odd or a '*'
			// appears. "1234" passes, and "123*" passes because the '*' sits at index 3 of length
			// 4. "123" is rejected because index -1 differs from 2, and "12*4" is rejected because
			// index 2 differs from 3.
			if ((addInf.length()%2 != 0 || addInf.indexOf("*") != -1) && (addInf.indexOf("*") != addInf.length()-1)) {
				throw new ValueOutOfRangeException("SccpGlobalTitleMoImpl::create(): The no. of digits must be even or ended with a '*'.",
					"SccpGlobalTitle");
			}
		}
		// The encoding scheme is not read from the list; zero is passed to the functional object.
		int encSch = 0;
		String label = MoAttributeValidator.checkAndGetStringAttributeWithLength(
				"userLabel", list, false, "", "SccpGlobalTitle", // attrName,list, optional, defaultVal, className
				USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH); // maxlength, minlength		
		// An optional reference that accepts only an SccpEntitySet; when it is absent, es is null
		// and the constructor makes no reservation.
		SccpEntitySetMo es = (SccpEntitySetMo) MoAttributeValidator.checkAndGetReferenceAttribute2("sccpEntitySetId",
				list, false, new String[]{"SccpEntitySet"}, "SccpGlobalTitle"); // attrName,list,optional,validTypes[],className

		// Runs after the helpers so that the entries they removed are not reported as unknown.
		MoAttributeValidator.checkOtherAttributes(list, "SccpGlobalTitle");			
		
		return new SccpGlobalTitleMoImpl(parent, mName, 
										gtIndicator, natOfAdd, nbrPlan, transType, addInf, encSch,
										es, label, c);
	}

	/**
	 * The creation of a new SCCP Global Title has to be called by the
	 * create method.
	 */
	private SccpGlobalTitleMoImpl(ManagedObject parent,
							String name,
							int gtIndicator,
							int natOfAdd,
							int nbrPlan,
							int transType,
							String addInf,
							int encSch,
							SccpEntitySetMo s,
							String label,
							Coordinator c)
										throws MoAccessException {
		super(parent,"SccpGlobalTitle",name,c);
		// MoData must exist before any attribute is registered or handleTransaction is called, and
		// createRO relies on it.
		data = new MoData(getLocalDistinguishedName(), getType(), true, c);

		userLabel = new StringAttribute("userLabel",true,label);
		data.registerPersistentAttr(userLabel);


		sccpEntitySetId = new ReferenceAttribute("sccpEntitySetId",true);
		sccpEntitySetId.setValue(s);
		data.registerPersistentAttr(sccpEntitySetId);

		reservedBy = new SequenceAttribute("reservedBy", true);
		// Starts with an empty reservation list, so a fresh object can be deleted until something
		// reserves it.
		Attribute[] resref = new Attribute[0];
		reservedBy.setValue(resref);
		data.registerPersistentAttr(reservedBy);

		// The functional object is created under the parent's own functional id.
		long scrcFroId = ((SccpScrcMoImpl)parent).getSccpScrcFroId(c);

		// Runs before the entity set is reserved, so a failing create request throws before any
		// reservation is made.
		int sccpGlobalTitleFroId_tmp = createRO(c,
									 scrcFroId,
									 sccpEntitySetId,
									 gtIndicator,
									 natOfAdd,
									 nbrPlan,
									 transType,
									 addInf,
									 encSch);

		if (s != null) {
			((Reservable)s).reserve(this,c);
		}

		// Registered only after createRO has returned; it holds the id that every later get, set
		// and delete request addresses.
		sccpGlobalTitleFroId = new IntegerAttribute(SCCPGLOBALTITLEFROID,false, sccpGlobalTitleFroId_tmp);
		data.registerPersistentAttr(sccpGlobalTitleFroId);

		data.setRevision(MO_DATA_REVISION_LATEST);

		// Joins the new object to the coordinator's transaction with write access.
		data.handleTransaction(c, MoData.WRITE_ACCESS);
	}

	/**
	 * Recovers the Managed Object from its persistently stored MoData.
	 *
	 * @param data
	 *            The MoData which persistently stores the attributes.
	 * @throws MoNameAlreadyTakenException
	 */
	public SccpGlobalTitleMoImpl(MoData data)
	                             		throws MoNameAlreadyTakenException {
		// Rebuilds the object from stored data without contacting the functional object, and
		// reuses the stored id for later requests.
		super(data.getLocalDistinguishedName());
		this.data = data;
		
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
		// Checks the stored revision, and that each of the four persistent attributes exists,
		// before they are cast below.
		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

		helper.assertAttribute("userLabel");
		helper.assertAttribute("sccpEntitySetId");
		helper.assertAttribute(SCCPGLOBALTITLEFROID);
		helper.assertAttribute("reservedBy");
				
		userLabel = (StringAttribute)data.getAttribute("userLabel");
		sccpEntitySetId =
			(ReferenceAttribute)data.getAttribute("sccpEntitySetId");
		sccpGlobalTitleFroId =
			(IntegerAttribute) data.getAttribute(SCCPGLOBALTITLEFROID);
		reservedBy = (SequenceAttribute)data.getAttribute("reservedBy");
	}

	/**
	 * Create Functional RO
	 */
	private int createRO(Coordinator c,
  	             long sccpScrcFroId,
 	                         ReferenceAttribute sccpEntitySetId,
			 long gtIndicator,
			 long natOfAdd,
			 long nbrPlan,
			 long transType,
			 String addInf,
			 long encSch)
	             throws MoAccessException {
		
		// Called from the constructor after data is set, so the write access is taken on the new
		// object's data.
		data.handleTransaction(c, MoData.WRITE_ACCESS);
		
		SccSccpMgmt_GlobalTitle_CreateFroRsp rsp = null;
		int[] digits;
		
		int sccpEntitySetId_tmp = 0;

		// With no entity set, the functional object gets entity set id 0; otherwise the set's own
		// functional id is sent.
		if (((SccpEntitySetMoImpl)sccpEntitySetId.getValue(c)) != null) {
			sccpEntitySetId_tmp =
				 ((SccpEntitySetMoImpl)sccpEntitySetId.getValue(c)).
				                                  getFroId(c);
		}

		// Turns the address string into the integer digit array that the create request carries.
		digits = MaoFroTypeConverter.string2intArray(addInf, 37);

		rsp = roProxy.sendSccSccpMgmt_GlobalTitle_CreateFroReq(c.getTransactionID(),
				sccpScrcFroId,
				sccpEntitySetId_tmp,
				gtIndicator,
				natOfAdd,
				nbrPlan,
				transType,
				digits,
				encSch);
		
		// A null response means the proxy got no answer; a non-zero result is a refusal whose text
		// comes from getResultMsg.
		if (rsp == null) {
			throw new FroNotAccessibleException("SccpGlobalTitle",
					"SccpGlobalTitleFro");
		}

		if (rsp.getResult() != 0) {
			throw new FroRequestFailedException("SccpGlobalTitle",
					"SccpGlobalTitle",
					"CreateFroReq: " + roProxy.getResultMsg(rsp.getResult()),rsp.getResult());
		}

		return rsp.getFroId();
	}

	/**
	 * Refuses deletion while any object reserves this one. It then frees the entity set
	 * reservation, deletes the functional object, and finally removes the framework object and its
	 * stored data. A failed delete request throws after the release has been done.
	 */
	public void delete(Coordinator c) throws MoAccessException {
		data.handleTransaction(c, MoData.WRITE_ACCESS);
		
		if (!reservedBy.isEmpty()) {
			throw new MoReservedNotDeletableException("SccpGlobalTitle");
		}
		if (sccpEntitySetId.getValue(c) != null) {
			((Reservable)sccpEntitySetId.getValue(c)).release(this, c);
		}

		SccSccpMgmt_GlobalTitle_DeleteFroRsp rsp = roProxy.sendSccSccpMgmt_GlobalTitle_DeleteFroReq(c.getTransactionID(),
                                                                                              sccpGlobalTitleFroId.getValue(c));
		if (rsp == null) {
			throw new FroNotAccessibleException("SccpGlobalTitle",
					"SccpGlobalTitleFro");
		}

		if (rsp.getResult() != 0) {
			throw new FroRequestFailedException("SccpGlobalTitle",
			                                    "SccpGlobalTitle",
			                                    "DeleteFroReq: " + roProxy.getResultMsg(rsp.getResult()),rsp.getResult());
		}

		super.delete(c);
		data.delete(c);
	}
	/**
	 * @uml.property name="userLabel"
	 */
	public String getUserLabel(Coordinator c) throws MoAccessException {
		data.handleTransaction(c, MoData.READ_ACCESS);
		return userLabel.getValue(c);
	}

	/**
	 * @uml.property name="userLabel"
	 */
	public void setUserLabel(String s,
							 Coordinator c)
							 		throws MoAccessException {

		// The length is validated before write access is taken, so an invalid label throws without
		// joining the transaction.
		MoAttributeValidator.checkStringWithLength(s,
				"userLabel", "SccpGlobalTitle", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
		data.handleTransaction(c, MoData.WRITE_ACCESS);
		userLabel.setValue(s);
	}

	/**
	 * @uml.property name="gtIndicator"
	 */
	public int getGtIndicator(Coordinator c)
			throws MoAccessException {
		
		// The value is read from the functional object, where ANSI values are stored lowered by
		// four.
		int gtIndicator = (int) getFroAttributes(c).getIndicator();
		
		boolean isAnsi = false;
		ManagedObject parent = getParent();
		//Get parents parent to see if it is an Ansi Sccp entity
		ManagedObject mo = (ManagedObject) parent.getParent()
				                                 .getAttribute("mtp3bSpId",c);
		// The grandparent's mtp3bSpId reference decides the variant; for Mtp3bSpAnsi, 4 is added
		// back, so a stored 1 returns 5, mirroring checkAndGetIndicator.
		if (mo.getType().equals("Mtp3bSpAnsi")) {
			isAnsi = true;
		}
		if (isAnsi) {
			gtIndicator = gtIndicator + 4;
		}
		return gtIndicator;
	}

	/**
	 * @uml.property name="natOfAdd"
	 */
	public int getNatureOfAddress(Coordinator c)
						throws MoAccessException {

		return (int) getFroAttributes(c).getNatureOfAddress();
	}

	/**
	 * @uml.property name="nbrPlan"
	 */
	public int getNumberingPlan(Coordinator c)
						throws MoAccessException {

		return (int) getFroAttributes(c).getNumberingPlan();
	}

	/**
	 * @uml.property name="transType"
	 */
	public int getTranslationType(Coordinator c)
						throws MoAccessException {

		return (int) getFroAttributes(c).getTranslationType();
	}

	/**
	 * @uml.property name="addInf"
	 */
	public String getAddressInformation(Coordinator c)
						throws MoAccessException {
		// Reverses the string-to-digits conversion done in createRO.
		return MaoFroTypeConverter.
									 intArray2String(getFroAttributes(c).
																																																					 getAddressInformation());
	}

	/**
	 * @return the encodingScheme
	 */
	public int getEncodingScheme(Coordinator c) throws MoAccessException {
		return (int) getFroAttributes(c).getEncodingScheme();
	}
	/**
	 * @uml.property name="sccpEntitySetId"
	 */
	public ManagedObject getSccpEntitySetId(Coordinator c)
	                                     				throws MoAccessException {

		data.handleTransaction(c, MoData.READ_ACCESS);

		return sccpEntitySetId.getValue(c);
	}

	/**
	 * @uml.property name="sccpEntitySetId"
	 */
	public void setSccpEntitySetId(ManagedObject entitySet,
								   Coordinator c)
							       		throws MoAccessException {

		data.handleTransaction(c, MoData.WRITE_ACCESS);

		// A null argument also fails this check, so the entity set cannot be cleared through this
		// setter.
		if (!(entitySet instanceof SccpEntitySetMo)) {
			throw new WrongAttributeTypeException("sccpEntitySetId",
					"SccpGlobalTitle");
		}

		// The new set's functional id is fetched before any reservation changes, so a failing
		// lookup leaves the old reservation in place.
		int froId = ((SccpEntitySetMoImpl) entitySet).getFroId(c);

		// The old set is released before the new one is reserved, so passing the same set releases
		// it and reserves it again.
		if (sccpEntitySetId.getValue(c) !=  null) {
			((Reservable)sccpEntitySetId.getValue(c)).release(this, c);
		}

		((Reservable)entitySet).reserve(this, c);

		sccpEntitySetId.setValue(entitySet);
		// Only the entity set id is sent to the functional object; the other routing fields are
		// left unchanged.
		setFroAttributes(c, froId);
	}

	/**
	 * @uml.property name="sccpGlobalTitleFroId"
	 */
	public int getFroId(Coordinator c) throws MoAccessException {
		data.handleTransaction(c, MoData.READ_ACCESS);
		return sccpGlobalTitleFroId.getValue(c);
	}

	/**
	 * @uml.property name="reservedBy"
	 */
	public ManagedObject[] getReservedBy(Coordinator c)
									throws MoAccessException {
		// Each element is a ReferenceAttribute whose target is unwrapped; the array length follows
		// reservedBy.size().
		Attribute[] reservers = reservedBy.getValue(c);
		ManagedObject[] ret = new ManagedObject[reservedBy.size()];

		for (int ix = 0; ix < reservedBy.size(); ix++) {
			ret[ix] = ((ReferenceAttribute)reservers[ix]).getValue(c);
		}

		return ret;
	}

	public void reserve(ManagedObject mo, Coordinator c)
								throws MoAccessException {
		// ReservableImpl returns the updated sequence, which must be stored back in the field.
		reservedBy = ReservableImpl.reserve(mo, c, "SccpGlobalTitle",
										data, reservedBy);
	}

	public void release(ManagedObject mo, Coordinator c)
								throws MoAccessException {
		reservedBy = ReservableImpl.release(mo, c, "SccpGlobalTitle",
									data, reservedBy);
	}

	/**
	 * Get all user attributes associated with the functional RO through
	 * getAttrReq.
	 *
	 * @param c
	 *            The coordinator object this transaction belongs to.
	 * @return SCCP Global Title request structure.
	 * @throws MoAccessException
	 */
	private SccSccpMgmt_GlobalTitle_GetFroRsp getFroAttributes(Coordinator c) 
																	throws MoAccessException {
		data.handleTransaction(c, MoData.READ_ACCESS);
		
		// A null coordinator is allowed here and sends transaction id 0, while handleTransaction
		// above still receives the null.
		int tid = (c == null) ? 0 : c.getTransactionID();
		
		// Every getter of a routing field calls this, so each read costs one request to the
		// functional object.
		SccSccpMgmt_GlobalTitle_GetFroRsp rsp = roProxy.sendSccSccpMgmt_GlobalTitle_GetFroReq(tid,sccpGlobalTitleFroId.getValue(c));
		
		if (rsp == null) {
			throw new FroNotAccessibleException("SccpGlobalTitle",
					"SccSccpMgmt_GlobalTitle_GetFroRsp");
		}
		
		if (rsp.getResult() != 0) {
			throw new FroRequestFailedException("SccpGlobalTitle",
					"SccpGlobalTitle",
					"GetAttrReq: " + roProxy.getResultMsg(rsp.getResult()), rsp.getResult());
		}
		
		return rsp;
	}

	/**
	 * Set entity set user attribute associated with the functional RO
	 * through setAttrReq.
	 *
	 * @param c
	 *            The coordinator object this transaction belongs to.
	 * @param froId
	 *            FRO id of the entity set
	 * @throws MoAccessException
	 */
	private void setFroAttributes(Coordinator c, int froId) throws MoAccessException {
		data.handleTransaction(c, MoData.WRITE_ACCESS);
			
		// Unlike getFroAttributes, this needs a non-null coordinator to obtain the transaction id.
		int tid = c.getTransactionID();
		
		SccSccpMgmt_GlobalTitle_SetFroRsp rsp = roProxy.sendSccSccpMgmt_GlobalTitle_SetFroReq(
				tid,
				sccpGlobalTitleFroId.getValue(c),
				froId);

		if (rsp == null) {
			throw new FroNotAccessibleException("SccpGlobalTitle",
					"SccSccpMgmt_GlobalTitle_SetFroRsp");
		}

		if (rsp.getResult() != 0) {
			throw new FroRequestFailedException("SccpGlobalTitle", "SccpGlobalTitle",
					"SetAttrReq: " + roProxy.getResultMsg(rsp.getResult()),rsp.getResult());
		}
	}

	public String getType() {
		return "SccpGlobalTitle";
	}

	private static int checkAndGetIndicator(AttrList list, ManagedObject parent,
			Coordinator c) throws MoAccessException {
		// A mandatory integer in 1..6; the allowed subrange depends on whether the grandparent's
		// mtp3bSpId refers to an Mtp3bSpAnsi.
		int index = list.indexOf("gtIndicator");

		if (index == -1) {
            throw new AttrMissingAtCreateException(
            		"gtIndicator", "SccpGlobalTitle");
        }

        if (!(list.getValue(index) instanceof java.lang.Integer)) {
            throw new WrongAttributeTypeException(
            		"gtIndicator", "SccpGlobalTitle");
        }

        int value = ((Integer) list.getValue(index)).intValue();

        if (value < 1 || value > 6) {
        	throw new ValueOutOfRangeException(
        			"gtIndicator", "SccpGlobalTitle");
        }
        
		boolean isAnsi = false;
		if (((ManagedObject) parent.getParent().getAttribute("mtp3bSpId", c))
				.getType().equals("Mtp3bSpAnsi")) {
			isAnsi = true;
		}
		if (isAnsi) {
			// ANSI accepts only 5 and 6, which are mapped to 1 and 2 before sending (5 becomes 1);
			// other variants accept 1 to 4 unchanged.
			if (value <= 4) {
				throw new ValueOutOfRangeException("gtIndicator",
						"SccpGlobalTitle");
			}
			value = value - 4;
		} else {
			if (value > 4) {
				throw new ValueOutOfRangeException("gtIndicator",
						"SccpGlobalTitle");
			}
		}

        // Removed only after all checks have passed, so a rejected value stays in the list.
        list.removeElementAt(index);
        
        return value;
	}
	
	private static int checkAndGetNatureOfAddress(AttrList list) throws MoAccessException {
		int index = list.indexOf("natureOfAddress");

        if (index == -1) {
            throw new AttrMissingAtCreateException(
            		"natureOfAddress", "SccpGlobalTitle");
        }

        // Type and range checks are delegated to NewGlobalTitleData; a missing entry has already
        // been rejected above.
        int value = NewGlobalTitleData.checkAndGetNatureOfAddress(list.getValue(index),
        															"SccpGlobalTitle");
        list.removeElementAt(index);
		return value;
	}
	
	private static int checkAndGetNumberingPlan(AttrList list) throws MoAccessException {
		// The numbering plan is optional; when it is absent, 0 is used and the list is left as it
		// is.
		int index = list.indexOf("numberingPlan");

        if (index == -1) {
        	return 0;
        }

        int value = NewGlobalTitleData.checkAndGetNumberingPlan(list.getValue(index),
        														"SccpGlobalTitle");
        list.removeElementAt(index);
		return value;
	}
	
	private static int checkAndGetTranslationType(AttrList list) throws MoAccessException {
		int index = list.indexOf("translationType");

        if (index == -1) {
            throw new AttrMissingAtCreateException(
            		"translationType", "SccpGlobalTitle");
        }

        int value = NewGlobalTitleData.checkAndGetTranslationType(list.getValue(index),
        															"SccpGlobalTitle");
        list.removeElementAt(index);
        
		return value;
	}
	
	private static String checkAndGetAddressInformation(AttrList list) throws MoAccessException {
		int index = list.indexOf("addressInformation");

        if (index == -1) {
            throw new AttrMissingAtCreateException(
            		"addressInformation", "SccpGlobalTitle");
        }

        String value = NewGlobalTitleData.checkAndGetAddressInformation(list.getValue(index),
        															"SccpGlobalTitle");
        list.removeElementAt(index);
		return value;
	}
	
	private static int checkAndGetEnchodingScheme(AttrList list) throws MoAccessException {
		int index = list.indexOf("encodingScheme");

        // Unlike the numbering plan, a missing encoding scheme is rejected.
        if (index == -1) {
            throw new AttrMissingAtCreateException(
            		"encodingScheme", "SccpGlobalTitle");
        }

        int value = NewGlobalTitleData.checkAndGetEncodingScheme(list.getValue(index),
        															"SccpGlobalTitle");
        list.removeElementAt(index);
		return value;
	}	
}
