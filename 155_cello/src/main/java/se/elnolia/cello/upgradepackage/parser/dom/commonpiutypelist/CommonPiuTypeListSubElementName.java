/*
 * Names the PiuTypeRef child of CommonPiuTypeList as a mandatory sub-element and validates it
 * through the inherited ElementProperty checks, passing CommonPiuTypeList as the parent element
 * name in both overloads. Besides the fixed constant, instances bound to upgrade package syntax
 * version constraints can be made through the public constructor.
 */
package se.elnolia.cello.upgradepackage.parser.dom.commonpiutypelist;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;

public class CommonPiuTypeListSubElementName extends ElementProperty
{
    public static final CommonPiuTypeListSubElementName PiuTypeRef =
            new CommonPiuTypeListSubElementName(true, "PiuTypeRef");
    
    
    /**
     * Takes the flag before the name but hands them to the superclass in name-then-flag order.
     */
    private CommonPiuTypeListSubElementName( boolean isMandatory, String aValue )
    {
        super( aValue, isMandatory );
    }

    
    /**
     * The Collection form checks a whole list of children, as CommonPiuTypeList.validate does for
     * all refs at once; the ParsedData form below checks a single child.
     */
    public void validate( Collection aCollection, Locator aLocator)
    throws ValidateException
    {

        super.validate(
                MainElementName.CommonPiuTypeList.getValue(), 
                aCollection,
                aLocator);
    }
    
    public void validate( ParsedData aParsedData, Locator aLocator)
    throws ValidateException
    {        
        super.validate(
                MainElementName.CommonPiuTypeList.getValue(),
                aParsedData,
                aLocator);
    }




    /**
     * Creates a sub element name bound to the given UP syntax version constraints.
     * @param upgradePackageSyntaxVersionConstraints the UP syntax version constraints.
     * @param elementName the name of the XML element.
     */
    public CommonPiuTypeListSubElementName(
        UpgradePackageSyntaxVersionConstraints upgradePackageSyntaxVersionConstraints,
        String elementName)
    {
        // No mandatory flag is passed here; the superclass receives the constraints object in its
        // place, unlike the private constructor.
        super(elementName, upgradePackageSyntaxVersionConstraints);
    }
}
