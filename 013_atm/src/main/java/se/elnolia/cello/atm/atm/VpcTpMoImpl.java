/*
 * Manages one ATM virtual path connection termination point by keeping only its user label and
 * remote object id in persisted MoData and forwarding every other attribute, PM counter and
 * loopback request to a remote service through AetVpCepMiProxy. An instance is built either by
 * create, which validates an attribute list, asks the service to create the remote object and then
 * persists the returned id, or by the MoData constructor, which restores an existing object. Every
 * remote reply passes through checkSignal and a result check before use. Attribute writes go
 * through setFroAttribute, which validates, sends one masked update and then pushes an attribute
 * value change notification.
 */
package se.elnolia.cello.atm.atm;

import enea.ose.system.Signal;

import se.elnolia.cello.atm.atm.fropxy.AetVpCepMiCreateFroRsp;
import se.elnolia.cello.atm.atm.fropxy.AetVpCepMiDeleteFroRsp;
import se.elnolia.cello.atm.atm.fropxy.AetVpCepMiEteLoopbackRsp;
import se.elnolia.cello.atm.atm.fropxy.AetVpCepMiGetAttrRsp;
import se.elnolia.cello.atm.atm.fropxy.AetVpCepMiGetPmCountersRsp;
import se.elnolia.cello.atm.atm.fropxy.AetVpCepMiProxy;
import se.elnolia.cello.atm.atm.fropxy.AetVpCepMiSetAttrRsp;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AvailConverter;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Each getter or setter first joins the coordinator's transaction on the MoData, so the remote
 * calls it makes belong to that transaction.
 */
public class VpcTpMoImpl extends ManagedObjectBase implements VpcTpMo {
	
	/**
	 * Persisted store owning the two local attributes; the restoring constructor reads it, while
	 * initMoData builds a new one for a freshly created object.
	 */
	private MoData data;
        
	private StringAttribute userLabel;
	
	/**
	 * Id returned by the remote create reply; every request to the service addresses the remote
	 * object by this value, so it must be set before any other method runs.
	 */
	private IntegerAttribute vpcTpFroId;

        private AetVpCepMiProxy roProxy;
        
        /**
         * Package-private sender used by setFroAttribute to publish attribute value change
         * notifications after a successful remote write.
         */
        NotificationSender ns;
        
        /**
         * Revision stamped on newly created MoData; it equals MO_DATA_REVISION_LATEST, so data
         * written by initMoData passes the revision check in the restoring constructor.
         */
        private static final int MO_DATA_REVISION_31 = 3000;
        
        private static final int MO_DATA_REVISION_LATEST = 3000;
        
        /**
         * One bit per remote attribute; setFroAttribute passes a single bit as the index mask to
         * mark which of the four values in the set request is meant.
         */
        private static final int ATTR_ALARM_MASK  = 1;
        
        private static final int ATTR_CONTCHECK   = 2;
        
        private static final int ATTR_COUNTERMODE = 4;
        
        private static final int ATTR_NOMPMBLKSIZE  = 8;
        
        /**
         * Alarm report value used by create when the attribute list has no alarmReport entry.
         */
        private static final int ALARM_REPORT_DEFAULT = 2;
	
        /**
         * Restores an object from already persisted MoData, so no remote create is sent; the
         * remote id is read back from the VpcTpId attribute.
         */
        public VpcTpMoImpl(MoData data) throws MoNameAlreadyTakenException {
                super(data.getLocalDistinguishedName());
            roProxy = AetVpCepMiProxy.instance();
            ns = NotificationSender.instance();
            this.data = data;
            // The helper asserts the revision and both attributes before the casts below, which
            // assume the attributes exist with these types.
            MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
            helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
            helper.assertAttribute("userLabel");
            helper.assertAttribute("VpcTpId");

            this.userLabel = (StringAttribute) data.getAttribute("userLabel");
            this.vpcTpFroId = (IntegerAttribute) data.getAttribute("VpcTpId");
                        
            // Registers with a null coordinator because restoring happens outside any transaction.
            roProxy.registerForNotifications(null,
                    this,vpcTpFroId.getValue(null));
            
        }
        
        /**
         * Creation path used only by create after validation: the remote object is created first,
         * and MoData is persisted only once the service has returned a successful result and an
         * id.
         */
        private VpcTpMoImpl(ManagedObject parent,
                            String mo,
                            String userLabelValue,
                            int alarmReportValue,
                            boolean continuityCheckValue,
                            int counterModeValue, int nomPmBlkSizeValue,
                            Coordinator c)
                            throws MoAccessException {

            super(parent,"VpcTp",mo,c);
            roProxy = AetVpCepMiProxy.instance();
            ns = NotificationSender.instance();
            // The parent was checked by create to be a VplTp, so the cast holds; its remote id
            // becomes the parent of the new remote object.
            int parentId = ((VplTpMoImpl)parent).getFroId(c);
            // The service takes continuity check as an int rather than a boolean.
            int continuity_check = MaoFroTypeConverter.boolean2int(continuityCheckValue);
            AetVpCepMiCreateFroRsp rsp = roProxy.sendCreateFroReq(
                    c.getTransactionID(),parentId,alarmReportValue,
                    continuity_check,
                    counterModeValue,nomPmBlkSizeValue);
            // A null reply means the service did not answer and raises FroNotAccessibleException;
            // a non-zero result raises FroRequestFailedException with the proxy's message for that
            // code.
            checkSignal(rsp);
            if (rsp.getResult()!=0)
                throw new FroRequestFailedException(getType(),
                            "VpCep",
                            "CreateFroReq: "+roProxy.getResultMsg(rsp.getResult()),
                            rsp.getResult());
            // Persisting happens after the result check, so a failed remote create leaves no
            // MoData behind.
            initMoData(rsp.getFroId(),userLabelValue,c);
            roProxy.registerForNotifications(c,this,rsp.getFroId());
                        
        }
        
        /**
         * Builds fresh MoData for a new object, registers userLabel and the remote id as
         * persistent attributes and joins it to the transaction with write access.
         */
        private void initMoData(int vpcTpFroIdValue,
                                        String userLabelValue,
                                        Coordinator c)
                                        throws MoAccessException {
                data = new MoData(getLocalDistinguishedName(),
                                getType(), true, c);
                data.setRevision(MO_DATA_REVISION_31);
                userLabel = new StringAttribute("userLabel", true, userLabelValue);
                data.registerPersistentAttr(userLabel);
                // The false flag differs from userLabel's true flag; the remote id is fixed at
                // creation and has no setter in this class.
                vpcTpFroId = new IntegerAttribute("VpcTpId", false,
                                vpcTpFroIdValue);
                data.registerPersistentAttr(vpcTpFroId);
                data.handleTransaction(c, MoData.WRITE_ACCESS);
        }
        
        /**
         * Asks the service to remove the remote object and turns a null reply or non-zero result
         * into an exception, which stops delete before the local object is removed.
         */
        private void deleteVpcTpFro(Coordinator c)
        throws MoAccessException {
            AetVpCepMiDeleteFroRsp rsp = roProxy.sendDeleteFroReq(
                    getVpcTpFroId(c),
                    c.getTransactionID());
            checkSignal(rsp);
            if (rsp.getResult()!= 0)
                throw new FroRequestFailedException(getType(),
                        "VpCep",
                        "DeleteFroReq: "+roProxy.getResultMsg(rsp.getResult()),
                        rsp.getResult());
        }
        
        /**
         * Deletion order: notifications are deregistered and the remote object removed while the
         * id is still readable from MoData, then the framework object and the MoData itself are
         * deleted.
         */
        public void delete(Coordinator c) throws MoAccessException {
            data.handleTransaction(c, MoData.WRITE_ACCESS);

            roProxy.deregisterForNotifications(c,vpcTpFroId.getValue(c));
            deleteVpcTpFro(c);
            super.delete(c);
            data.delete(c);
        }
        
         public String getUserLabel(Coordinator c) throws MoAccessException {
                data.handleTransaction(c, MoData.READ_ACCESS);
                return userLabel.getValue(c);
        }
         
        public void setUserLabel(String value, Coordinator c)
                        throws MoAccessException {
                // The label is checked with length bounds 128 and 0 before the transaction is
                // joined, so an invalid value throws without touching MoData.
                MoAttributeValidator.checkStringWithLength(value, "userLabel", getType(), 128, 0);
                data.handleTransaction(c, MoData.WRITE_ACCESS);
                userLabel.setValue(value);
        }

        /**
         * This and the other remote getters send a fresh GetAttrReq on every call; nothing read
         * from the service is cached locally.
         */
        public int getOperationalState(Coordinator c)
            throws MoAccessException {
            data.handleTransaction(c, MoData.READ_ACCESS);

            return getFroAttributes(c).getOperState();
        }

        public int getAlarmReport(Coordinator c)
        throws MoAccessException {
            data.handleTransaction(c,MoData.READ_ACCESS);

            return getFroAttributes(c).getAlarmReport();
        }

        /**
         * Validation, the remote write and the change notification all happen in setFroAttribute;
         * this setter only supplies the mask bit and attribute name.
         */
        public void setAlarmReport(int value,Coordinator c)
        throws MoAccessException {
            setFroAttribute(ATTR_ALARM_MASK,value,"alarmReport",c);
        }
        
        /**
         * The remote availability value is mapped through AvailConverter before being returned.
         */
        public int getAvailabilityStatus(Coordinator c) throws MoAccessException
        {
            data.handleTransaction(c,MoData.READ_ACCESS);

            return AvailConverter.convert(getFroAttributes(c).getAvailabilityStatus());
        }
        
        /**
         * The service reports continuity check as an int, converted back to a boolean here,
         * mirroring boolean2int on the write path.
         */
        public boolean getContinuityCheck(Coordinator c)
        throws MoAccessException {
            data.handleTransaction(c,MoData.READ_ACCESS);

            return MaoFroTypeConverter.int2boolean(getFroAttributes(c).getContinuityCheck());
        }
                
        public void setContinuityCheck(boolean value, Coordinator c)
        throws MoAccessException {
            setFroAttribute(ATTR_CONTCHECK,MaoFroTypeConverter.boolean2int(value),"continuityCheck",c);
        }
        
        public int getCounterMode(Coordinator c) throws MoAccessException {

            data.handleTransaction(c,MoData.READ_ACCESS);

            return getFroAttributes(c).getCounterMode();
        }
        
        /**
         * Unlike the other remote setters, this one joins the transaction with write access before
         * setFroAttribute joins it again with read access.
         */
        public void setCounterMode(int value, Coordinator c)
        throws MoAccessException {
            data.handleTransaction(c,MoData.WRITE_ACCESS);
            setFroAttribute(ATTR_COUNTERMODE,value,"counterMode",c);
        }
        
         public int getNomPmBlkSize(Coordinator c) throws MoAccessException
        {
            data.handleTransaction(c,MoData.READ_ACCESS);

            return getFroAttributes(c).getNomPmBlkSize();
        }
        
        public void setNomPmBlkSize(int value, Coordinator c)
        throws MoAccessException {
            setFroAttribute(ATTR_NOMPMBLKSIZE,value,"nomPmBlkSize",c);
        }
        
        /**
         * Each PM getter sends its own GetPmCountersReq, so reading all eight counters costs eight
         * remote round trips and the values may come from different moments.
         */
        public int getPmFwLostCells(Coordinator c)
        throws MoAccessException {
            return getPmCounters(c).getFwLostCells();
        }
        
        public int getPmFwMissinsCells(Coordinator c)
        throws MoAccessException {
            return getPmCounters(c).getFwMissinsCells();
        }
        
        public int getPmFwErrBlocks(Coordinator c)
        throws MoAccessException {
            return getPmCounters(c).getFwErrBlocks();
        }
        
        public int getPmLostFpmCells(Coordinator c)
        throws MoAccessException {
            return getPmCounters(c).getLostFpmCells();
        }
        
        public int getPmBwLostCells(Coordinator c)
        throws MoAccessException {
            return getPmCounters(c).getBwLostCells();
        }
                
        /**
         * Reads the stored id without joining the transaction; the parent constructor and
         * deleteVpcTpFro use it this way.
         */
        public int getVpcTpFroId(Coordinator c) throws MoAccessException {
            return vpcTpFroId.getValue(c);
        }
        
        public int getPmBwMissinsCells(Coordinator c)
        throws MoAccessException {
            return getPmCounters(c).getBwMissinsCells();
        }
        
        public int getPmBwErrBlocks(Coordinator c)
        throws MoAccessException {
            return getPmCounters(c).getBwErrBlocks();
        }
        
        public int getPmLostBrCells(Coordinator c)
        throws MoAccessException {
            return getPmCounters(c).getLostBrCells();
        }
        
        /**
         * Returns true only for a zero result; a non-zero result yields false rather than an
         * exception, while a missing reply still throws through checkSignal.
         */
        public boolean actionEteLoopBack(Coordinator c)
                throws MoAccessException {
                MoAttributeValidator.checkTransaction(c);
                data.handleTransaction(c, MoData.READ_ACCESS);
                AetVpCepMiEteLoopbackRsp rsp = roProxy.sendEteLoopbackReq(
                        vpcTpFroId.getValue(c));
                checkSignal(rsp);
                if (rsp.getResult() != 0) {
                        return false;
                }else
                        return true;
        }
        
        /**
         * Every remote request is followed by this check because the proxy returns null when no
         * reply arrives from the service.
         */
        private void checkSignal(Signal rsp) throws FroNotAccessibleException {
            if (rsp==null) 
            {
                throw new FroNotAccessibleException(getType(),
                        "AET_VPCEPMI_SERVICE_NAME");
            }
        }
        
        /**
         * Fetches all remote attributes in one reply; callers pick the single field they need, and
         * any non-zero result becomes a FroRequestFailedException.
         */
        private AetVpCepMiGetAttrRsp getFroAttributes(Coordinator c) throws MoAccessException {
            AetVpCepMiGetAttrRsp rsp = roProxy.sendGetAttrReq(
                    MoAttributeValidator.getTransactionId(c),
                    vpcTpFroId.getValue(c));
            checkSignal(rsp);
            if (rsp.getResult()!=0)
                {
                throw new FroRequestFailedException(getType(),
                        "VpCep",
                        "GetAttrReq: "+roProxy.getResultMsg(rsp.getResult()),
                        rsp.getResult());
                }
            return rsp;
        }
        
        /**
         * Continuity check travels as an int, so only 0 and 1 are accepted.
         */
        private static void checkContinuityCheck(int value)
        throws MoAccessException {
            if (value!=1 && value!=0)
            {
                throw new ValueOutOfRangeException("continuityCheck", "VpcTp");
            }
        }
        
        private static void checkAlarmReport(int value) throws MoAccessException {
            if (!AlarmReport.inRange(value))
            {
                throw new ValueOutOfRangeException("alarmReport", "VpcTp");
            }
        }
        
        private static void checkCounterMode(int value) throws MoAccessException {
            if (!AtmCounterMode.inRange(value))
            {
                throw new ValueOutOfRangeException("counterMode", "VpcTp");
            }
        }
        
        private static void checkNomPmBlkSize(int value) throws MoAccessException {
            if (!AtmNomPmBlkSize.inRange(value))
            {
                throw new ValueOutOfRangeException("nomPmBlkSize", "VpcTp");
            }
        }
        
        /**
         * Sends a set request for a single attribute: the mask selects the field and the other
         * three values are sent as 0. For example setCounterMode(2) sends mask 4 with values 0, 0,
         * 2, 0.
         */
        private AetVpCepMiSetAttrRsp setFroAttribute(int indexmask,
                int value,
                String attrName,
                Coordinator c)
                throws MoAccessException {
            // Unselected values stay 0; the mask tells the service which of them to apply.
            int alarmReportValue = 0,continuityCheckValue=0,counterModeValue=0,nomPmBlkSizeValue=0;
            MoAttributeValidator.checkTransaction(c);
            data.handleTransaction(c,MoData.READ_ACCESS);
            // The attribute name, not the mask, selects which range check runs and which value
            // slot is filled; an unknown name throws WrongAttributeTypeException before anything
            // is sent.
            if (attrName.equals("alarmReport"))
            {
                checkAlarmReport(value);
                alarmReportValue = value;
            }
            else if(attrName.equals("continuityCheck"))
            {
                checkContinuityCheck(value);
                continuityCheckValue = value;
            }
            else if(attrName.equals("counterMode"))
            {
                checkCounterMode(value);
                counterModeValue = value;
            }
            else if(attrName.equals("nomPmBlkSize"))
            {
                checkNomPmBlkSize(value);
                nomPmBlkSizeValue = value;                
            }
            else
            {
                throw new WrongAttributeTypeException(attrName, "VpcTp");
            }
        
                AetVpCepMiSetAttrRsp rsp;
                        rsp = roProxy.sendSetAttrReq(
                        MoAttributeValidator.getTransactionId(c),
                        vpcTpFroId.getValue(c),
                        indexmask,
           alarmReportValue,
                        continuityCheckValue,
                        counterModeValue,
                        nomPmBlkSizeValue);
                checkSignal(rsp);
                if (rsp.getResult()!=0)
                    throw new FroRequestFailedException(getType(),
                            "VpCep",
                            "SetAttrReq: "+roProxy.getResultMsg(rsp.getResult()),
                            rsp.getResult());
                // The notification is built only after a successful remote result, so listeners
                // never see a change the service rejected.
                String[] value_changes = new String[1];
                Object[] value_changes_obj = new Object[1];
                value_changes[0]=attrName;
                // Continuity check is reported as a Boolean to match its getter's type; the other
                // attributes are reported as Integer.
                if(attrName.equals("continuityCheck")){
                    value_changes_obj[0]=MaoFroTypeConverter.int2boolean(value);
                }
                else
                    value_changes_obj[0]=new Integer(value);
                ns.pushAVC(this,value_changes,value_changes_obj);
                return rsp;
        }
        
        /**
         * Result code 100 is not treated as a failure: the reply is marked as having unavailable
         * counters and still returned, while any other non-zero result throws.
         */
        private AetVpCepMiGetPmCountersRsp getPmCounters(Coordinator c)
        throws MoAccessException {
            AetVpCepMiGetPmCountersRsp rsp = roProxy.sendGetPmCountersReq(
                        MoAttributeValidator.getTransactionId(c),
                        vpcTpFroId.getValue(c));
            checkSignal(rsp);
            if (rsp.getResult()==100)
            {
                rsp.setPmCountersUnavailable();
            }
            else
                if (rsp.getResult()!=0)
                {
                throw new FroRequestFailedException(getType(),
                        "VpCep",
                        "GetPmCountersReq: "+roProxy.getResultMsg(rsp.getResult()),
                        rsp.getResult());
                }
            return rsp;
        }
        
   public String getType() {
      return "VpcTp";
   }

   /**
    * Validates the whole attribute list before anything is created remotely, so a bad value fails
    * without a remote request. It is synchronized, presumably so that two creations under one
    * parent cannot both pass the sibling check.
    */
   public static synchronized ManagedObject create(ManagedObject parent, 
                                                   AttrList attrList, 
                                                   String mo, 
                                                   ManagedObject mc,
                                                   Coordinator c) 
                                                   throws MoAccessException {
      
      MoAttributeValidator.checkTransaction(c);
      final String type = "VpcTp";
      MoAttributeValidator.checkIdentity(type,mo);
      MoAttributeValidator.checkParent(parent,"VplTp");
      // Passes a limit of 1 to the sibling count check for VpcTp children of the parent.
      MoAttributeValidator.checkNoOfSiblings(parent, type, 1);
      // userLabel is optional and defaults to the empty string, with length bounds 128 and 0.
      String userLabel_value = MoAttributeValidator.checkAndGetStringAttributeWithLength(
                               "userLabel", 
                               attrList, 
                               false,
                               "",
                               type,
                               128,
                               0);
      // The three local helpers remove each entry they consume, so only unconsumed entries remain
      // for checkOtherAttributes.
      int alarm_report_value = checkAndGetAlarmReport(attrList);
      boolean continuity_check_value = 
                MoAttributeValidator.checkAndGetBooleanAttribute(
                      "continuityCheck",
                      attrList,
                      false,
                      false,
                      type);
      int counter_mode_value = checkAndGetCounterMode(attrList);
      int nompmblksize_value = checkAndGetNomPmBlkSize(attrList);
      
      // Runs after all known attributes are read, so it sees only the entries left in the list.
      MoAttributeValidator.checkOtherAttributes(attrList, type);

      return  new VpcTpMoImpl(parent,
             mo,
             userLabel_value,
             alarm_report_value,
             continuity_check_value,
             counter_mode_value,
             nompmblksize_value,
             c);
      }
     
        /**
         * Returns the default when the attribute is absent; a present value must be an Integer
         * within AlarmReport's range, otherwise it throws.
         */
        private static int checkAndGetAlarmReport(AttrList attrList)
        throws MoAccessException {

            int index = attrList.indexOf("alarmReport");

            if (index==-1)
            {
                return ALARM_REPORT_DEFAULT;
            }
            if (attrList.getValue(index) instanceof Integer) {
                int value = ((Integer)(attrList.getValue(index))).intValue();
                checkAlarmReport(value);
                // Removing the entry marks it as consumed, so checkOtherAttributes does not see it
                // again.
                attrList.removeElementAt(index);
                return value;
            } else {
            throw new WrongAttributeTypeException("alarmReport","VpcTp");
            }
        }

        /**
         * Same pattern as checkAndGetAlarmReport, defaulting to 0 when counterMode is absent.
         */
        private static int checkAndGetCounterMode(AttrList attrList)
        throws MoAccessException {

            int index = attrList.indexOf("counterMode");

            if (index==-1)
            {
                return 0;
            }
            if (attrList.getValue(index) instanceof Integer) {
                int value = ((Integer)(attrList.getValue(index))).intValue();
                checkCounterMode(value);
                attrList.removeElementAt(index);
                return value;
            } else {
                throw new WrongAttributeTypeException("counterMode","VpcTp");
            }
        }

        /**
         * Same pattern again, defaulting to 1024 when nomPmBlkSize is absent; a present value must
         * pass AtmNomPmBlkSize's range check.
         */
        private static int checkAndGetNomPmBlkSize(AttrList attrList)
        throws MoAccessException {

            int index = attrList.indexOf("nomPmBlkSize");

            if (index==-1)
            {
                return 1024;
            }
            if (attrList.getValue(index) instanceof Integer) {
                int value = ((Integer)(attrList.getValue(index))).intValue();
                checkNomPmBlkSize(value);
                attrList.removeElementAt(index);
                return value;
            } else {
                throw new WrongAttributeTypeException("nomPmBlkSize","VpcTp");
            }
        }
}
