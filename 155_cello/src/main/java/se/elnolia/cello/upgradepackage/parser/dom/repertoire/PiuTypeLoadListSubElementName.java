/*
 * Names the two child elements allowed inside PiuTypeLoadList, one shared constant each. Both
 * validate overloads pass the parent name PiuTypeLoadList to the ElementProperty checks, one for a
 * whole collection of parsed children and one for a single child.
 */
package se.elnolia.cello.upgradepackage.parser.dom.repertoire;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class PiuTypeLoadListSubElementName 
extends ElementProperty {

  public static final PiuTypeLoadListSubElementName 
  PiuTypeRef = new PiuTypeLoadListSubElementName("PiuTypeRef");

  public static final PiuTypeLoadListSubElementName
  LoadModuleRef = new PiuTypeLoadListSubElementName("LoadModuleRef");

  private PiuTypeLoadListSubElementName(String aValue) {
    super(aValue);
  }

  //
  // ----------------------------------------------------------
  // public methods
  // ----------------------------------------------------------
  //

  public boolean equals(PiuTypeLoadListSubElementName anElementName) {
    return super.equals(anElementName.getValue());
  }

  /**
   * Both getters return the same inherited flag, and because the constants are shared statics,
   * setting it on one affects every user of that constant.
   */
  public boolean getIsElementOfInterest() {
    return isElementOfInterest;
  }

  public boolean isElementOfInterest() {
    return isElementOfInterest;
  }

  public void setIsElementOfInterest(boolean anIsElementOfInterest) { 
    isElementOfInterest = anIsElementOfInterest;
  }

  /**
   * PiuTypeLoadList.validate calls this with its vector of children and its own locator.
   */
  public void validate(Collection anElements, Locator aLocator)
  throws ValidateException {
    super.validate(RepertoireSubElementName.PiuTypeLoadList.getValue(), 
        anElements, aLocator);
  }
  
  public void validate(ParsedData aParsedData, Locator aLocator)
  throws ValidateException {
    super.validate(RepertoireSubElementName.PiuTypeLoadList.getValue(), 
        aParsedData, aLocator);
  }
}
