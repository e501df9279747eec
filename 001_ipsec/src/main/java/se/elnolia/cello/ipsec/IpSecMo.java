/*
 * Declares the attribute names and limits for the IpSec managed object on top of its IpSec
 * interface. It also declares getFroId, which takes a transaction Coordinator and may throw
 * MoAccessException.
 */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.ipsec.mom.IpSec;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpSecMo extends ManagedObject,IpSec {

    /**
     * Seven members: the five in IkePeerMo's certificate info plus fingerprint and subjectAltName.
     */
    public final static String[] CERT_INFO_ELEMENT_NAMES = {
    	 "issuer",
    	 "notValidAfter",
    	 "notValidBefore",
    	 "serialNumber",
    	 "subject",
    	 "fingerprint",
    	 "subjectAltName"
    };
    /**
     * The names of the attributes .
     */
    public final static String IP_SEC_CERT_INFO = "ipSecCertInfo";

    public final static String IP_SEC_ENROLLMENT_DATA = "ipSecEnrollmentData";

    public final static String CERT_SPEC_LIST = "certSpecList";

    public final static String CERT_SPEC = "certSpec";

    public final static String ACCOUNT_INFO_LIST = "accountInfoList";

    public final static String IPSEC_ACCOUNT_INFO = "ipSecAccountInfo";

    public final static int MAX_NUMBER_IP_SEC = 1;
    
    /**
     * Dummy integer value.
     */
    public final static int DUMMY_INT_VALUE = 99;
    /**
     * Method for getting the froId of ipsec.
     */
    public int getFroId(Coordinator xactCtx) throws MoAccessException;

}
