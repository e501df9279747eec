/*
 * Manages one SCCP policing criterion as a managed object whose real state lives in an FRO entry
 * reached through a signalling proxy. The static create validates the attribute list and passes
 * the values to the private constructor. That constructor reserves any referenced SCCP SPs, asks
 * the FRO to create the criterion, and persists only the user label, the two SP references and the
 * returned FRO id. Point codes, subsystem numbers, the global title and the reject counter are not
 * stored locally; each getter queries the FRO again. delete removes the FRO entry first, then
 * releases the reservations, then drops the MO and its persistent data.
 */
package se.elnolia.cello.ss7.sccp;

import enea.ose.system.Signal;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mom.EnumGlobalTitleIndicator;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_PolicingCriteria_CreateFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_PolicingCriteria_DeleteFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_PolicingCriteria_GetFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_PolicingCriteria_GetPmCountersFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_PolicingCriteria_Proxy;
import se.elnolia.cello.transaction.Coordinator;

public class SccpPolicingMoImpl extends ManagedObjectBase implements SccpPolicingMo, FroInfo {

  /**
   * Persistent record of this MO; each attribute accessor calls handleTransaction on it, with read
   * or write access, directly or through a helper, before touching an attribute.
   */
  private MoData data;
  private StringAttribute userLabel;
  private ReferenceAttribute originatingSccpSpId;
  private ReferenceAttribute destinationSccpSpId;
  /**
   * FRO id returned by the create request; every later get, delete and counter request addresses
   * the FRO entry by this value.
   */
  private IntegerAttribute sccpPolicingFroId;
  private static NotificationSender notificationSender = NotificationSender.instance();
  // Proxy handling of signalling with FRO
  private SccSccpMgmt_PolicingCriteria_Proxy proxy = null;
  /**
   * Revision stamped on new MoData; the recovery constructor asserts this same revision when
   * rebuilding from stored data.
   */
  private static final int MO_DATA_REVISION_4_3 = 4300, MO_DATA_REVISION_LATEST = MO_DATA_REVISION_4_3;
  
  // Persistent attribute name of the FRO id
  private static final String SCCP_POLICING_FRO_ID = "froId";

  // Allowed classes for the SCCP SP references
  private static final String[] SCCP_SP_CLASSNAME = { 
      "se.elnolia.cello.ss7.sccp.SccpSpMoImpl"
  };

  /**
   * Upper bound for both signalling point codes, the largest 24-bit unsigned value.
   */
  private static final int SPC_MAX = 16777215;

  /**
   * Validates the attribute list in a fixed order and builds the MO. The originating point code
   * defaults to -1 as a marker for "not given", so at least one of originatingMtp3bSpc and
   * originatingSccpSpId must be supplied. The destination values and both subsystem numbers
   * default to 0 and have no such pairing rule. Example: a list holding only userLabel yields -1
   * and null, and creation fails with AttrMissingAtCreateException.
   */
  public static synchronized ManagedObject create (final ManagedObject parent, final AttrList attrList, final String name, final ManagedObject relatedMo, final Coordinator trans)
  throws MoAccessException {
    MoAttributeValidator.checkTransaction(trans);
    MoAttributeValidator.checkIdentity("SccpPolicing", name);
    MoAttributeValidator.checkParent (parent, "SccpScrc");

    final String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength ("userLabel", attrList, false, "", "SccpPolicing", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

    final int originatingMtp3bSpc = MoAttributeValidator.checkAndGetIntegerAttribute ("originatingMtp3bSpc", attrList, false, -1, 0, SPC_MAX, "SccpPolicing");
    final ManagedObject originatingSccpSpId = MoAttributeValidator.checkAndGetReferenceAttribute ("originatingSccpSpId", attrList, false, SCCP_SP_CLASSNAME, "SccpPolicing");

    if ((-1 == originatingMtp3bSpc) && (null == originatingSccpSpId))
      throw new AttrMissingAtCreateException ("originatingMtp3bSpc or originatingSccpSpId", "SccpPolicing");

    final int originatingSccpSsn = MoAttributeValidator.checkAndGetIntegerAttribute ("originatingSccpSsn", attrList, false, 0, 0, Integer.MAX_VALUE, "SccpPolicing");
    final ManagedObject destinationSccpSpId = MoAttributeValidator.checkAndGetReferenceAttribute ("destinationSccpSpId", attrList, false, SCCP_SP_CLASSNAME, "SccpPolicing");
    final int destinationMtp3bSpc = MoAttributeValidator.checkAndGetIntegerAttribute ("destinationMtp3bSpc", attrList, false, 0, 0, SPC_MAX, "SccpPolicing");
    final int destinationSccpSsn = MoAttributeValidator.checkAndGetIntegerAttribute ("destinationSccpSsn", attrList, false, 0, 0, Integer.MAX_VALUE, "SccpPolicing");

    // Read before checkOtherAttributes runs, because checkAndGetNewGlobalTitle takes the
    // policingGlobalTitle entry out of the list.
    final NewGlobalTitleData newGlobalTitle =  checkAndGetNewGlobalTitle(attrList);

    MoAttributeValidator.checkOtherAttributes (attrList, "SccpPolicing");

    return new SccpPolicingMoImpl (parent, name, userLabel, originatingMtp3bSpc, originatingSccpSpId, 
        originatingSccpSsn, destinationMtp3bSpc, destinationSccpSpId, destinationSccpSsn, 
        newGlobalTitle, trans);
  }

  /**
   * Builds a new MO inside the transaction. Each referenced SP supplies its own FRO id to the
   * create request, or 0 when no reference was given, and is reserved by this MO; delete releases
   * the same references. The FRO create comes before the froId attribute exists because that value
   * is the FRO's reply. If the request fails, the exception leaves the constructor before the
   * attribute is registered and before data.handleTransaction runs.
   */
  private SccpPolicingMoImpl(final ManagedObject parentMo, final String name, 
      final String userLabel, final int originatingMtp3bSpc, 
      final ManagedObject originatingSccpSpId, final int originatingSccpSsn, final int destinationMtp3bSpc, 
      final ManagedObject destinationSccpSpId, final int destinationSccpSsn, 
      final NewGlobalTitleData newGlobalTitle, final Coordinator trans) throws MoAccessException
  {
    super(parentMo, "SccpPolicing", name, trans);
    data = new MoData(getLocalDistinguishedName(), getType(), true, trans);
    this.proxy = SccSccpMgmt_PolicingCriteria_Proxy.instance ();
    this.userLabel = new StringAttribute("userLabel", true, userLabel);
    data.registerPersistentAttr(this.userLabel);

    
    this.originatingSccpSpId = new ReferenceAttribute("originatingSccpSpId", false, originatingSccpSpId);
    data.registerPersistentAttr(this.originatingSccpSpId);
    int origFroId = 0;
    if (null != this.originatingSccpSpId.getValue(trans))
    {
      origFroId = ((FroInfo)this.originatingSccpSpId.getValue(trans)).getFroId(trans);
      ((Reservable)this.originatingSccpSpId.getValue(trans)).reserve(this, trans);
    }

    this.destinationSccpSpId = new ReferenceAttribute("destinationSccpSpId", false, destinationSccpSpId);
    data.registerPersistentAttr(this.destinationSccpSpId);
    int destFroId = 0;
    if (null != this.destinationSccpSpId.getValue(trans))
    {
      destFroId = ((FroInfo)this.destinationSccpSpId.getValue(trans)).getFroId(trans);
      ((Reservable)this.destinationSccpSpId.getValue(trans)).reserve(this, trans);
    }
    
    
    // The parent is cast to SccpScrcMoImpl to get the SCRC's FRO id; create has already checked
    // that the parent is an SccpScrc.
    final int froId = createFro(trans, ((SccpScrcMoImpl)(parentMo)).getSccpScrcFroId(trans),
                                newGlobalTitle, origFroId, originatingSccpSsn, originatingMtp3bSpc, 
                                destFroId, destinationSccpSsn, destinationMtp3bSpc);

    this.sccpPolicingFroId = new IntegerAttribute("froId", false, froId);
    data.registerPersistentAttr(this.sccpPolicingFroId);

    // Stamping the latest revision lets the MoData constructor recover this record later.
    data.setRevision(MO_DATA_REVISION_LATEST);
    data.handleTransaction(trans, MoData.WRITE_ACCESS);
  }

  /**
   * Rebuilds the MO from stored data. Only the user label, the two SP references and the FRO id
   * are restored; everything else is fetched from the FRO on demand. No FRO request is sent and no
   * reservation is made here.
   */
  public SccpPolicingMoImpl(final MoData data) 
  throws MoNameAlreadyTakenException
  {
    super(data.getLocalDistinguishedName());
    this.data = data;
    this.proxy = SccSccpMgmt_PolicingCriteria_Proxy.instance ();
    final MoDataRecoveryHelper helper = new MoDataRecoveryHelper (data, this);

    helper.assertMoDataRevision (MO_DATA_REVISION_LATEST);
    helper.assertAttribute ("userLabel");

    helper.assertAttribute("destinationSccpSpId");
    helper.assertAttribute("originatingSccpSpId");

    helper.assertAttribute("froId");

    this.userLabel              = (StringAttribute )data.getAttribute("userLabel");
    this.destinationSccpSpId    = (ReferenceAttribute )data.getAttribute("destinationSccpSpId");
    this.originatingSccpSpId    = (ReferenceAttribute )data.getAttribute("originatingSccpSpId");

    this.sccpPolicingFroId      = (IntegerAttribute) data.getAttribute("froId");    
  }

  public void delete(final Coordinator trans)
  throws MoAccessException
  {
    data.handleTransaction(trans, MoData.WRITE_ACCESS);
    // The FRO entry is removed first. If the reply is missing or its result is not 0, the
    // exception leaves the references reserved and the MO and its data in place.
    final SccSccpMgmt_PolicingCriteria_DeleteFroRsp sigRes = proxy.sendSccSccpMgmt_PolicingCriteria_DeleteFroReq (trans.getTransactionID (), getFroId (trans));
    checkSignal (sigRes);
    checkResult (sigRes.getResult (), "DeleteFroReq: ");
    
    // Release the reservations made by the creating constructor, only for references that are set.
    if(null != destinationSccpSpId.getValue(trans))
    {
      ((Reservable)destinationSccpSpId.getValue(trans)).release(this, trans);
    }
    if(null != originatingSccpSpId.getValue(trans))
    {
      ((Reservable)originatingSccpSpId.getValue(trans)).release(this, trans);
    }
    
    super.delete(trans);
    data.delete(trans);
  }

  public String getUserLabel(Coordinator trans)
  throws MoAccessException
  {
    data.handleTransaction(trans, MoData.READ_ACCESS);
    return userLabel.getValue(trans);
  }

  public void setUserLabel(final String value,Coordinator trans)
  throws MoAccessException
  {
    MoAttributeValidator.checkStringWithLength(value, "userLabel", "SccpPolicing", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
    data.handleTransaction(trans, MoData.WRITE_ACCESS);
    userLabel.setValue(value);
  }
  
  public ManagedObject getDestinationSccpSpId(Coordinator trans)
  throws MoAccessException
  {
    data.handleTransaction(trans, MoData.READ_ACCESS);
    return destinationSccpSpId.getValue(trans);
  }

  public ManagedObject getOriginatingSccpSpId(Coordinator trans)
  throws MoAccessException
  {
    data.handleTransaction(trans, MoData.READ_ACCESS);
    return originatingSccpSpId.getValue(trans);
  }

  /**
   * Not persisted locally: each call sends a get request to the FRO and throws if the reply is
   * missing or its result is not 0.
   */
  public int getOriginatingMtp3bSpc(Coordinator trans)
  throws MoAccessException
  {
    return getFroAttributes(trans).getOrigMtp3bSpc();
  }

  public int getDestinationMtp3bSpc(Coordinator trans)
  throws MoAccessException
  {
    return getFroAttributes(trans).getDestMtp3bSpc();
  }

  public int getOriginatingSccpSsn(Coordinator trans)
  throws MoAccessException
  {
    return getFroAttributes(trans).getOrigSccpSsn();
  }

  public int getDestinationSccpSsn(Coordinator trans)
  throws MoAccessException
  {
    return getFroAttributes(trans).getDestSccpSsn();
  }

  /**
   * Returns the counter from the reply even when the FRO reported result 100; in that case
   * getAllFroPmCounters has already marked the reply as unavailable.
   */
  public int getPmNoOfRejectMsg(final Coordinator trans)
  throws MoAccessException
  {
    final SccSccpMgmt_PolicingCriteria_GetPmCountersFroRsp rsp = getAllFroPmCounters (trans);
    return rsp.getPmNoOfRejectMsg ();
  }

  public String getType() {
    return "SccpPolicing";
  }

  public int getFroId(Coordinator trans)
  throws MoAccessException
  {
    data.handleTransaction(trans, MoData.READ_ACCESS);
    return this.sccpPolicingFroId.getValue(trans);
  }

  /**
   * Rebuilds the policing global title as a six-field Struct from a fresh FRO read. The FRO holds
   * the indicator without the ANSI offset. So when the indicator is not 0 and the grandparent's
   * mtp3bSpId refers to an Mtp3bSpAnsi MO, 4 is added back, reversing createFro. Example: a stored
   * indicator 2 under an ANSI SP reads as 6; under any other SP type it reads as 2.
   */
  public Struct getPolicingGlobalTitle(Coordinator trans)
  throws MoAccessException
  {
    data.handleTransaction(trans, MoData.READ_ACCESS);
    final SccSccpMgmt_PolicingCriteria_GetFroRsp rsp = getFroAttributes(trans);

    int indicator = rsp.getGtIndicator();
    if(indicator != 0)
    {
      boolean isAnsi = false;
      ManagedObject mtp3bSpMo = (ManagedObject)(getParent().getParent().getAttribute("mtp3bSpId", trans));
      if(mtp3bSpMo.getType().equals("Mtp3bSpAnsi"))
        isAnsi = true;
      if(isAnsi)
      {
        indicator += 4;
      }
    }
    // Values must stay in the same order as the names in attrName below, field for field.
    Object[] objArr = { 
        new Integer (indicator),  
        new Integer (rsp.getNatureOfAddress()), 
        new Integer (rsp.getNumberingPlan()), 
        new Integer (rsp.getTranslationType()), 
        new String (se.elnolia.cello.mao.MaoFroTypeConverter.intArray2String(rsp.getAddressInformation())), 
        new Integer (rsp.getEncodingScheme())
    };
    final String[] attrName = {
        "indicator"                     , 
        "natureOfAddress"               , 
        "numberingPlan"                 , 
        "translationType"               , 
        "addressInformation"            ,
        "encodingScheme"
    };
    return new StructImpl (attrName, objArr);
  }

  /**
   * A null reply from the proxy is reported as the FRO being not accessible.
   */
  private static void checkSignal (final Signal signal)
  throws FroNotAccessibleException
  {
    if (null == signal)
      throw new FroNotAccessibleException("SccpPolicing", "SccpPolicingFro");
  }

  /**
   * Any non-zero FRO result is an error; the message is the operation prefix followed by the
   * proxy's text for that result code.
   */
  private void checkResult (final int result, final String opString)
  throws FroRequestFailedException
  {
    if (0 != result)
      throw new FroRequestFailedException ("SccpPolicing", "SccpPolicing", opString + proxy.getResultMsg(result), result);
  }

  /**
   * Sends a get request for this MO's FRO id; with no transaction, the request carries transaction
   * id 0. A null reply raises FroNotAccessibleException and a non-zero result raises
   * FroRequestFailedException, so callers only ever receive a successful reply.
   */
  private SccSccpMgmt_PolicingCriteria_GetFroRsp getFroAttributes(final Coordinator trans)
  throws MoAccessException
  {
    SccSccpMgmt_PolicingCriteria_GetFroRsp rsp = null;
    data.handleTransaction(trans, MoData.READ_ACCESS);

    int transactionId;
    if(null == trans)
    {
      transactionId = 0;
    }
    else 
    {
      transactionId = trans.getTransactionID ();
    }
    rsp = proxy.sendSccSccpMgmt_PolicingCriteria_GetFroReq (transactionId, sccpPolicingFroId.getValue(trans));
    if (null == rsp)
      throw new FroNotAccessibleException("SccpPolicing", "SccSccpMgmt_PolicingCriteria_GetFroRsp");
    if (0 != rsp.getResult ())
      throw new FroRequestFailedException("SccpPolicing", "SccpPolicingFro", "get", rsp.getResult());
    return rsp;
  }

  /**
   * Fetches the counters by FRO id alone, without a transaction id. Result 100 is not treated as
   * an error: the reply is returned marked as unavailable. Any other non-zero result throws
   * through checkResult.
   */
  private SccSccpMgmt_PolicingCriteria_GetPmCountersFroRsp getAllFroPmCounters(final Coordinator trans)
  throws MoAccessException
  {

    data.handleTransaction(trans, MoData.READ_ACCESS);
    final SccSccpMgmt_PolicingCriteria_GetPmCountersFroRsp rsp = proxy.sendSccSccpMgmt_Policing_GetPmCountersFroReq(getFroId (trans));
    if (null == rsp)
      throw new FroNotAccessibleException("SccpPolicing", "SccpPolicingFro");

    // result 100: counters are not available
    if (100 == rsp.getResult ())
      rsp.setPmCountersUnavailable ();

    else
      checkResult (rsp.getResult (), "GetPmCountersReq: ");

    return rsp;
  }

  /**
   * Validates and converts the new global title, then sends the create request and returns the new
   * FRO id. The indicator rule depends on the grandparent's SP type, and 0 skips the check. On an
   * Mtp3bSpAnsi SP, a non-zero indicator must be above 4 and is sent reduced by 4. On other SP
   * types, a non-zero indicator above 4 is rejected. Example: 7 under ANSI is sent as 3; 3 under
   * ANSI throws ValueOutOfRangeException.
   */
  private int createFro(final Coordinator trans,
                        final int scrcFroId,
                        final NewGlobalTitleData newGlobalTitle,
                        final int originatingFroIndex,
                        final int originatingSsn,
                        final int originatingSpc,
                        final int destinationFroIndex,
                        final int destinationSsn,
                        final int destinationSpc)
  throws MoAccessException
  {
    int indicator       = newGlobalTitle.indicator();

    final int nai             = newGlobalTitle.natureOfAddress();
    final int numPlan         = newGlobalTitle.numberingPlan();
    final int transType       = newGlobalTitle.translationType();
    // ##### gt checks ######
    if(indicator != 0)
    {
      boolean isAnsi = false;
      final ManagedObject mtp3bSpMo = (ManagedObject)(getParent().getParent().getAttribute("mtp3bSpId", trans));
      if(mtp3bSpMo.getType().equals("Mtp3bSpAnsi"))
      {
        isAnsi = true;
      }
      if(isAnsi)
      {
        if(indicator <= 4)
        {
          throw new ValueOutOfRangeException ("gtIndicator", "SccpPolicing");
        }
        else
        {
          indicator -= 4;
        }
        
      }
      else if(indicator > 4)
        throw new ValueOutOfRangeException("gtIndicator", "SccpPolicing");
    }

    // The indicator here is the value after any ANSI reduction. An odd digit count or any asterisk
    // is accepted only if the first asterisk is the last character. Examples: "1234" and "123*"
    // pass, "123", "12*4" and "12**" throw, and an empty string passes.
    if((indicator == EnumGlobalTitleIndicator.TT_ONLY) || (indicator == EnumGlobalTitleIndicator.ANSI_TT_ONLY))
    { // gt digits check
      final String strGTAddr = newGlobalTitle.addressInformation();
      final String asterisk = "*";
      if((strGTAddr.length() % 2 != 0) || (strGTAddr.indexOf(asterisk) != -1))
      { // odd number of digits or an asterisk present
        if(strGTAddr.indexOf(asterisk) != (strGTAddr.length() - 1))
        { // asterisk is not the last character
          throw new ValueOutOfRangeException("SccpPolicingMoImpl::createFro(): The no. of digits must be even or ended with a '*'.",
              "SccpPolicing");
        }
      }
    }
    // #### end of gt checks ######

    final int[] address = se.elnolia.cello.mao.MaoFroTypeConverter.string2intArray(newGlobalTitle.addressInformation(), 37);
    // Length flag sent with the digits: NewGlobalTitleData.EVEN_NUMBER for a non-empty even count,
    // 0 for no digits, 1 for an odd count. Example: "123*" has four characters and gets
    // EVEN_NUMBER; "123" gets 1.
    int lenInfo = 0;
    if((newGlobalTitle.addressInformation().length() % 2 == 0) && (newGlobalTitle.addressInformation().length() != 0))
      lenInfo = NewGlobalTitleData.EVEN_NUMBER;
    else if(newGlobalTitle.addressInformation().length() == 0)
      lenInfo = 0;
    else
      lenInfo = 1;

    final SccSccpMgmt_PolicingCriteria_CreateFroRsp rsp = proxy.sendSccSccpMgmt_PolicingCriteria_CreateFroReq(trans.getTransactionID(),
        scrcFroId,
        originatingFroIndex,
        originatingSsn,
        originatingSpc,
        destinationFroIndex,
        destinationSsn,
        destinationSpc,
        indicator,
        nai,
        numPlan,
        transType,
        address,
        lenInfo);

    // Any failure throws before an id is returned, so the constructor never persists a FRO id for
    // an entry that was not created.
    checkSignal (rsp);
    checkResult (rsp.getResult (), "CreateFroReq: ");
    return rsp.getFroId ();
  }


  /**
   * Reads the optional policingGlobalTitle attribute. If it is absent, a default
   * NewGlobalTitleData is used. If it is present but not a Struct, WrongAttributeTypeException is
   * thrown. Otherwise it is converted and its entry is removed from the list.
   */
  private static NewGlobalTitleData checkAndGetNewGlobalTitle(final AttrList attributes)
  throws MoAccessException
  {
    final int listIndex = attributes.indexOf("policingGlobalTitle");
    if (listIndex == -1)
    {
      // attribute not given, use a default global title
      return new NewGlobalTitleData();
    }
    if (!(attributes.getValue(listIndex) instanceof Struct))
      throw new WrongAttributeTypeException ("policingGlobalTitle", "SccpPolicing");

    final NewGlobalTitleData res = new NewGlobalTitleData((Struct)attributes.getValue(listIndex));
    attributes.removeElementAt(listIndex);
    return res;
  }
}
