package se.elnolia.cello.ipsec;

import se.elnolia.cello.ipsec.mom.IkePeer;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Constants shared by the IkePeer managed object. They name attributes and the members of its
 * structured values.
 */
public interface IkePeerMo extends ManagedObject,IkePeer
{

 
    /**
     * The name of the attribute that holds the allowedTransformsEntry structure.
     */
    public final static String ALLOWED_TRANSFORMS_ENTRY = "allowedTransformsEntry";
    /**
     * The name of the attribute that holds the securityAssociationsEntry structure.
     */
    public final static String SECURITY_ASSOCIATIONS_ENTRY = "securityAssociationsEntry";

 
    /**
     * The name of the attribute that holds the ipsecFroId.
     */
    public static final String IPSEC_FRO_ID = "ipsecFroId";
	
    /**
     * The name of the attribute that holds the preSharedKeyData.
     */
    public final static String PRE_SHARED_KEY_DATA	= "preSharedKeyData";

    /**
     * The name of the attribute that holds the ikePeerMoId.
     */
    public static final String IKEPEER_MO_ID  = "ikePeerMoId";

    /**
     * The maximum number of elements in the sequence allowedTransformsEntry.
     */
    public final static int MAX_NUMBER_OF_ALLOWED_TRANSFORMS = 5;
    /**
     * The minimum number of elements in the sequence allowedTransformsEntry.
     */
    public final static int MIN_NUMBER_OF_ALLOWED_TRANSFORMS = 1;

    /**
     * The names of the members of the allowedTransformsEntry element.
     */
    public final static String[] ALLOWED_TRANSFORMS_ELEMENT_NAMES = {
        "diffieHellmanGroup",
        "encryptionAlgorithm",
        "integrityAlgorithm",
        "pseudoRandomFunction"
    };

    /**
     * The names of the members of the securityAssociationsEntry element.
     */
    public final static String[] SECURITY_ASSOCIATIONS_ELEMENT_NAMES = {
        "diffieHellmanGroup",
        "encryptionAlgorithm",
        "integrityAlgorithm",
        "pseudoRandomFunction",
        "localSpiValue",
        "remoteSpiValue"
    };

   /**
    * Members of the child SA lifetime structure.
    */
   public final static String[] CHILD_SA_LIFETIME_ELEMENT_NAMES = {
     "dataLimit",
     "time"
    };

     /**
      * Members of the structure that carries a pre-shared key to install. The encoding is kept
      * beside the key itself.
      */
     public final static String[] INSTALL_PRE_SHARED_KEY_ELEMENT_NAMES ={
     "encoding",
     "preSharedKey"
   };

/*
 * The names of the members of the peer identity structure.
 */
public final static String[] PEER_IDENTITY_ELEMENT_NAMES={
      "idFqdn",
      "idType",
      "ipv4Address"
  };

/*
 * The names of the members of the own identity structure.
 */
public final static String[] OWN_IDENTITY_ELEMENT_NAMES={
      "idFqdn",
      "ownIdType",
      "ipv4Address"
  };


/**
 * Only five members; the IpSec version also lists fingerprint and subjectAltName.
 */
public final static String[] CERT_INFO_ELEMENT_NAMES = {
	 "issuer",
	 "notValidAfter",
	 "notValidBefore",
	 "serialNumber",
	 "subject"
};
}
