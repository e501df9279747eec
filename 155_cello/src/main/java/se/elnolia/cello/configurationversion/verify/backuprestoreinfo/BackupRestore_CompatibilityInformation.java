/*
 * Base record for one backup/restore compatibility check: an element Enumer, an attribute Enumer
 * and the value read from the configuration version. All three are set in the constructor and read
 * through getters. The fields are protected so that subclasses can build their own toString from
 * them.
 */
package se.elnolia.cello.configurationversion.verify.backuprestoreinfo;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

public abstract class BackupRestore_CompatibilityInformation {

    protected Enumer typeElement = null;
    protected Enumer typeAttribute = null;

    protected String value_InCV = null;

    public BackupRestore_CompatibilityInformation(
    	   Enumer aTypeElement,
    	   Enumer aTypeAttribute, 
    	   String aValue_InCV
    ) {
	typeElement = aTypeElement;
	typeAttribute = aTypeAttribute;
	value_InCV = aValue_InCV;
    }

    public String getValue_InCV() {
       return value_InCV;
    }

    /**
     * Throws NullPointerException when the element Enumer given to the constructor was null;
     * getAttributeName fails the same way for the attribute.
     */
    public String getElementName() {
       return typeElement.getValue();
    }

    public String getAttributeName() {
       return typeAttribute.getValue();
    }

    public String toString() {
	return new StringBuffer().
	append("\n\ttypeElement: ").
	append(typeElement).
	append("\n\ttypeAttribute: ").
	append(typeAttribute).
	append("\n\tvalue_InCV: ").
	append(value_InCV).
	toString();
    }
}
