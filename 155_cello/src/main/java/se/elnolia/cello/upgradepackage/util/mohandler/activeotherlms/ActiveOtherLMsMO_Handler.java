/*
 * Wraps the singleton ActiveOtherLMs managed object, which getActiveOtherLMsMO looks up by name on
 * every call. It exposes reads and writes of that object's load module lists. Collections passed
 * in are copied into ManagedObject arrays before being handed on. The two filtering methods keep
 * only load modules whose other loader name is neither null nor empty. Most public methods catch
 * any Throwable, log it with Trace.error and rethrow it as ActiveOtherLMsMO_Exception, whose
 * message holds the class, method, arguments and the throwable's text.
 * setActiveOtherLoaderNameLoadModules chains these steps: it builds the array, derives name and
 * path pairs from it, and passes both to the managed object.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.activeotherlms;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.OtherLoaderName;
import se.elnolia.cello.swmanagement.suaccess.ActiveOtherLMsMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;

/**
 * No fields are kept; every call reaches the managed object through getActiveOtherLMsMO.
 */
public class ActiveOtherLMsMO_Handler implements ActiveOtherLMsMO_HandlerInterface
{
	//	Constructor
	public ActiveOtherLMsMO_Handler(MO_HandlerFactoryInterface aFactory)
	{
	}
	
	//	Implement ActiveOtherLMsMO_HandlerInterface
	public ManagedObject[] getOtherLoaderNameContents (Coordinator aCoordinator) throws ActiveOtherLMsMO_Exception
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug
				(getClass(), 
				20, 
				"getOtherLoaderNameContents(Coordinator aCoordinator)",
				"aCoordinator: " + 
					SuLib.toString(aCoordinator));
		
		try
		{
			// The lookup failing and the managed object's own errors both end up in the catch
			// below.
			return getActiveOtherLMsMO().getOtherLoaderNameContents(aCoordinator);
		}
		catch (Throwable aThrowable)
		{
			// The error is logged before wrapping because the new exception gets only the
			// throwable's string form, not the throwable itself.
			Trace.error
				(getClass(), 
				"getOtherLoaderNameContents(Coordinator aCoordinator)",
				"aCoordinator: " + 
					SuLib.toString(aCoordinator) + 
					"\n\tThrowable caught.",
				aThrowable);
		
			throw new ActiveOtherLMsMO_Exception
				("Class name: " +
					getClass().getName() +
					"\n\tMethod: getOtherLoaderNameContents(Coordinator aCoordinator)" +
					"\n\taCoordinator: " +
					SuLib.toString(aCoordinator) +
					"\n\tThrowable caught." +
					"\n\tThrowable data: " +
					aThrowable);
		}
	}

	public ManagedObject[] getOtherLoaderTypeContents (Coordinator aCoordinator) throws ActiveOtherLMsMO_Exception
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug
				(getClass(), 
				20, 
				"getOtherLoaderTypeContents(Coordinator aCoordinator)",
				"aCoordinator: " + 
					SuLib.toString(aCoordinator));
		
		try
		{
			// The type-based contents come from the managed object's active load module list.
			return getActiveOtherLMsMO().getActiveLMs(aCoordinator);
		}
		catch (Throwable aThrowable)
		{
			Trace.error
				(getClass(), 
				"getOtherLoaderTypeContents(Coordinator aCoordinator)",
				"aCoordinator: " + 
					SuLib.toString(aCoordinator) + 
					"\n\tThrowable caught.",
				aThrowable);
		
			throw new ActiveOtherLMsMO_Exception
				("Class name: " +
					getClass().getName() +
					"\n\tMethod: getOtherLoaderTypeContents(Coordinator aCoordinator)" +
					"\n\taCoordinator: " +
					SuLib.toString(aCoordinator) +
					"\n\tThrowable caught." +
					"\n\tThrowable data: " +
					aThrowable);
		}
	}
	
	public Collection getOtherLoaderNamesAndPaths(ManagedObject[] anOtherLoadModules)
		throws ActiveOtherLMsMO_Exception
	{
		if(Trace.valid(getClass(), 20))
		Trace.debug
		(getClass(), 
			20, 
			"getOtherLoaderNamesAndPaths (ManagedObject[] anOtherLoadModules)",
			"anOtherLoadModules: " + 
				SuLib.toString(anOtherLoadModules));
		
		// A LinkedList keeps input order. The result is empty when no module has an other loader
		// name.
		Collection
		    otherLoaderNamesAndPaths = new LinkedList();

		try
		{
		    Object loadModule; 

		    String otherLoaderName;
		    String otherLoaderPath;
		    OtherLoaderName olName;
		    // A null array or an element that is not a LoadModuleMoSU_Access throws inside the
		    // try, so the caller gets an ActiveOtherLMsMO_Exception.
		    for (int i = 0; i < anOtherLoadModules.length; i++)
		    {
		        loadModule = anOtherLoadModules[i];

		        otherLoaderName = 
		            ((LoadModuleMoSU_Access) loadModule).getOtherLoaderName(null);

		        // For example, modules named "a", "" and null give exactly one entry, for "a".
		        if ( (otherLoaderName != null) && !otherLoaderName.equals("") )
		        {
		            otherLoaderPath =
		                ((LoadModuleMoSU_Access) loadModule).getLoadModuleFilePath(null);

		            // The path is read only for named modules and is not checked for null.
		            olName = new OtherLoaderName(otherLoaderName, otherLoaderPath);
		            
		            otherLoaderNamesAndPaths.add(olName);
		        }
		    }
		    
		    return otherLoaderNamesAndPaths;
		}
		catch (Throwable aThrowable)
		{
			Trace.error
				(getClass(), 
				"getOtherLoaderNamesAndPaths(ManagedObject[] anOtherLoadModules)",
				"aCoordinator: " + 
					SuLib.toString(anOtherLoadModules) + 
					"\n\tThrowable caught.",
				aThrowable);
		
			throw new ActiveOtherLMsMO_Exception
				("Class name: " +
					getClass().getName() +
					"\n\tMethod: getOtherLoaderNamesAndPaths(ManagedObject[] anOtherLoadModules)" +
					"\n\tanOtherLoadModules: " +
					SuLib.toString(anOtherLoadModules) +
					"\n\tThrowable caught." +
					"\n\tThrowable data: " +
					aThrowable);
		}
	}

	public Collection getOtherLoaderNameMOs(Collection anOtherLoadModules)
			throws ActiveOtherLMsMO_Exception
	{
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20,
					"getOtherLoaderNameMOs (Collection anOtherLoadModules)",
					"anOtherLoadModules: " + anOtherLoadModules);

		// This conversion runs outside any try. A null collection or a non-ManagedObject element
		// therefore throws NullPointerException or ClassCastException directly, not
		// ActiveOtherLMsMO_Exception.
		Iterator anOtherLoadModulesIterator = anOtherLoadModules.iterator();
		int i = 0;
		// The array is sized from size() and filled in iterator order, so it matches the
		// collection one to one.
		ManagedObject[] otherLoadModules = new ManagedObject[anOtherLoadModules
				.size()];
		while (anOtherLoadModulesIterator.hasNext())
		{
			otherLoadModules[i] = (ManagedObject) anOtherLoadModulesIterator
					.next();
			i++;
		}

		// The array overload does the filtering and the exception wrapping.
		return getOtherLoaderNameMOs(otherLoadModules);
	}

	public Collection getOtherLoaderNameMOs(ManagedObject[] anOtherLoadModules)
			throws ActiveOtherLMsMO_Exception
	{
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20,
					"getOtherLoaderNameMOs (ManagedObject[] anOtherLoadModules)",
					"anOtherLoadModules: "
							+ SuLib.toString(anOtherLoadModules));

		// Holds the original ManagedObject elements themselves, not name and path pairs, in input
		// order.
		Collection otherLoaderNamesAndPaths = new LinkedList();
		try
		{
			Object loadModule;
			String otherLoaderName;

			for (int i = 0; i < anOtherLoadModules.length; i++)
			{
				loadModule = anOtherLoadModules[i];

				otherLoaderName = ((LoadModuleMoSU_Access) loadModule)
						.getOtherLoaderName(null);

				// Same test as in getOtherLoaderNamesAndPaths, so for one array both methods pick
				// the same modules.
				if ((otherLoaderName != null) && !otherLoaderName.equals(""))
					otherLoaderNamesAndPaths.add(anOtherLoadModules[i]);
			}

			if (Trace.valid(getClass(), 21))
				Trace.debug(getClass(), 21,
						"getOtherLoaderNameMOs (ManagedObject[] anOtherLoadModules)",
						"RETURNS - " + otherLoaderNamesAndPaths);

			return otherLoaderNamesAndPaths;
		}
		catch (Throwable aThrowable)
		{
			Trace.error(getClass(),
					"getOtherLoaderNameMOs(ManagedObject[] anOtherLoadModules)",
					"aCoordinator: "
							+ SuLib.toString(anOtherLoadModules)
							+ "\n\tThrowable caught.", aThrowable);

			throw new ActiveOtherLMsMO_Exception("Class name: " + getClass().getName() +
				"\n\tMethod: getOtherLoaderNameMOs(ManagedObject[] anOtherLoadModules)" +
				"\n\tanOtherLoadModules: " + SuLib.toString(anOtherLoadModules) +
				"\n\tThrowable caught." + "\n\tThrowable data: "
					+ aThrowable);
		}
	}

	public SwAllocationMoSU_Access getReferencedSwAllocationMo () throws ActiveOtherLMsMO_Exception
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug
				(getClass(), 
				20, 
				"getReferencedSwAllocationMo()");

		try
		{
			SwAllocationMoSU_Access
				aSwAllocationMo = null;			
			
			// A null from the managed object passes the cast and is returned as null. An object of
			// another type throws ClassCastException, which is wrapped below.
			aSwAllocationMo = (SwAllocationMoSU_Access)getActiveOtherLMsMO().getReservedSwAllocationMo(null);

			if(Trace.valid(getClass(), 21))
			{	
				Trace.debug
					(getClass(), 21, 
					"getReferencedSwAllocationMo()",
					"RETURNS - " + aSwAllocationMo);
			}	
			
			return aSwAllocationMo;					
		}
		catch (Throwable aThrowable)
		{
			Trace.error
					(getClass(), 
					"getReferencedSwAllocationMo()",
					"Throwable caught.",
					aThrowable);
			
				throw new ActiveOtherLMsMO_Exception
					("Class name: " +
					getClass().getName() +
					"\n\tMethod: getReferencedSwAllocationMo()" +
					"\n\tThrowable caught." +
					"\n\tThrowable data: " +
					aThrowable);
		}
	}


	public void setActiveOtherLoaderNameLoadModules (Collection aLoadModuleMOs,
		boolean anIsTableToBeUpdated) throws ActiveOtherLMsMO_Exception
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug
				(getClass(), 
				20, 
				"setActiveOtherLoaderNameLoadModules(Collection aLoadModuleMOs, boolean anIsTableToBeUpdated)",
				"aLoadModuleMOs: " + 
					aLoadModuleMOs + 
					"\n\tanIsTableToBeUpdated: " + 
					anIsTableToBeUpdated);
		
		try
		{		
			// An empty collection gives a zero-length array and an empty pair list, and both are
			// still passed to the managed object.
			ManagedObject[] anOtherLoaderNameLoadModules =
			    new ManagedObject[aLoadModuleMOs.size()];
		    Iterator aIterator = aLoadModuleMOs.iterator();
		    int i = 0;
		    while (aIterator.hasNext())
		    {
		    	anOtherLoaderNameLoadModules[i] = (ManagedObject)aIterator.next();
		    	i++;
		    }
			
			// The pairs are derived from the same array, so they follow its order. If the
			// derivation fails, its ActiveOtherLMsMO_Exception is caught here and wrapped a second
			// time.
			getActiveOtherLMsMO().setActiveOtherLoaderNameLoadModules
				(anOtherLoaderNameLoadModules,
					getOtherLoaderNamesAndPaths(anOtherLoaderNameLoadModules),
					anIsTableToBeUpdated);
		}
		catch (Throwable aThrowable)
		{
			Trace.error
				(getClass(), 
				"setActiveOtherLoaderNameLoadModules(Collection aLoadModuleMOs, boolean anIsTableToBeUpdated)",
				"aLoadModuleMOs: " + 
					aLoadModuleMOs + 
					"\n\tThrowable caught.",
				aThrowable);
		
			throw new ActiveOtherLMsMO_Exception
				("Class name: " +
					getClass().getName() +
					"\n\tMethod: setActiveOtherLoaderNameLoadModules(Collection aLoadModuleMOs, boolean anIsTableToBeUpdated)" +
					"\n\taLoadModuleMOs: " +
					aLoadModuleMOs +
					"\n\tThrowable caught." +
					"\n\tThrowable data: " +
					aThrowable);
		}
	}
	
	public void setActiveOtherLoaderTypeLoadModules (Collection anActiveLoadModuleMOs) throws ActiveOtherLMsMO_Exception
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug
				(getClass(), 
				20, 
				"setActiveOtherLoaderTypeLoadModules(Collection anActiveLoadModuleMOs)",
				"anActiveLoadModuleMOs: " + 
					anActiveLoadModuleMOs);
		
		try
		{
		    //	Convert Collection to ManagedObject[].
			ManagedObject[] activeOtherLMs =
			    new ManagedObject[anActiveLoadModuleMOs.size()];
		    Iterator aIterator = anActiveLoadModuleMOs.iterator();
		    int i = 0;
		    while (aIterator.hasNext())
		    {
		    	activeOtherLMs[i] = (ManagedObject)aIterator.next();
		    	i++;
		    }

			// Unlike the name variant, the whole array is passed without filtering on other loader
			// name.
			getActiveOtherLMsMO().setActiveLoadModules(activeOtherLMs);
		}
		catch (Throwable aThrowable)
		{
			Trace.error
				(getClass(), 
				"setActiveOtherLoaderTypeLoadModules(Collection anActiveLoadModuleMOs)",
				"anActiveLoadModuleMOs: " + 
					anActiveLoadModuleMOs + 
					"\n\tThrowable caught.",
				aThrowable);
		
			throw new ActiveOtherLMsMO_Exception
				("Class name: " +
					getClass().getName() +
					"\n\tMethod: setActiveOtherLoaderTypeLoadModules(Collection anActiveLoadModuleMOs)" +
					"\n\tanActiveLoadModuleMOs: " +
					anActiveLoadModuleMOs +
					"\n\tThrowable caught." +
					"\n\tThrowable data: " +
					aThrowable);
		}
	}
	
	
	//	Other
	public ActiveOtherLMsMoSU_Access getActiveOtherLMsMO ()
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug
				(getClass(), 
				20, 
				"getActiveOtherLMsMO()");
			
		// There is no try here, so a failed lookup or a wrong factory type propagates as it is.
		// Callers inside their own try blocks wrap it; direct callers of this method get it raw.
		return (ActiveOtherLMsMoSU_Access)((SingletonMoFactory)MoFactoryMgr.instance().
                    lookup("ActiveOtherLMs")).
                                       getMo();
	}
}
