/*
 * Records a check that is only partly compatible, keeping both the configuration version's value
 * and the expected node value. BackupRestore_Verifier creates it when the index check fails and
 * passes its master index as a string, for example "4".
 */
package se.elnolia.cello.configurationversion.verify.backuprestoreinfo;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

public class BackupRestore_PartlyCompatibleInformation extends BackupRestore_CompatibilityInformation {
    private String value_InNode = null;
    
    public BackupRestore_PartlyCompatibleInformation(
			 Enumer aTypeElement,
			 Enumer aTypeAttribute, 
			 String aValue_InCV, String aValue_InNode
    ) {
      super(	    
	    aTypeElement,
	    aTypeAttribute, 
	    aValue_InCV
      );
      	value_InNode = aValue_InNode;
    }    

    public String getValue_InNode() {
	return value_InNode;
    }

    /**
     * Same layout as the not-compatible record, so both kinds of failure trace in the same way.
     */
    public String toString() {
	return new StringBuffer().
	    append("\n\ttypeElement: ").
	    append(typeElement).
	    append("\n\ttypeAttribute: ").
	    append(typeAttribute).
	    append("\n\tvalue_InCV: ").
	    append(value_InCV).
	    append("\n\tvalue_InNode: ").
	    append(value_InNode).
	    toString();
    }
}
