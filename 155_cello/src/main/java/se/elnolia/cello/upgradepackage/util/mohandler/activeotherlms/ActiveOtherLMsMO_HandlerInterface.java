/*
 * Contract for the handler of the ActiveOtherLMs managed object. It covers reads of the name-based
 * and type-based load module contents for a given Coordinator, filtering helpers over load module
 * arrays or collections, and lookup of the referenced SwAllocation object. It also covers writers
 * for both active lists. All members except getActiveOtherLMsMO declare
 * ActiveOtherLMsMO_Exception.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.activeotherlms;

import java.util.Collection;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.swmanagement.suaccess.ActiveOtherLMsMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;

public interface ActiveOtherLMsMO_HandlerInterface
{
	public ManagedObject[] getOtherLoaderNameContents (Coordinator aCoordinator) throws ActiveOtherLMsMO_Exception;

	public ManagedObject[] getOtherLoaderTypeContents (Coordinator aCoordinator) throws ActiveOtherLMsMO_Exception;

	//	Other
	public Collection getOtherLoaderNamesAndPaths(ManagedObject[] anOtherLoadModules)
		throws ActiveOtherLMsMO_Exception;
	
	public Collection getOtherLoaderNameMOs(ManagedObject[] anOtherLoadModules) 
		throws ActiveOtherLMsMO_Exception;
		
	/**
	 * The shown implementation casts each element to ManagedObject, so the collection must hold
	 * only managed objects.
	 */
	public Collection getOtherLoaderNameMOs(Collection anOtherLoadModules)
			throws ActiveOtherLMsMO_Exception;
	
	public SwAllocationMoSU_Access getReferencedSwAllocationMo () throws ActiveOtherLMsMO_Exception;

	public void setActiveOtherLoaderNameLoadModules (Collection aLoadModuleMOs, boolean anIsTableToBeUpdated) throws ActiveOtherLMsMO_Exception;
	
	public void setActiveOtherLoaderTypeLoadModules (Collection anActiveLoadModuleMOs) throws ActiveOtherLMsMO_Exception;

	public ActiveOtherLMsMoSU_Access getActiveOtherLMsMO ();

}
