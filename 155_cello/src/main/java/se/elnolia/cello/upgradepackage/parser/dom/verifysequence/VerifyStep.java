/*
 * Builds and holds the parsed form of one VerifyStep element of an upgrade package description,
 * driven by a SAX-style parser. The constructor reads the element's attributes, and create is
 * called once for each direct child element to build and store that child. At most one child is
 * expected, of one of four kinds, and getOperation hands it out as the step's operation. After
 * parsing, validate checks the label and the child and then asks the child to validate itself.
 * print writes the tree back out as indented markup; all state is the label plus four child
 * fields, each null until set.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifysequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.PreUpgradeSu;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.SoftJvmUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.Trigger;
import se.elnolia.cello.upgradepackage.proxy.OperationInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifyStepInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class VerifyStep extends ParsedData implements DocumentObjectInterface,
	VerifyStepInterface
{
    /**
     * Value of the label attribute; it stays null when the attribute is absent, and validate later
     * reports that because Label is declared mandatory.
     */
    private String myLabel = null;
    /**
     * Child fields: only one is meant to be non-null, and getOperation and print look at them in
     * this declared order.
     */
    private PreUpgradeSu myPreUpgradeSu = null;
    private VerifyUP myVerifyUP = null;
    private SoftJvmUpgrade mySoftJvmUpgrade = null;
    private Trigger myTrigger = null;

    public VerifyStep( final AttributeList anAttributeList,
	final Locator aLocator )
	    throws UnexpectedAttributeException
    {
	super( aLocator );

	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20,
		    "VerifyStep(AttributeList anAttributeList, Locator aLocator)",
		    "anAttributeList: " + anAttributeList + "\n\taLocator: "
			    + aLocator );
	}

	// verifyNames checks the supplied attribute names against the single allowed name, label; the
	// returned array lists any names outside that set.
	final String[] unexpectedAttributeNames = 
		VerifyStepAttributeName.verifyNames( anAttributeList );
	// A null result is handled the same way as a non-empty one, so both go to the inherited
	// unexpected-attribute handling.
	if ( unexpectedAttributeNames == null
		|| unexpectedAttributeNames.length > 0 )
	{
	    handleUnexpectedAttribute(
						    "VerifyStep(AttributeList anAttributeList, Locator aLocator)",
						    VerifySequenceSubElementName.VerifyStep.getValue( ),
						    unexpectedAttributeNames, aLocator );
	}

	// SAX AttributeList.getValue returns null for a missing attribute, so a step without label
	// leaves myLabel null until validate flags it.
	myLabel = anAttributeList
		.getValue( VerifyStepAttributeName.Label.getValue( ) );
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface#create
     * (java.lang.String, org.xml.sax.AttributeList, org.xml.sax.Locator)
     */
    @Override
    public DocumentObjectInterface create(
	    final String aDocumentObjectName,
	    final AttributeList anAttributeList, final Locator aLocator )
		    throws ParseException
    {
	final String methodName = "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)";
	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20,
		    methodName, "aDocumentObjectName: " + aDocumentObjectName
			    + "\n\tanAttributeList: " + anAttributeList
			    + "\n\taLocator: " + aLocator );
	}

	// Dispatches on the exact child element name with case-sensitive String.equals, so "verifyup"
	// falls through to the unexpected-element path below.
	if ( aDocumentObjectName
		.equals( VerifyStepSubElementName.PreUpgradeSu.getValue( ) ) )
	{
	    return createPreUpgradeSu( aDocumentObjectName, anAttributeList,
		    aLocator );
	}
	else if ( aDocumentObjectName
		.equals( VerifyStepSubElementName.VerifyUP.getValue( ) ) )
	{
	    return createVerifyUP( aDocumentObjectName, anAttributeList,
		    aLocator );
	}
	else if ( aDocumentObjectName
		.equals( VerifyStepSubElementName.SoftJvmUpgrade.getValue( ) ) )
	{
	    return createSoftJvmUpgrade( aDocumentObjectName, anAttributeList,
		    aLocator );
	}
	else if ( aDocumentObjectName
		.equals( VerifyStepSubElementName.Trigger.getValue( ) ) )
	{
	    return createTrigger( aDocumentObjectName, anAttributeList,
		    aLocator );
	}

	// Any other child name goes to the inherited handler with reason SubElementNotAllowed, and
	// VerifyStep is named as the parent.
	return super.handleUnexpectedElement(
		UnexpectedElementReason.SubElementNotAllowed, methodName,
		VerifySequenceSubElementName.VerifyStep.getValue( ),
		aDocumentObjectName, aLocator );
    }

    /**
     * Returns the stored child as the step's operation, checking PreUpgradeSu, VerifyUP,
     * SoftJvmUpgrade and Trigger in that order; each of these child types is assignable to
     * OperationInterface.
     */
    @Override
    public OperationInterface getOperation( )
    {
	final String methodName = "getLabel( )";
	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20, methodName );
	}


	OperationInterface retVal = null;

	if ( myPreUpgradeSu != null )
	{
	    retVal = myPreUpgradeSu;

	}
	else if ( myVerifyUP != null )
	{
	    retVal = myVerifyUP;
	}
	else if ( mySoftJvmUpgrade != null )
	{
	    retVal = mySoftJvmUpgrade;
	}
	else if ( myTrigger != null )
	{
	    retVal = myTrigger;	    
	}
	else
	{
	    // No child was parsed, so an error is traced and null is returned; callers must cope with
	    // a null operation.
	    Trace.error( this.getClass( ), "getOperation( )",
		    "Unexpected operation - returning 'null'." );
	}

	return retVal;
    }
    
    @Override
    public String getLabel( )
    {
	final String methodName = "getLabel( )";
	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20, methodName );
	}

	return myLabel;
    }

    /**
     * Each typed accessor returns null unless its kind was the child that was parsed.
     */
    public VerifyUP getVerifyUP( )
    {
	final String methodName = "getVerifyUP( )";
	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20, methodName );
	}

	return myVerifyUP;
    }

    public PreUpgradeSu getPreUpgradeSu( )
    {
	final String methodName = "getPreUpgradeSu( )";
	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20, methodName );
	}

	return myPreUpgradeSu;
    }
    
    public SoftJvmUpgrade getSoftJvmUpgrade()
    {
	final String methodName = "getSoftJvmUpgrade()";
	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20, methodName );
	}

	return mySoftJvmUpgrade;
    }
    
    public Trigger getTrigger()
    {
	final String methodName = "getTrigger()";
	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20, methodName );
	}

	return myTrigger;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface#print
     * (java.io.PrintStream, java.lang.String)
     */
    @Override
    public void print( final PrintStream aPrintStream, final String anIndentation )
    {
	final String methodName = "print(PrintStream aPrintStream, String anIndentation)";
	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20,
		    methodName, "aPrintStream: " + aPrintStream
			    + "\n\tanIndentation: " + anIndentation );
	}

	// Output starts with a blank line and then the open tag. With indentation "" and label s1 the
	// lines read "<name", "  label = "s1"", "  >", then the child, then "</name>".
	aPrintStream.println( "\n" + anIndentation + "<"
		+ VerifySequenceSubElementName.VerifyStep.getValue( ) );

	// The label line is left out when the attribute was absent, so null is never printed.
	if ( myLabel != null )
	{
	    aPrintStream.println( "  " + anIndentation
		    + VerifyStepAttributeName.Label.getValue( ) + " = \""
		    + myLabel + "\"" );
	}
	aPrintStream.println( "  " + anIndentation + ">" );

	// Children are printed two spaces deeper. SoftJvmUpgrade and Trigger are preceded by an extra
	// blank line, but PreUpgradeSu and VerifyUP are not.
	if ( myPreUpgradeSu != null )
	{
	    myPreUpgradeSu.print( aPrintStream, "  " + anIndentation );
	}

	if ( myVerifyUP != null )
	{
	    myVerifyUP.print( aPrintStream, "  " + anIndentation );
	}
	
	if ( mySoftJvmUpgrade != null )
	{
	    aPrintStream.println( );
	    mySoftJvmUpgrade.print( aPrintStream, "  " + anIndentation );
	}	
	
	if ( myTrigger != null )
	{
	    aPrintStream.println( );
	    myTrigger.print( aPrintStream, "  " + anIndentation );
	}

	aPrintStream.println( anIndentation + "</"
		+ VerifySequenceSubElementName.VerifyStep.getValue( ) + ">" );
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface#validate
     * ()
     */
    @Override
    public void validate( ) throws ValidateException
    {
	final String methodName = "validate( )";
	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20, methodName );
	}

	// The attribute check comes first and reports a missing label, because Label was created with
	// isMandatory true.
	VerifyStepAttributeName.Label.validate( myLabel,
		super.getLocatorData( ) );
	// All four sub element properties are declared with isMandatory false. The locator data ties
	// any error message to this step's position in the input.
	VerifyStepSubElementName.PreUpgradeSu.validate( myPreUpgradeSu,
		super.getLocatorData( ) );
	VerifyStepSubElementName.VerifyUP.validate( myVerifyUP,
		super.getLocatorData( ) );
	VerifyStepSubElementName.SoftJvmUpgrade.validate( mySoftJvmUpgrade,
		super.getLocatorData( ) );
	VerifyStepSubElementName.Trigger.validate( myTrigger,
		super.getLocatorData( ) );

	// Validation descends into the stored child only after the property-level checks, and the
	// child then validates its own contents.
	if ( myPreUpgradeSu != null )
	{
	    myPreUpgradeSu.validate( );
	}
	if ( myVerifyUP != null )
	{
	    myVerifyUP.validate( );
	}
	if ( mySoftJvmUpgrade != null )
	{
	    mySoftJvmUpgrade.validate( );
	}
	if ( myTrigger != null )
	{
	    myTrigger.validate( );
	}
    }

    private DocumentObjectInterface createPreUpgradeSu(
	    final String aDocumentObjectName,
	    final AttributeList anAttributeList, final Locator aLocator )
		    throws ParseException
    {

	final String methodName = "createPreUPgradeSu(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)";
	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20,
		    methodName, "aDocumentObjectName: " + aDocumentObjectName
			    + "\n\tanAttributeList: " + anAttributeList
			    + "\n\taLocator: " + aLocator );
	}

	// This check must run before the assignment below, because it inspects the current fields; a
	// second child of any kind is reported while the first one is still stored.
	verifyThatNoSubElementExists( aDocumentObjectName, myPreUpgradeSu,
		aLocator );

	myPreUpgradeSu = new PreUpgradeSu( anAttributeList, aLocator );
	return myPreUpgradeSu;
    }

    private DocumentObjectInterface createVerifyUP(
	    final String aDocumentObjectName,
	    final AttributeList anAttributeList, final Locator aLocator )
		    throws ParseException
    {
	final String methodName = "createVerifyUP(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)";
	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20,
		    methodName, "aDocumentObjectName: " + aDocumentObjectName
			    + "\n\tanAttributeList: " + anAttributeList
			    + "\n\taLocator: " + aLocator );
	}

	verifyThatNoSubElementExists( aDocumentObjectName, myVerifyUP, aLocator );

	myVerifyUP = new VerifyUP( anAttributeList, aLocator );
	return myVerifyUP;
    }
    
    private DocumentObjectInterface createSoftJvmUpgrade(
	    final String aDocumentObjectName,
	    final AttributeList anAttributeList, final Locator aLocator )
		    throws ParseException
    {
	final String methodName = "createSoftJvmUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)";
	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20,
		    methodName, "aDocumentObjectName: " + aDocumentObjectName
			    + "\n\tanAttributeList: " + anAttributeList
			    + "\n\taLocator: " + aLocator );
	}

	verifyThatNoSubElementExists( aDocumentObjectName, mySoftJvmUpgrade, aLocator );

	mySoftJvmUpgrade = new SoftJvmUpgrade( anAttributeList, aLocator );
	return mySoftJvmUpgrade; 
    }
    
    private DocumentObjectInterface createTrigger(
	    final String aDocumentObjectName,
	    final AttributeList anAttributeList, final Locator aLocator )
		    throws ParseException
    {
	final String methodName = "createTrigger(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)";
	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20,
		    methodName, "aDocumentObjectName: " + aDocumentObjectName
			    + "\n\tanAttributeList: " + anAttributeList
			    + "\n\taLocator: " + aLocator );
	}

	verifyThatNoSubElementExists( aDocumentObjectName, myTrigger, aLocator );

	myTrigger = new Trigger( anAttributeList, aLocator );
	return myTrigger; 
    }

    /**
     * Takes the new child's name and the field for that kind. A non-null aSubElement means a
     * duplicate of the same kind, while null with another field set means a mix of kinds. For
     * example, after a VerifyUP a second VerifyUP gives MoreElementsThanExpected, and a Trigger
     * gives SubElementNotAllowed. When no child is stored yet, nothing is reported.
     */
    private void verifyThatNoSubElementExists(
	    final String aDocumentObjectName, final ParsedData aSubElement,
	    final Locator aLocator ) throws ParseException
    {
	final String methodName = "verifyThatNoSubElementExists(String aDocumentObjectName, "
		+ "ParsedData aSubElement, "
		+ "Locator aLocator)";
	if ( Trace.valid( this.getClass( ), 20 ) )
	{
	    Trace.debug( this.getClass( ), 20,
		    methodName, "aDocumentObjectName: " + aDocumentObjectName
			    + "\n\taLocator: " + aLocator );
	}

	// A VerifyStep may hold only one sub element: a second one of the same
	// type or one of another type is an error.
	if (myPreUpgradeSu != null ||
	    myVerifyUP != null ||
	    mySoftJvmUpgrade != null ||
	    myTrigger != null			    
	    )
	{
	    if ( aSubElement != null )
	    {
		super.errorUnexpectedElement(
			UnexpectedElementReason.MoreElementsThanExpected,
			"verifyThatNoSubElementExists(String aDocumentObjectName, Locator aLocator)",
			VerifySequenceSubElementName.VerifyStep.getValue( ),
			aDocumentObjectName, aLocator );
	    }
	    else
	    {
		// Extra text added to the error to explain the one-kind-of-child rule.
		String message = "\n\tA "
			+ VerifySequenceSubElementName.VerifyStep.getValue( )
			+ " element is not allowed to contain several types "
			+ "of sub elements at the same time (on the first sub "
			+ "element level).";
		super.errorUnexpectedElement(
			UnexpectedElementReason.SubElementNotAllowed,
			"verifyThatNoSubElementExists(String aDocumentObjectName, Locator aLocator)",
			VerifySequenceSubElementName.VerifyStep.getValue( ),
			aDocumentObjectName, message, aLocator );
	    }
	}
    }
}
