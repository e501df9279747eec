/*
 * Holds the program inconsistencies found for one piu type, fixed at construction, and answers for
 * each check whether it passed. Null collections count as passed, so a caller can pass null for a
 * check with nothing to report. Mandatory loader data and device loader information share one
 * collection and are told apart by each element's runtime class.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The program consistency found for one piu type: the program instances, heap and pool sizes,
 * loader data (mandatory and device loader information) and loader names.
 */
public class ProgramConsistencyInformation
{
    /**
     * Null means the program instances check has nothing to report.
     */
    private ProgramInstancesInconsistencyInformation myProgramInstancesInconsistencyInformation = null;
    private Collection myHeapSizeInconsistencyInformations = null;
    private Collection myPoolSizeInconsistencyInformations = null;
    /**
     * Mixed list: an element may be a mandatory loader data record or a device loader information
     * record. A plain LoaderDataInconsistencyInformation matches neither filter.
     */
    private Collection myLoaderDataInconsistencyInformations = null;
    private Collection myLoaderNameNotAllowedForProgramParentInformations = null;

    public ProgramConsistencyInformation(ProgramInstancesInconsistencyInformation aProgramInstancesInconsistencyInformation,
					 Collection aHeapSizeInconsistencyInformations, Collection aPoolSizeInconsistencyInformations,
					 Collection aLoaderDataInconsistencyInformations, Collection aLoaderNameNotAllowedForProgramParentInformations)
    {
	myProgramInstancesInconsistencyInformation = aProgramInstancesInconsistencyInformation;
	myHeapSizeInconsistencyInformations = aHeapSizeInconsistencyInformations;
	myPoolSizeInconsistencyInformations = aPoolSizeInconsistencyInformations;
	myLoaderDataInconsistencyInformations = aLoaderDataInconsistencyInformations;
	myLoaderNameNotAllowedForProgramParentInformations = aLoaderNameNotAllowedForProgramParentInformations;
    }

    public boolean isProgramInstancesConsistent()
    {
	// Consistent when no information was given, or when the given one does not report itself
	// inconsistent through isInconsistent.
	return myProgramInstancesInconsistencyInformation == null || !myProgramInstancesInconsistencyInformation.isInconsistent();
    }

    public ProgramInstancesInconsistencyInformation getProgramInstancesInconsistencyInformation()
    {
	return myProgramInstancesInconsistencyInformation;
    }

    public boolean isHeapSizeConsistent()
    {
	return isEmpty(myHeapSizeInconsistencyInformations);
    }

    /**
     * Returns the stored collection itself, which can be null even though isHeapSizeConsistent
     * then reports true. The same holds for the pool size and loader name getters.
     */
    public Collection getHeapSizeInconsistencyInformations()
    {
	return myHeapSizeInconsistencyInformations;
    }

    public boolean isPoolSizeConsistent()
    {
	return isEmpty(myPoolSizeInconsistencyInformations);
    }

    public Collection getPoolSizeInconsistencyInformations()
    {
	return myPoolSizeInconsistencyInformations;
    }

    public boolean isMandatoryLoaderDataConsistent()
    {
	return getMandatoryLoaderDataInconsistencyInformations().isEmpty();
    }

    public Collection getMandatoryLoaderDataInconsistencyInformations()
    {
	// Builds a new list on each call, so adding to it does not change this object. Elements of
	// other classes, such as DeviceLoaderInformationInconsistencyInformation, are left out.
	return select(myLoaderDataInconsistencyInformations, MandatoryLoaderDataInconsistencyInformation.class);
    }

    public boolean isDeviceLoaderInformationDataConsistent()
    {
	return getDeviceLoaderInformationInconsistencyInformations().isEmpty();
    }

    public Collection getDeviceLoaderInformationInconsistencyInformations()
    {
	return select(myLoaderDataInconsistencyInformations, DeviceLoaderInformationInconsistencyInformation.class);
    }

    public boolean isLoaderNamesAllowedForProgramParents()
    {
	return isEmpty(myLoaderNameNotAllowedForProgramParentInformations);
    }

    public Collection getLoaderNameNotAllowedForProgramParentInformations()
    {
	return myLoaderNameNotAllowedForProgramParentInformations;
    }

    private static boolean isEmpty(Collection aCollection)
    {
	return aCollection == null || aCollection.isEmpty();
    }

    /**
     * Keeps the elements for which aClass.isInstance holds, so subclasses of aClass also match. A
     * null collection gives an empty list, not null, which lets the consistency methods call
     * isEmpty safely.
     */
    private static Collection select(Collection aCollection, Class aClass)
    {
	Collection theSelected = new ArrayList();
	if (aCollection != null)
	{
	    for (Iterator it = aCollection.iterator(); it.hasNext();)
	    {
		Object theElement = it.next();
		if (aClass.isInstance(theElement))
		    theSelected.add(theElement);
	    }
	}
	return theSelected;
    }

    public String toString()
    {
	return "\n\tmyProgramInstancesInconsistencyInformation: " + myProgramInstancesInconsistencyInformation
	    + "\n\tmyHeapSizeInconsistencyInformations: " + myHeapSizeInconsistencyInformations
	    + "\n\tmyPoolSizeInconsistencyInformations: " + myPoolSizeInconsistencyInformations
	    + "\n\tmyLoaderDataInconsistencyInformations: " + myLoaderDataInconsistencyInformations
	    + "\n\tmyLoaderNameNotAllowedForProgramParentInformations: " + myLoaderNameNotAllowedForProgramParentInformations;
    }
}
