/*
 * Declares the managed-object interface for the Mtp3bSlItu type by joining ManagedObject with the
 * Mtp3bSlItu interface. It also holds the string keys for the type name, its identifier attribute
 * and its pm counters, and Mtp3bSlItuMoFactory registers under TYPE.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp3bSlItu;

public interface Mtp3bSlItuMo extends ManagedObject, Mtp3bSlItu {
	public static final String TYPE = "Mtp3bSlItu";
	public static final String MTP3BSLITUID = "Mtp3bSlItuId";
	/**
	 * The pm counter names are plain attribute-name keys, and Mtp3bSlTtcMo repeats several with
	 * identical values.
	 */
	public static final String PM_NO_OF_AALINSERVICEIND = "pmNoOfAALINServiceInd";
	public static final String PM_NO_OF_AALOUTIND = "pmNoOfAALOUTInd";
	public static final String PM_NO_OF_COOXCOSENT = "pmNoOfCOOXCOSent";
	public static final String PM_NO_OF_CBDSENT = "pmNoOfCBDSent";
	public static final String PM_NO_OF_LOCALLINKCONGESTREC = "pmNoOfLocalLinkCongestRec";
	public static final String PM_NO_OF_LOCALLINKCONGESTCEASEREC = "pmNoOfLocalLinkCongestCeaseRec";
	public static final String PM_NO_OF_RECUSERDATA = "pmNoOfRecUserData";
	public static final String PM_NO_OF_SENTUSERDATA = "pmNoOfSentUserData";
}
