/*
 * Checks that no two OldSubrackProdType subelements, across all SubrackProdTypeReplacement
 * elements in the collection, share a product number and revision. Both values are normalised by
 * removing white space and upper-casing them. A map from each product-number key to the set of
 * revision keys seen so far detects repeats, which are reported through
 * errorIllegalAttributeValue. NewSubrackProdType subelements are not read here.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.Validator;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * Validates <b><i>SubrackProdTypeReplacement</i></b> elements.
 */
public class SubrackProdTypeReplacementValidator extends Validator
{
   /**
    * Validate a Collection of &lt;SubrackProdTypeReplacement&gt; elements
    *
    * @throws ValidateException
    */
   public static void validate(Collection aSubrackProdTypeReplacements) throws
	      ValidateException
   {
      if(Trace.valid(SubrackProdTypeReplacementValidator.class, 0x14))
      {
         Trace.debug(SubrackProdTypeReplacementValidator.class,
            0x14,
            "validate(Collection aSubrackProdTypeReplacements)",
            "aSubrackProdTypeReplacements: " + aSubrackProdTypeReplacements
            );
      }

      Iterator elements = aSubrackProdTypeReplacements.iterator();
      Vector oldSubrackProdTypes = null;
      OldSubrackProdType oldSubrackProdType = null;
      String productNumber = null;
      String productNumberKey = null;
      String revisionKey = null;
      // One map serves the whole collection, so duplicates are also caught between different
      // replacement elements.
      HashMap products = new HashMap();
      HashSet revisions = null;
      String description = null;


      while(elements.hasNext())
      {
         oldSubrackProdTypes = 
            ((SubrackProdTypeReplacement) elements.next()).getOldSubrackProdTypes();

         Enumeration antVector = oldSubrackProdTypes.elements();
         while(antVector.hasMoreElements())
         {
            oldSubrackProdType = (OldSubrackProdType)antVector.nextElement();

            // The productNumber and revision must be unique for all OldSubrackProdType
            // elements in the collection.
            productNumber = oldSubrackProdType.getProductNumber();
            // Upper-casing makes the comparison case-insensitive, e.g. revisions "r1a" and "R1A"
            // both become the key "R1A".
            productNumberKey = StringHandler.removeWhiteSpaces(productNumber).toUpperCase();
            revisionKey = StringHandler.removeWhiteSpaces(oldSubrackProdType.getRevision()).toUpperCase();
            revisions = (HashSet)products.get(productNumberKey);
            // This is the first time this product number has been seen, so its new set starts with
            // this revision and cannot collide.
            if(revisions == null)
            {
               revisions = new HashSet();
               revisions.add(revisionKey);
            }
            else
            {
               // HashSet.add returns false only when this revision key is already in the set for
               // this product number.
               if(!revisions.add(revisionKey))
               {
                  description =
                     "\n\tThe productNumber and revision must be unique for all " +
                        SubrackProdTypeReplacementSubElementName.OldSubrackProdType.getValue() +
                        " elements.";

                  // The raw productNumber and this element's locator data are reported, not the
                  // normalised key.
                  errorIllegalAttributeValue(
                     SubrackProdTypeReplacementValidator.class,
                     "validate(Collection aSubrackProdTypeReplacements)",
                     SubrackProdTypeReplacementSubElementName.OldSubrackProdType.getValue(),
                     OldSubrackProdTypeAttributeName.ProductNumber.getValue(),
                     productNumber,
                     description,
                     oldSubrackProdType.getLocatorData()
                     );
               }
            }

            // For a product already seen this stores the same set again, so only the first put
            // changes the map.
            products.put(productNumberKey, revisions);
         }
      }
   }

}
