package se.elnolia.cello.upgradepackage.proxy.repertoire;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.repertoire.ProgramInstanceRecordException;
import se.elnolia.cello.upgradepackage.util.datacontainer.LoadModuleHeapAndPoolSizeContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInstances;
import se.elnolia.cello.upgradepackage.verify.TagAndLoadModuleRefInformation;

/**
 * Read and update access to parsed repertoires and their load module refs and piu type refs.
 * Collection and Vector parameters and results carry no element types, so callers and
 * implementations have to agree on what the elements are.
 */
public interface RepertoiresProxyInterface {

	// Get collection of Load Modules connected to specified piuTypes
	public Collection getLoadModulesConnectedToPiuTypes(Collection piuTypes);

	// Get collection of Load Modules connected to given piuType name and revision
	public Collection getLoadModulesConnectedToPiuType(String piuTypeName, String piuTypeRevision);

	// Get collection of Load Modules connected to given piuType name and revision
	public Collection getLoadModulesConnectedToPiuType(String piuTypeName, String piuTypeRevision, Collection piuTypes);

	// Get LoadModuleRefs connected to given piuType name and revision
	public TagAndLoadModuleRefInformation getLoadModuleRefsConnectedToPiuType(String piuTypeName, String piuTypeRevision, Collection piuTypes) throws
			RepertoiresProxyException;

	// Get product numbers and revisions of Load Modules connected to specified repertoires
	public Collection getProductNumberAndRevisionsOfAllLoadModulesConnectedToRepertoires(Collection repertoireNames);

	// Get all product numbers and revisions of load modules referenced in the repertoires
	public ProductNumbersAndRevisions getProductNumbersAndRevisionsOfLoadModuleRefs();

	// Get the product numbers and revisions of the load modules specified
	public ProductNumbersAndRevisions getProductNumbersAndRevisionsOfLoadModuleRefs(Collection loadModuleRefs);

	// Get all product numbers and revisions of piu types referenced in the repertoires
	public ProductNumbersAndRevisions getProductNumbersAndRevisionsOfPiuTypeRefs();

	// Get the product numbers and revisions of the piu types specified
	public ProductNumbersAndRevisions getProductNumbersAndRevisionsOfPiuTypeRefs(Collection piuTypes);

	/**
	 * This overload selects piu type refs by a single key name instead of by a collection of piu
	 * types.
	 */
	public ProductNumbersAndRevisions getProductNumbersAndRevisionsOfPiuTypeRefs(String aKeyName);

	/**
	 * Returns the repertoires themselves. getRepertoireNames returns only their names.
	 */
	public Vector getRepertoires();

	// Get collection of repertoire names
	public Vector getRepertoireNames();

	// Get load module refs together with loader names
	public LoadModuleRefsWithLoaderNamesInformation getLoadModuleRefsWithLoaderNamesInformation();

	// Add or replace repertoires
	public void addOrReplaceRepertoires(Vector repertoires);

	// Remove repertoires specified by their repertoire/announce names
	public void removeRepertoires(Collection repertoiresNames);

	// Add multiple piu type loaded lists
	public void addPiuTypeLoadLists(Vector piuTypeLoadLists);

	/**
	 * Takes a Vector, like addPiuTypeLoadLists, but adds the references held in the load lists
	 * rather than the lists themselves.
	 */
	public void addReferencesInPiuTypeLoadLists(Vector piuTypeLoadList);

	// Replace load module refs
	public void replaceLoadModuleRefs(Vector loadModuleRefs);

	// Replace piu type refs
	public void replacePiuTypeRefs(Vector piuTypeRefs);

	// Get names of all repertoires referencing any of the load modules identified via their product numbers and revisions
	public Collection getNamesOfRepertoiresReferencingLMs(ProductNumbersAndRevisions productNumberAndRevisions);

	// Get repertoires referencing load modules that are not among the given load modules
	public Collection extractRepertoiresReferencingNotExpectedLMs(
			Collection repertoireNames,
			ProductNumbersAndRevisions loadModules);

	/**
	 * Only the names of the matching repertoires are returned, not the repertoires.
	 */
	public Collection collectRepertoireNamesContainingOverrideAttributes();

	// Get pool and heap sizes for a load module from the parsed repertoires
	public LoadModuleHeapAndPoolSizeContainer getHeapAndPoolSizeForLoadModule(String loadModuleName,
			ProductNumberAndRevision moduleProdNo, ProductNumberAndRevision protoProdNo, int simultaneousWorkingUsers);

	/**
	 * Looked up by the same load module name, module and proto product numbers and user count as
	 * getHeapAndPoolSizeForLoadModule. Unlike that method, this one can fail with
	 * ProgramInstanceRecordException.
	 */
	public ProgramInstances getProgramInstancesForLoadModule(String loadModuleName,
			ProductNumberAndRevision moduleProdNo, ProductNumberAndRevision protoProdNo, int simultaneousWorkingUsers)
			throws ProgramInstanceRecordException;
};
