/*
 * Gathers the program inconsistency records of many piu types and slots into six lists, one per
 * check. Callers fill the lists through the add methods and then query them. Each list is created
 * empty and is final, so the getters never return null and each consistency method is just an
 * emptiness test. Unlike ProgramConsistencyInformation, mandatory loader data and device loader
 * information are kept in separate lists here, and no filtering by class takes place.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The program inconsistencies found by the verification, collected over all piu types and slots.
 */
public class ProgramInconsistencyInformations
{
    /**
     * Final and never replaced: the getters return these live lists, so a caller that changes a
     * returned list changes the collected result.
     */
    private final Collection myProgramInstancesInconsistencyInformations = new ArrayList();
    private final Collection myHeapSizeInconsistencyInformations = new ArrayList();
    private final Collection myPoolSizeInconsistencyInformations = new ArrayList();
    private final Collection myMandatoryLoaderDataInconsistencyInformations = new ArrayList();
    private final Collection myDeviceLoaderInformationDataInconsistencyInformations = new ArrayList();
    private final Collection myLoaderNameNotAllowedForProgramParentInformations = new ArrayList();

    public ProgramInconsistencyInformations()
    {
    }

    /**
     * Adds the record as given and keeps duplicates; the collection overload below appends all
     * elements in iteration order.
     */
    public void addProgramInstancesInconsistencyInformation(ProgramInstancesInconsistencyInformation anInformation)
    {
	myProgramInstancesInconsistencyInformations.add(anInformation);
    }

    public void addProgramInstancesInconsistencyInformation(Collection anInformations)
    {
	// The argument must be non-null here, as addAll throws NullPointerException on null; the add
	// methods below skip a null argument instead.
	myProgramInstancesInconsistencyInformations.addAll(anInformations);
    }

    public void addHeapSizeInconsistencyInformations(Collection anInformations)
    {
	// A null collection is skipped; otherwise all its elements are appended after the earlier
	// ones, duplicates included. The four add methods below follow the same rule.
	if (anInformations != null)
	    myHeapSizeInconsistencyInformations.addAll(anInformations);
    }

    public void addPoolSizeInconsistencyInformations(Collection anInformations)
    {
	if (anInformations != null)
	    myPoolSizeInconsistencyInformations.addAll(anInformations);
    }

    public void addMandatoryLoaderDataInconsistencyInformations(Collection anInformations)
    {
	if (anInformations != null)
	    myMandatoryLoaderDataInconsistencyInformations.addAll(anInformations);
    }

    public void addDeviceLoaderInformationDataInconsistencyInformations(Collection anInformations)
    {
	if (anInformations != null)
	    myDeviceLoaderInformationDataInconsistencyInformations.addAll(anInformations);
    }

    public void addLoaderNameNotAllowedForProgramParentInformations(Collection anInformations)
    {
	if (anInformations != null)
	    myLoaderNameNotAllowedForProgramParentInformations.addAll(anInformations);
    }

    public Collection getProgramInstancesInconsistencyInformations()
    {
	return myProgramInstancesInconsistencyInformations;
    }

    public boolean isProgramInstancesConsistent()
    {
	// True only when no record was added at all, whereas ProgramConsistencyInformation asks its
	// single record through isInconsistent.
	return myProgramInstancesInconsistencyInformations.isEmpty();
    }

    public Collection getHeapSizeInconsistencyInformations()
    {
	return myHeapSizeInconsistencyInformations;
    }

    public boolean isHeapSizeConsistent()
    {
	return myHeapSizeInconsistencyInformations.isEmpty();
    }

    public Collection getPoolSizeInconsistencyInformations()
    {
	return myPoolSizeInconsistencyInformations;
    }

    public boolean isPoolSizeConsistent()
    {
	return myPoolSizeInconsistencyInformations.isEmpty();
    }

    public Collection getMandatoryLoaderDataInconsistencyInformations()
    {
	return myMandatoryLoaderDataInconsistencyInformations;
    }

    public boolean isMandatoryLoaderDataConsistent()
    {
	return myMandatoryLoaderDataInconsistencyInformations.isEmpty();
    }

    public Collection getDeviceLoaderInformationDataInconsistencyInformations()
    {
	return myDeviceLoaderInformationDataInconsistencyInformations;
    }

    public boolean isDeviceLoaderInformationDataConsistent()
    {
	return myDeviceLoaderInformationDataInconsistencyInformations.isEmpty();
    }

    public Collection getLoaderNameNotAllowedForProgramParentInformations()
    {
	return myLoaderNameNotAllowedForProgramParentInformations;
    }

    public boolean isLoaderNamesAllowedForProgramParents()
    {
	return myLoaderNameNotAllowedForProgramParentInformations.isEmpty();
    }

    public String toString()
    {
	// Lists all six collections, each through its own toString, on separate tab-indented lines.
	return "\n\tmyProgramInstancesInconsistencyInformations: " + myProgramInstancesInconsistencyInformations + "\n\tmyHeapSizeInconsistencyInformations: " + myHeapSizeInconsistencyInformations + "\n\tmyPoolSizeInconsistencyInformations: " + myPoolSizeInconsistencyInformations + "\n\tmyMandatoryLoaderDataInconsistencyInformations: " + myMandatoryLoaderDataInconsistencyInformations + "\n\tmyDeviceLoaderInformationDataInconsistencyInformations: " + myDeviceLoaderInformationDataInconsistencyInformations + "\n\tmyLoaderNameNotAllowedForProgramParentInformations: " + myLoaderNameNotAllowedForProgramParentInformations;
    }
}
