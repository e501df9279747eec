/*
 * Declares the fixed set of child element names accepted inside ExplicitReplacement. There is one
 * shared constant per name, and each records whether that element is mandatory.
 * ExplicitReplacement compares incoming tag names with each constant's getValue in create, and
 * calls the constants' validate methods on its child lists. Those methods always pass the parent
 * name ExplicitReplacement on to the inherited ElementProperty checks.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class ExplicitReplacementSubElementName extends ElementProperty
{

   /**
    * The only constant built with the two-argument constructor, and the only one whose mandatory
    * flag is explicitly true.
    */
   public static final ExplicitReplacementSubElementName UpgradeCaseRef =
      new ExplicitReplacementSubElementName("UpgradeCaseRef", true);

   public static final ExplicitReplacementSubElementName RepertoireReplacement =
      new ExplicitReplacementSubElementName("RepertoireReplacement");

   public static final ExplicitReplacementSubElementName RpuAddition =
      new ExplicitReplacementSubElementName("RpuAddition");

   public static final ExplicitReplacementSubElementName LoadModuleReplacement =
      new ExplicitReplacementSubElementName("LoadModuleReplacement");

   public static final ExplicitReplacementSubElementName PiuTypeReplacement =
      new ExplicitReplacementSubElementName("PiuTypeReplacement");

   public static final ExplicitReplacementSubElementName SubrackProdTypeReplacement =
      new ExplicitReplacementSubElementName("SubrackProdTypeReplacement");

   /**
    * Both constructors are private, so the six constants are the only instances that can exist.
    */
   private ExplicitReplacementSubElementName(String anElementName, boolean isElementMandatory)
   {

      super(anElementName, isElementMandatory);
   }

   private ExplicitReplacementSubElementName(String anElementName)
   {

      super(anElementName);
   } // Constructors

   /**
    * This overloads rather than overrides Object.equals. It is chosen only when the argument's
    * static type is ExplicitReplacementSubElementName, and it compares against that argument's
    * value string.
    */
   public boolean equals(ExplicitReplacementSubElementName anElementName)
   {

      return super.equals(anElementName.getValue());
   }

   /**
    * List form, used for kinds that may occur more than once; ExplicitReplacement passes its
    * Vectors here.
    */
   public void validate(Collection anElements, Locator aLocator) throws ValidateException
   {

      super.validate(MainElementName.ExplicitReplacement.getValue(), anElements, aLocator);
   }

   /**
    * Single-element form for a child held in one field, which may be null when the element was
    * absent.
    */
   public void validate(ParsedData anElement, Locator aLocator) throws ValidateException
   {

      super.validate(MainElementName.ExplicitReplacement.getValue(), anElement, aLocator);
   }
}
