/*
 * Models the NewRpu sub-element, built from seven string attributes read straight from the SAX
 * attribute list. The constructor first checks the attribute names through
 * NewRpuAttributeName.verifyNames, then copies each attribute as raw text, leaving null for any
 * that is absent. create refuses nested elements. validate runs each stored value through its
 * matching NewRpuAttributeName constant, and each constant carries its own mandatory flag or
 * syntax-version constraint. print echoes the stored values back as indented markup, and every
 * attribute has a setter that stores text without checking it.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class NewRpu
           extends ParsedData
           implements DocumentObjectInterface
{

    // Member Variables
    private String myRpLabel;
    /**
     * Each attribute field holds raw text, or null when the attribute is absent. None is parsed
     * into a typed value, so allowed-value rules are applied only in validate.
     */
    private String myReverseRelations;
    private String myNormalisation;
    private String myReplication;
    private String mySwitchOver;
    private String myCreateOnlyIfNotExisting;
    private String myOneLegged;

    // Constructors
    public NewRpu(final AttributeList anAttributeList,
                  final Locator aLocator)
           throws UnexpectedAttributeException
    {
        super(aLocator);
        myRpLabel = null;
        myReverseRelations = null;
        myNormalisation = null;
        myReplication = null;
        mySwitchOver = null;
        myCreateOnlyIfNotExisting = null;
        myOneLegged = null;

		if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"NewRpu(AttributeList anAttributeList, Locator aLocator)",
                                         "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);

		String aReturnedIncorrectName[] = null;
		aReturnedIncorrectName = NewRpuAttributeName.verifyNames(anAttributeList);

        // A null or non-empty array goes to the inherited unexpected-attribute handler before any
        // attribute value is read.
        if (aReturnedIncorrectName == null || aReturnedIncorrectName.length > 0)
        {
            super.handleUnexpectedAttribute("NewRpu(AttributeList anAttributeList, Locator aLocator)",
                                            RpuAdditionSubElementName.NewRpu.getValue(),
                                            aReturnedIncorrectName,
                                            aLocator);        
        }
		
		// Absent attributes read as null through SAX getValue. Nothing here makes rpLabel
		// required; that check is left to validate.
		myRpLabel = anAttributeList.getValue(NewRpuAttributeName.RpLabel.getValue());
		myReverseRelations = anAttributeList.getValue(NewRpuAttributeName.ReverseRelations.getValue());
        myNormalisation = anAttributeList.getValue(NewRpuAttributeName.Normalisation.getValue());
        myReplication = anAttributeList.getValue(NewRpuAttributeName.Replication.getValue());
        mySwitchOver = anAttributeList.getValue(NewRpuAttributeName.SwitchOver.getValue());
        myCreateOnlyIfNotExisting = anAttributeList.getValue(NewRpuAttributeName.CreateOnlyIfNotExisting.getValue());
        myOneLegged = anAttributeList.getValue(NewRpuAttributeName.OneLegged.getValue());
    }

	// Public Functions
	public DocumentObjectInterface create(String aDocumentObjectName,
                                          AttributeList anAttributeList,
                                          Locator aLocator)
           throws ParseException
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                         "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);

        // This element has no permitted children. Every nested element, whatever its name, is
        // passed to the unexpected-element handler, and that handler's result is returned.
        return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                             RpuAdditionSubElementName.NewRpu.getValue(),
                                             aDocumentObjectName,
                                             aLocator);
    }

    /**
     * Returns the raw text, or null if the attribute was absent. Callers compare it with strings
     * such as "yes" themselves.
     */
    public String getCreateOnlyIfNotExisting()
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"getCreateOnlyIfNotExisting( )");

        return myCreateOnlyIfNotExisting;
    }
    
    /**
     * Nothing ties the returned text to the legal values "automatic" and "manual" unless validate
     * has run on the current value.
     */
    public String getNormalisation()
    {
        if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"getNormalisation( )");

        return myNormalisation;
    }

    public String getOneLegged()
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"getOneLegged( )");

        return myOneLegged;
    }
    
    public String getReplication()
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"getReplication( )");

        return myReplication;
    }

    /**
     * Returns the stored text unchanged. Its allowed values are defined by
     * NewRpuReverseRelationsValue and are checked only in validate.
     */
    public String getReverseRelations()
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"getReverseRelations( )");

        return myReverseRelations;
    }

    public String getRpLabel()
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"getRpLabel( )");

        return myRpLabel;
    }

    public String getSwitchOver()
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"getSwitchOver( )");

        return mySwitchOver;
    }

	/**
	 * Attributes are printed in this fixed order whatever their order in the source, and each null
	 * attribute is skipped.
	 */
	public void print(PrintStream aPrintStream,
                      String anIndentation)
    {
        if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"print(PrintStream aPrintStream, String anIndentation)",
                                         "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);

        // Example: indentation "" with rpLabel "L" and normalisation "manual" set, and all others
        // null, prints the opening tag, `  rpLabel = "L"`, `  normalisation = "manual"` and `/>`.
        aPrintStream.println(anIndentation + "<" + RpuAdditionSubElementName.NewRpu.getValue());
        
        if (myRpLabel != null)
            aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.RpLabel.getValue() + " = " + "\"" + myRpLabel + "\"");
        
        if (myReverseRelations != null)
            aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.ReverseRelations.getValue() + " = " + "\"" + myReverseRelations + "\"");

        if (myNormalisation != null)
            aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.Normalisation.getValue() + " = " + "\"" + myNormalisation + "\"");
        
        if (myReplication != null)
            aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.Replication.getValue() + " = " + "\"" + myReplication + "\"");

        if (mySwitchOver != null)
            aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.SwitchOver.getValue() + " = " + "\"" + mySwitchOver + "\"");

        if (myCreateOnlyIfNotExisting != null)
            aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.CreateOnlyIfNotExisting.getValue() + " = " + "\"" + myCreateOnlyIfNotExisting + "\"");

        if (myOneLegged != null)
            aPrintStream.println(anIndentation + "  " + NewRpuAttributeName.OneLegged.getValue() + " = " + "\"" + myOneLegged + "\"");

        aPrintStream.println(anIndentation + "/>");
    }

    /**
     * Stores the text unchecked. An illegal value such as "auto" is caught only by a later
     * validate call.
     */
    public void setNormalisation(String aNormalisation)
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"setNormalisation(String aNormalisation)",
                                         "aNormalisation: " + aNormalisation);

        myNormalisation = aNormalisation;
    }

    public void setOneLegged(String anOneLegged)
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"setOneLegged(String anOneLegged)",
                                         "anOneLegged: " + anOneLegged);

        myOneLegged = anOneLegged;
    }
    
    public void setCreateOnlyIfNotExisting(String aCreateOnlyIfNotExisting)
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"setCreateOnlyIfNotExisting(String aCreateOnlyIfNotExisting)",
                                         "aCreateOnlyIfNotExisting: " + aCreateOnlyIfNotExisting);

        myCreateOnlyIfNotExisting = aCreateOnlyIfNotExisting;
    }
    
    public void setReverseRelations(String aReverseRelations)
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"setReverseRelations(String aReverseRelations)",
                                         "aReverseRelations: " + aReverseRelations);

        myReverseRelations = aReverseRelations;
    }
    
    public void setReplication(String aReplication)
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"setReplication(String aReplication)",
                                         "aReplication: " + aReplication);

        myReplication = aReplication;
    }
    
    /**
     * Passing null makes the label absent again, just as if the attribute had never been given.
     */
    public void setRpLabel(String anRpLabel)
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"setRpLabel(String anRpLabel)",
                                         "anRpLabel: " + anRpLabel);

        myRpLabel = anRpLabel;
    }
    
    /**
     * Stores the text unchecked. Its value check runs through NewRpuSwitchOverValue only when
     * validate is called.
     */
    public void setSwitchOver(String aSwitchOver)
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"setSwitchOver(String aSwitchOver)",
                                         "aSwitchOver: " + aSwitchOver);

        mySwitchOver = aSwitchOver;
    }

    public void validate()
           throws ValidateException
    {
    	if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"validate( )");

        // Passing false marks each attribute as checked on its own rather than as part of a set.
        // If one check throws, the checks on later lines do not run.
        NewRpuAttributeName.RpLabel.validate(myRpLabel, super.getLocatorData(), false);
        NewRpuAttributeName.ReverseRelations.validate(myReverseRelations, super.getLocatorData(), false);
        NewRpuAttributeName.Normalisation.validate(myNormalisation, super.getLocatorData(), false);
        NewRpuAttributeName.Replication.validate(myReplication, super.getLocatorData(), false);
        NewRpuAttributeName.SwitchOver.validate(mySwitchOver, super.getLocatorData(), false);
        NewRpuAttributeName.CreateOnlyIfNotExisting.validate(myCreateOnlyIfNotExisting, super.getLocatorData(), false);
        NewRpuAttributeName.OneLegged.validate(myOneLegged, super.getLocatorData(), false);
    }

}
