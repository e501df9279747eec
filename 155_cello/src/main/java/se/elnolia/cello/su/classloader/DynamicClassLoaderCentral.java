/*
 * Loads load-module jar files into one shared class loader, creates and initialises each module's
 * dynamic class, and later terminates those instances and drops the loader. Each public entry
 * point first reads the dynamic class path stored on the upgrade package MO and compares the
 * requested modules against it. Loading adds the jar URLs to the loader, then instantiates and
 * calls init, then writes the longer path back in a committed transaction. Unloading calls
 * terminate, writes the shorter path back, then drops the loader once the stored path reads back
 * empty. Created instances are kept in a map keyed by load module MO, so an unload can find the
 * instance that a load created.
 */
package se.elnolia.cello.su.classloader;

import java.io.File;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.upgradepackage.main.interfaces.DynamicClass;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

public class DynamicClassLoaderCentral {
	public static final int INSTALL_SEQUENCE = 1;
	public static final int VERIFY_SEQUENCE = 2;
	public static final int UPGRADE_SEQUENCE = 3;

	private static final String SLASH = "/";
	private static final String JAVA_DIR = "java";
	private static final String INSTALL_DIR = "install";

	/**
	 * Eagerly built single instance; the private constructor means getInstance is the only way to
	 * reach the shared loader and instance map.
	 */
	private static final DynamicClassLoaderCentral myInstance = new DynamicClassLoaderCentral();
	/**
	 * Created on the first addLoadModulesToClassLoader call and set back to null by
	 * garbageCollectClassLoaderIfValid when the stored path becomes empty, so the next load builds
	 * a fresh loader.
	 */
	private SU_ClassLoader mySU_ClassLoader = null;
	/**
	 * Maps a load module MO to the object created from its dynamic class. Only modules with a
	 * non-empty dynamic class name get an entry, and the entry is stored whether or not the object
	 * implements DynamicClass. Lookups rely on the MO's equals and hashCode.
	 */
	private HashMap myDynClassesObjectsMap = new HashMap();

	private DynamicClassLoaderCentral() {
	}

	public static synchronized DynamicClassLoaderCentral getInstance() {
		return myInstance;
	}

	/**
	 * Puts every module already on the stored dynamic class path into the loader and instantiates
	 * them. Unlike loadLoadModules it does not filter anything and does not write the path back.
	 * An empty stored path returns before any loader is created.
	 */
	public void loadLoadModulesInDynClassPath(UpgradePackageMoExtended anUsedUP_Mo) throws DynClassPathException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "loadLoadModulesInDynClassPath(UpgradePackageMoExtended anUsedUP_Mo)", new StringBuffer().append("\n").append("\tanUsedUP_Mo: ").append(anUsedUP_Mo).toString());
		}
		try {
			Collection theDynClasspath = getDynClasspath(anUsedUP_Mo);
			if (theDynClasspath.isEmpty()) {
				return;
			}
			addLoadModulesToClassLoader(theDynClasspath);
			createInstancesAndInitiate(theDynClasspath);

			Trace.log1(getClass(), "loadLoadModulesInDynClassPath(UpgradePackageMoExtended anUsedUP_Mo)", new StringBuffer().append("The following load modules have been dynamically loaded to the Jvm dyn class path: ").append(theDynClasspath).toString());
		} catch (DynClassPathException de) {
			throw de;
		} catch (Throwable t) {
			Trace.error(getClass(), "loadLoadModulesInDynClassPath(UpgradePackageMoExtended anUsedUP_Mo)", "\n\tThrowable caught", t);
			throw new DynClassPathException(t.toString());
		}
	}

	/**
	 * Loads only the requested modules that are not yet on the stored path. For example, with path
	 * [A] and request [A, B], the filtered list is [B], only B's URL goes to the loader, and the
	 * path is stored as [B, A]. If every requested module is already on the path, nothing happens.
	 */
	public void loadLoadModules(Collection aLoadModuleMoSU_Accesses, UpgradePackageMoExtended anUsedUP_Mo) throws DynClassPathException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "loadLoadModules(Collection aLoadModuleMoSU_Accesses, UpgradePackageMoExtended anUsedUP_Mo)", new StringBuffer().append("aLoadModuleMoSU_Accesses: ").append(aLoadModuleMoSU_Accesses).append("\n\tanUsedUP_Mo: ").append(anUsedUP_Mo).toString());
		}
		try {
			Collection theDynClasspath = getDynClasspath(anUsedUP_Mo);
			Collection theNotLoadedLM_MOs = filterAlreadyLoadedLMs(aLoadModuleMoSU_Accesses, theDynClasspath);
			if (theNotLoadedLM_MOs.isEmpty()) {
				return;
			}
			// The URLs must be added before instances are created, because
			// createInstancesAndInitiate resolves class names through the shared loader and
			// expects it to be non-null.
			addLoadModulesToClassLoader(theNotLoadedLM_MOs);
			createInstancesAndInitiate(aLoadModuleMoSU_Accesses);
			// The path is written last, so a failure in loading or init leaves the stored path
			// unchanged.
			addToDynClassPath(anUsedUP_Mo, theDynClasspath, theNotLoadedLM_MOs);
		} catch (DynClassPathException de) {
			throw de;
		} catch (Throwable t) {
			Trace.error(getClass(), "loadLoadModules(Collection aLoadModuleMoSU_Accesses, UpgradePackageMoExtended anUsedUP_Mo)", new StringBuffer().append("aLoadModuleMoSU_Accesses: ").append(aLoadModuleMoSU_Accesses).append("\n\tThrowable caught").toString(), t);
			throw new DynClassPathException(t.toString());
		}
	}

	/**
	 * Reverses loadLoadModules for the requested modules that are actually on the stored path.
	 * There is no separate DynClassPathException catch here, so an exception from a helper is
	 * wrapped again in a new one carrying its toString.
	 */
	public void unloadLoadModules(Collection aLoadModuleMoSU_Accesses, UpgradePackageMoExtended anUsedUP_Mo) throws DynClassPathException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "unloadLoadModules(Collection aLoadModuleMoSU_Accesses, UpgradePackageMoExtended anUsedUP_Mo)", new StringBuffer().append("aLoadModuleMoSU_Accesses: ").append(aLoadModuleMoSU_Accesses).append("\n\tanUsedUP_Mo: ").append(anUsedUP_Mo).toString());
		}

		try {
			Collection theDynClasspath = getDynClasspath(anUsedUP_Mo);
			Collection theLoadedLM_MOs = filterNotLoadedLMs(aLoadModuleMoSU_Accesses, theDynClasspath);
			// can be chance i.e. the request includes LM that have not been
			// loaded
			if (theLoadedLM_MOs.isEmpty()) {
				return;
			}
			// Terminate runs before the path is rewritten. If a terminate call throws, the stored
			// path keeps every module and the loader stays in place.
			requestForTermination(theLoadedLM_MOs);
			removeFromDynClassPath(anUsedUP_Mo, theDynClasspath, theLoadedLM_MOs);
			// This reads the path again from the MO, so it sees the value just committed by
			// removeFromDynClassPath.
			garbageCollectClassLoaderIfValid(anUsedUP_Mo);
		} catch (Throwable t) {
			Trace.error(getClass(), "unloadLoadModules(Collection aLoadModuleMoSU_Accesses, UpgradePackageMoExtended anUsedUP_Mo)", new StringBuffer().append("aLoadModuleMoSU_Accesses: ").append(aLoadModuleMoSU_Accesses).append("\n\tThrowable caught").toString(), t);
			throw new DynClassPathException(t.toString());
		}
	}

	/**
	 * Unloads everything on the stored path. Passing the same collection as both the current and
	 * the removed list makes the stored path empty, so the following call always releases the
	 * loader when one exists.
	 */
	public void unloadAllLoadModules(UpgradePackageMoExtended anUsedUP_Mo) throws DynClassPathException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "unloadAllLoadModules(UpgradePackageMoExtended anUsedUP_Mo)", new StringBuffer().append("anUsedUP_Mo: ").append(anUsedUP_Mo).toString());
		}
		try {
			Collection theDynClasspath = getDynClasspath(anUsedUP_Mo);
			if (theDynClasspath.isEmpty()) {
				return;
			}
			Trace.log1(getClass(), "unloadAllLoadModules(UpgradePackageMoExtended anUsedUP_Mo)", new StringBuffer().append("Requesting for unload of following dynamical AUEs: ").append(theDynClasspath).toString());
			requestForTermination(theDynClasspath);
			removeFromDynClassPath(anUsedUP_Mo, theDynClasspath, theDynClasspath);
			garbageCollectClassLoaderIfValid(anUsedUP_Mo);
			Trace.log1(getClass(), "unloadAllLoadModules(UpgradePackageMoExtended anUsedUP_Mo)", "The AUEs have now been unloaded");
		} catch (Throwable t) {
			Trace.error(getClass(), "unloadAllLoadModules(UpgradePackageMoExtended anUsedUP_Mo)", "\n\tThrowable caught", t);
			throw new DynClassPathException(t.toString());
		}
	}

	/**
	 * The first call builds the loader from the URLs. Later calls hand the URLs to addURLs on the
	 * existing loader, so every module loaded from this instance shares one loader until it is
	 * dropped. Any failure, including in getURLs, is wrapped in DynClassPathException.
	 */
	private void addLoadModulesToClassLoader(Collection aLoadModuleMoSU_Accesses) throws DynClassPathException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "addLoadModulesToClassLoader(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("aLoadModuleMoSU_Accesses: ").append(aLoadModuleMoSU_Accesses).toString());
		}
		try {
			URL[] theURLs = getURLs(aLoadModuleMoSU_Accesses);
			if (mySU_ClassLoader == null) {
				// Loads the class and its resources from the URL passed as a
				// parameter
				mySU_ClassLoader = new SU_ClassLoader(theURLs);
			} else {
				// Adds the classes and its resources from the URL passed as a
				// parameter
				mySU_ClassLoader.addURLs(theURLs);
			}
		} catch (Throwable t) {
			Trace.error(getClass(), "addLoadModulesToClassLoader(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("aLoadModuleMoSU_Accesses: ").append(aLoadModuleMoSU_Accesses).append("\n\tThrowable caught").toString(), t);
			throw new DynClassPathException(t.toString());
		}
	}

	/**
	 * For each module with a non-empty dynamic class name, this loads the class through the shared
	 * loader and calls its no-argument constructor via newInstance. It calls init when the object
	 * is a DynamicClass and then records the object in the map. The loop stops at the first
	 * failure, so modules earlier in the collection stay initialised and mapped. Precondition:
	 * mySU_ClassLoader is already set.
	 */
	private void createInstancesAndInitiate(Collection aLoadModuleMoSU_Accesses) throws DynClassPathException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "createInstancesAndInitiate(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("aLoadModuleMoSU_Accesses: ").append(aLoadModuleMoSU_Accesses).toString());
		}
		// Declared outside the try so the catch blocks can report which module was being processed
		// when the failure happened.
		LoadModuleMoSU_Access theLM_Mo = null;
		try {
			Iterator theIter = aLoadModuleMoSU_Accesses.iterator();
			Object theLoadedDynamicClassObject = null;
			while (theIter.hasNext()) {
				theLM_Mo = (LoadModuleMoSU_Access) theIter.next();
				String theDynamicClassName = theLM_Mo.getDynamicClassName(null);				
				// Assumes that there exists at most one dynamic class per load module
				if (theDynamicClassName.length() > 0) {
					if (Trace.valid(getClass(), 20)) {
						Trace.debug(getClass(), 20, "createInstancesAndInitiate(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("Attempts to load the class: '").append(theDynamicClassName).append("'").append("\n").append("\ttheLM_Mo: ").append(theLM_Mo).toString());
					}					
					theLoadedDynamicClassObject = mySU_ClassLoader.loadClass(theLM_Mo.getDynamicClassName(null)).newInstance();

					if (theLoadedDynamicClassObject instanceof DynamicClass) {
						DynamicClass theDynamicClass = (DynamicClass) theLoadedDynamicClassObject;
						theDynamicClass.init();
						if (Trace.valid(getClass(), 20)) {
							Trace.debug(getClass(), 20, "createInstancesAndInitiate(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("Class dynamically loaded and initiated").append("\n").append("\ttheLM_Mo: ").append(theLM_Mo).append("\n").append("\ttheDynamicClass: ").append(theDynamicClass).toString());
						}

					} else {
						Trace.info(getClass(), "createInstancesAndInitiate(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("The load module that has been dynamically loaded into the Jvm is not implementing the interface DynamicClass i.e.").append("\n").append("\tNot possible to initiate the class instance").append("\n").append("\ttheLM_Mo: ").append(theLM_Mo).append("\n").append("\ttheDynamicClassObject: ").append(theLoadedDynamicClassObject).toString());

					}
					// This overwrites any earlier object mapped for the same module; the earlier
					// object is not terminated here.
					myDynClassesObjectsMap.put(theLM_Mo, theLoadedDynamicClassObject);
				} else {
					Trace.log1(getClass(), "createInstancesAndInitiate(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("The load module didn't have any DynamicClass definition defined and is therefor not explicitly loaded (assuming it is used by other dynamically AUEs)").append("\n").append("\ttheDynamicClassName: '").append(theDynamicClassName).append("'").append("\n").append("\ttheLM_Mo: ").append(theLM_Mo).toString());
				}
			}
			if (Trace.valid(getClass(), 20)) {
				Trace.debug(getClass(), 20, "createInstancesAndInitiate(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("myDynClassesObjectsMap: ").append(myDynClassesObjectsMap).toString());
			}
		} catch (ClassNotFoundException cnfe) {
			// Looks up the class name again only to enrich the trace. A failure of that lookup is
			// ignored, so the exception that is finally thrown still reports the original
			// ClassNotFoundException.
			String theDynamicClassName = "";
			try {
				if (theLM_Mo != null) {
					theDynamicClassName = theLM_Mo.getDynamicClassName(null);
				}
			} catch (Throwable t) {
				// swallow
			}
			Trace.info(getClass(), "createInstancesAndInitiate(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("The class to be loaded dynamically was not found.").append("\n").append("\ttheLM_Mo: ").append(theLM_Mo).append("\n").append("\ttheDynamicClass: ").append(theDynamicClassName).toString());
			throw new DynClassPathException(new StringBuffer().append("Failed to load, create an instance of the class or that the init() operation in the dynamic AUE returned an exception.").append("\n").append("\tThe Load Module that caused this problem is: ").append(aLoadModuleMoSU_Accesses).append("\n").append("\tThrowable: ").append(cnfe.toString()).toString());
		} catch (Throwable t) {
			Trace.error(getClass(), "createInstancesAndInitiate(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("Failed to load, create an instance of the class or that the init() operation in the dynamic AUE returned an exception.").append("\n").append("\tThe LM that caused this problem is: ").append(aLoadModuleMoSU_Accesses).append("\n\tThrowable caught").toString(), t);
			throw new DynClassPathException(new StringBuffer().append("Failed to load, create an instance of the class or that the init() operation in the dynamic AUE returned an exception.").append("\n").append("\tThe Load Module that caused this problem is: ").append(aLoadModuleMoSU_Accesses).append("\n").append("\tThrowable: ").append(t.toString()).toString());
		}
	}

	/**
	 * Removes each module's object from the map and calls terminate on it when it is a
	 * DynamicClass. A missing entry gives null, which fails the instanceof test and is only
	 * traced. The entry is removed before terminate, so a throwing terminate still loses its map
	 * entry. Modules later in the collection are then not processed and keep their entries.
	 */
	private void requestForTermination(Collection theLoadedLM_MOs) throws DynClassPathException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "requestForTermination(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("aLoadModuleMoSU_Accesses: ").append(theLoadedLM_MOs).toString());
		}

		LoadModuleMoSU_Access theLM_Mo = null;
		try {
			Iterator theIter = theLoadedLM_MOs.iterator();
			Object theLoadedObject = null;
			DynamicClass theDynamicClass = null;
			while (theIter.hasNext()) {
				theLM_Mo = (LoadModuleMoSU_Access) theIter.next();
				theLoadedObject = myDynClassesObjectsMap.remove(theLM_Mo);
				if (theLoadedObject instanceof DynamicClass) {
					theDynamicClass = (DynamicClass) theLoadedObject;
					if (Trace.valid(getClass(), 20)) {
						Trace.debug(getClass(), 20, "requestForTermination(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("terminate to be invoked on a dynamic load module").append("\n").append("\ttheLM_Mo: ").append(theLM_Mo).append("n\ttheDynamicClass: ").append(theDynamicClass).toString());
					}
					theDynamicClass.terminate();

					if (Trace.valid(getClass(), 20)) {
						Trace.debug(getClass(), 20, "requestForTermination(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("Failed to terminate a dynamically loaded AUE due to an exception is caught from the AUE itself").append("\n").append("\tThe Load Module that caused this problem is: ").append(theLM_Mo).append("\n").append("\tThe Load Module product nymber: ").append(theLM_Mo.getProductNumber(null)).append("\n").append("\tThe Load Module revision: ").append(theLM_Mo.getProductRevision(null)).append("\n").append("\ttheDynamicClass: ").append(theDynamicClass).toString());
					}
				} else {
					if (Trace.valid(getClass(), 20)) {
						Trace.debug(getClass(), 20, "requestForTermination(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("The dynamically object to be removed was not of type DynamicClass: ").append(theLoadedObject).toString());
					}
				}

			}
		} catch (Throwable t) {
			// The product number and revision are read inside their own try so that a second
			// failure cannot hide the terminate exception. Empty strings are reported when they
			// cannot be read.
			String theProductNumber = "";
			String theProductRevision = "";
			try {
				if (theLM_Mo != null) {
					theProductNumber = theLM_Mo.getProductNumber(null);
					theProductRevision = theLM_Mo.getProductRevision(null);
				}
			} catch (Throwable t2) {
				// swallow
			}
			Trace.error(getClass(), "requestForTermination(Collection aLoadModuleMoSU_Accesses)", new StringBuffer().append("Failed to terminate a dynamically loaded AUE due to an exception is caught from the AUE itself").append("\n").append("\tThe Load Module that caused this problem is: ").append(theLM_Mo).append("\n").append("\tThe Load Module product nymber: ").append(theProductNumber).append("\n").append("\tThe Load Module revision: ").append(theProductRevision).append("\n\tThrowable caught").toString(), t);
			throw new DynClassPathException(new StringBuffer().append("Failed to terminate a dynamically loaded AUE due to an exception is caught from the AUE itself").append("\n").append("\tThe Load Module that caused this problem is: ").append(theLM_Mo).append("\n").append("\tThe Load Module product nymber: ").append(theProductNumber).append("\n").append("\tThe Load Module revision: ").append(theProductRevision).append("\n").append("\tThrowable: ").append(t.toString()).toString());
		}
	}

	/**
	 * Builds one file URL per module, in the iteration order of the collection, from the module's
	 * file path via File.toURI().toURL(). An empty collection gives an empty array. The array is
	 * sized from size(), so the collection must not change while this runs.
	 */
	private URL[] getURLs(Collection aLMsToBeAdded) throws DynClassPathException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getURLs(Collection aLMsToBeAdded)", new StringBuffer().append("aLMsToBeAdded: ").append(aLMsToBeAdded).toString());
		}
		try {
			Iterator theIter = aLMsToBeAdded.iterator();
			URL[] theURLs = new URL[aLMsToBeAdded.size()];
			int theCount = 0;
			LoadModuleMoSU_Access theLM_Mo = null;

			while (theIter.hasNext()) {
				theLM_Mo = (LoadModuleMoSU_Access) theIter.next();
				// The selected file is only traced; the URL is built from the LM file path
				selectLM_FilePath(theLM_Mo.getLoadModuleFilePath(null));
				theURLs[theCount] = new File(theLM_Mo.getLoadModuleFilePath(null)).toURI().toURL();
				theCount++;
			}
			if (Trace.valid(getClass(), 21)) {
				Trace.debug(getClass(), 21, "getURLs(Collection aLMsToBeAdded)", new StringBuffer().append("RETURNS - theURLs: ").append(SuLib.toString(theURLs)).toString());
			}
			return theURLs;
		} catch (Throwable t) {
			Trace.error(getClass(), "getURLs(Collection aLMsToBeAdded)", new StringBuffer().append("aLMsToBeAdded: ").append(aLMsToBeAdded).append("\n\tThrowable caught").toString(), t);
			throw new DynClassPathException(t.toString());
		}
	}

	/**
	 * Looks for an install subdirectory beside a jar that sits in a java directory. For
	 * "/sw/java/x.jar" the last slash splits off "/sw/java", which ends with "/java", so
	 * "/sw/java/install/x.jar" is tried. That file is returned if it exists; otherwise a File for
	 * the input path is returned. Paths with no forward slash, or outside a java directory, are
	 * returned unchanged.
	 */
	private File selectLM_FilePath(String aLM_FilePath) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "selectLM_FilePath(String aLM_FilePath)", new StringBuffer().append("aLM_FilePath: ").append(aLM_FilePath).toString());
		}
		int theLastSlashIndex = aLM_FilePath.lastIndexOf(SLASH);
		File theFileToUse = new File(aLM_FilePath);
		boolean thePathContainsSlash = (theLastSlashIndex != -1);
		if (thePathContainsSlash) {
			// Prefer <dir>/java/install/<file> over <dir>/java/<file> when it exists
			String theLMPath = aLM_FilePath.substring(0, theLastSlashIndex);
			if (theLMPath.endsWith(SLASH + JAVA_DIR)) {
				// The substring starts at the last slash, so it keeps the leading "/" of the file
				// name and the parts join as "<dir>/install/x.jar".
				String theTmpJavaInstallPath = new StringBuffer().append(theLMPath).append(SLASH).append(INSTALL_DIR).append(aLM_FilePath.substring(theLastSlashIndex, aLM_FilePath.length())).toString();
				if (Trace.valid(getClass(), 20)) {
					Trace.debug(getClass(), 20, "selectLM_FilePath(LoadModuleMoSU_Access aLM_MO)", new StringBuffer().append("theTmpJavaInstallPath: ").append(theTmpJavaInstallPath).toString());
				}

				File theFile = new File(theTmpJavaInstallPath);
				if (theFile.exists()) {
					theFileToUse = theFile;
				}
			}
		}
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "selectLM_FilePath(LoadModuleMoSU_Access aLM_MO)", new StringBuffer().append("REURNS - theFileToUse: ").append(SuLib.toString(theFileToUse)).toString());
		}
		return theFileToUse;
	}

	/*
	 * Filters out all the LMs that have already been added to the dynamic
	 * class path
	 */
	private Collection filterAlreadyLoadedLMs(Collection aLoadModuleMoSU_Accesses, Collection aCurrentDynClassPath) throws DynClassPathException {
		// Keeps the request order and any duplicates in the request. Membership is decided by
		// contains, so it uses the MO's equals. The result is a new list, and neither argument is
		// changed.
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "filterAlreadyLoadedLMs(Collection aLoadModuleMoSU_Accesses, Collection aCurrentDynClassPath)", new StringBuffer().append("aLoadModuleMoSU_Accesses: ").append(aLoadModuleMoSU_Accesses).append("\n").append("\taCurrentDynClassPath: ").append(aCurrentDynClassPath).toString());
		}
		Iterator theIter = aLoadModuleMoSU_Accesses.iterator();
		Collection theNotLoadedLM_MOs = new LinkedList();
		LoadModuleMoSU_Access theLMAccessMo = null;

		while (theIter.hasNext()) {
			theLMAccessMo = (LoadModuleMoSU_Access) theIter.next();
			if (!aCurrentDynClassPath.contains(theLMAccessMo)) {
				theNotLoadedLM_MOs.add(theLMAccessMo);
			} else {
				if (Trace.valid(getClass(), 20)) {
					Trace.debug(getClass(), 20, "addLoadModulesToDynClassPath(Collection aLoadModuleMoSU_Accesses, int aSequenceType, UpgradePackageMoExtended anUsedUP_Mo)", new StringBuffer().append("The LM MO already added to dynamic class path (ignored)").append("\n").append("\ttheLM_MO: ").append(theLMAccessMo).toString());
				}
			}

		}
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "filterAlreadyLoadedLMs(Collection aLoadModuleMoSU_Accesses, Collection aCurrentDynClassPath)", new StringBuffer().append("RETURNS - theNotLoadedLM_MOs: ").append(theNotLoadedLM_MOs).toString());
		}
		return theNotLoadedLM_MOs;
	}

	/**
	 * The inverse of filterAlreadyLoadedLMs: it keeps only requested modules already on the stored
	 * path. With path [B, A] and request [B, C], the result is [B], and C is traced and ignored.
	 */
	private Collection filterNotLoadedLMs(Collection aLoadModuleMoSU_Accesses, Collection aCurrentDynClassPath) throws DynClassPathException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "filterNotLoadedLMs(Collection aLoadModuleMoSU_Accesses, Collection aCurrentDynClassPath)", new StringBuffer().append("aLoadModuleMoSU_Accesses: ").append(aLoadModuleMoSU_Accesses).append("\n").append("\taCurrentDynClassPath: ").append(aCurrentDynClassPath).toString());
		}
		Iterator theIter = aLoadModuleMoSU_Accesses.iterator();
		Collection theLoadedLM_MOs = new LinkedList();
		LoadModuleMoSU_Access theLMAccessMo = null;

		while (theIter.hasNext()) {
			theLMAccessMo = (LoadModuleMoSU_Access) theIter.next();
			// All the Lms loaded from this UP
			if (aCurrentDynClassPath.contains(theLMAccessMo)) {
				theLoadedLM_MOs.add(theLMAccessMo);
			} else {
				if (Trace.valid(getClass(), 20)) {
					Trace.debug(getClass(), 20, "filterNotLoadedLMs(Collection aLoadModuleMoSU_Accesses, int aSequenceType, UpgradePackageMoExtended anUsedUP_Mo)", new StringBuffer().append("The LM MO do not exists in the dynamic class path (ignored)").append("\n").append("\ttheLM_MO: ").append(theLMAccessMo).toString());
				}
			}
		}
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "filterNotLoadedLMs(Collection aLoadModuleMoSU_Accesses, Collection aCurrentDynClassPath)", new StringBuffer().append("RETURNS - theLoadedLM_MOs: ").append(theLoadedLM_MOs).toString());
		}
		return theLoadedLM_MOs;
	}

	/**
	 * Drops the shared loader when the stored dynamic class path has no entries and leaves it when
	 * any module remains. The path is read before the null check, so a failure to read it is
	 * wrapped even when no loader exists.
	 */
	private void garbageCollectClassLoaderIfValid(UpgradePackageMoExtended anUsedUP_Mo) throws DynClassPathException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "garbageCollectClassLoaderIfValid()");
		}
		try {
			ManagedObject[] theDynClasspath = anUsedUP_Mo.getDynamicClassPath(null);
			if (mySU_ClassLoader == null) {
				return;
			}
			if (theDynClasspath.length == 0) {
				// Clearing this field removes this class's reference to the loader. Its classes
				// can be unloaded only once nothing else refers to them. That is why
				// requestForTermination removes the map entries first.
				mySU_ClassLoader = null;
				// Request for GC
				System.gc();
				if (Trace.valid(getClass(), 20)) {
					Trace.debug(getClass(), 20, "garbageCollectClassLoaderIfValid()", "SU Class loader unloaded.");
				}
			} else {
				if (Trace.valid(getClass(), 20)) {
					Trace.debug(getClass(), 20, "garbageCollectClassLoaderIfValid()", new StringBuffer().append("Current dynamic class path: ").append(SuLib.toString(theDynClasspath)).append("\n").append("\t").toString());
				}
			}
		} catch (Throwable t) {
			Trace.error(getClass(), "garbageCollectClassLoaderIfValid()", "\n\tThrowable caught", t);
			throw new DynClassPathException(t.toString());
		}
	}

	/**
	 * Copies the MO array into a new list in the same order, casting each entry to
	 * LoadModuleMoSU_Access. An entry of another type raises ClassCastException, which is wrapped
	 * in DynClassPathException. Callers get a list separate from the MO, so filtering and
	 * rebuilding do not affect the stored value until it is written back.
	 */
	private Collection getDynClasspath(UpgradePackageMoExtended anUsedUP_Mo) throws DynClassPathException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getDynClasspath(UpgradePackageMoExtended anUsedUP_Mo)", new StringBuffer().append("anUsedUP_Mo: ").append(anUsedUP_Mo).toString());
		}
		try {
			ManagedObject[] theLM_MOArray = anUsedUP_Mo.getDynamicClassPath(null);
			Collection theDynClasspath = new LinkedList();
			for (int theCount = 0; theCount < theLM_MOArray.length; theCount++) {
				theDynClasspath.add((LoadModuleMoSU_Access) theLM_MOArray[theCount]);
			}

			if (Trace.valid(getClass(), 20)) {
				Trace.debug(getClass(), 20, "getDynClasspath(UpgradePackageMoExtended anUsedUP_Mo)", new StringBuffer().append("RETURNS - theLM_MOs: ").append(theDynClasspath).toString());
			}
			return theDynClasspath;
		} catch (Throwable t) {
			Trace.error(getClass(), "getDynClasspath(UpgradePackageMoExtended anUsedUP_Mo)", new StringBuffer().append("anUsedUP_Mo: ").append(anUsedUP_Mo).append("\n\tThrowable caught").toString(), t);
			throw new DynClassPathException(t.toString());
		}
	}

	/**
	 * Builds the new path with the new modules first and the existing ones after. For new [B] and
	 * current [A], the stored array is [B, A]. No duplicate check is done here; callers pass only
	 * modules filtered out of the current path.
	 */
	private void addToDynClassPath(UpgradePackageMoExtended anUsedUP_Mo, Collection aCurrentDynClassPath, Collection aNewLM_MOs) throws DynClassPathException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "addToDynClassPath(UpgradePackageMoExtended anUsedUP_Mo, Collection aCurrentDynClassPath, Collection aNewLM_MOs)", new StringBuffer().append("anUsedUP_Mo: ").append(anUsedUP_Mo).append("\n").append("\taCurrentDynClassPath: ").append(aCurrentDynClassPath).append("\n").append("\taNewLM_MOs: ").append(aNewLM_MOs).toString());
		}
		try {
			Collection theClasspath = new LinkedList();
			theClasspath.addAll(aNewLM_MOs);
			theClasspath.addAll(aCurrentDynClassPath);

			int theCount = 0;
			LoadModuleMoSU_Access[] theDynamicClassPath = new LoadModuleMoSU_Access[theClasspath.size()];
			Iterator theIter = theClasspath.iterator();
			while (theIter.hasNext()) {
				theDynamicClassPath[theCount] = (LoadModuleMoSU_Access) theIter.next();
				theCount++;
			}

			// The set is done under a coordinator taken from a freshly created transaction control
			// and becomes effective on commit. If the set throws, the commit is skipped and the
			// exception is wrapped.
			Control theCoordinatingControl = Transaction.create();
			anUsedUP_Mo.setDynamicClassPath(theDynamicClassPath, Transaction.getCoordinator(theCoordinatingControl));
			Transaction.commit(theCoordinatingControl);
			Trace.log1(getClass(), "addToDynClassPath(UpgradePackageMoExtended anUsedUP_Mo, Collection aCurrentDynClassPath, Collection aNewLM_MOs)", new StringBuffer().append("Dynamic class path updated.").append("\n").append("\tOld class path: ").append(aCurrentDynClassPath).append("\n").append("\tnew class path: ").append(theClasspath).toString());
		} catch (Throwable t) {
			Trace.error(getClass(), "addToDynClassPath(UpgradePackageMoExtended anUsedUP_Mo, Collection aCurrentDynClassPath, Collection aNewLM_MOs)", new StringBuffer().append("anUsedUP_Mo: ").append(anUsedUP_Mo).append("\n").append("\taCurrentDynClassPath: ").append(aCurrentDynClassPath).append("\n").append("\taNewLM_MOs: ").append(aNewLM_MOs).append("\n\tThrowable caught").toString(), t);
			throw new DynClassPathException(t.toString());
		}
	}

	/**
	 * Copies the current path and removes every element equal to one in the removed list, keeping
	 * the remaining order. For current [B, A] and removed [B], the stored array is [A]. Copying
	 * first matters when both arguments are the same collection, as in unloadAllLoadModules:
	 * removeAll then empties only the copy.
	 */
	private void removeFromDynClassPath(UpgradePackageMoExtended anUsedUP_Mo, Collection aCurrentDynClassPath, Collection aRemovedLM_MOs) throws DynClassPathException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "removeFromDynClassPath(UpgradePackageMoExtended anUsedUP_Mo, Collection aCurrentDynClassPath, Collection aRemovedLM_MOs)", new StringBuffer().append("anUsedUP_Mo: ").append(anUsedUP_Mo).append("\n").append("\taCurrentDynClassPath: ").append(aCurrentDynClassPath).append("\n").append("\taRemovedLM_MOs: ").append(aRemovedLM_MOs).toString());
		}
		try {
			Collection theClasspath = new LinkedList();			
			theClasspath.addAll(aCurrentDynClassPath);
			theClasspath.removeAll(aRemovedLM_MOs);

			int theCount = 0;
			LoadModuleMoSU_Access[] theDynamicClassPath = new LoadModuleMoSU_Access[theClasspath.size()];
			Iterator theIter = theClasspath.iterator();
			while (theIter.hasNext()) {
				theDynamicClassPath[theCount] = (LoadModuleMoSU_Access) theIter.next();
				theCount++;
			}

			// Same write-and-commit pattern as addToDynClassPath. Only after this commit does
			// garbageCollectClassLoaderIfValid read the shorter path back.
			Control theCoordinatingControl = Transaction.create();
			anUsedUP_Mo.setDynamicClassPath(theDynamicClassPath, Transaction.getCoordinator(theCoordinatingControl));
			Transaction.commit(theCoordinatingControl);
			Trace.log1(getClass(), "removeFromDynClassPath(UpgradePackageMoExtended anUsedUP_Mo, Collection aCurrentDynClassPath, Collection aRemovedLM_MOs)", new StringBuffer().append("Dynamic class path updated.").append("\n").append("\tOld class path: ").append(aCurrentDynClassPath).append("\n").append("\tnew class path: ").append(theClasspath).toString());
		} catch (Throwable t) {
			Trace.error(getClass(), "removeFromDynClassPath(UpgradePackageMoExtended anUsedUP_Mo, Collection aCurrentDynClassPath, Collection aRemovedLM_MOs)", new StringBuffer().append("anUsedUP_Mo: ").append(anUsedUP_Mo).append("\n").append("\taCurrentDynClassPath: ").append(aCurrentDynClassPath).append("\n").append("\taRemovedLM_MOs: ").append(aRemovedLM_MOs).append("\n\tThrowable caught").toString(), t);
			throw new DynClassPathException(t.toString());
		}
	}
}
