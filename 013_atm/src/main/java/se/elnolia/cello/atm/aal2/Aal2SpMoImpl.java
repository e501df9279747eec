/*
 * Models a single Aal2Sp managed object whose a2ea and afi addresses live only in a remote FRO
 * reached through the shared Aal2SpProxy, while userLabel and the FRO id are kept as persistent
 * attributes in an MoData record. create validates every input before the constructor builds the
 * MoData and asks the proxy to create the FRO; the recovery constructor instead rebuilds the
 * object from stored MoData without contacting the FRO. Getters and setters for a2ea and afi each
 * do a round trip through the proxy. Each proxy call treats a null response as an unreachable FRO
 * and any result other than 1 as a failed request.
 */
package se.elnolia.cello.atm.aal2;

import se.elnolia.cello.atm.aal2.fropxy.Aal2SpProxy;
import se.elnolia.cello.atm.aal2.fropxy.CreateAal2SpFroRsp;
import se.elnolia.cello.atm.aal2.fropxy.DeleteAal2SpFroRsp;
import se.elnolia.cello.atm.aal2.fropxy.GetAal2SpFroAttrRsp;
import se.elnolia.cello.atm.aal2.fropxy.GetAal2SpFroCountersRsp;
import se.elnolia.cello.atm.aal2.fropxy.SetAal2SpFroAttrRsp;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Implements functionality of an Aal2SpMo managed object
 */
public class Aal2SpMoImpl extends ManagedObjectBase implements Aal2SpMo {

    /**
     * Attributes
     */
    private StringAttribute userLabel;

    /**
     * Identifier returned by the FRO create request; every later proxy request uses it to address
     * the same FRO.
     */
    private IntegerAttribute aal2SpFroId;

    /**
     * Transactional holder of the persistent attributes; each accessor calls handleTransaction on
     * it with read or write access before touching an attribute or the FRO.
     */
    private MoData data;
    
    /**
     * Static singletons shared by every instance, so all Aal2Sp objects talk to the FRO and send
     * notifications through the same proxy and sender.
     */
    private static Aal2SpProxy aal2SpProxy = Aal2SpProxy.instance();

    private static NotificationSender notificationSender = NotificationSender.instance();

    /**
     * Revision stamped on new MoData and demanded again by the recovery constructor, so stored
     * data with another revision is refused when it is reloaded.
     */
    private static final int MO_DATA_REVISION_31 = 3000;

    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_31;

    private static final String AAL2_SP_FRO_ID = "aal2SpFroId";

    private static final String AFI_DEFAULT = "45";
    
    /**
     * @param parent
     * @param attrList
     * @param coordinator
     * @throws MoAccessException
     */
    public synchronized static ManagedObject create(ManagedObject parent, AttrList attrList,
            String name, ManagedObject referenceToNotNotify, Coordinator coordinator)
            throws MoAccessException {

        // Transaction, name and parent are checked before anything else, so a bad call fails
        // before the repository or the attribute list is read.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity("Aal2Sp", name);
        MoAttributeValidator.checkParent(parent, "TransportNetwork");

        // At most one Aal2Sp may exist: any existing instance of the type makes creation fail,
        // whatever its parent.
        MoIterator iter = MoRepository.instance().lookupType("Aal2Sp");
        if (iter != null && iter.size() >= 1) {
            throw new MaxNumberExceededException("Max number of Aal2Sp's is exceeded", "Aal2Sp");
        }

        // userLabel is optional, defaults to "" and is limited to 128 characters; afi is optional
        // and defaults to AFI_DEFAULT, while a2ea is mandatory.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
                "userLabel", attrList, false, "", "Aal2Sp", 128,
                0);
        String afi = MoAttributeValidator.checkAndGetStringAttribute("afi", attrList, false,
                AFI_DEFAULT, "Aal2Sp");
        String a2ea = MoAttributeValidator.checkAndGetStringAttribute("a2ea", attrList, true,
                "", "Aal2Sp");

        // validate the a2ea string
        if (afi.equals(AFI_DEFAULT)
                && (a2ea.length() > 15 || containsChars(a2ea))) {
            // With the default afi, a2ea must be at most 15 characters and contain only digits,
            // e.g. "12345" passes but "12ab" is rejected here; with another afi, hex letters are
            // left for checkAndConvert to judge.
            throw new ValueOutOfRangeException("Only digits are allowed in a2ea", "Aal2Sp");
        }

        // a2ea is converted to a 39-element array (38 characters plus a 0 terminator) and afi to a
        // 3-element one; both conversions happen before the constructor, so a bad value never
        // reaches the FRO.
        int[] a2eaArr = checkAndConvert(a2ea, "a2ea", 38);
        int[] afiArr = checkAndConvert(afi, "afi", 2);

        MoAttributeValidator.checkOtherAttributes(attrList, "Aal2Sp");

        // Any attribute not consumed above is rejected first, so the FRO is created only after the
        // whole attribute list has been validated.
        return new Aal2SpMoImpl(parent, userLabel, a2eaArr, afiArr, name, coordinator);
    }

    /**
     * @param parent
     * @param userLabel
     * @throws MoAccessException
     */
    private Aal2SpMoImpl(ManagedObject parent, String userLabel, int[] a2ea, int[] afi,
            String name, Coordinator coordinator) throws MoAccessException {
        super(parent, "Aal2Sp", name, coordinator);
        // The MoData must exist and carry its revision before the FRO is created, because
        // createAal2SpFro calls handleTransaction on it.
        data = new MoData(getLocalDistinguishedName(), "Aal2Sp", true, coordinator);
        data.setRevision(MO_DATA_REVISION_LATEST);
        this.userLabel = new StringAttribute("userLabel", true, userLabel);
        data.registerPersistentAttr(this.userLabel);
        // The FRO is created inside the constructor; if the proxy fails, the exception escapes and
        // no FRO id is stored.
        int aal2SpFroId = createAal2SpFro(coordinator, a2ea, afi);
        this.aal2SpFroId = new IntegerAttribute(AAL2_SP_FRO_ID, false, aal2SpFroId);
        data.registerPersistentAttr(this.aal2SpFroId);

        // Write access is registered once more after both attributes are in place, so the new
        // attributes take part in the caller's transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Constructor that will be used by MOA when recreating MO's from File
     * 
     * @param data Persistent data for the MO
     * @throws MoNameAlreadyTakenException
     */
    public Aal2SpMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());

        // Nothing is sent to the FRO here; the object assumes the FRO named by the stored id still
        // exists.
        this.data = data;
        MoDataRecoveryHelper mdrh = new MoDataRecoveryHelper(this.data, this);
        // The revision and both attributes are asserted before the casts below, so missing or
        // stale stored data fails here rather than with a ClassCastException.
        mdrh.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        mdrh.assertAttribute("userLabel");
        mdrh.assertAttribute(AAL2_SP_FRO_ID);

        this.userLabel = (StringAttribute) data.getAttribute("userLabel");
        this.aal2SpFroId = (IntegerAttribute) data.getAttribute(AAL2_SP_FRO_ID);
    }

    private int createAal2SpFro(Coordinator coordinator, int[] a2ea, int[] afi)
            throws MoAccessException {

        // Takes write access on behalf of the constructor before the remote create request is
        // sent.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // AAL2 proxy to create new Aal2Sp FRO
        CreateAal2SpFroRsp rsp = aal2SpProxy.sendCreateFroReq(coordinator.getTransactionID(), a2ea,
                afi);
        if (rsp == null) {
            throw new FroNotAccessibleException("Aal2Sp", "Aal2Sp");
        }
        // Result 1 is the only success code; any other result is turned into a message by the
        // proxy and carried in the exception.
        if (rsp.getResult() != 1) {
            throw new FroRequestFailedException("Aal2Sp", "Aal2Sp", "CreateFroReq: "
                    + aal2SpProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
        return rsp.getFroId();
    }

    public void delete(Coordinator coordinator) throws MoAccessException {
        // The FRO is deleted first; if that request fails, the exception leaves both the managed
        // object and its MoData in place.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        DeleteAal2SpFroRsp rsp = aal2SpProxy.sendDeleteFroReq(coordinator.getTransactionID(),
                aal2SpFroId.getValue(coordinator));
        if (rsp == null) {
            throw new FroNotAccessibleException("Aal2Sp", "Aal2Sp");
        }
        if (rsp.getResult() != 1) {
            throw new FroRequestFailedException("Aal2Sp", "Aal2Sp", "DeleteFroReq: "
                    + aal2SpProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
        // The framework object is removed before its persistent data, and only after the FRO has
        // confirmed the delete.
        super.delete(coordinator);
        data.delete(coordinator);
    }

    public String getType() {
        return "Aal2Sp";
    }

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(userLabel, "userLabel", "Aal2Sp",
                128, 0);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Only the local persistent attribute changes; the FRO is not told about userLabel and no
        // notification is sent.
        this.userLabel.setValue(userLabel);
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return this.userLabel.getValue(coordinator);
    }

    public void setA2ea(String a2ea, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        // Only read access is taken, because a2ea is stored in the FRO rather than in MoData.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        // The current afi is fetched from the FRO, so the digit-only rule follows the live afi and
        // not a cached one.
        String afi = getAfi(coordinator);

        // with the default afi, a2ea may only contain digits (at most 15)
        if (afi.equals(AFI_DEFAULT)
                && (a2ea.length() > 15 || containsChars(a2ea))) {
            throw new ValueOutOfRangeException("Only digits are allowed in a2ea", "Aal2Sp");
        }

        int[] a2eaArr = checkAndConvert(a2ea, "a2ea", 38);
        int[] afiArr = checkAndConvert(afi, "afi", 2);

        // Both arrays are always sent together, because the FRO set request carries a2ea and afi
        // as a pair.
        setFroAttributes(coordinator, a2eaArr, afiArr);
        // The attribute value change notification is pushed only after the FRO accepted the new
        // value, and it carries the string as given, not the converted array.
        notificationSender.pushAVC(this, new String[] {
            "a2ea"
        }, new Object[] {
            a2ea
        }, coordinator);

    }

    public void setAfi(String afi, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        // Switching to the default afi is refused while the current a2ea holds hex letters or is
        // longer than 15, e.g. a2ea "1a2b" blocks afi AFI_DEFAULT until a2ea is set to digits.
        String a2ea = getA2ea(coordinator);
        if (afi.equals(AFI_DEFAULT)
                && (a2ea.length() > 15 || containsChars(a2ea))) {
            throw new ValueOutOfRangeException(
                    "A2EA is currently a HEX value.Set it to a decimal value before setting AFI to default ",
                    "Aal2Sp");
        }

        // The unchanged a2ea is converted again so that the set request can send both values.
        int[] afiArr = checkAndConvert(afi, "afi", 2);
        int[] a2eaArr = checkAndConvert(a2ea, "a2ea", 38);

        setFroAttributes(coordinator, a2eaArr, afiArr);
        notificationSender.pushAVC(this, new String[] {
            "afi"
        }, new Object[] {
            afi
        }, coordinator);

    }

    public String getA2ea(Coordinator coordinator) throws MoAccessException {

        // Each call makes its own get request, so reading a2ea and afi one after the other costs
        // two round trips.
        GetAal2SpFroAttrRsp rsp = getAllFroAttributes(coordinator);

        // Validate the array, the array that we get back is 0-padded
        String returnVal = "";
        int index = 0;
        // Counts the character codes up to the first 0; for [49,50,0,...] the count is 2.
        while (rsp.getA2ea()[index] != 0) {
            index++;
        }

        // max and min bound for the by constrains in spec
        if (index < 1) {
            index = 1;
        } else if (index > 38) {
            index = 38;
        }

        // The count has been clamped to 1..38, so a response whose first code is already 0 still
        // yields a one-character string holding code 0.
        char[] ch = new char[index];
        for (int i = 0; i < index; i++) {
            ch[i] = (char) rsp.getA2ea()[i];
        }
        returnVal = new String(ch);

        return returnVal;
    }

    public String getAfi(Coordinator coordinator) throws MoAccessException {
        GetAal2SpFroAttrRsp rsp = getAllFroAttributes(coordinator);

        // Validate the array, the array that we get back is 0-padded
        String returnVal = "";
        // Same scan and clamping as getA2ea, with the upper bound set to afi's 2 characters.
        int index = 0;
        while (rsp.getAfi()[index] != 0) {
            index++;
        }

        // max and min bound for the by constrains in spec
        if (index < 1) {
            index = 1;
        } else if (index > 2) {
            index = 2;
        }

        char[] ch = new char[index];
        for (int i = 0; i < index; i++) {
            ch[i] = (char) rsp.getAfi()[i];
        }
        returnVal = new String(ch);
        return returnVal;
    }

    public int getAal2SpFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return this.aal2SpFroId.getValue(coordinator);
    }

    /**
     * Both counter getters return the same FRO value, the unsuccessful internal connections count.
     */
    public int getPmUnSuccessfulConnsInternal(Coordinator coordinator) throws MoAccessException {
        return getPmCounters(coordinator).getUnSuccConnsInternal();
    }

    public int getPmUnsuccessfulConnsInternal(Coordinator coordinator) throws MoAccessException {
        return getPmCounters(coordinator).getUnSuccConnsInternal();
    }

    private GetAal2SpFroCountersRsp getPmCounters(Coordinator coordinator) throws MoAccessException {
        // The transaction id comes from MoAttributeValidator rather than directly from the
        // coordinator, the same way getAllFroAttributes obtains it.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        GetAal2SpFroCountersRsp rsp = aal2SpProxy.sendGetCountersReq(MoAttributeValidator
                .getTransactionId(coordinator), aal2SpFroId.getValue(coordinator));
        if (rsp == null) {
            throw new FroNotAccessibleException("Aal2Sp", "Aal2Sp");
        }
        // result 100: counters are not available
        if (rsp.getResult() == 100) {
            // Result 100 is not an error here: the response is marked as having no counters and is
            // still returned to the caller.
            rsp.setPmCountersUnavailable();
        } else if (rsp.getResult() != 1) {
            throw new FroRequestFailedException("Aal2Sp", "Aal2Sp", "GetPmCountersReq: "
                    + aal2SpProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
        return rsp;
    }

    /**
     * Helper function for sendSetAttrReq.
     * 
     * @param coordinator
     * @param a2ea
     * @param afi
     * @throws MoAccessException
     */
    private void setFroAttributes(Coordinator coordinator, int[] a2ea, int[] afi)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        // Read access is enough here because no local attribute changes; the FRO holds the new
        // values.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        // The arrays must already be 0-terminated and sized by checkAndConvert (39 and 3
        // elements).
        SetAal2SpFroAttrRsp rsp = aal2SpProxy.sendSetAttrReq(coordinator.getTransactionID(),
                aal2SpFroId.getValue(coordinator), a2ea, afi);
        if (rsp == null) {
            throw new FroNotAccessibleException("Aal2Sp", "setFroAttributes");
        }
        if (rsp.getResult() != 1) {
            throw new FroRequestFailedException("Aal2Sp", "Aal2Sp", "SetFroAttr: "
                    + aal2SpProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
    }

    /**
     * Helper function for sendGetAttrReq.
     * 
     * @param coordinator
     * @return the FRO attribute response
     * @throws MoAccessException
     */
    private GetAal2SpFroAttrRsp getAllFroAttributes(Coordinator coordinator)
            throws MoAccessException {

        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        GetAal2SpFroAttrRsp rsp = aal2SpProxy.sendGetAttrReq(MoAttributeValidator
                .getTransactionId(coordinator), aal2SpFroId.getValue(coordinator));
        if (rsp == null) {
            throw new FroNotAccessibleException("Aal2Sp", "Aal2Sp");
        }
        if (rsp.getResult() != 1) {
            throw new FroRequestFailedException("Aal2Sp", "Aal2Sp", "GetAttrReq: "
                    + aal2SpProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }

        return rsp;
    }

    /**
     * Helper function to convert String to int array and check if the chars are valid according to
     * specs. Characters that are not hex digits are rejected.
     * 
     * @param a
     * @param attrName
     * @param maxNumChars
     * @return the 0-terminated character codes
     * @throws MoAccessException
     */
    private static int[] checkAndConvert(String a, String attrName, int maxNumChars)
            throws MoAccessException {
        // An empty string or one longer than maxNumChars fails before any conversion, e.g. a
        // 39-character a2ea.
        if (a.length() < 1 || a.length() > maxNumChars) {
            throw new ValueOutOfRangeException(attrName + " is not in the size limits ", "Aal2Sp");
        }
        // The extra slot guarantees a trailing 0 even when the string fills maxNumChars; the
        // getters rely on this 0 when they scan a response.
        int[] aArr = new int[maxNumChars + 1]; // +1 for adding null termination
        String allowedChars = "0123456789abcdefABCDEF";
        int jj;

        // Set all to 0 (null termination)
        for (int ii = 0; ii < maxNumChars; ii++) {
            aArr[ii] = 0;
        }

        // Check each character against the allowed hex digits
        for (int ii = 0; ii < a.length(); ii++) {
            // Each character must be a hex digit in either case; its character code, not its
            // numeric value, is stored, so "1F" becomes [49,70,0].
            char c = a.charAt(ii);
            jj = allowedChars.indexOf(c);
            if (jj >= 0) {
                aArr[ii] = (int) c;
            } else {
                throw new ValueOutOfRangeException("Not allowed character " + c + " in "
                        + attrName, "Aal2Sp");
            }
        }

        // Check for leading zero, not allowed based on specification
        if (aArr[0] == (int) '0') {
            // Only the first character is checked, so "10" is accepted but "01" is rejected.
            throw new ValueOutOfRangeException("Not allowed to use leading zeros in " + attrName,
                    "Aal2Sp");
        }

        // Positions after the last character keep the value 0 and serve as the terminator.
        return aArr;
    }

    /**
     * Returns true as soon as a character that is not a digit is found and false otherwise, so an
     * empty string gives false.
     */
    private static boolean containsChars(String i) {
        boolean chars = false;
        for (int j = 0; j < i.length(); j++) {
            if (Character.isDigit(i.charAt(j))) {
                chars = false;
            } else {
                chars = true;
                break;
            }
        }

        return chars;
    }

}
