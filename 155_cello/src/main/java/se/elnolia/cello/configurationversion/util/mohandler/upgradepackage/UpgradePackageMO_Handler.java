package se.elnolia.cello.configurationversion.util.mohandler.upgradepackage;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.su.mom.EnumSuPreUpgradeState;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * The class is used to find Up MOs and to read data from their UCFs.
 * Common code that can be of use by serveral clients are placed in the class.
 *
 * The class implements the interface
 * <code>UpgradePackageMO_HandlerInterface</code> for available functionality
 * description.
 *
 * @see UpgradePackageMO_HandlerInterface
 * @see UpgradePackageMO_HandlerException
 */

public class UpgradePackageMO_Handler implements
      UpgradePackageMO_HandlerInterface {
   /**
    * Holds the key of the most recent successful parseUCF call on this instance. Every parse
    * overwrites it, and getDependencyChainForUP and getLoadModulesThatArePartOfUPs read it
    * afterwards to name the DOM to release, so no other parse may run on this instance between a
    * parse and its release. It stays null until the first parse succeeds.
    */
   private ParserKeyInformation myParserKeyInformation = null;

   /**
    * Constructor.
    */
   public UpgradePackageMO_Handler(
         MO_HandlerFactoryInterface aMO_HandlerFactoryInterface) {
      if (Trace.valid(getClass(), 20)) {
         Trace
               .debug(
                     getClass(),
                     20,
                     "UpgradePackageMO_Handler(MO_HandlerFactoryInterface aMO_HandlerFactoryInterface)");
      }
   }

   /**
    * Returns the dependency chain for the Upgrade Package i.e. the based on
    * UP(s) together with the main product data.
    * 
    * @param aUpgradePackageMo
    *           the MO that represents to the Upgrade Package for which the
    *           dependency chain should be retrieved.
    * 
    * @return the data container that represents the dependency chain for
    *         the Upgrade Package i.e. the based on UP(s) together with the main
    *         UP.
    * @exception UpgradePackageMO_HandlerException
    *               if the dependency chain can not be retrieved.
    */
   public DependencyChainContainer getDependencyChainForUP(
         UpgradePackageMoExtended aUpgradePackageMo)
         throws UpgradePackageMO_HandlerException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "getDependencyChainForUP(UpgradePackageMo anUpgradePackageMo)",
               "anUpgradePackageMo: " + aUpgradePackageMo);
      }
      try {
         // A null MO is reported as an error rather than as an empty chain, and the message treats
         // it as no active UP on the node.
         if (aUpgradePackageMo == null) {
            throw new UpgradePackageMO_HandlerException(
                  "Class name: "
                        + getClass().getName()
                        + "\n\tgetDependencyChainForUP(UpgradePackageMo anUpgradePackageMo)"
                        + "\n\tCan not get the dependency chain for UP probably due to that there is no active UP on the node."
                        + "\n\tanUpgradePackageMo: " + aUpgradePackageMo);
         }
         DocumentObjectUpgradePackage theDOUP;
         theDOUP = parseUCF(aUpgradePackageMo.getUpgradeControlFilePath(null),
               MainElementName.BasedOn);

         // The proxy reads from theDOUP, which stays registered in the parser factory until the
         // finally block removes it.
         DocumentObjectProxy theDocumentObjectProxy = new DocumentObjectProxy(theDOUP);
         Iterator theProductDataContainers = theDocumentObjectProxy
               .getBasedOnsProxyInterface().getProductData().iterator();
         ProductDataContainer product = null;
         DependencyChainContainer theDependencyChainContainer = null;
         theDependencyChainContainer = new DependencyChainContainer();
         // Based-on UPs are added in the order the proxy returns them, each flagged false, and the
         // main UP is set separately with true. Each entry needs an installed UP MO for its
         // product, so one based-on UP without an MO aborts the whole chain with an exception.
         while (theProductDataContainers.hasNext()) {
            product = (ProductDataContainer) theProductDataContainers.next();
            theDependencyChainContainer
                  .addDependencyUpgradePackageDataContainer(new UpgradePackageDataContainer(
                        product, lookupActivatedTypeOfUP(product), false));
         }
         product = theDocumentObjectProxy.getProductDataProxyInterface()
               .getProductData();
         theDependencyChainContainer
               .setUpgradePackageDataContainer(new UpgradePackageDataContainer(
                     product, lookupActivatedTypeOfUP(product), true));
         if (Trace.valid(getClass(), 22)) {
            Trace
                  .debug(
                        getClass(),
                        22,
                        "getDependencyChainForUP(UpgradePackageMo anUpgradePackageMo)",
                        "Returns theDependencyChainContainer: "
                              + theDependencyChainContainer);
         }
         return theDependencyChainContainer;
      } catch (UpgradePackageMO_HandlerException e) {
         throw e;
      } catch (Throwable t) {
         Trace
               .error(
                     getClass(),
                     "getDependencyChainForUP(UpgradePackageMo anUpgradePackageMo)",
                     "Throwable caught when attempting to retreive the dependency chain for the UP."
                           + "\n\tanUpgradePackageMo: " + aUpgradePackageMo, t);
         throw new UpgradePackageMO_HandlerException(
               "Class name: "
                     + getClass().getName()
                     + "\n\tgetDependencyChainForUP(UpgradePackageMo anUpgradePackageMo)"
                     + "\n\tThrowable caught when attempting to retreive the dependency chain for the UP."
                     + "\n\tanUpgradePackageMo: " + aUpgradePackageMo
                     + "\n\tThrowable: " + t + "\n\tThrowable data: "
                     + t.toString());
      } finally {
         // The key read here is whatever the last successful parse on this instance stored. When
         // the null check or the parse at the start of the try fails, it is a key left by an
         // earlier call, or null if no parse ever succeeded. An exception thrown by the removal
         // itself is not caught and replaces any exception already propagating from the try.
         if (myParserKeyInformation != null) {
            // Remove the document object from the parser factory as it is no
            // longer needed.
            UpgradeControlFileParserFactory.instance()
                  .removeDocumentObjectForUpgradePackage(
                        myParserKeyInformation.getProductNumber(),
                        myParserKeyInformation.getProductRevision());
         }
      }
   }

   /**
    * Returns a potential UP MO that represents to a pre upgraded UP.
    * 
    * @return the MO that represents the pre upgraded UP or null if there is no
    *         pre updrade UP on the node.
    * @exception UpgradePackageMO_HandlerException
    *               if the MO can not be returned or if it can not be determined
    *               whether there is any pre upgraded UP on the node.
    */
   public UpgradePackageMoExtended getPreUpgradedUP()
         throws UpgradePackageMO_HandlerException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "getPreUpgradedUP()");
      }
      try {
         Iterator theUP_MOs = getUpgradePackageMOs().iterator();
         UpgradePackageMoExtended theUP_MO = null;
         // Iteration follows the HashSet from getUpgradePackageMOs, whose order is unspecified. If
         // several UPs have pre-upgrade state 2, which one is returned is arbitrary. theUP_MO is
         // reset to null on every mismatch so that it is null after the loop when nothing matched.
         while (theUP_MOs.hasNext()) {
            theUP_MO = (UpgradePackageMoExtended) theUP_MOs.next();
            if (Trace.valid(getClass(), 20)) {
               Trace.debug(getClass(), 20, "theUP_MO:" + theUP_MO
                     + "\n\tPreUpgradeState: "
                     + theUP_MO.getPreUpgradeState(null));
            }
            if (theUP_MO.getPreUpgradeState(null) == EnumSuPreUpgradeState.PRE_UPGRADE_COMPLETED) {
               break;
            } else {
               theUP_MO = null;
            }
         }
         if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPreUpgradedUP()",
                  "RETURNS - theUP_MO: " + theUP_MO);
         }
         return theUP_MO;
      } catch (Throwable e) {
         Trace.error(getClass(), "getPreUpgradedUP()",
               "Throwable caught when trying to find a pre upgraded UP."
                     + "\n\tThrowable: " + e);
         // Only the text of the cause is carried into the new exception.
         throw new UpgradePackageMO_HandlerException(e.toString());
      }
   }

   /**
    * Returns a potential UP MO that has the given state.
    * 
    * @return The MO that represents the UP with the given state or null if
    *         there is no such UP on the node.
    * @exception UpgradePackageMO_HandlerException
    *               if the MO can not be returned or if it can not be determined
    *               whether there is any UP with the given state on the node.
    */
   public UpgradePackageMoExtended getUpWithState(int aState)
         throws UpgradePackageMO_HandlerException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "getUpWithState(int aState)",
               "aState: " + aState);
      }
      try {
         Iterator theUP_MOs = getUpgradePackageMOs().iterator();
         UpgradePackageMoExtended theUP_MO = null;
         // This uses the same pattern as getPreUpgradedUP, comparing getStateValue() with aState.
         // The first match in unspecified HashSet order wins, and null means no UP has that value.
         while (theUP_MOs.hasNext()) {
            theUP_MO = (UpgradePackageMoExtended) theUP_MOs.next();
            if (theUP_MO.getStateValue() == aState) {
               break;
            } else {
               theUP_MO = null;
            }
         }
         if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getUpWithState(int aState)",
                  "RETURNS - theUP_MO: " + theUP_MO);
         }
         return theUP_MO;
      } catch (Throwable e) {
         Trace.error(getClass(), "getUpWithState(int aState)",
               "aState: " + aState
                     + "\n\tThrowable caught when trying to find a pre upgraded UP."
                     + "\n\tThrowable: " + e);
         throw new UpgradePackageMO_HandlerException(e.toString());
      }
   }

   /**
    * Returns the executing Upgrade Package MO if any.
    * 
    * @return The executing Upgrade Package MO if any or null if none.
    * @exception UpgradePackageMO_HandlerException
    *               if there is an error in the call.
    */
   public UpgradePackageMoExtended getExecutingUpgradePackageMO()
         throws UpgradePackageMO_HandlerException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "getExecutingUpgradePackageMO ()");
      }
      try {
         Iterator theUP_MOs = getUpgradePackageMOs().iterator();
         UpgradePackageMoExtended theUP_MO = null;
         // Returns the first UP whose getState(null) is 2. With more than one such UP, the choice
         // follows HashSet order and is arbitrary. Leaving the loop without a match reaches the
         // null return after the try.
         while (theUP_MOs.hasNext()) {
            theUP_MO = (UpgradePackageMoExtended) theUP_MOs.next();
            if (theUP_MO.getState(null) == EnumUpgradePackageState.UPGRADE_EXECUTING) {
               if (Trace.valid(getClass(), 21)) {
                  Trace.debug(getClass(), 21,
                        "getExecutingUpgradePackageMO()", "RETURNS - "
                              + theUP_MO);
               }
               return theUP_MO;
            }
         }
         if (Trace.valid(getClass(), 22)) {
            Trace
                  .debug(getClass(), 22, "getExecutingUpgradePackageMO()",
                        "No executing Upgrade Package Mo was found (with state UPGRADE_EXCUTING).");
         }
      } catch (Throwable e) {
         Trace
               .error(getClass(), "getExecutingUpgradePackageMO ()",
                     "Throwable caught when trying to find out if upgrade is in execution.\n\tThrowable data: "
                           + e.toString());
         throw new UpgradePackageMO_HandlerException(
               "Class name: "
                     + getClass().getName()
                     + "getExecutingUpgradePackageMO ()"
                     + "Throwable caught when trying to find out if upgrade is in execution."
                     + "\n\tThrowable data: " + e.toString());
      }
      return null;
   }

   /**
    * Returns all Load Modules defined in the UCF file.
    * 
    * @param anUCF_Path
    *           the full path to the UCF file i.e. including UCD file name, of
    *           the Upgrade Package for which the load modules defined in the
    *           UCF, for the provided parameter, are requested.
    * @return ProductNumbersAndRevisions the collection of LoadModules (Product
    *         numbers and revisions) defined in the given UCF File.
    * @exception UpgradePackageMO_HandlerException
    *               the list of all LMs can not be returned.
    */
   public ProductNumbersAndRevisions getLoadModules(String anUCF_Path)
         throws UpgradePackageMO_HandlerException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "getLoadModules(String anUCF_Path)", "anUCF_Path: "
                     + anUCF_Path);
      }

      try {
         DocumentObjectUpgradePackage theDOUP = parseUCF(anUCF_Path,
               MainElementName.LoadModule);
         // The DOM parsed here is released from the parser factory once the load modules have
         // been read, and its key remains in the field.
         try {
            return new DocumentObjectProxy(theDOUP)
                  .getLoadModulesProxyInterface()
                  .getProductNumberAndRevisionOfLoadModules();
         } finally {
            releaseUCF_DOM(myParserKeyInformation.getProductNumber(),
                  myParserKeyInformation.getProductRevision());
         }
      } catch (Throwable t) {
         Trace.error(getClass(), "getLoadModules(String anUCF_Path)",
               "\n\tanUCF_Path: " + anUCF_Path + "Throwable caught.", t);
         throw new UpgradePackageMO_HandlerException(
               "Class name: "
                     + getClass().getName()
                     + "\n\tgetLoadModules(String anUCF_Path)"
                     + "\n\tanUCF_Path: "
                     + anUCF_Path
                     + "\n\tThrowable caught."
                     + "\n\tThrowable: "
                     + t
                     + "\n\tThrowable data: " + t.toString());
      }
   }

   /**
    * The method returns the MO that represents to the UP for the fully
    * qualified UP id.
    * 
    * @param anUpgradePackageID
    *           the id of the UP for which the managed object shall be returned.
    *           The id shall have the format ProductNumber_Revision.
    * @return upgradePackageMo is the managed object that represents the UP due
    *         to the provided fully qualified UP number and revision or null if
    *         there is no such managed object.
    * @exception UpgradePackageMO_HandlerException
    *               if the UP MO can not be found.
    * @exception UpgradePackageID_IllegalFormatException
    *               if anUpgradePackageID is in illegal format.
    */
   public UpgradePackageMoExtended getUpgradePackageMo(
         String anUpgradePackageID)
         throws UpgradePackageID_IllegalFormatException,
         UpgradePackageMO_HandlerException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "getUpgradePackageMo(String anUpgradePackageID)",
               "anUpgradePackageID: " + anUpgradePackageID);
      }
      ProductNumberAndRevision theProductNumberAndRevision;
      // The ID is split outside any try, so a format error reaches the caller as
      // UpgradePackageID_IllegalFormatException, while a failed lookup arrives as
      // UpgradePackageMO_HandlerException.
      theProductNumberAndRevision = getProductNumberAndRevision(anUpgradePackageID);
      return lookupUpgradePackageMO(theProductNumberAndRevision.productNumber,
            theProductNumberAndRevision.revision);
   }

   /**
    * The method returns the MO that represents to the UP for the fully
    * qualified UP product number and revision.
    * 
    * @param aProductNumber
    *           the product number of the UP.
    * @param aProductRevision
    *           the product revision of the UP.
    * @return upgradePackageMo is the managed object that represents the UP due
    *         to the provided fully qualified UP number and revision or null if
    *         there is no such managed object.
    * @exception UpgradePackageMO_HandlerException
    *               if the UP MO can not be found.
    */
   public UpgradePackageMoExtended getUpgradePackageMo(String aProductNumber,
         String aProductRevision) throws UpgradePackageMO_HandlerException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "getUpgradePackageMo(String aProductNumber, String aProductRevision)",
               "aProductNumber: " + aProductNumber + "\n\taProductRevision: "
                     + aProductRevision);
      }
      return lookupUpgradePackageMO(aProductNumber, aProductRevision);
   }

   /**
    * The method parses the UCF mentioned by the provided path and sets the
    * element, given by aMainElementName, in the UCF data on the returned
    * DOM(Document Object Model).
    * <p>
    * The DOM is memoized when returned and the caller MUST call
    * <code>releaseUCF_DOM()</code> when the DOM object is not used any longer
    * !!
    * 
    * @param anUCF_Path
    *           the UCF file including UCD file name.
    * @param aMainElementName
    *           the name of the main element in the UCF to set.
    * @return DocumentObjectUpgradePackage the data is set on the returned UCF
    *         DOM.
    * @exception UpgradePackageMO_HandlerException
    *               thrown if the UCF file can not be found or if the UCF file
    *               can not be parsed properly.
    */
   public DocumentObjectUpgradePackage parseUCF(String anUCF_Path,
         MainElementName aMainElementName)
         throws UpgradePackageMO_HandlerException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "parseUCF(String anUCF_Path, MainElementName aMainElementName)",
               "anUCF_Path: " + anUCF_Path + "\n\taMainElementName: "
                     + aMainElementName);
      }
      try {
         // Each call leaves a DOM in the factory singleton. It stays there until
         // removeDocumentObjectForUpgradePackage is called with the product number and revision
         // from the returned key.
         UpgradeControlFileParserFactory theUpgradeControlFileParserFactoryInstance = UpgradeControlFileParserFactory
               .instance();
         /*
          * Tell the parser which elements shall be set in the DOM. Fill in the
          * holder with the main element names that shall be added to the final
          * XML document.
          */
         MainElementHolder theMainElementHolder = new MainElementHolder();
         // Only aMainElementName is requested, so each call sets exactly one main element in the
         // returned DOM.
         theMainElementHolder.add(aMainElementName);
         // The assignment happens only once parseMainElements returns, so a failing parse leaves
         // the previously stored key in the field unchanged.
         myParserKeyInformation = theUpgradeControlFileParserFactoryInstance
               .parseMainElements(anUCF_Path, theMainElementHolder, false);
         return theUpgradeControlFileParserFactoryInstance
               .getDocumentObjectForUpgradePackage(myParserKeyInformation);
      } catch (UpgradeControlFileNotFoundException e) {
         throw new UpgradePackageMO_HandlerException(e.toString());
      } catch (UpgradeControlFileParserException e) {
         throw new UpgradePackageMO_HandlerException(e.toString());
      } catch (Throwable t) {
         Trace
               .error(
                     getClass(),
                     "parseUCF(String anUCF_Path, MainElementName aMainElementName)",
                     "Throwable caught when trying to parse the UCF."
                           + "\n\taMainElementName: " + aMainElementName
                           + "\n\tanUCF_Path: " + anUCF_Path
                           + "aMainElementName: " + aMainElementName, t);
         throw new UpgradePackageMO_HandlerException(
               "Class name: "
                     + getClass().getName()
                     + "\n\tparseUCF(String anUCF_Path, MainElementName aMainElementName)"
                     + "\n\tThrowable caught when trying to parse the UCF."
                     + "\n\taMainElementName: " + aMainElementName
                     + "\n\tanUCF_Path: " + anUCF_Path
                     + "\n\taMainElementName: " + aMainElementName
                     + "\n\tThrowable: " + t + "\n\tThrowable data: "
                     + t.toString());
      }
   }

   /**
    * Releases the UCF DOM for the Upgrade Package telling the parser factory
    * that this clients processing is complete and the document model and its
    * resources may be released.
    * 
    * @param aProductNumberOfUP
    *           The fully qualified product number of the UP for which the DOM
    *           shall be released.
    * @param aProductRevisionOfUP
    *           The fully qualified product revision of the UP for which the DOM
    *           shall be released.
    * @exception UpgradePackageMO_HandlerException
    *               if the UCF DOM can not be released.
    */
   public void releaseUCF_DOM(String aProductNumberOfUP,
         String aProductRevisionOfUP) throws UpgradePackageMO_HandlerException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "releaseUCF_DOM(String aProductNumberOfUP, String aProductRevisionOfUP)",
               "aProductNumberOfUP: " + aProductNumberOfUP
                     + "\n\taProductRevisionOfUP: " + aProductRevisionOfUP);
      }
      // The DOM is identified by product number and revision, not by the UCF path, so these must
      // be the values held in the parser key.
      try {
         UpgradeControlFileParserFactory.instance()
               .removeDocumentObjectForUpgradePackage(aProductNumberOfUP,
                     aProductRevisionOfUP);
      } catch (Throwable t) {
         Trace.error(getClass(),
               "releaseUCF_DOM(String aProductNumberOfUP, String aProductRevisionOfUP)",
               "\n\taProductNumberOfUP: " + aProductNumberOfUP
                     + "\n\taProductRevisionOfUP: " + aProductRevisionOfUP
                     + "Throwable caught.", t);
         throw new UpgradePackageMO_HandlerException(
               "Class name: "
                     + getClass().getName()
                     + "\n\treleaseUCF_DOM(String aProductNumberOfUP, String aProductRevisionOfUP)"
                     + "\n\taProductNumberOfUP: "
                     + aProductNumberOfUP
                     + "\n\taProductRevisionOfUP: "
                     + aProductRevisionOfUP
                     + "\n\tThrowable caught."
                     + "\n\tThrowable: "
                     + t
                     + "\n\tThrowable data: " + t.toString());
      }
   }

   // ***************************************************************************
   //
   // Private help methods
   //
   // ***************************************************************************
   /**
    * The method parses the given upgrade package id (productNumber_revision)
    * into a ProductNumberAndRevision.
    * 
    * @param anUpgradePackageID
    *           The id (productNumber_revision) to be parsed.
    * @exception UpgradePackageID_IllegalFormatException
    *               if the anUpgradePackageID is not in the form
    *               productNumber_revision.
    */
   private ProductNumberAndRevision getProductNumberAndRevision(
         String anUpgradePackageID)
         throws UpgradePackageID_IllegalFormatException {
      if (Trace.valid(getClass(), 20)) {
         Trace
               .debug(
                     getClass(),
                     20,
                     "getProductNumberAndRevision(String anUpgradePackageID)",
                     "anUpgradePackageID: " + anUpgradePackageID);
      }
      // The last underscore separates number from revision, so underscores inside the product
      // number are kept. For example, "ABC 123_4_R2B" gives product number "ABC 123_4" and
      // revision "R2B". An ID ending in an underscore yields an empty revision, and one starting
      // with it yields an empty product number. A null ID fails here with a NullPointerException.
      int theIndexOfUnderscore = anUpgradePackageID.lastIndexOf("_");
      // An ID without any underscore, such as the "(Not Available)" default named in the message
      // below, is rejected rather than looked up.
      if (theIndexOfUnderscore == -1) {
         throw new UpgradePackageID_IllegalFormatException(
               "The CV is not connected to an Upgrade Package."
                     + "\n\tThe upgrade package ID is in illegal format (default value is (Not Available) when not connected to an UP i.e. it shall has the format \n\tProductNumber_Revision."
                     + "\n\tThe received ID is '" + anUpgradePackageID
                     + "'.");
      }
      return new ProductNumberAndRevision(anUpgradePackageID.substring(0,
            theIndexOfUnderscore), anUpgradePackageID.substring(
            theIndexOfUnderscore + 1, anUpgradePackageID.length()));
   }

   /**
    * Returns the activated type of the UP that aProductDataContainer
    * represents.
    */
   private ActivatedTypeOfUP lookupActivatedTypeOfUP(
         ProductDataContainer aProductDataContainer) throws MoAccessException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "lookupActivatedTypeOfUP(ProductDataContainer aProductDataContainer)",
               "aProductDataContainer: " + aProductDataContainer);
      }
      // Find the managed object that represents the UP.
      UpgradePackageMoExtended theUP_MO = null;
      theUP_MO = lookupUpgradePackageMO(aProductDataContainer.getNumber(),
            aProductDataContainer.getRevision());
      // A product listed in the UCF that has no installed UP MO is an error here, not a null
      // result.
      if (theUP_MO == null) {
         Trace
               .warning(
                     getClass(),
                     "lookupActivatedTypeOfUP(ProductDataContainer aProductDataContainer)",
                     "No Upgrade Package MO found with product data: "
                           + aProductDataContainer);
         throw new UpgradePackageMO_HandlerException(
               "Class name: "
                     + getClass().getName()
                     + "\n\tlookupActivatedTypeOfUP(ProductDataContainer aProductDataContainer)"
                     + "\n\tNo Upgrade Package MO found with product data: "
                     + aProductDataContainer);
      }
      // The raw activated type read from the MO is mapped to its ActivatedTypeOfUP instance.
      return ActivatedTypeOfUP.getInstance(theUP_MO.getActivatedTypeOfUP(null));
   }

   private UpgradePackageMoExtended lookupUpgradePackageMO(
         String aProductNumber, String aProductRevision)
         throws UpgradePackageMO_HandlerException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "lookupUpgradePackageMO(String aProductNumber, String aProductRevision)",
               "aProductNumber: " + aProductNumber + "\n\taProductRevision: "
                     + aProductRevision);
      }
      try {
         MoIterator theUP_MoIterator = MoRepository.instance().lookupType(
               "UpgradePackage");
         // A null iterator is treated as no UP MOs on the node and leads to a null return, not an
         // exception.
         if (theUP_MoIterator != null) {
            UpgradePackageMoExtended theUP_MO = null;
            String theProductNumber = null;
            String theProductRevision = null;
            boolean productNumberEquals = false;
            boolean productRevisionEquals = false;
            while (theUP_MoIterator.hasMoreElements()) {
               theUP_MO = (UpgradePackageMoExtended) theUP_MoIterator
                     .nextMo();
               /*
                * The comparison ignores case and all whitespaces that can
                * appear in the product number i.e. 1234 and 12 34 are
                * considered to be the same product number.
                */
               theProductNumber = theUP_MO.getDocumentNumber(null);
               theProductRevision = theUP_MO.getDocumentRevision(null);
               // The revision below is compared the same way. A number "AB 12" with revision "r1a"
               // therefore matches an MO holding "AB12" and "R1A". The first matching MO in
               // repository order is returned, so when several entries are equal the later ones
               // are never reached.
               productNumberEquals = StringHandler
                     .stringsAreEqualIgnoringWhiteSpaceAndCase(
                           theProductNumber, aProductNumber);
               if (productNumberEquals) {
                  // We only have to look at revisions if product numbers are
                  // equals.
                  productRevisionEquals = StringHandler
                        .stringsAreEqualIgnoringWhiteSpaceAndCase(
                              theProductRevision, aProductRevision);
                  if (productRevisionEquals) {
                     return theUP_MO;
                  }
               }
               if (Trace.valid(getClass(), 22)) {
                  Trace
                        .debug(getClass(), 22,
                              "lookupUpgradePackageMO(String aProductNumber, String aProductRevision)",
                              "Given ProductNumber: " + aProductNumber
                                    + "\n\tand ProductRevision: "
                                    + aProductRevision
                                    + "\n\tCurrent instance ProductNumber: "
                                    + theProductNumber
                                    + "\n\tand ProductRevision: "
                                    + theProductRevision);
               }
            }
            if (Trace.valid(getClass(), 22)) {
               Trace.debug(getClass(), 22,
                     "lookupUpgradePackageMO(String aProductNumber, String aProductRevision)",
                     "No UP MO was found for given product number: "
                           + aProductNumber + "\n\tand revision: "
                           + aProductRevision);
            }
         } else {
            if (Trace.valid(getClass(), 22)) {
               Trace.debug(getClass(), 22,
                     "lookupUpgradePackageMO(String aProductNumber, String aProductRevision)",
                     "No UP MOs exists on the node.\n\tRequested ProductNumber: "
                           + aProductNumber + "\n\tand revision: "
                           + aProductRevision);
            }
         }
         return null;
      } catch (Throwable e) {
         Trace
               .error(getClass(), "getNodeIP_Address()",
                     "Throwable caught when attempting to retreive the node's IP address.",
                     e);
         throw new UpgradePackageMO_HandlerException(
               "Class name: "
                     + getClass().getName()
                     + "\n\tlookupUpgradePackageMO(String aProductNumber, String aProductRevision)"
                     + "\n\taProductNumber: " + aProductNumber
                     + "\n\taaProductRevision: " + aProductRevision
                     + "\n\tThrowable caught when attempting to look up an UP MO."
                     + "\n\tThrowable: " + e + "\n\tThrowable data: "
                     + e.toString());
      }
   }

   /**
    * Returns the collection of UP MOs with the given actual type of UPs.
    * 
    * @param anActualTypeOfUP
    *           the actual type of UP for which the collection of UP MOs shall
    *           be returned.
    * @return Collection the collection with UP MOs with the given actual type
    *         of UP.
    * @exception UpgradePackageMO_HandlerException
    *               if the collection can not be generated.
    */
   public Collection getUpgradePackageMosOfType(
         ActualTypeOfUP anActualTypeOfUP)
         throws UpgradePackageMO_HandlerException {
      final String operation = "getUpgradePackageMosOfType ( ActualTypeOfUP anActualTypeOfUP)";
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, operation, "anActualTypeOfUP: "
               + anActualTypeOfUP);
      }
      try {
         Iterator theUP_MOs = getUpgradePackageMOs().iterator();
         UpgradePackageMoExtended theUP_MO = null;
         // Membership is decided by mapping each MO's raw actual type through
         // ActualTypeOfUP.getInstance and comparing it with equals. The result is an unordered set
         // and is empty when no UP matches.
         Collection theUP_MOsOfActualType = new HashSet();
         while (theUP_MOs.hasNext()) {
            theUP_MO = (UpgradePackageMoExtended) theUP_MOs.next();
            if (ActualTypeOfUP.getInstance(theUP_MO.getActualTypeOfUP(null))
                  .equals(anActualTypeOfUP)) {
               theUP_MOsOfActualType.add(theUP_MO);
            }
         }
         if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, operation,
                  "RETURNS - theUP_MOsOfActualType: "
                        + theUP_MOsOfActualType);
         }
         return theUP_MOsOfActualType;
      } catch (Throwable t) {
         Trace.error(getClass(), operation,
               "Throwable caught." + "\n\tanActualTypeOfUP: "
                     + anActualTypeOfUP, t);
         throw new UpgradePackageMO_HandlerException("Class name: "
               + getClass().getName() + "\n\t" + operation
               + "\n\tThrowable caught." + "\n\tanActualTypeOfUP: "
               + anActualTypeOfUP + "\n\tOriginal Throwable: " + t);
      }
   }

   /**
    * Returns the collection of Load Modules that is specified to be in dynamic
    * class path in against all UPs on the node.
    * 
    * @return Collection the collection of Load Modules that are in dynamic
    *         class path.
    */
   public Collection getLoadModulesInDynClassPath() {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "getLoadModulesInDynClassPath");
      }
      // This is a HashSet, so a load module referenced by several UPs appears once whenever the MO
      // objects compare equal.
      Collection theLMs = new HashSet();
      try {
         // This method never throws. Any failure ends collection at that point and the set
         // gathered so far is returned. That includes a null array from getDynamicClassPath and an
         // element that is not a LoadModuleMoSU_Access.
         Iterator theUP_MOs = getUpgradePackageMOs().iterator();
         UpgradePackageMoExtended theUP_MO = null;
         ManagedObject[] theLMs_ForCurrentUP = null;
         while (theUP_MOs.hasNext()) {
            theUP_MO = (UpgradePackageMoExtended) theUP_MOs.next();
            theLMs_ForCurrentUP = theUP_MO.getDynamicClassPath(null);
            for (int i = 0; i < theLMs_ForCurrentUP.length; i++) {
               theLMs.add((LoadModuleMoSU_Access) theLMs_ForCurrentUP[i]);
            }
         }
         if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getLoadModulesInDynClassPath",
                  "RETURNS - theLMs: " + theLMs);
         }
         return theLMs;
      } catch (Throwable t) {
         // Just log the warning and continue with the LMs collected so far.
         Trace
               .warning(getClass(), "getLoadModulesInDynClassPath",
                     "Throwable caught (ignored)."
                           + "Throwable data: " + t);
      }
      return theLMs;
   }

   /**
    * Returns a collection of all installed UP MOs on the node.
    * 
    * @return Collection the collection of UP MOs.
    * @exception UpgradePackageMO_HandlerException
    *               if the collection with UPs can not be returned, for what
    *               ever reason.
    */
   public Collection getUpgradePackageMOs()
         throws UpgradePackageMO_HandlerException {
      final String operation = "getUpgradePackageMOs ()";
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, operation);
      }
      try {
         // The type name must match the one registered in MoRepository, and lookupUpgradePackageMO
         // uses the same literal. A null iterator gives an empty collection.
         MoIterator theUP_MO_Iterator = MoRepository.instance().lookupType(
               "UpgradePackage");
         // The result is a HashSet, so callers must not rely on any order of the UP MOs, and the
         // first-match searches in this class inherit that.
         Collection theUP_MOs = new HashSet();
         while (theUP_MO_Iterator != null
               && theUP_MO_Iterator.hasMoreElements()) {
            theUP_MOs.add(theUP_MO_Iterator.nextMo());
         }
         if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 21, operation, "RETURNS - theUP_MOs: "
                  + theUP_MOs);
         }
         return theUP_MOs;
      } catch (Throwable t) {
         Trace.error(getClass(), operation, "Throwable caught.", t);
         throw new UpgradePackageMO_HandlerException("Class name: "
               + getClass().getName() + "\n\t" + operation
               + "\n\tThrowable caught." + "\n\tOriginal Throwable: " + t);
      }
   }

   /**
    * Returns a list of all LMs that are part of anUP_MOs.
    * <p>
    * The UCF DOM of each UP is released after it has been processed.
    * 
    * @param anUP_MOs
    *           the collection of UP MOs for which the LMs shall be found.
    * @return ProductNumbersAndRevisions the LMs that are used by the given UP
    *         MOs.
    * @exception UpgradePackageMO_HandlerException
    *               if the collection of LMs can not be found or if any faulty
    *               state arises.
    */
   public ProductNumbersAndRevisions getLoadModulesThatArePartOfUPs(
         Collection anUP_MOs) throws UpgradePackageMO_HandlerException {
      final String operation = "getLoadModulesThatArePartOfUPs (Collection anUP_MOs)";
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, operation, "anUP_MOs: " + anUP_MOs);
      }
      try {
         // Only the LoadModule element of each UCF is needed.
         Iterator theUP_MOs = anUP_MOs.iterator();
         UpgradePackageMoExtended theUP_MO = null;
         // Starts empty and grows across all UPs through addNotExistingLMs, so a load module used
         // by several UPs is listed once. An empty anUP_MOs yields an empty result with nothing
         // parsed.
         ProductNumbersAndRevisions theAllLMsDefinedInUCF = new ProductNumbersAndRevisions();
         ProductNumbersAndRevisions theLMsDefinedInUCF;
         DocumentObjectUpgradePackage theDOUP;
         DocumentObjectProxy theDocumentObjectProxy;
         while (theUP_MOs.hasNext()) {
            theUP_MO = (UpgradePackageMoExtended) theUP_MOs.next();
            theDOUP = parseUCF(theUP_MO.getUpgradeControlFilePath(null),
                  MainElementName.LoadModule);
            try {
               theDocumentObjectProxy = new DocumentObjectProxy(theDOUP);
               theLMsDefinedInUCF = theDocumentObjectProxy
                     .getLoadModulesProxyInterface()
                     .getProductNumberAndRevisionOfLoadModules();
               theAllLMsDefinedInUCF = addNotExistingLMs(theAllLMsDefinedInUCF,
                     theLMsDefinedInUCF);
            } finally {
               // The release has to come after the load modules are read, because the proxy reads
               // them from this DOM. It relies on the field having been set by the parseUCF call in
               // this same iteration. If reading the load modules throws, that UP's DOM is still
               // released before the loop is left.
               releaseUCF_DOM(myParserKeyInformation.getProductNumber(),
                     myParserKeyInformation.getProductRevision());
            }
         }
         if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, operation,
                  "RETURNS - theAllLMsDefinedInUCF: "
                        + theAllLMsDefinedInUCF.getElements());
         }
         return theAllLMsDefinedInUCF;
      } catch (Throwable t) {
         Trace.error(getClass(), operation, "Throwable caught."
               + "\n\tanUP_MOs: " + anUP_MOs, t);
         throw new UpgradePackageMO_HandlerException("Class name: "
               + getClass().getName() + "\n\t" + operation
               + "\n\tThrowable caught." + "\n\tanUP_MOs: " + anUP_MOs
               + "\n\tOriginal Throwable: " + t);
      }
   }

   /**
    * Returns a list of LMs from aLMs that do not exists in anAllLMs.
    * 
    * @param anAllLMs
    *           the list of all LMs that exists.
    * @param aLMs
    *           the inspected list of LMs.
    * @exception UpgradePackageMO_HandlerException
    *               if the collection of LMs can not be found or if any faulty
    *               state arises.
    */
   public Collection getLoadModulesThatNotExists(
         ProductNumbersAndRevisions anAllLMs, Collection aLMs)
         throws UpgradePackageMO_HandlerException {
      final String operation = "getLoadModulesThatNotExists (ProductNumbersAndRevisions anAllLMs, Collection aLMs)";
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, operation, "anAllLMs: " + anAllLMs
               + "\n\taLMs: " + aLMs);
      }
      try {
         Iterator theLMs = aLMs.iterator();
         LoadModuleMoSU_Access theLM = null;
         Collection theNotExistingLMs = new HashSet();
         ProductNumberAndRevision aProductNumberAndRevision = null;
         while (theLMs.hasNext()) {
            theLM = (LoadModuleMoSU_Access) theLMs.next();
            // The result holds ProductNumberAndRevision keys built from each load module MO, not
            // the MOs themselves. An LM is reported when its number and revision are not contained
            // in anAllLMs.
            aProductNumberAndRevision = new ProductNumberAndRevision(theLM
                  .getProductNumber(null), theLM.getProductRevision(null));
            if (!anAllLMs.contains(aProductNumberAndRevision)) {
               theNotExistingLMs.add(aProductNumberAndRevision);
            }
         }
         if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, operation,
                  "RETURNS - theNotExistingLMs: " + theNotExistingLMs);
         }
         return theNotExistingLMs;
      } catch (Throwable t) {
         Trace.error(getClass(), operation, "Throwable caught."
               + "\n\tanAllLMs: " + anAllLMs + "\n\taLMs: " + aLMs, t);
         throw new UpgradePackageMO_HandlerException("Class name: "
               + getClass().getName() + "\n\t" + operation
               + "\n\tThrowable caught." + "\n\tanAllLMs: " + anAllLMs
               + "\n\taLMs: " + aLMs + "\n\tOriginal Throwable: " + t);
      }
   }

   /**
    * Add to theAllLMsDefinedInUCF the LMs that do not already exists and
    * return theAllLMsDefinedInUCF.
    * 
    * @param theAllLMsDefinedInUCF
    *           the list of all LMs that exists, this list will be added to.
    * @param theLMsDefinedInUCF
    *           the inspected list of LMs.
    * @return the complete list of LMs (that can be added to if some does not
    *         exist from the beginning).
    * @exception UpgradePackageMO_HandlerException
    *               if the collection of LMs can not be found or if any faulty
    *               state arises.
    */
   public ProductNumbersAndRevisions addNotExistingLMs(
         ProductNumbersAndRevisions theAllLMsDefinedInUCF,
         ProductNumbersAndRevisions theLMsDefinedInUCF)
         throws UpgradePackageMO_HandlerException {
      final String operation = "addNotExistingLMs (ProductNumbersAndRevisions theAllLMsDefinedInUCF, ProductNumbersAndRevisions theLMsDefinedInUCF)";
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, operation,
               "theAllLMsDefinedInUCF: " + theAllLMsDefinedInUCF
                     + "\n\ttheLMsDefinedInUCF: " + theLMsDefinedInUCF);
      }
      try {
         Iterator theLMs = theLMsDefinedInUCF.getElements().iterator();
         ProductNumberAndRevision aProductNumberAndRevision = null;
         while (theLMs.hasNext()) {
            aProductNumberAndRevision = (ProductNumberAndRevision) theLMs
                  .next();
            // Mutates and returns the first argument. Because contains is checked against the
            // growing list, an entry repeated in theLMsDefinedInUCF is added only once. For
            // example, all {A, B} merged with new {B, C, C} gives {A, B, C}.
            if (!theAllLMsDefinedInUCF.contains(aProductNumberAndRevision)) {
               theAllLMsDefinedInUCF.addElement(aProductNumberAndRevision);
            }
         }
         if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, operation, "RETURNS - theAllLMs: "
                  + theAllLMsDefinedInUCF);
         }
         return theAllLMsDefinedInUCF;
      } catch (Throwable t) {
         Trace.error(getClass(), operation, "Throwable caught."
               + "\n\ttheAllLMsDefinedInUCF: " + theAllLMsDefinedInUCF
               + "\n\ttheLMsDefinedInUCF: " + theLMsDefinedInUCF, t);
         throw new UpgradePackageMO_HandlerException("Class name: "
               + getClass().getName() + "\n\t" + operation
               + "\n\tThrowable caught."
               + "\n\ttheAllLMsDefinedInUCF: " + theAllLMsDefinedInUCF
               + "\n\ttheLMsDefinedInUCF: " + theLMsDefinedInUCF
               + "\n\tOriginal Throwable: " + t);
      }
   }
}
