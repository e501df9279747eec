/*
 * Lists the seven attribute names allowed on the NewRpu element and validates a value for one of
 * them. Each constant comes from one of three private constructors: rpLabel is mandatory,
 * reverseRelations is plain, and the other five carry a syntax-version constraint built from
 * "PN1". validate runs the inherited check first and then, for a non-null value, picks the value
 * class that matches this constant's name. verifyNames supplies the full allowed-name list to the
 * inherited check.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;

public class NewRpuAttributeName
           extends AttributeProperty
		   implements AttributeValidationInterface
{

    // Constants
	public static final NewRpuAttributeName RpLabel = new NewRpuAttributeName("rpLabel", true);
	/**
	 * Built with the name-only constructor, so this class gives it neither a mandatory flag nor a
	 * version constraint.
	 */
	public static final NewRpuAttributeName ReverseRelations = new NewRpuAttributeName("reverseRelations");
    /**
     * Each of these five gets its own constraint object built from the same "PN1" argument.
     * UpgradePackageSyntaxVersionConstraints decides what that argument permits.
     */
    public static final NewRpuAttributeName Normalisation = new NewRpuAttributeName("normalisation", new UpgradePackageSyntaxVersionConstraints("PN1"));
    public static final NewRpuAttributeName Replication = new NewRpuAttributeName("replication", new UpgradePackageSyntaxVersionConstraints("PN1"));
    public static final NewRpuAttributeName SwitchOver = new NewRpuAttributeName("switchOver", new UpgradePackageSyntaxVersionConstraints("PN1"));
    public static final NewRpuAttributeName CreateOnlyIfNotExisting = new NewRpuAttributeName("createOnlyIfNotExisting", new UpgradePackageSyntaxVersionConstraints("PN1"));
    public static final NewRpuAttributeName OneLegged = new NewRpuAttributeName("oneLegged", new UpgradePackageSyntaxVersionConstraints("PN1"));

	// Constructors
	private NewRpuAttributeName(String aValue)
	{
		super(aValue);
	}

	private NewRpuAttributeName(String aValue,
                                boolean isMandatory)
	{
		super(aValue, isMandatory);
	}

	private NewRpuAttributeName(String aValue,
                                UpgradePackageSyntaxVersionConstraints aSuitableSyntaxVersion)
	{
		super(aValue, aSuitableSyntaxVersion);
	}

	// Public Functions
	public boolean equals(NewRpuAttributeName aType)
	{
		// Matches by name string. A null argument throws NullPointerException.
		return super.equals(aType.getValue());
	}

    public void validate(String aValue,
                         Locator aLocator,
                         boolean isPartOfASetOfAttributes)
           throws ValidateException
    {                                                                                     
        // The inherited check runs first and for every value, null included, with the NewRpu
        // element name used for its reports.
        super.validate(RpuAdditionSubElementName.NewRpu.getValue(),
                       aValue,
                       aLocator);
    	
        if (aValue != null)
        {
            // Dispatch is by name string. rpLabel matches no branch, so its value gets only the
            // inherited check. Example: the Normalisation constant given "manual" lands in
            // NewRpuNormalisationValue.
            if (getValue().equals(ReverseRelations.getValue()))
                NewRpuReverseRelationsValue.validate(aValue, aLocator, isPartOfASetOfAttributes);
            else if (getValue().equals(Normalisation.getValue()))
                NewRpuNormalisationValue.validate(aValue, aLocator, isPartOfASetOfAttributes);
            else if (getValue().equals(Replication.getValue()))
                NewRpuReplicationValue.validate(aValue, aLocator, isPartOfASetOfAttributes);
            else if (getValue().equals(SwitchOver.getValue()))
                NewRpuSwitchOverValue.validate(aValue, aLocator, isPartOfASetOfAttributes);
            else if (getValue().equals(CreateOnlyIfNotExisting.getValue()))
                NewRpuCreateOnlyIfNotExistingValue.validate(aValue, aLocator, isPartOfASetOfAttributes);
            else if (getValue().equals(OneLegged.getValue()))
                NewRpuOneLeggedValue.validate(aValue, aLocator, isPartOfASetOfAttributes);
        }
    }

    public static String[] verifyNames(AttributeList anAttributeList)
    {
        // A new attribute needs its name added to this array as well as a new constant, because
        // this array is the only allowed-name list this class passes to the inherited verifyNames.
        return verifyNames(anAttributeList, 
                           new String[] {RpLabel.getValue(), 
                                         ReverseRelations.getValue(),
                                         Normalisation.getValue(),
                                         Replication.getValue(),
                                         SwitchOver.getValue(),
                                         CreateOnlyIfNotExisting.getValue(),
                                         OneLegged.getValue()});
    }

}
