/*
 * Defines the two attribute names of the install-sequence element as AttributeProperty constants
 * that know whether they are mandatory. validate reports a null value for a mandatory attribute
 * and also runs the label value through UpgradeSequenceLabelValue. verifyNames gives
 * InstallSequence's constructor the list of names it may accept. Private constructors leave these
 * two constants as the only instances.
 */
package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeSequenceLabelValue;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class InstallSequenceAttributeName extends AttributeProperty
{
  /**
   * Built with the mandatory flag set, so validate reports a null label as a missing attribute.
   */
  public static final InstallSequenceAttributeName Label =
    new InstallSequenceAttributeName("label", true);

  /**
   * Uses the one-argument constructor, which leaves the mandatory setting to AttributeProperty's
   * default.
   */
  public static final InstallSequenceAttributeName Information =
    new InstallSequenceAttributeName("information");

  private InstallSequenceAttributeName ( String aValue )
  {
    super(aValue);
  }

  private InstallSequenceAttributeName ( String  aValue, 
                                          boolean isMandatory
                                        )
  {
    super(aValue, isMandatory);
  }

  /**
   * See super class
   */
  public void validate ( String  aValue,
                         Locator aLocator
                       )
    throws
      ValidateException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 
                  20, 
                  "validate(String aValue, Locator aLocator) ",
                  "aValue: " + aValue + 
                  "aLocator: " + aLocator
                 );
    }

    // A null value is reported only when the attribute is mandatory. Nothing returns early here,
    // so unless errorAttributeMissing throws, the label check below still runs with the null
    // value.
    if (aValue == null)
    {
      // Is it mandatory ?
      if (isMandatory)
      {
        // YES :  This is faulty
        super.errorAttributeMissing(InstallSequenceAttributeName.class,
                                    "validate(String aValue, Locator aLocator)",
                                    MainElementName.InstallSequence.getValue(),
                                    super.getValue(),
                                    aLocator
                                   );
      }
    }

    // Special validation of label-value ?
    if (getValue().equals(Label.getValue()))
    {
      // Only the Label instance reaches this point, matched by comparing name strings; Information
      // values get no content check.
      UpgradeSequenceLabelValue.validate(aValue,
                                         MainElementName.InstallSequence.getValue(),
                                         aLocator
                                        );
    }
  }

  /**
   * See super class
   */
  public static String[] verifyNames( AttributeList anAttributeList )
  {
    // Passes both names as the allowed set; InstallSequence treats a null or non-empty result as a
    // list holding unexpected attributes.
    return AttributeProperty.verifyNames(anAttributeList,
                                         new String[] {Label.getValue(),
                                                       Information.getValue()
                                                      }
                                        );
  }
}
