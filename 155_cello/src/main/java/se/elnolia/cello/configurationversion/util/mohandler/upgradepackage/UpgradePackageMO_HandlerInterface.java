/*
 * Declares the lookups the CV functions make over UpgradePackage MOs and their upgrade control
 * files: finding an MO by ID, by product number and revision, by state or by type, building an
 * MO's dependency chain, parsing and releasing a UCF DOM, and comparing sets of load modules.
 * Every method except getLoadModulesInDynClassPath declares UpgradePackageMO_HandlerException.
 */
package se.elnolia.cello.configurationversion.util.mohandler.upgradepackage;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;

/**
 * Finds the UpgradePackage MOs and reads data from their upgrade control files.
 */
public interface UpgradePackageMO_HandlerInterface {

   public DependencyChainContainer getDependencyChainForUP(UpgradePackageMoExtended aUpgradePackageMo) throws UpgradePackageMO_HandlerException;

   public UpgradePackageMoExtended getPreUpgradedUP() throws UpgradePackageMO_HandlerException;

   public UpgradePackageMoExtended getUpWithState(int aState) throws UpgradePackageMO_HandlerException;

   public UpgradePackageMoExtended getExecutingUpgradePackageMO() throws UpgradePackageMO_HandlerException;

   public ProductNumbersAndRevisions getLoadModules(String anUCF_Path) throws UpgradePackageMO_HandlerException;

   /**
    * Of the two getUpgradePackageMo overloads, only this one also declares
    * UpgradePackageID_IllegalFormatException. That exception is a subclass of
    * UpgradePackageMO_HandlerException, so a caller that must tell a badly formed ID apart has to
    * catch it first.
    */
   public UpgradePackageMoExtended getUpgradePackageMo(String anUpgradePackageID) throws UpgradePackageID_IllegalFormatException, UpgradePackageMO_HandlerException;

   public UpgradePackageMoExtended getUpgradePackageMo(String aProductNumber, String aProductRevision) throws UpgradePackageMO_HandlerException;

   public DocumentObjectUpgradePackage parseUCF(String anUCF_Path, MainElementName aMainElementName) throws UpgradePackageMO_HandlerException;

   /**
    * Takes the product number and revision of the UP, the same key pair as the two-argument
    * getUpgradePackageMo, not a UCF path as parseUCF does.
    */
   public void releaseUCF_DOM(String aProductNumberOfUP, String aProductRevisionOfUP) throws UpgradePackageMO_HandlerException;

   public Collection getUpgradePackageMosOfType(ActualTypeOfUP anActualTypeOfUP) throws UpgradePackageMO_HandlerException;

   public Collection getLoadModulesInDynClassPath();

   public Collection getUpgradePackageMOs() throws UpgradePackageMO_HandlerException;

   public ProductNumbersAndRevisions getLoadModulesThatArePartOfUPs(Collection anUP_MOs) throws UpgradePackageMO_HandlerException;

   public Collection getLoadModulesThatNotExists(ProductNumbersAndRevisions anAllLMs, Collection aLMs) throws UpgradePackageMO_HandlerException;

   public ProductNumbersAndRevisions addNotExistingLMs(ProductNumbersAndRevisions theAllLMsDefinedInUCF, ProductNumbersAndRevisions theLMsDefinedInUCF) throws UpgradePackageMO_HandlerException;
}
