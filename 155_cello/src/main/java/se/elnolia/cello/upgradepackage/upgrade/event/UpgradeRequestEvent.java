package se.elnolia.cello.upgradepackage.upgrade.event;

import java.io.File;
import java.util.EventObject;

import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;

/**
 * This class is used as event to request the up-/downgrade for a specific Upgrade Package
 */
public class UpgradeRequestEvent extends EventObject {

   /**
    * The product number of the Upgrade Package which shall be processed
    */
   public String upgradePackageProductNumber = null;

   /**
    * The product revision of the Upgrade Package which shall be processed
    */
   public String upgradePackageProductRevision = null;

   /**
    * The Upgrade Control File of the Upgrade Package which shall be processed
    */
   public File upgradePackageControlFile = null;

   /**
    * The step label of the MOP for the given upgrade package
    */
    public String stepLabel = null;

   /**
    * The sequence label of the step label of the MOP for the given upgrade package
    */
    public String sequenceLabel = null;

   /**
    * The case identifier of the step label of the MOP for the given upgrade package
    */
    public String caseIdentifier = null;
    
   /**
    * The upgrade client used to inform the ACS of events.
    */
    public UpgradeClientInterface upgradeClientInterface = null;

   /**
    * The parent MO instance for the upgrade package MO.
    */
    public UpgradePackageMoImpl upgradePackageMoImpl = null;
    
    /**
    * The attribute handler instance for the pius information.
    */
    public AttributePiusUpgradeInformationHandlerInterface attributePiusUpgradeInformationHandlerInterface = null;

   /**
    * The type of installed MOP.
    */
    public InstalledTypeOfUP installedTypeOfUP = null;

   /**
    * Creates a UpgradeRequestEvent instance.
    *
    * @param source The source of the instance.
    * @param anUpgradePackageProductNumber The product number of the Upgrade Package which shall be processed
    * @param anUpgradePackageProductRevision The product revision of the Upgrade Package which shall be processed
    * @param anUpgradePackageControlFile The Upgrade Control File of the Upgrade Package which shall be processed
    * @param aStepLabel The step label of the MOP for the given upgrade package
    * @param aSequenceLabel The sequence label of the step label
    * @param aCaseIdentifier The case identifier
    * @param anUpgradeClientInterface The upgrade client used to inform the ACS of events.
    * @param aParentMoImpl The parent MO instance for the upgrade package MO.
    * @param anAttributePiusUpgradeInformationHandlerInterface The interface for the attribute pius information.
    * @param anInstalledTypeOfUP The type of installed MOP.
    */
   public UpgradeRequestEvent(Object         source,
                              String         anUpgradePackageProductNumber,
                              String         anUpgradePackageProductRevision,
                              File           anUpgradePackageControlFile,
                              String         aStepLabel, 
                              String         aSequenceLabel,
                              String         aCaseIdentifier,
                              UpgradeClientInterface anUpgradeClientInterface,
                              UpgradePackageMoImpl aParentMoImpl,
                              AttributePiusUpgradeInformationHandlerInterface anAttributePiusUpgradeInformationHandlerInterface,
			      InstalledTypeOfUP anInstalledTypeOfUP) {
      // EventObject rejects a null source with IllegalArgumentException, so every request needs a
      // non-null source.
      super(source);

      // Every field is stored as given, with no null checks, and stays public and writable, so a
      // consumer may see any of them null or reassigned.
      this.upgradePackageProductNumber    = anUpgradePackageProductNumber;
      this.upgradePackageProductRevision  = anUpgradePackageProductRevision;
      this.upgradePackageControlFile      = anUpgradePackageControlFile;
      this.stepLabel                      = aStepLabel;
      this.sequenceLabel                  = aSequenceLabel;
      this.caseIdentifier                     = aCaseIdentifier;
      this.upgradeClientInterface         = anUpgradeClientInterface;
      this.upgradePackageMoImpl           = aParentMoImpl;
      this.attributePiusUpgradeInformationHandlerInterface = anAttributePiusUpgradeInformationHandlerInterface;
      this.installedTypeOfUP		  = anInstalledTypeOfUP;
   }


   /**
    * Dumps the content of the UpgradeRequestEvent instance attributes.
    *
    * @return The content of the instance attributes.
    */
   public String toString() {
      // Only the control file needs a guard: concatenation prints other null fields as null by
      // itself, but getAbsolutePath would throw on a null File.
      String returnValue;      
      String upgradePackageControlFileAbsolutePath = "null";

      if (this.upgradePackageControlFile != null) {
         // A relative control file path is resolved against the current working directory, so the
         // dump can differ from the path that was passed in.
         upgradePackageControlFileAbsolutePath = this.upgradePackageControlFile.getAbsolutePath();
      }

      // One tab-indented line per field, so the dump can be appended straight after a trace
      // heading.
      returnValue = "\n\tsource: " + this.getSource() +
                    "\n\tupgradePackageProductNumber: " + this.upgradePackageProductNumber +
                    "\n\tupgradePackageProductRevision: " + this.upgradePackageProductRevision +
                    "\n\tupgradePackageControlFile: " + upgradePackageControlFileAbsolutePath +
                    "\n\tstepLabel: " + this.stepLabel +
                    "\n\tsequenceLabel: " + this.sequenceLabel +
                    "\n\tcaseIdentifier: " + this.caseIdentifier +
                    "\n\tupgradeClientInterface: " + this.upgradeClientInterface +
                    "\n\tupgradePackageMoImpl: " + this.upgradePackageMoImpl +
                    "\n\tattributePiusUpgradeInformationHandlerInterface: " + this.attributePiusUpgradeInformationHandlerInterface +
		    "\n\tinstalledTypeOfUP: " + this.installedTypeOfUP;

      return returnValue;
   }

}
