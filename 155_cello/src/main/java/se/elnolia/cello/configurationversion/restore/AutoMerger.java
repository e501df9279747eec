package se.elnolia.cello.configurationversion.restore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.file.dependency.proxy.UP_ListProxy;
import se.elnolia.cello.configurationversion.util.file.factory.BackupRestoreDomProxyFactory;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerException;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerInterface;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.upgradepackage.create.UpgradePackageCreator;
import se.elnolia.cello.upgradepackage.install.ControlFileElementSelector;
import se.elnolia.cello.upgradepackage.install.DeltaPackageControlFileMerger;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectValidator;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.BasedOnContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * This class is responsible to merge Delta UCF files in a chained order.
 */
public class AutoMerger
{

  /**
   * Creates an instance of the class.   
   */
  public AutoMerger()
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20,"AutoMerger()");
    } // end of if statement
  } // end of constructor AutoMerger()
  
  
	/**
	 * This method is used to merge Delta UCF files in a chained order.
	 * 
	 * @param aRestoreCV_FilePath Absolute path to the backup file that is about to be restored. 
	 * @throws RestoreException
	 */
  public void execute(final String aRestoreCV_FilePath) throws RestoreException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20,"execute(String aRestoreCV_FilePath)",
                  new StringBuffer().append("aRestoreCV_FilePath: ").append(aRestoreCV_FilePath).toString());
    } // end of if statement
    // These are declared outside the try so that both catch blocks can report them. They are still
    // null in those reports when the failure happens before they are assigned.
    Collection theBasedOnUPs = null;
		UpgradePackageDataContainer theExecutingUP_UpgradePackageDataContainer = null; 
    UpgradePackageMoExtended currentUP_MO = null;
    UpgradePackageMoExtended deltaUP_MO = null;
    try
    {
  
      //Parse the UP list of the backup.
      final UP_ListProxy list = BackupRestoreDomProxyFactory.getInstance().getUP_ListProxy(aRestoreCV_FilePath);
  
      //Get a list of the based on UPs, i.e. the Delta UPs in the same order as they are specified in the backup.
      theBasedOnUPs = list.getBasedOnUPs();
  
      //Get the data regarding the UP that execution will be performed from.
      theExecutingUP_UpgradePackageDataContainer = list.getExecutingUP();
      
      // The handler is fetched once and reused for every MO lookup in the chain.
      final UpgradePackageMO_HandlerInterface upgradePackageMO_Handler = ServiceFinder.getUpgradePackageMO_HandlerInterface();
        //Get the UpgradePackage MO entity matching the executing UP.
      currentUP_MO = getUP_MO(upgradePackageMO_Handler,theExecutingUP_UpgradePackageDataContainer);
  
      // An empty based-on list means the backup holds a single UP. In that case no merge takes
      // place and basedOnUpgradePackages is left untouched.
      if (theBasedOnUPs.isEmpty() == false)
      {
        if (Trace.valid(this.getClass(), 22))
        {
          Trace.debug(this.getClass(), 22,"execute(String aRestoreCV_FilePath)", "Auto-Merge is required.");
        } // end of if statement
        //Auto-Merge is required.
        final Collection basedOnProducts = new LinkedList();
        final Iterator theBasedOnUPs_Iterator = theBasedOnUPs.iterator();
        // The first based-on UP is the root of the chain and is never merged. Its real UCF is
        // built directly from its original UCF before the loop starts, because the first merge
        // parses that real UCF. The call to next() cannot fail here because the list was checked
        // to be non-empty.
        UpgradePackageDataContainer lastUPwithPreviousBasedOnUP_UpgradePackageDataContainer = (UpgradePackageDataContainer)theBasedOnUPs_Iterator.next();
          //Get the UpgradePackage MO entity matching the first based on UP.
        UpgradePackageMoExtended lastUPwithPreviousBasedOnUP_UP_MO = getUP_MO(upgradePackageMO_Handler,
                                                                                      lastUPwithPreviousBasedOnUP_UpgradePackageDataContainer);
        // The root's real UCF depends on the root's own activated type. A selective root gets a
        // UCF adapted to Selective depth, and any other root gets an unchanged copy of its
        // original UCF.
        if (lastUPwithPreviousBasedOnUP_UpgradePackageDataContainer.getActivatedTypeOfUP().isSelective())
        {
          //The UCF must be adapted to SELECTIVE depth.
          adaptUCF(lastUPwithPreviousBasedOnUP_UP_MO,RequestedTypeOfUP.Selective);
        } // end of true condition of if statement
        else
        {
          //Copy the original UCF to the location where the real UCF is taken. 
          copyRootUpOriginalUCF(lastUPwithPreviousBasedOnUP_UP_MO);
        } // end of else
        // A lookup failure inside the loop ends the whole restore. Any Delta UPs merged before it
        // keep their newly written real UCFs.
        deltaUP_MO = null;
        //Iterate for each Based on UP
        while (theBasedOnUPs_Iterator.hasNext())
        {
          final UpgradePackageDataContainer aCurrentUpgradePackageDataContainer = (UpgradePackageDataContainer)theBasedOnUPs_Iterator.next();
          // Each Delta UP must have a registered UpgradePackage MO. A missing one stops the chain
          // at this point.
          deltaUP_MO = getUP_MO(upgradePackageMO_Handler,aCurrentUpgradePackageDataContainer);
          // Each step merges the original UCF of this Delta UP onto the real UCF already written
          // for the previous UP in the chain, and writes the result as this UP's real UCF. The
          // next step then reads that file, so the based-on UPs must be visited in backup order,
          // oldest first. Example with based-on UPs A, B, C and executing UP E: B is merged onto
          // A, C onto the result of B, and finally E onto the result of C.
          mergeDeltaUpWithPreviousUp(deltaUP_MO, aCurrentUpgradePackageDataContainer, lastUPwithPreviousBasedOnUP_UP_MO,
                                          lastUPwithPreviousBasedOnUP_UpgradePackageDataContainer,
                                          (Collection)((LinkedList)basedOnProducts).clone());
          // The previous UP is added only after its merge, so each Delta UP's
          // basedOnUpgradePackages lists every UP before it. Example: B gets [A], C gets [A, B],
          // and the executing UP gets [A, B, C].
          basedOnProducts.add(lastUPwithPreviousBasedOnUP_UpgradePackageDataContainer.getProductDataContainer());
          updateBasedOnUpgradePackagesInUP_MO(deltaUP_MO,basedOnProducts);
          // The chain advances only after the merge and the attribute update have succeeded. The
          // next iteration therefore treats this Delta UP's freshly written real UCF as its
          // predecessor.
          lastUPwithPreviousBasedOnUP_UP_MO = deltaUP_MO;
          lastUPwithPreviousBasedOnUP_UpgradePackageDataContainer = aCurrentUpgradePackageDataContainer;
        } // end of while loop, iterate trough all based on UPs. 
        //Activated UP
        mergeDeltaUpWithPreviousUp(currentUP_MO, theExecutingUP_UpgradePackageDataContainer,
                                        lastUPwithPreviousBasedOnUP_UP_MO,
                                        lastUPwithPreviousBasedOnUP_UpgradePackageDataContainer,
                                        (Collection)((LinkedList)basedOnProducts).clone());
        //Add the last based on UP. This will be used when updating  
        //the attribute basedOnUpgradePackages in the UpgradePackage MO.
        basedOnProducts.add(lastUPwithPreviousBasedOnUP_UpgradePackageDataContainer.getProductDataContainer());
        // The executing UP receives the full chain, with every based-on UP from the backup in
        // backup order.
        updateBasedOnUpgradePackagesInUP_MO(currentUP_MO,basedOnProducts);
      }// end of true condition, there was Based on UPs in the backup
      else
      {
        if (Trace.valid(this.getClass(), 22))
        {
          Trace.debug(this.getClass(), 22,"execute(String aRestoreCV_FilePath)", "No Auto-Merge is required.");
        } // end of if statement
        //Single UP. No Auto-Merge is required.
        if (theExecutingUP_UpgradePackageDataContainer.getActivatedTypeOfUP().isSelective())
        {
          //The UCF must be adapted to SELECTIVE depth.
          adaptUCF(currentUP_MO,RequestedTypeOfUP.Selective);
        } // end of true condition of if statement
        else
        {
          //Copy the original UCF to the location where the real UCF is taken.
          copyRootUpOriginalUCF(currentUP_MO);
        } // end of else
      } // end of  else statement, only single UP in backup
    } // end of try
    catch (final RestoreException exception)
    {
    	// A RestoreException has already been traced with details by the method that threw it.
    	// Here the restore context is added at info level, and the same exception is rethrown.
    	Trace.info(this.getClass(),"execute(String aRestoreCV_FilePath)",
                 new StringBuffer().append("Additional data:\n\taRestoreCV_FilePath: ").append(aRestoreCV_FilePath)
                 .append("\n\ttheExecutingUP_UpgradePackageDataContainer: ").append(theExecutingUP_UpgradePackageDataContainer)
                 .append("\n\ttheBasedOnUPs: ").append(theBasedOnUPs).toString());
      throw(exception);
    } // end of catch statement
    catch (final Throwable throwable)
    {
      // Any other throwable, including runtime exceptions and errors, is converted into a
      // RestoreException. The cause is kept only as text in the message and is not chained.
      Trace.error(this.getClass(),"execute(String aRestoreCV_FilePath)",
                  new StringBuffer().append("Throwable caught.\n\taRestoreCV_FilePath: ").append(aRestoreCV_FilePath)
                  .append("\n\ttheExecutingUP_UpgradePackageDataContainer: ").append(theExecutingUP_UpgradePackageDataContainer)
                  .append("\n\ttheBasedOnUPs: ").append(theBasedOnUPs).toString(), throwable);
      throw(new RestoreException(
                            new StringBuffer().append("Class name: ").append(this.getClass().getName())
                                              .append("\n\tMethod: execute(String aRestoreCV_FilePath)")
                                              .append("\n\tThrowable caught.")
                                              .append("\n\taRestoreCV_FilePath: ").append(aRestoreCV_FilePath)
                                              .append("\n\ttheExecutingUP_UpgradePackageDataContainer: ")
                                              .append(theExecutingUP_UpgradePackageDataContainer)
                                              .append("\n\ttheBasedOnUPs: ").append(theBasedOnUPs)
                                              .append("\n\tThrowable: ").append(throwable).toString()));
    } // end of catch statement
  } // end of method execute(String)


	/**
	 * The method returns the URVCM.UpgradePackage MO entity matching the Upgrade Package data container send as input parameter.
	 * 
	 * @param anUpgradePackageMO_Handler The handler for the URVCM.UpgradePackage MO.
	 * @param anUpgradePackageDataContainer Contains information regarding the requested UpgradePackage MO entity to return. 
	 * @return URVCM.UpgradePackage MO entity matching the Upgrade Package data container.
	 * @throws RestoreException when no matching entity is found or the lookup fails.
	 */
  private UpgradePackageMoExtended getUP_MO(final UpgradePackageMO_HandlerInterface anUpgradePackageMO_Handler, 
                                                    final UpgradePackageDataContainer anUpgradePackageDataContainer)
  throws RestoreException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(  this.getClass(),
                    20,
                    "getUP_MO(UpgradePackageMO_HandlerInterface anUpgradePackageMO_Handler, UpgradePackageDataContainer anUpgradePackageDataContainer)",
                    new StringBuffer().append("anUpgradePackageMO_Handler: ").append(anUpgradePackageMO_Handler)
                    .append("\n\tanUpgradePackageDataContainer: ").append(anUpgradePackageDataContainer).toString());
    } // end of if statement
    try
    {
      //Get the UpgradePackage MO entity matching the product number and revision.
      final UpgradePackageMoExtended theUpgradePackageMO = anUpgradePackageMO_Handler.getUpgradePackageMo(
                                                                    anUpgradePackageDataContainer.getProductDataContainer().getNumber(), 
                                                                    anUpgradePackageDataContainer.getProductDataContainer().getRevision());
      // A lookup that returns null is turned into a RestoreException, so callers never receive a
      // null MO. The MO is matched on product number and revision only.
      if (theUpgradePackageMO == null)
      {
        Trace.error(  this.getClass(), 
                      "getUP_MO(UpgradePackageMO_HandlerInterface anUpgradePackageMO_Handler, UpgradePackageDataContainer anUpgradePackageDataContainer)",
                      new StringBuffer().append("UpgradePackage MO not found when trying to find UP MO matching data in received UpgradePackageDataContainer.")
                      .append("\n\tanUpgradePackageDataContainer: ").append(anUpgradePackageDataContainer).toString()); 
        throw(new RestoreException(
                              new StringBuffer().append("Class name: ").append(this.getClass().getName())
                                                .append("\n\tMethod: getUP_MO(UpgradePackageMO_HandlerInterface anUpgradePackageMO_Handler, UpgradePackageDataContainer anUpgradePackageDataContainer)")
                                                .append("\n\tUpgradePackage MO not found when trying to find UP MO matching data in received UpgradePackageDataContainer.")
                                                .append("\n\tanUpgradePackageDataContainer: ").append(anUpgradePackageDataContainer).toString()));
      } //if (theUpgradePackageMO == null)
      return theUpgradePackageMO;
    } //end of try
    catch (final RestoreException exception)
    {
    	// This rethrow keeps the not-found exception above from being caught and wrapped again by
    	// the generic Throwable catch.
    	throw(exception);
    } // end of catch statement
    catch (final UpgradePackageMO_HandlerException exception)
    {
      Trace.error(	this.getClass(),
                    "getUP_MO(UpgradePackageMO_HandlerInterface anUpgradePackageMO_Handler, UpgradePackageDataContainer anUpgradePackageDataContainer)",
                    new StringBuffer().append("UpgradePackageMO_HandlerException caught when trying to find UP MO matching data in received UpgradePackageDataContainer.")
                    .append("\n\tanUpgradePackageDataContainer: ").append(anUpgradePackageDataContainer).toString(), exception);
      throw(new RestoreException(
                          new StringBuffer().append("Class name: ").append(this.getClass().getName())
                                            .append("\n\tMethod: getUP_MO(UpgradePackageMO_HandlerInterface anUpgradePackageMO_Handler, UpgradePackageDataContainer anUpgradePackageDataContainer)")
                                            .append("\n\tUpgradePackageMO_HandlerException caught when trying to find UP MO matching data in received UpgradePackageDataContainer.")
                                            .append("\n\tanUpgradePackageDataContainer: ").append(anUpgradePackageDataContainer)
                                            .append("\n\tOriginal exception: ").append(exception).toString()));
    } // end of catch statement
    catch (final Throwable throwable)
    {
      Trace.error(  this.getClass(),
                    "mergeDeltaUpWithPreviousUp(UpgradePackageMO_Handler anUpgradePackageMO_Handler, " + 
                                                "UpgradePackageDataContainer aCurrentDeltaUpgradePackageDataContainer, " +
                                                "UpgradePackageMoExtended aPreviousUP_MO, " + 
                                                "UpgradePackageDataContainer aPreviousUpgradePackageDataContainer, " +
                                                "Collection aBasedOnUpgradePackages)",
                    new StringBuffer().append("Throwable caught when trying to find UP MO matching data in received UpgradePackageDataContainer.")
                    .append("\n\tanUpgradePackageDataContainer: ").append(anUpgradePackageDataContainer).toString(), throwable); 
      throw(new RestoreException(
                            new StringBuffer().append("Class name: ").append(this.getClass().getName())
                                              .append("\n\tMethod: getUP_MO(UpgradePackageMO_HandlerInterface anUpgradePackageMO_Handler, UpgradePackageDataContainer anUpgradePackageDataContainer)")
                                              .append("\n\tThrowable caught when trying to find UP MO matching data in received UpgradePackageDataContainer.")
                                              .append("\n\tanUpgradePackageDataContainer: ").append(anUpgradePackageDataContainer)
                                              .append("\n\tThrowable: ").append(throwable).toString()));
    } // end of catch statement
  } // end of method getUP_MO(UpgradePackageMO_Handler, UpgradePackageDataContainer)
  
  
	/**
	 * The method adapts the original UCF of the UP to the requested type of upgrade package and writes the result to the
   * location where the real UCF is taken.
	 * 
	 * @param anUpgradePackageMoExtended The UPExtended entity which UCF that is taken as the source for the UCF to install on the system.
	 * @param aRequestedTypeOfUP Specifies the requested configuration depth of the UP, i.e. how many of the elements that should be selected. 
	 * @throws RestoreException
	 */
  private void adaptUCF(final UpgradePackageMoExtended anUpgradePackageMoExtended, final RequestedTypeOfUP aRequestedTypeOfUP) 
  throws RestoreException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20,
                  "adaptUCF(UpgradePackageMoExtended anUP_MO, RequestedTypeOfUP aRequestedTypeOfUP)",
                  new StringBuffer().append("anUP_MO: ").append(anUpgradePackageMoExtended)
                  .append("\n\taRequestedTypeOfUP: ").append(aRequestedTypeOfUP).toString());
    } // end of if statement
    PrintStream ucfStream = null;
    try
    {
      //Get the reference to the parser factory instance.
      final UpgradeControlFileParserFactory upgradeControlFileParserFactory = UpgradeControlFileParserFactory.instance();
        
      //Parse the original UCF and get a Document Object UpgradePackage instance.
      final DocumentObjectUpgradePackage theDocumentObjectUpgradeControlFile =
                                upgradeControlFileParserFactory.getDocumentObjectForUpgradePackage(
                                    upgradeControlFileParserFactory.parseControlFile(anUpgradePackageMoExtended.getOriginalUpgradeControlFilePath(null),false));
      
      // Selective generation mode has to be set on the document before it is adapted and printed.
      theDocumentObjectUpgradeControlFile.setSelectiveGenerationMode(true);
      final ControlFileElementSelector controlFileElementSelector = new ControlFileElementSelector();
      //Adapt the file to the requested type of UP. 
      controlFileElementSelector.adaptFileToCurrentConfiguration(theDocumentObjectUpgradeControlFile, aRequestedTypeOfUP, null);
  
      File realUCF = null;
      try
      {
        //Open real UCF file.
        realUCF = new File(anUpgradePackageMoExtended.getUpgradeControlFilePath(null));
        // Opening the real UCF truncates it. The source is always the separate original UCF, so a
        // rerun starts again from the unmodified original.
        ucfStream = new PrintStream(new FileOutputStream(realUCF));
        //Write the UCF.
        controlFileElementSelector.printMergedFile(ucfStream, theDocumentObjectUpgradeControlFile);
        Trace.log1( this.getClass(),
                    "adaptUCF(UpgradePackageMoExtended anUP_MO, RequestedTypeOfUP aRequestedTypeOfUP)",
                    new StringBuffer().append("The UCF that the downloaded CV is related to has been updated as selective.")
                    .append("\n\tUP document number: ").append(anUpgradePackageMoExtended.getDocumentNumber(null))
                    .append("\n\tUP document revision: ").append(anUpgradePackageMoExtended.getDocumentRevision(null)).toString());
      } // end of try
      catch (final Throwable throwable)
      {
        Trace.error(  this.getClass(),
                      "adaptUCF(UpgradePackageMoExtended anUP_MO, RequestedTypeOfUP aRequestedTypeOfUP)",
                      new StringBuffer().append("Throwable caught when trying write the adapted UCF to disc.")
                      .append("\n\tanUP_MO: ").append(anUpgradePackageMoExtended).toString(), throwable);
        // Write failures are wrapped here. The outer catch below rethrows them unchanged instead
        // of wrapping them a second time.
        throw(new RestoreException(
                              new StringBuffer().append("Class name: ").append(this.getClass().getName())
                                                .append("\n\tMethod: adaptUCF(UpgradePackageMoExtended anUP_MO, RequestedTypeOfUP aRequestedTypeOfUP)")
                                                .append("\n\tThrowable caught when trying write the adapted UCF to disc.")
                                                .append("\n\tanUP_MO: ").append(anUpgradePackageMoExtended)
                                                .append("\n\tThrowable: ").append(throwable).toString()));
      } // end of catch statement
      finally
      {
        // The stream is closed whether or not printing succeeded. A close failure is only traced,
        // so a write exception that is already propagating is not replaced.
        if (ucfStream != null)
        {  
          try
          {
            ucfStream.close();
          } // end of try
          catch (Exception exception)
          {
              Trace.error(this.getClass(), "adaptUCF(UpgradePackageMoExtended anUP_MO, RequestedTypeOfUP aRequestedTypeOfUP)",
    						new StringBuffer().append("An error occured when trying to close the handle to the adapted result UCF. This might result in new errors due to this error.")
                                .append("\n\tanException message: ").append(exception.getMessage()).toString(), exception);
          } // end of catch statement
        } // end of if
      } // end of finally statement
    } //end of try
    catch (final RestoreException exception)
    {
    	// This rethrow keeps the outer Throwable catch from re-wrapping the write failure raised
    	// by the inner catch.
    	throw(exception);
    } // end of catch statement
    catch (final Throwable throwable)
    {
      Trace.error(  this.getClass(),
                    "adaptUCF(UpgradePackageMoExtended anUP_MO, RequestedTypeOfUP aRequestedTypeOfUP)",
                    new StringBuffer().append("Throwable caught when trying to adapt the UCF to selective.")
                    .append("\n\tanUP_MO: ").append(anUpgradePackageMoExtended).toString(), throwable);
      throw(new RestoreException(
                            new StringBuffer().append("Class name: ").append(this.getClass().getName())
                                              .append("\n\tMethod: adaptUCF(UpgradePackageMoExtended anUP_MO, RequestedTypeOfUP aRequestedTypeOfUP)")
                                              .append("\n\tThrowable caught when trying to adapt the UCF to selective.")
                                              .append("\n\tanUP_MO: ").append(anUpgradePackageMoExtended)
                                              .append("\n\tThrowable: ").append(throwable).toString()));
    } // end of catch statement
  } // end of method adaptUCF(UpgradePackageMoExtended, RequestedTypeOfUP)


	/**
	 * The method copies the original UCF from the installation package for the restored UP to the location where the real UCF is
   * taken.
	 * 
	 * @param anUpgradePackageMoExtended The UPExtended entity which UCF that is taken as the source for the UCF to install on the system.
	 * @throws RestoreException
	 */
  private void copyRootUpOriginalUCF(final UpgradePackageMoExtended anUpgradePackageMoExtended)
  throws RestoreException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(  this.getClass(),
                    20,
                    "copyRootUpOriginalUCF(UpgradePackageMoExtended anUP_MO)",
                    new StringBuffer().append("\n\tanUP_MO: ").append(anUpgradePackageMoExtended).toString());
    } // end of if statement
    // These are declared outside the try so the catch can report both paths. A path is still null
    // in the report if its getter failed.
    String theOriginalUCFPath = null;
    String theInstallationUCFPath = null;
    try
    {
      theOriginalUCFPath = anUpgradePackageMoExtended.getOriginalUpgradeControlFilePath(null);
      theInstallationUCFPath = anUpgradePackageMoExtended.getUpgradeControlFilePath(null);
      final File originalUCF = new File(theOriginalUCFPath);
      // The explicit existence check produces a specific error for a missing original UCF, instead
      // of a generic copy failure. The real UCF is not touched in that case.
      if (originalUCF.exists() == false)
      {
        Trace.error(  this.getClass(),
                      "copyRootUpOriginalUCF(UpgradePackageMoExtended anUP_MO)",
                      new StringBuffer().append("The UCF original file is missing for any reason. Couldn't perform the copy operation of original UCF to the real UCF.")
                      .append("\n\tanUP_MO: ").append(anUpgradePackageMoExtended)
                      .append("\n\ttheOriginalUCFPath: ").append(theOriginalUCFPath)
                      .append("\n\ttheInstallationUCFPath: ").append(theInstallationUCFPath).toString());
        throw(new RestoreException(
                              new StringBuffer().append("Class name: ").append(this.getClass().getName())
                                                .append("\n\tcopyRootUpOriginalUCF(UpgradePackageMoExtended anUP_MO)")
                                                .append("\n\tThe UCF original file is missing for any reason. Couldn't perform the copy operation of original UCF to the real UCF." )
                                                .append("\n\tanUP_MO: ").append(anUpgradePackageMoExtended)
                                                .append("\n\ttheOriginalUCFPath: ").append(theOriginalUCFPath)
                                                .append("\n\ttheInstallationUCFPath: ").append(theInstallationUCFPath).toString()));
      } // end of if
      // The destination of the copy is the real UCF path taken from the same MO as the source.
      final File theUpgradeControlFile = new File(theInstallationUCFPath);
      SuLib.copyUCF(originalUCF,theUpgradeControlFile);
    } //end of try
    catch (final RestoreException exception)
    {
    	throw(exception);
    } // end of catch statement
    catch (final Throwable throwable)
    {
      Trace.error(  this.getClass(),
                    "copyRootUpOriginalUCF(UpgradePackageMoExtended anUP_MO)",
                    new StringBuffer().append("Throwable caught when trying to copy the original UCF to the real UCF.")
                    .append("\n\tanUP_MO: ").append(anUpgradePackageMoExtended)
                    .append("\n\ttheOriginalUCFPath: ").append(theOriginalUCFPath)
                    .append("\n\ttheInstallationUCFPath: ").append(theInstallationUCFPath).toString(), throwable);
      throw(new RestoreException(
                            new StringBuffer().append("Class name: ").append(this.getClass().getName())
                                              .append("\n\tMethod: copyRootUpOriginalUCF(UpgradePackageMoExtended anUP_MO)")
                                              .append("\n\tThrowable caught when trying to copy the original UCF to the real UCF.")
                                              .append("\n\tanUP_MO: ").append(anUpgradePackageMoExtended)
                                              .append("\n\ttheOriginalUCFPath: ").append(theOriginalUCFPath)
                                              .append("\n\ttheInstallationUCFPath: ").append(theInstallationUCFPath)
                                              .append("\n\tThrowable: ").append(throwable).toString()));
    } // end of catch statement
  } // end of method copyRootUpOriginalUCF(UpgradePackageMoExtended)
  
  
	/**
	 * Performs the merge operation of two UCFs. One from a Delta UP and one from the previous UP in the chain.
	 * 
	 * @param aCurrentDeltaUP_MO The Delta UPExtended entity which UCF shall be merged with the previous UCF in the chain.
	 * @param aCurrentDeltaUpgradePackageDataContainer Contains information regarding the Delta Upgrade Package to be merged.
	 * @param aPreviousUP_MO The UPExtended entity UCF that already has been merged with a predecessor in the chain
   * @param aPreviousUpgradePackageDataContainer Contains information regarding the previous Upgrade Package in the chain.
	 * @param aBasedOnUpgradePackages A Collection with all Upgrade Packages leading up to the predecessor.
   * @throws RestoreException
	 */
  private void mergeDeltaUpWithPreviousUp(final UpgradePackageMoExtended aCurrentDeltaUP_MO, 
                                                  final UpgradePackageDataContainer aCurrentDeltaUpgradePackageDataContainer,
                                                  final UpgradePackageMoExtended aPreviousUP_MO,
                                                  final UpgradePackageDataContainer aPreviousUpgradePackageDataContainer,
                                                  final Collection aBasedOnUpgradePackages)
  throws RestoreException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(  this.getClass(),
                    20,
                    "mergeDeltaUpWithPreviousUp(UpgradePackageMoExtended aCurrentDeltaUP_MO, " + 
                                                                    "UpgradePackageDataContainer aCurrentDeltaUpgradePackageDataContainer, " +
                                                                    "UpgradePackageMoExtended aPreviousUP_MO, " +
                                                                    "UpgradePackageDataContainer aPreviousUpgradePackageDataContainer, " +
                                                                    "Collection aBasedOnUpgradePackages)",
                    new StringBuffer().append("aCurrentUP_MO: ").append(aCurrentDeltaUP_MO)
                    .append("\n\taCurrentDeltaUpgradePackageDataContainer: ").append(aCurrentDeltaUpgradePackageDataContainer)
                    .append("\n\taPreviousUP_MO: ").append(aPreviousUP_MO)
                    .append("\n\taPreviousUpgradePackageDataContainer: ").append(aPreviousUpgradePackageDataContainer)
                    .append("\n\taBasedOnUpgradePackages: ").append(aBasedOnUpgradePackages).toString());
    } // end of if statement
    DocumentObjectUpgradePackage previousDocumentObjectUpgradePackage = null;
    DocumentObjectUpgradePackage aCurrentDeltaDocumentObjectUpgradePackage = null;
    DocumentObjectUpgradePackage resultgDocumentObjectUpgradePackage = null;
    PrintStream ucfStream = null;
    try
    {
      //Get the reference to the parser factory instance.
      final UpgradeControlFileParserFactory upgradeControlFileParserFactory = UpgradeControlFileParserFactory.instance();
        
      //Parse the real UCF of the previous UP and get a Document Object UpgradePackage instance.
      previousDocumentObjectUpgradePackage = upgradeControlFileParserFactory.getDocumentObjectForUpgradePackage(
                                upgradeControlFileParserFactory.parseControlFile(aPreviousUP_MO.getUpgradeControlFilePath(null),false));
        
      //Parse the original UCF of the Delta UP and get a Document Object UpgradePackage instance.
      aCurrentDeltaDocumentObjectUpgradePackage = upgradeControlFileParserFactory.getDocumentObjectForUpgradePackage(
                                upgradeControlFileParserFactory.parseControlFile(aCurrentDeltaUP_MO.getOriginalUpgradeControlFilePath(null),false));
      
      // The requested type is derived from the activated type recorded for the Delta UP in the
      // backup. It is not read from the UP MO.
      final RequestedTypeOfUP originalRequestedTypeFromRegisteredDeltaUP = 
          RequestedTypeOfUP.getInstance(aCurrentDeltaUpgradePackageDataContainer.getActivatedTypeOfUP().getValue());
      // The merger is described by the previous UP's product data and by the UPs leading up to
      // that previous UP. The previous UP itself is not part of aBasedOnUpgradePackages.
      DeltaPackageControlFileMerger deltaPackageControlFileMerger =  new DeltaPackageControlFileMerger(
                                            aPreviousUpgradePackageDataContainer.getProductDataContainer().getNumber(),
                                            aPreviousUpgradePackageDataContainer.getProductDataContainer().getRevision(), 
                                            aPreviousUpgradePackageDataContainer.getProductDataContainer().getName(),
                                            aPreviousUpgradePackageDataContainer.getProductDataContainer().getDate(),
                                            aPreviousUpgradePackageDataContainer.getProductDataContainer().getInformation(),
                                            aBasedOnUpgradePackages, 
                                            originalRequestedTypeFromRegisteredDeltaUP);
      
      resultgDocumentObjectUpgradePackage = 
              deltaPackageControlFileMerger.mergeFiles(previousDocumentObjectUpgradePackage, aCurrentDeltaDocumentObjectUpgradePackage);
      
      //Mark the merged result for delta generation.
      resultgDocumentObjectUpgradePackage.setDeltaGenerationMode(true);
      
      //Validate the merged UCF.
      validateMergedUCF(resultgDocumentObjectUpgradePackage, aCurrentDeltaUP_MO);
      
      // The selective adaptation is applied after validation. The adapted result that gets written
      // is not validated again.
      if (aCurrentDeltaUpgradePackageDataContainer.getActivatedTypeOfUP().isSelective())
      {
        //The merged UCF must be adapted to Delta Selective depth.
        resultgDocumentObjectUpgradePackage.setSelectiveGenerationMode(true);
        final ControlFileElementSelector controlFileElementSelector = new ControlFileElementSelector();
        resultgDocumentObjectUpgradePackage = 
                              controlFileElementSelector.adaptFileToCurrentConfiguration( resultgDocumentObjectUpgradePackage, 
                                                                                          RequestedTypeOfUP.DeltaSelective, 
                                                                                          null);
      } // end of if
      
      //Open real UCF file.
      final File realUCF = new File(aCurrentDeltaUP_MO.getUpgradeControlFilePath(null));
      // FileOutputStream truncates any existing real UCF. A failure while printing can therefore
      // leave a partial file behind. The file is opened only after merging, validation and
      // selective adaptation have all succeeded.
      ucfStream = new PrintStream(new FileOutputStream(realUCF));
      //Write the UCF.
      deltaPackageControlFileMerger.printMergedFile(ucfStream, resultgDocumentObjectUpgradePackage);
      Trace.log1( this.getClass(),
                  "mergeDeltaUpWithPreviousUp(UpgradePackageMoExtended aCurrentUP_MO, " + 
          													  "UpgradePackageDataContainer aCurrentDeltaUpgradePackageDataContainer, " +
              											    "UpgradePackageMoExtended aPreviousUP_MO, " +
          													  "UpgradePackageDataContainer aPreviousUpgradePackageDataContainer, " +
          													  "Collection aBasedOnUpgradePackages)",
                  new StringBuffer().append("The UCF for a Delta UP has been merged with the UCF of previous UP in the chain.")
                  .append("\n\tDelta UP document number: ").append(aCurrentDeltaUP_MO.getDocumentNumber(null))
                  .append("\n\tDelta UP document revision: ").append(aCurrentDeltaUP_MO.getDocumentRevision(null))
                  .append("\n\tPrevious UP document number: ").append(aPreviousUP_MO.getDocumentNumber(null))
                  .append("\n\tPrevious UP document revision: ").append(aPreviousUP_MO.getDocumentRevision(null)).toString());
    } // end of try
    catch (final RestoreException exception)
    {
    	// The RestoreException from validateMergedUCF is rethrown as is, so the generic catch
    	// below does not wrap it a second time.
    	throw(exception);
    } // end of catch statement
    catch (final Throwable throwable)
    {
      Trace.error(  this.getClass(), 
                    "mergeDeltaUpWithPreviousUp(UpgradePackageMoExtended aCurrentUP_MO, " + 
                                                                    "UpgradePackageDataContainer aCurrentDeltaUpgradePackageDataContainer, " +
                                                                    "UpgradePackageMoExtended aPreviousUP_MO, " + 
                                                                    "UpgradePackageDataContainer aPreviousUpgradePackageDataContainer, " +
                                                                    "Collection aBasedOnUpgradePackages)",
                    new StringBuffer().append("Throwable caught when trying to merge the UCF for a Delta UP with the UCF of previous UP in the chain.")
                    .append("\n\taCurrentDeltaUpgradePackageDataContainer: ").append(aCurrentDeltaUpgradePackageDataContainer)
                    .append("\n\taPreviousUpgradePackageDataContainer: ").append(aPreviousUpgradePackageDataContainer).toString(), throwable);
      throw(new RestoreException(
                new StringBuffer().append("Class name: ").append(this.getClass().getName())
                                  .append("\n\tMethod: mergeDeltaUpWithPreviousUp(UpgradePackageMoExtended aCurrentUP_MO, " + 
                                                                                  "UpgradePackageDataContainer aCurrentDeltaUpgradePackageDataContainer, " +
                                                                                  "UpgradePackageMoExtended aPreviousUP_MO, " +
                                                                                  "UpgradePackageDataContainer aPreviousUpgradePackageDataContainer, " +
                                                                                  "Collection aBasedOnUpgradePackages)")
                                  .append("\n\tThrowable caught when trying to merge the UCF for a Delta UP with the UCF of previous UP in the chain.")
                                  .append("\n\taCurrentDeltaUpgradePackageDataContainer: ").append(aCurrentDeltaUpgradePackageDataContainer)
                                  .append("\n\taPreviousUpgradePackageDataContainer: ").append(aPreviousUpgradePackageDataContainer)
                                  .append("\n\tThrowable: ").append(throwable).toString()));
    } // end of catch statement
    finally
    {
      // The stream is closed in finally so that the file handle is released after both success and
      // failure. A close failure is only traced, so it never hides the exception that is already
      // propagating.
      if (ucfStream != null)
      {
        try
        {
          ucfStream.close();
        } // end of try
        catch (final Exception exception)
        {
            Trace.error(	this.getClass(), 
                          "mergeDeltaUpWithPreviousUp(UpgradePackageMO_Handler anUpgradePackageMO_Handler, UpgradePackageDataContainer aCurrentDeltaUpgradePackageDataContainer, " +
                                                        "UpgradePackageMoExtended aPreviousUP_MO, UpgradePackageDataContainer aPreviousUpgradePackageDataContainer, " +
                                                        "Collection aBasedOnUpgradePackages)",
                          new StringBuffer().append("An error occured when trying to close the handle to the merged result UCF. This might result in new errors due to this error.")
                          			    .append("\n\tanException message: ").append(exception.getMessage()).toString(), exception);
        } // end of catch statement
      } // end of if
    } // end of finally statement
  } // end of method mergeDeltaUpWithPreviousUp(UpgradePackageMoExtended,UpgradePackageDataContainer,UpgradePackageMoExtended,UpgradePackageDataContainer,Collection)


	/**
	 * Helper method for setting the basedOnUpgradePackages attribute in the UpgradePackage MO for a specific Delta UP.
	 * 
	 * @param aDeltaUP_MO The Delta UPExtended entity whose basedOnUpgradePackages attribute is updated.
	 * @param aBasedOnUpgradePackages A Collection with the product data of all Upgrade Packages leading up to the Delta UP.
   * @throws RestoreException
	 */
  private void updateBasedOnUpgradePackagesInUP_MO(final UpgradePackageMoExtended aDeltaUP_MO, final Collection aBasedOnUpgradePackages)
	throws RestoreException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20,
                  "updateBasedOnUpgradePackagesInUP_MO(UpgradePackageMoExtended aDeltaUP_MO, Collection aBasedOnUpgradePackages)",
                  new StringBuffer().append("aDeltaUP_MO: ").append(aDeltaUP_MO)
                  .append("\n\taBasedOnUpgradePackages: ").append(aBasedOnUpgradePackages).toString());
    } // end of if statement
    Control control = null;
		ProductDataContainer productDataContainer = null;
    try
    {
      final Iterator iterator = aBasedOnUpgradePackages.iterator();
      productDataContainer = null;
      // The array has one slot per collection element and keeps the iteration order, so the MO
      // attribute lists UPs oldest first. When called from execute the collection is never empty,
      // because an element is always added just before the call.
      final BasedOnContainer[] basedOnList = new BasedOnContainer[aBasedOnUpgradePackages.size()];
      int i = 0;
      while (iterator.hasNext())
      {
          // Every element must be a ProductDataContainer. Anything else throws a
          // ClassCastException, which the generic catch turns into a rollback and a
          // RestoreException.
          productDataContainer = (ProductDataContainer)iterator.next();
          // Every entry gets the same empty string as its second argument, whatever product it
          // holds.
          basedOnList[i] = new BasedOnContainer(productDataContainer, "");
          i++;
      } // end of while loop
      // If the transaction cannot be created, control is still null when the catch blocks pass it
      // to rollback.
      control = Transaction.create();
      // The attribute is set inside a transaction of its own and committed at once. Each UP MO is
      // therefore updated independently of the others in the chain.
      aDeltaUP_MO.setBasedOnUpgradePackages(basedOnList, Transaction.getCoordinator(control));
      Transaction.commit(control);
    } // end of try
    catch (final MoAccessException exception)
    {
      Trace.error(this.getClass(),
          "updateBasedOnUpgradePackagesInUP_MO(UpgradePackageMoExtended aDeltaUP_MO, Collection aBasedOnUpgradePackages)",
          new StringBuffer().append("MoAccessException caught when trying to update attribute basedOnUpgradePackages in a Delta UP.")
          .append("\n\taDeltaUP_MO: ").append(aDeltaUP_MO)
          .append("\n\taBasedOnUpgradePackages: ").append(aBasedOnUpgradePackages).toString(), exception);
      // The transaction is rolled back before the wrapped exception is thrown, so a failed update
      // leaves no partial change pending.
      Transaction.rollback(control);
      throw(new RestoreException(
                           new StringBuffer().append("Class name: ").append(this.getClass().getName())
      																	.append("\n\tMethod: updateBasedOnUpgradePackagesInUP_MO(UpgradePackageMoExtended aDeltaUP_MO, Collection aBasedOnUpgradePackages)")
      																	.append("\n\tMoAccessException caught when trying to update attribute basedOnUpgradePackages in a Delta UP.")
                                        .append("\n\taDeltaUP_MO: ").append(aDeltaUP_MO)
                                        .append("\n\taBasedOnUpgradePackages: ").append(aBasedOnUpgradePackages)
                                        .append("\n\tMoAccessException: ").append(exception).toString()));
    } // end of catch statement
    catch (final Throwable throwable)
    {
      Trace.error(  this.getClass(),
                    "updateBasedOnUpgradePackagesInUP_MO(UpgradePackageMoExtended aDeltaUP_MO, Collection aBasedOnUpgradePackages)",
                    new StringBuffer().append("Throwable caught when trying to update attribute basedOnUpgradePackages in a Delta UP.")
                    .append("\n\taDeltaUP_MO: ").append(aDeltaUP_MO)
                    .append("\n\taBasedOnUpgradePackages: ").append(aBasedOnUpgradePackages).toString(), throwable);
      Transaction.rollback(control);
      throw(new RestoreException(
                            new StringBuffer().append("Class name: ").append(this.getClass().getName())
                                              .append("\n\tMethod: updateBasedOnUpgradePackagesInUP_MO(UpgradePackageMoExtended aDeltaUP_MO, Collection aBasedOnUpgradePackages)")
                                              .append("\n\tThrowable caught when trying to update attribute basedOnUpgradePackages in a Delta UP.")
                                              .append("\n\taDeltaUP_MO: ").append(aDeltaUP_MO)
                                              .append("\n\taBasedOnUpgradePackages: ").append(aBasedOnUpgradePackages)
                                              .append("\n\tThrowable: ").append(throwable).toString()));
    } // end of catch statement
  } // end of method updateBasedOnUpgradePackagesInUP_MO(UpgradePackageMoExtended,Collection)


	/**
	 * This method validates the merged UCF file.
	 * 
	 * @param aTransformedDocumentObjectUpgradePackage UCF in Document Object Upgrade Package representation which has undergone a transform and should
   *                                                 be part of the Delta UPs upgrade package and should therefore be validated.
	 * @param aDeltaUP_MO The UP MO associated to the Delta Upgrade Package that is validated.
   * @throws RestoreException
	 */
  private void validateMergedUCF(  final DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage,
                                	final UpgradePackageMoExtended aDeltaUP_MO)
  throws RestoreException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(),
                  20,
                  "validateMergedUCF(DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage, UpgradePackageMoExtended aDeltaUP_MO)",
                  new StringBuffer().append("aTransformedDocumentObjectUpgradePackage: ").append(aTransformedDocumentObjectUpgradePackage)
                  .append("\n\taDeltaUP_MO: ").append(aDeltaUP_MO).toString());
    } // end of if statement
    try
    {
      Trace.log1( this.getClass(),
                  "validateMergedUCF(DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage, UpgradePackageMoExtended aDeltaUP_MO",
                  "Generic validation of the merged UCF is started." );
      // Generic validation of the document itself runs first. The cross-reference validation below
      // runs only if this step passes.
      aTransformedDocumentObjectUpgradePackage.validate();
      final DocumentObjectValidator aDocumentObjectValidator = new DocumentObjectValidator();
      // Cross-references in the merged UCF are checked against the Delta UP's file location on the
      // FTP server.
      final String aBaseDir =aDeltaUP_MO.getUpFilePathOnFtpServer(null) ;
      // The trace is logged under the UpgradePackageCreator class.
      Trace.log1( UpgradePackageCreator.class, 
                  "validateMergedUCF(DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage, UpgradePackageMoExtended aDeltaUP_MO)",
                  "Cross-reference validation of the merged UCF is started." );
      aDocumentObjectValidator.validate(aTransformedDocumentObjectUpgradePackage, aBaseDir);
      Trace.log1( UpgradePackageCreator.class, 
                  "validateMergedUCF(DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage, UpgradePackageMoExtended aDeltaUP_MO)",
                  "The validation has been successfully executed." );
    } // end of try
    catch (final ValidateException exception)
    {
      // A failed validation is traced at info level rather than error level. It is still turned
      // into a RestoreException, which aborts the merge before anything is written.
      Trace.info( this.getClass(), 
                  "validateMergedUCF(DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage, UpgradePackageMoExtended aDeltaUP_MO)",
                  new StringBuffer().append("ValidateException caught.")
                  .append("\n\taTransformedDocumentObjectUpgradePackage: ").append(aTransformedDocumentObjectUpgradePackage)
                  .append("\n\taDeltaUP_MO: ").append(aDeltaUP_MO).toString());
      throw(new RestoreException(
                  new StringBuffer().append("Class name: ").append(this.getClass().getName())
                                    .append("\n\tMethod: validateMergedUCF(DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage, UpgradePackageMoExtended aDeltaUP_MO)")
                                    .append("\n\tValidateException caught when validating the result of a merge of the UCF for a Delta UP with the UCF of previous UP in the chain.")
                                    .append("\n\taTransformedDocumentObjectUpgradePackage: ").append(aTransformedDocumentObjectUpgradePackage)
                                    .append("\n\taDeltaUP_MO: ").append(aDeltaUP_MO)
                                    .append("\n\tThrowable: ").append(exception).toString()));
    } // end of catch statement
    catch (final Throwable throwable)
    {
      Trace.error(  this.getClass(), 
                    "validateMergedUCF(DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage, UpgradePackageMoExtended aDeltaUP_MO)",
                    new StringBuffer().append("Throwable caught when validating the result of a merge of the UCF for a Delta UP with the UCF of previous UP in the chain.")
                    .append("\n\taTransformedDocumentObjectUpgradePackage: ").append(aTransformedDocumentObjectUpgradePackage)
                    .append("\n\taDeltaUP_MO: ").append(aDeltaUP_MO).toString(),
                    throwable);
      throw(new RestoreException(
                          new StringBuffer().append("Class name: ").append(this.getClass().getName())
                                            .append("\n\tMethod: validateMergedUCF(DocumentObjectUpgradePackage aTransformedDocumentObjectUpgradePackage, UpgradePackageMoExtended aDeltaUP_MO)")
                                            .append("\n\tThrowable caught when validating the result of a merge of the UCF for a Delta UP with the UCF of previous UP in the chain.")
                                            .append("\n\taTransformedDocumentObjectUpgradePackage: ").append(aTransformedDocumentObjectUpgradePackage)
                                            .append("\n\taDeltaUP_MO: ").append(aDeltaUP_MO)
                                            .append("\n\tThrowable: ").append(throwable).toString()));
    } // end of catch statement
  } // end of method validateMergedUCF(DocumentObjectUpgradePackage, UpgradePackageMoExtended)
  
}
