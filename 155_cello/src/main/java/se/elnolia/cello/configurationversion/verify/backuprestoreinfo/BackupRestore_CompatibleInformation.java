/*
 * Marks a check whose configuration-version value was accepted. It adds nothing to the base record
 * and only passes the element, attribute and value up.
 */
package se.elnolia.cello.configurationversion.verify.backuprestoreinfo;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

public class BackupRestore_CompatibleInformation extends BackupRestore_CompatibilityInformation {
    public BackupRestore_CompatibleInformation(
			 Enumer aTypeElement,
			 Enumer aTypeAttribute, 
			 String aValue_InCV
    ) {
      super(
	    aTypeElement,
	    aTypeAttribute,
	    aValue_InCV
      );
    }    
  }
