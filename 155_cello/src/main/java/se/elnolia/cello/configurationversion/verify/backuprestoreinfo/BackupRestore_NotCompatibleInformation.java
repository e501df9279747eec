/*
 * Records a check that failed outright. Besides the base fields it keeps the expected node-side
 * value. BackupRestore_Verifier fills that value with its fixed master revision when the revision
 * check rejects the configuration version's revision.
 */
package se.elnolia.cello.configurationversion.verify.backuprestoreinfo;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

public class BackupRestore_NotCompatibleInformation extends BackupRestore_CompatibilityInformation {

    private String value_InNode = null;

    public BackupRestore_NotCompatibleInformation(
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
     * Repeats the base layout and appends the node value, so a trace line shows both sides of the
     * mismatch.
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
