/*
 * A MoAccessException that carries the full context of a failed program instance validation. It
 * holds the plug-in unit and slot, the repertoire names, and the PIU type number and revision. It
 * also holds the connected load module refs, the LoadModuleRefInformation involved, and the
 * element, attribute and value that failed. The failure message goes to the superclass and is also
 * kept in its own field. Most fields have setters so a handler can change them after construction,
 * but the slot and the connected refs can only be set by the constructor.
 */
package se.elnolia.cello.upgradepackage.proxy.repertoire;

import java.util.Collection;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.moframework.MoAccessException;

public class ProgramInstanceValidateException extends MoAccessException {
    
    private Collection myRepertoireNames = null;
    
    private String myPiuTypeProductNumber = null;
    private String myPiuTypeProductRevision = null;

    private GenericUpgradeablePlugInUnit myUpgradeablePlugInUnit = null;
    
    /**
     * No setter exists; only the constructor sets this field.
     */
    private SlotMoSU_Access mySlotMo = null;
    
    /**
     * Stored as the reference passed in, with no setter, so later changes made by the creator show
     * through getConnectedLM_Refs.
     */
    private Collection myConnectedLM_Refs = null;

    private String myValidationFailureMessage = null;
    
    private LoadModuleRefInformation myLoadModuleRefInformation;
    
    private String myAttributeValue = null;
    
    private String myElementName = null;

    private String myAttributeName = null;
    
    public SlotMoSU_Access getSlotMo() {
        return mySlotMo;
    }

    public ProgramInstanceValidateException(final GenericUpgradeablePlugInUnit aUpgradeablePlugInUnit, 
            final SlotMoSU_Access aSlotMo, final Collection aRepertoireNames, final String aPiuTypeProductNumber, 
            final String aPiuTypeProductRevision, final Collection aConnectedLM_Refs,
            final LoadModuleRefInformation aLoadModuleRefInformation, final String aValidationFailureMessage, 
            final String anElementName, final String anAttributeName, final String anAttributeValue) {
        // The superclass message is fixed here. setValidationFailureMessage later changes only
        // myValidationFailureMessage, not this message.
        super(aValidationFailureMessage);
    
        myUpgradeablePlugInUnit = aUpgradeablePlugInUnit;
        mySlotMo = aSlotMo;
        myRepertoireNames = aRepertoireNames;
        myPiuTypeProductNumber = aPiuTypeProductNumber;
        myPiuTypeProductRevision = aPiuTypeProductRevision;
        myValidationFailureMessage = aValidationFailureMessage;
        myConnectedLM_Refs = aConnectedLM_Refs;
        myAttributeValue = anAttributeValue;
        myElementName = anElementName;
        myAttributeName = anAttributeName;
        myLoadModuleRefInformation = aLoadModuleRefInformation;
    }

    public LoadModuleRefInformation getLoadModuleRefInformation() { return myLoadModuleRefInformation; }
    
    public void setLoadModuleRefInformation(LoadModuleRefInformation aLoadModuleRefInformation) {
        this.myLoadModuleRefInformation = aLoadModuleRefInformation;
    }
    
    public String getPiuTypeProductNumber() {
        return myPiuTypeProductNumber;
    }

    public void setPiuTypeProductNumber(String piuTypeProductNumber) {
        this.myPiuTypeProductNumber = piuTypeProductNumber;
    }

    public String getPiuTypeProductRevision() {
        return myPiuTypeProductRevision;
    }

    public void setPiuTypeProductRevision(String piuTypeProductRevision) {
        this.myPiuTypeProductRevision = piuTypeProductRevision;
    }

    public String getAttributeValue() {
        return myAttributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.myAttributeValue = attributeValue;
    }

    public Collection getRepertoireNames() {
        return myRepertoireNames;
    }

    public String getElementName() {
        return myElementName;
    }

    public void setElementName(String aElementName) {
        this.myElementName = aElementName;
    }

    public String getAttributeName() {
        return myAttributeName;
    }

    public void setAttributeName(String attributeName) {
        this.myAttributeName = attributeName;
    }

    public void setRepertoireNames(Collection repertoireNames) {
        this.myRepertoireNames = repertoireNames;
    }

    public String getValidationFailureMessage() {
        return myValidationFailureMessage;
    }

    public void setValidationFailureMessage(String validationFailureMessage) {
        this.myValidationFailureMessage = validationFailureMessage;
    }

    public Collection getConnectedLM_Refs() {
        return myConnectedLM_Refs;
    }

    public GenericUpgradeablePlugInUnit getUpgradeablePlugInUnit() {
        return myUpgradeablePlugInUnit;
    }

    public void setUpgradeablePlugInUnit(GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit) {
        this.myUpgradeablePlugInUnit = anUpgradeablePlugInUnit;
    }
    
}
