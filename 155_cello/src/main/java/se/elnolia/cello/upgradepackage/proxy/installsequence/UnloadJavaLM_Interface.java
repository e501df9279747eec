/*
 * A product number and revision entry that adds nothing to ProductNumberAndRevisionInterface.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;

public interface UnloadJavaLM_Interface extends ProductNumberAndRevisionInterface {
  
  
} // UnloadJavaLM_Interface
