package se.elnolia.cello.moframework;

import java.io.Serializable;

import se.elnolia.cello.recovery.MoTypeLookup;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class is an implementation of a reference attribute. Reference
 * attributes are "strong references" which means they keep the refered element
 * alive as long as they exists. If not the mapping of this reference is lost
 * in the MO mapping.
 */
public class ReferenceAttribute extends Attribute implements Serializable {
    /**
     * Fixed so that serialized forms stay compatible. Only myReferredDName is serialized, because
     * the MO fields are transient.
     */
    static final long serialVersionUID = 259823827781573047L;

    /**
     * The local reference to the concrete referred MO.
     */
    private transient ManagedObject myReferredMo = null;

    /**
     * Temporary backup of myReferredMO during transactions. This is *not* the
     * same as rollback information as other changes can be done to
     * myReferredMO before this reference is updated in myReferredMOBackup,
     * especially since it is done when beginning the transaction.
     */
    private transient ManagedObject myReferredMoBackup = null;

    /**
     * Due to the reference handling of Java it is only after all expected
     * mappings has occurred the resolvement (look up) of the MO can be done.
     * Whenever this happen myReferredDName is replaced with the corresponding
     * MO.
     */
    private String myReferredDName = null;

    /**
     * Mark if we are currently involved in a transaction or not.
     */
    private transient boolean myIsTransactionActive = false;

    /**
     * Creates a new ReferenceAttribute object.
     * 
     * @param name
     *            see base class.
     * @param isNotifier
     *            see base class.
     */
    public ReferenceAttribute(String name, boolean isNotifier) {
        super(name, isNotifier);
    }

    /**
     * Creates a new ReferenceAttribute object.
     * 
     * @param name
     *            see base class.
     * @param isNotifier
     *            see base class.
     * @param referedMO
     *            when created the initial reference
     *            of this attribute.
     */
    public ReferenceAttribute(String name, boolean isNotifier,
            ManagedObject referedMO) {
        super(name, isNotifier);
        myReferredMo = referedMO;
    }

    /**
     * Creates a new ReferenceAttribute object.
     * 
     * @param name
     *            see base class.
     * @param isNotifier
     *            see base class.
     * @param ldn
     *            corresponding to the MO the attribute is
     *            referring to.
     */
    public ReferenceAttribute(String name, String ldn, boolean isNotifier) {
        super(name, isNotifier);
        myReferredDName = ldn;
    }

    /**
     * This constructor creates a new ReferenceAttribute based on the given
     * string.
     * 
     * 
     * @param name
     *            see base class.
     * @param referenceEncoding
     *            that has been previously encoded
     *            with a buildString() method.
     */
    public ReferenceAttribute(String name, String referenceEncoding) {
        // The input has buildString's form without the name and the caret. Index 1 holds the
        // notifier flag, and from index 2 on comes the short LDN. For example "rFnull" means no
        // reference.
        super(name, referenceEncoding.charAt(1));
        String encodedLDN = referenceEncoding.substring(2);
        if (encodedLDN.equals("null")) {
            myReferredDName = null;
        } else {
            // The short form is turned back into a full LDN. Looking up the MO is deferred until
            // getValue or startTransaction.
            myReferredDName = MoTypeLookup.instance()
                    .convertToLDN(encodedLDN);
        }
    }

    /**
     * This method gets the concrete MO this reference attribute is pointing at.
     * In case the reference has 'hot' pointer value to a concrete MO, a direct
     * pointer is returned to that MO.
     * 
     * @param coordinator
     *            the transaction related to the attribute, if there is one.
     * 
     * @return the MO having been assigned or null iif not assigned.
     * 
     * @throws MoRemovedException
     *             if the referred MO has been removed.
     */
    public synchronized ManagedObject getValue(Coordinator coordinator)
            throws MoRemovedException {
        // If the attribute has been externalized, we must find the MO it
        // references now.

        if ((myReferredMo == null) && (myReferredDName != null)) {
            // Throws MoRemovedException when no unremoved MO is registered under the stored LDN.
            resolve();
        }

        if (myReferredMo != null) {

            // A resolved MO that has since been marked removed is reported the same way.
            if (myReferredMo.isRemoved()) {
                throw new MoRemovedException(myReferredMo
                        .getLocalDistinguishedName());
            }
        }

        // A coordinator whose transaction id is not 0, or no active transaction, sees the current
        // value. Any other caller sees the value as it was at transaction start.
        if (((coordinator != null) && (coordinator.getTransactionID() != 0))
                || (myIsTransactionActive == false)) {
            return myReferredMo;
        }

        // Outside the running transaction the attribute retains its backup
        // value:
        return myReferredMoBackup;
    }

    /**
     * This method gets the LDN of the concrete MO this reference attribute is
     * pointing at. In case the reference has 'hot' pointer value to a concrete
     * MO, a direct pointer is returned to that MO.
     * 
     * 
     * @return the LDN of the MO the reference is pointing at, null iif the
     *         reference is null.
     */
    public synchronized String getReferenceAsLDN() {

        // A stored LDN takes precedence over the MO.
        if (myReferredDName != null) {
            return myReferredDName;
        } else if (myReferredMo != null) {
            return myReferredMo.getLocalDistinguishedName();
        }
        return null;
    }

    /**
     * Set the reference to a ManagedObject.
     * 
     * @param ref
     *            the new reference to be referred to by this object.
     */
    public synchronized void setValue(ManagedObject ref) {

        // The LDN is cleared so a later resolve cannot replace the reference just set.
        myReferredDName = null;
        myReferredMo = ref;
    }

    /**
     * rollback to the the value at transaction start time.
     */
    synchronized void rollback() {

        // The value at transaction start is restored. A reference set through setValue loses its
        // cleared LDN for good.
        myReferredMo = myReferredMoBackup;
        myIsTransactionActive = false;
    }

    /**
     * Commit the current value of the attribute.
     */
    synchronized void commit() {
        // isModified is true until the next resolve or startTransaction sets the backup again.
        myReferredMoBackup = null;
        myIsTransactionActive = false;
    }

    /**
     * Mark the beginning of a transaction.
     */
    synchronized void startTransaction() {
        try {
            // Resolving first lets the backup hold the MO rather than null. If the MO is gone, the
            // backup is null and the LDN is kept.
            resolve();
        } catch (MoRemovedException ex) {
            // if this is removed then it is right back to your own MO there is
            // no rollback needed.
        }
        myReferredMoBackup = myReferredMo;
        myIsTransactionActive = true;
    }

    /**
     * This method tries to resolve a reference to a MO from its LDN, if it is
     * not resolved already.
     * 
     * @throws MoRemovedException
     *             if no MO is registered for the LDN.
     */
    private void resolve() throws MoRemovedException {
        // We're not interested in doing anything if we already have resolved
        // the attribute:
        if ((myReferredMo == null) && (myReferredDName != null)) {

            ManagedObject referedObject = MoRepository.instance()
                    .lookup(myReferredDName);

            if (referedObject == null) {
                throw new MoRemovedException(myReferredDName);
            }
            myReferredMo = referedObject;
            // The backup is set too, so a fresh resolve does not count as a modification.
            myReferredMoBackup = referedObject;
            myReferredDName = null;
        }
    }

    /**
     * @return the referred MO, or null if it has been removed.
     */
    Object getValueAsObject(Coordinator t) {
        try {
            return getValue(t);
        } catch (MoRemovedException e) {
            return null;
        }
    }

    /**
     * @return true if the reference differs from its backup.
     */
    boolean isModified() {
        // Compares identity. The result is false when both are null.
        return myReferredMo != myReferredMoBackup;
    }

    /**
     * Encoding of the attribute to a String format. In order to be able to
     * read the MO that points to this one.
     * 
     * @return the string version of the reference attribute. Pattern is:
     *         "name" + "^r" + "T|F" + short LDN where T indicates an AVC
     *         notifier; the LDN part is "null" if there is no reference.
     */
    public String buildString() {
        String shortLDN = null;
        String anchorString = null;
        String referredDName = myReferredDName;
        if ((myReferredMo != null) || (myReferredDName != null)) {
            if (myReferredMo != null) {
                // The LDN is taken from the MO for this encoding only; the attribute's
                // stored LDN is left as it is.
                referredDName = myReferredMo
                        .getLocalDistinguishedName();
            }
        }

        if (isAVCNotifier()) {
            anchorString = "T";
        } else {
            anchorString = "F";
        }

        if (referredDName != null) {
            // With no reference, shortLDN stays null and concatenation writes "null", which the
            // string constructor reads back as no reference.
            shortLDN = MoTypeLookup.instance()
                    .convertToShortLDNFormat(referredDName);
        }

        // For example a notifier named "ref" gives "ref^rT" followed by the short LDN.
        return getName() + "^" + "r" + anchorString + shortLDN;
    }
}
