/*
 * Declares the managed-object interface for the Mtp3bSlTtc type, combining ManagedObject with
 * Mtp3bSlTtc. It names the type, its identifier attribute and its pm counters, and TYPE is the key
 * Mtp3bSlTtcMoFactory registers under.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp3bSlTtc;

public interface Mtp3bSlTtcMo extends ManagedObject, Mtp3bSlTtc {
	public static final String TYPE = "Mtp3bSlTtc";
	public static final String MTP3BSLTTCID = "Mtp3bSlTtcId";
	/**
	 * These counter keys are a subset of those in Mtp3bSlItuMo, with the same string values.
	 */
	public static final String PM_NO_OF_AALINSERVICEIND = "pmNoOfAALINServiceInd";
	public static final String PM_NO_OF_LOCALLINKCONGESTREC = "pmNoOfLocalLinkCongestRec";
	public static final String PM_NO_OF_LOCALLINKCONGESTCEASEREC = "pmNoOfLocalLinkCongestCeaseRec";
	public static final String PM_NO_OF_RECUSERDATA = "pmNoOfRecUserData";
	public static final String PM_NO_OF_SENTUSERDATA = "pmNoOfSentUserData";
}
