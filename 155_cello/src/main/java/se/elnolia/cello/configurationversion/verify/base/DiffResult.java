/*
 * Closed set of outcomes returned by Differ: both values absent (Discard), equal, different, or
 * missing on the compared side or the master side. The private constructor stops any other class
 * from creating further instances.
 */
package se.elnolia.cello.configurationversion.verify.base;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

public class DiffResult extends Enumer {
    public static final DiffResult Discard = new DiffResult("Discard");
    public static final DiffResult Matching = new DiffResult("Matching");
    public static final DiffResult NotMatching = new DiffResult("NotMatching");
    public static final DiffResult NotPresentInCompared = new DiffResult("NotPresentInCompared");
    public static final DiffResult NotPresentInMaster = new DiffResult("NotPresentInMaster");

    /**
     * Creates a new DiffResult
     */
    private DiffResult(String aValue) {
	super(aValue);
    }
}
