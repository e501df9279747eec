package se.elnolia.cello.configurationversion.export.upgrade;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.file.dependency.create.DependencyFileCreator;
import se.elnolia.cello.configurationversion.file.dependency.create.DependencyFileCreatorException;
import se.elnolia.cello.configurationversion.file.upgradeftpscript.create.UpgradeFTP_ScriptFileCreator;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.DependencyChainContainer;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageID_IllegalFormatException;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerException;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageDataContainer;
import se.elnolia.cello.upgradepackage.util.file.FileHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * This is the class that calls methods in the se.elnolia.cello.upgradepackage.* packages.
 */
public class UpgradeBackupDataController implements
		UpgradePackageBackupDataInterface {

	/**
	 * The controller keeps no state; the MO handler is fetched from ServiceFinder on every call.
	 */
	public UpgradeBackupDataController() {

		// Used for debugging purpose.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "UpgradeBackupDataController()");

			}

	}

	/**
	 * This method is used for collecting all necessary information for an Upgrade Package MO of an Upgrade Package
	 * that is known by the node. The UCFs, the FTP scripts and the dependency file for the Upgrade Package and
	 * the Upgrade Packages it depends on are created in the given directory, and the results are stored in
	 * a data container called UpgradeBackupDataContainer.
	 * 
	 * @param aFilePath
	 *            is a String containing the file path to the file directory where the copied files should
	 *            be copied to (normally the cmu local directory).
	 * @param anUpgradePackageId
	 *            is a String identifying the Upgrade Package.
	 * @return a container called UpgradeBackupDataContainer that contain the collected information.
	 * 
	 * 
	 * @throws UpgradeBackupDataException
	 *             is thrown if no Upgrade Package MO is found for the ID, if the UPMO_Handler throws
	 *             UpgradePackageMO_HandlerException, if the DependencyFileCreator throws
	 *             DependencyFileCreatorException or if any Throwable is cought.
	 * @throws UpgradePackageID_IllegalFormatException
	 *             is thrown if the Upgrade Package ID has an illegal format.
	 */
	public UpgradeBackupDataContainer createUpgradePackageBackupData(
			String aFilePath, String anUpgradePackageId)
			throws UpgradeBackupDataException,
			UpgradePackageID_IllegalFormatException {

		// Depending on the current trace level this trace statement is
		// switched on or off.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"createUpgradePackageBackupData(String aFilePath, String anUpgradePackageId)",
					"anUpgradePackageId: " + anUpgradePackageId);

			}

		// The catch order matters. The two exceptions that are rethrown unchanged must stay above
		// the Throwable catch. Otherwise they would be wrapped, and
		// UpgradePackageID_IllegalFormatException would no longer reach the caller as its own
		// type.
		try {
			// Fetch the UP MO handler.
			UpgradePackageMO_HandlerInterface theUP_MO_Handler = ServiceFinder
					.getUpgradePackageMO_HandlerInterface();

			// Get the MO data for the specified Upgrade Package.
			UpgradePackageMoExtended theUpgradePackageMo = theUP_MO_Handler.getUpgradePackageMo(anUpgradePackageId);
            // A null MO means the ID is unknown on the node. The exception thrown in that case
            // passes unchanged through the UpgradeBackupDataException catch.
            if (theUpgradePackageMo != null) {
                //Get all dependent UP up to the top.
      			UpgradeBackupDataContainer theUpgradeBackupDataContainer = new UpgradeBackupDataContainer();  			
    			// The chain holds the executing UP's product data plus the UPs it depends on. The
    			// same chain feeds all three file steps below, so they describe the same set of
    			// UPs.
    			DependencyChainContainer dependencyChainContainer = theUP_MO_Handler.getDependencyChainForUP(theUpgradePackageMo);
    			
    			Trace.log1(getClass(),"createUpgradePackageBackupData(String aFilePath, String anUpgradePackageId",
						"The UCF(s) for the executing UP and dependent UP(s) are saved.");
                // The steps run in this order and stop at the first failure, so if copying the
                // UCFs throws, no FTP scripts or dependency file are made. Files written by an
                // earlier step are not removed here.
                theUpgradeBackupDataContainer.add(copyUCFs(dependencyChainContainer, aFilePath));
                                 
    			Trace.log1(getClass(),"createUpgradePackageBackupData(String aFilePath, String anUpgradePackageId",
						"The FTP scripts for this UP and UPs that it is dependent on are created.");
                theUpgradeBackupDataContainer.add(new UpgradeFTP_ScriptFileCreator().createFiles(aFilePath, dependencyChainContainer).getFilePaths());
                
    			Trace.log1(getClass(),"createUpgradePackageBackupData(String aFilePath, String anUpgradePackageId",
						"The dependency file for UP is created.");
                theUpgradeBackupDataContainer.add(new DependencyFileCreator().createFile("1", aFilePath, dependencyChainContainer));
                return theUpgradeBackupDataContainer;
            } else {
				//No Upgrade Package MO matches the given ID.
				Trace.error(this.getClass(),
						"createUpgradePackageBackupData(String aFilePath, String anUpgradePackageId)",
						"The Upgrade Package ID was not found among the Upgrade Package MO instances on the node."
								+ "anUpgradePackageId: " + anUpgradePackageId);

				throw new UpgradeBackupDataException("Class name: "
						+ this.getClass().getName()
						+ "\n\tcreateUpgradePackageBackupData(String aFilePath, String anUpgradePackageId)"
						+ "\n\tThe Upgrade Package ID was not found among the Upgrade Package MO instances on the node."
						+ "\n\tanUpgradePackageId: " + anUpgradePackageId);
			}

		} catch (UpgradePackageID_IllegalFormatException uP_IDIllegalFormatException) {

			// If this is the case the processing of the UP parameter should be
			// canceled.
			throw uP_IDIllegalFormatException;

		} catch (UpgradePackageMO_HandlerException upgradePackageMO_HandlerException) {

			// Only the text of the handler exception is kept; its stack trace is not chained onto
			// the new exception.
			throw new UpgradeBackupDataException(
					upgradePackageMO_HandlerException
							.toString());

		} catch (DependencyFileCreatorException dependencyFileCreatorException) {

			// As above, only the text of the dependency file exception is carried over.
			throw new UpgradeBackupDataException(
					dependencyFileCreatorException
							.toString());

		} catch (UpgradeBackupDataException upgradeBackupDataException) {

			// If this is the case the trace statement is already done in
			// this method, copyUCFs(...) or copyUCF(...).
			throw upgradeBackupDataException;

		} catch (Throwable throwable) {

			// This also catches Errors and runtime exceptions, so every failure not handled above
			// leaves this method as an UpgradeBackupDataException.
			Trace
					.error(
							this.getClass(),
							"createUpgradePackageBackupData(String aFilePath, String anUpgradePackageId)",
							"Throwable caugth when collection upgrade package information for a backup CV."
									+ "\n\tanUpgradePackageId: "
									+ anUpgradePackageId, throwable);

			throw new UpgradeBackupDataException("Class name: "
					+ this.getClass().getName()
					+ "\n\tcreateUpgradePackageBackupData(String aFilePath, String anUpgradePackageId)"
					+ "\n\tThrowable caugth when collection upgrade package information for a backup CV."
					+ "\n\tanUpgradePackageId: " + anUpgradePackageId
					+ "\n\tThrowable: " + throwable + "\n\tThrowable data: "
					+ throwable.toString());
		}

	}

	/**
	 * Copy the UCF from the source location to the specified destination folder
	 * 
	 * @param aSourceUCF_Path
	 *            is the path to the UCF.
	 * @param anUCF_DestinationPath
	 *            is a String containing the file path to the file directory where the copied files should
	 *            be copied to (normally the cmu local directory).
	 * @return a String with a path to the copied UFC file.
	 * @throws UpgradeBackupDataException
	 *             if the source path is null or does not contain any '/' character, or if a Throwable
	 *             is caught.
	 */
	private String copyUCF(String aSourceUCF_Path,
			String anUCF_DestinationPath) throws UpgradeBackupDataException {

		// Depending on the current trace level this trace statement is
		// switched on or off.
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"copyUCF(String aSourceUCF_Path, String anUCF_DestinationPath)",
							"aSourceUCF_Path: " + aSourceUCF_Path
									+ "\n\tanUCF_DestinationPath: "
									+ anUCF_DestinationPath);

			}
		// The null and no-slash checks below throw inside this try, so the catch at the end wraps
		// them again. The caller gets the generic message, and the specific cause stays only in
		// the trace.
		try {

			// Can the UCF be retrieved from the source path?
			if (aSourceUCF_Path == null) {

				Trace
						.error(
								this.getClass(),
								"copyUCF(String aSourceUCF_Path, String anUCF_DestinationPath)",
								"Failed to retreive the UCF for the UP."
										+ "\n\taSourceUCF_Path: "
										+ aSourceUCF_Path
										+ "\n\tanUCF_DestinationPath: "
										+ anUCF_DestinationPath);

				throw new UpgradeBackupDataException(
						"Class name: "
								+ this.getClass().getName()
								+ "\n\tcopyUCF(String aSourceUCF_Path, String anUCF_DestinationPath)"
								+ "\n\tFailed to retreive the UCF for the UP."
								+ "\n\taSourceUCF_Path: " + aSourceUCF_Path
								+ "\n\tanUCF_DestinationPath: "
								+ anUCF_DestinationPath);

			}

			// Legal location?
			int tempCharacterIndex = aSourceUCF_Path.lastIndexOf("/");

			// Without a '/' no file name can be split off. The name after the last '/' is appended
			// directly to anUCF_DestinationPath, so that path is expected to end with a separator.
			// For example, "/a/b/x.ucf" into "/cmu/" is copied to "/cmu/x.ucf".
			if (tempCharacterIndex == -1) {

				Trace
						.error(
								this.getClass(),
								"copyUCF(String aSourceUCF_Path, String anUCF_DestinationPath)",
								"The retreived UCF path for the UP is illegal (i.e. it do not contain any character '/'."
										+ "\n\taSourceUCF_Path: "
										+ aSourceUCF_Path
										+ "\n\tanUCF_DestinationPath: "
										+ anUCF_DestinationPath);

				throw new UpgradeBackupDataException(
						"Class name: "
								+ this.getClass().getName()
								+ "\n\tcopyUCF(String aSourceUCF_Path, String anUCF_DestinationPath)"
								+ "\n\tThe retreived UCF path for the UP is illegal (i.e. it do not contain any character '/'."
								+ "\n\taSourceUCF_Path: " + aSourceUCF_Path
								+ "\n\tanUCF_DestinationPath: "
								+ anUCF_DestinationPath);

			}

			// Get the actual file name from the source path.
			String tempUCF_FileName = aSourceUCF_Path
					.substring(tempCharacterIndex + 1);

			// Copy the UCF to the specified destination folder
			FileHandler.copyFile(new File(aSourceUCF_Path), new File(
					anUCF_DestinationPath + tempUCF_FileName));
			
	        String tempUCF_Path = aSourceUCF_Path.substring(aSourceUCF_Path
					.lastIndexOf("/") + 1, aSourceUCF_Path.length());
	        
			return anUCF_DestinationPath + tempUCF_Path;

		} catch (Throwable throwable) {

			Trace
					.error(
							this.getClass(),
							"copyUCF(String aSourceUCF_Path, String anUCF_DestinationPath)",
							"Throwable caught when accessing the found UP MO."
									+ "\n\tanUCF_DestinationPath: "
									+ anUCF_DestinationPath, throwable);

			throw new UpgradeBackupDataException("Class name: "
					+ this.getClass().getName()
					+ "\n\tcopyUCF(String aSourceUCF_Path, String anUCF_DestinationPath)"
					+ "\n\tThrowable caught when accessing the found UP MO."
					+ "\n\tanUCF_DestinationPath: " + anUCF_DestinationPath
					+ "\n\tThrowable: " + throwable + "\n\tThrowable data: "
					+ throwable.toString());

		}

	}

	/**
	 *  Save the UCFs for the executing UP and the UPs which this UP is dependent on.
	 *  It retreives Upgrade Package MO data, extacts all the dependent UP numbers and revision and copies
	 *  the original UCF for these revision the specified destination folder.
	 * 
	 * @param aDependencyChainContainer is the dependency chain of the executing UP.
	 * @param anUCF_DestinationPath is a String containing the file path to the file directory where the copied files should
	 *            be copied to (normally the cmu local directory).
	 * @return a collection containing the paths to copied UFC.
	 * @throws UpgradeBackupDataException
	 *             if no UP MO is found or if Throwable is caught.
	 */
	private Collection copyUCFs(DependencyChainContainer aDependencyChainContainer,
			String anUCF_DestinationPath) throws UpgradeBackupDataException {

		// Depending on the current trace level this trace statement is
		// switched on or off.
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"copyUCFs(DependencyChainContainer aDependencyChainContainer, String anUCF_DestinationPath)",
							"aDependencyChainContainer: " + aDependencyChainContainer
									+ "\n\tanUCF_DestinationPath: "
									+ anUCF_DestinationPath);

			}
		// Every exception in this block lands in the Throwable catch and is wrapped once more.
		// That includes the UpgradeBackupDataException thrown below and the one from copyUCF, so
		// their messages end up nested inside this method's message.
		try {
		    //Store all dependent UCF
            Collection theFilePaths = new LinkedList();
            UpgradePackageMO_HandlerInterface theUP_MO_Handler = ServiceFinder
            .getUpgradePackageMO_HandlerInterface();

            ProductDataContainer theProductDataContainer = aDependencyChainContainer.getProductDataContainer();
            
            // The MO is looked up again by number and revision from the chain, rather than reusing
            // the MO found by ID, so the copied UCFs match the product in the chain.
            UpgradePackageMoExtended anUpgradePackageMO = theUP_MO_Handler.getUpgradePackageMo(theProductDataContainer.getNumber(), theProductDataContainer.getRevision());

			String theUCF_Path = "";

			//Was a UP MO found?
			if (anUpgradePackageMO == null) {

				Trace.error(this.getClass(),
						"copyUCFs(DependencyChainContainer aDependencyChainContainer, String anUCF_DestinationPath)",
						"No UP MO was found for the Upgrade Package with product number "
								+ theProductDataContainer.getNumber()
								+ "\n\tand product revision "
								+ theProductDataContainer.getRevision()
                                + "."
								+ "\n\tCould not save the UCF for this UP. Aborting..."
								+ "\n\taDependencyChainContainer: "
                                + aDependencyChainContainer);

				//The information is incomplete, and thus faulty, so the UP backup creation process should be aborted.
				throw new UpgradeBackupDataException("Class name: " + this.getClass().getName()
						+ "\n\tcopyUCFs(DependencyChainContainer aDependencyChainContainer, String anUCF_DestinationPath)"
						+ "\n\tNo UP MO was found for the Upgrade Package with product number "
						+ theProductDataContainer.getNumber()
						+ "\n\tand product revision "
						+ theProductDataContainer.getRevision()
						+ "."
						+ "\n\tCould not save the UCF for this UP. Aborting..."
						+ "\n\taDependencyChainContainer: " + aDependencyChainContainer);
			}
			
			//Copy the executing UP's current and original UCF.
            theFilePaths.add(copyUCF(anUpgradePackageMO.getUpgradeControlFilePath(null), anUCF_DestinationPath));           
            // The executing UP gets two entries, its current UCF and then its original UCF. Each
            // dependent UP below adds only its original UCF, so with no dependencies the
            // collection holds exactly these two paths.
            theFilePaths.add(copyUCF(anUpgradePackageMO.getOriginalUpgradeControlFilePath(null), anUCF_DestinationPath));
            
            // Copy the UCFs from the dependent UP.
            Iterator iterator = aDependencyChainContainer.getDependencyUpgradePackageDataContainers().iterator();
            UpgradePackageDataContainer theDependentUpgradePackageDataContainer = null;
            ProductDataContainer theDependencyExecutingProductDataContainer = null;
            UpgradePackageMoExtended theDependentUpgradePackageMO = null;

            // Each element is cast to UpgradePackageDataContainer, so an element of any other type
            // ends in a ClassCastException, which the catch below wraps.
            while (iterator.hasNext()) {
            	theDependentUpgradePackageDataContainer = (UpgradePackageDataContainer)iterator.next();                

                // Get the specific UP MO data that is going to be used for the UCF paths retreival.
                theDependencyExecutingProductDataContainer = theDependentUpgradePackageDataContainer.getProductDataContainer();

                // Dependent UPs are looked up by product number and revision. One missing MO
                // aborts the whole collection, and UCFs already copied stay in the destination
                // folder.
                theDependentUpgradePackageMO = theUP_MO_Handler.getUpgradePackageMo(theDependencyExecutingProductDataContainer.getNumber(), theDependencyExecutingProductDataContainer.getRevision());

    			//Was a UP MO found?
    			if (theDependentUpgradePackageMO == null) {

    				Trace.error(this.getClass(),
    						"copyUCFs(DependencyChainContainer aDependencyChainContainer, String anUCF_DestinationPath)",
    						"No UP MO was found for the Upgrade Package with product number "
    								+ theDependencyExecutingProductDataContainer.getNumber()
    								+ "\n\tand product revision "
    								+ theDependencyExecutingProductDataContainer.getRevision() + "."
    								+ "\n\tCould not save the UCF for this UP. Aborting..."
    								+ "\n\taDependencyChainContainer: " + aDependencyChainContainer);

    				//The information is incomplete, and thus faulty, so the UP backup creation process should be aborted.
    				throw new UpgradeBackupDataException("Class name: " + this.getClass().getName()
    						+ "\n\tcopyUCFs(DependencyChainContainer aDependencyChainContainer, String anUCF_DestinationPath)"
    						+ "\n\tNo UP MO was found for the Upgrade Package with product number "
    						+ theDependencyExecutingProductDataContainer.getNumber()
    						+ "\n\tand product revision "
    						+ theDependencyExecutingProductDataContainer.getRevision() + "."
    						+ "\n\tCould not save the UCF for this UP. Aborting..."
    						+ "\n\taDependencyChainContainer: " + aDependencyChainContainer);
    			}

                //Copy the UCF from the dependent UP.
                theFilePaths.add(copyUCF(theDependentUpgradePackageMO.getOriginalUpgradeControlFilePath(null), anUCF_DestinationPath));
             }
			// Holds String paths in copy order: the executing UP's current UCF, its original UCF,
			// then one per dependent UP in the chain's iteration order.
			return theFilePaths;

		} catch (Throwable throwable) {

			Trace.error(this.getClass(),
					"copyUCFs(DependencyChainContainer aDependencyChainContainer, String anUCF_DestinationPath)",
					"Throwable caught when accessing the found UP MO."
						+ "\n\taDependencyChainContainer: " + aDependencyChainContainer
						+ "\n\tanUCF_DestinationPath: " + anUCF_DestinationPath, throwable);

			throw new UpgradeBackupDataException("Class name: " + this.getClass().getName()
					+ "\n\tcopyUCFs(DependencyChainContainer aDependencyChainContainer, String anUCF_DestinationPath)"
					+ "\n\tThrowable caught when trying to access an UP MO."
					+ "\n\taDependencyChainContainer: " + aDependencyChainContainer
					+ "\n\tanUCF_DestinationPath: " + anUCF_DestinationPath
					+ "\n\tThrowable: " + throwable + "\n\tThrowable data: "
					+ throwable.toString());

		}

	}

}
