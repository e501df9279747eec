/*
 * Adds step navigation and trigger collection to the sequence proxy contract; InstallSequenceProxy
 * walks steps with getFirstStep, then repeated getNextStep calls by label.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

import java.util.Collection;
import java.util.NoSuchElementException;

import se.elnolia.cello.upgradepackage.proxy.SequenceProxyInterface;

public interface InstallSequenceProxyInterface extends SequenceProxyInterface {
  
  public InstallStepInterface getFirstStep();

  public InstallStepInterface getNextStep(String aCurrentStepLabel) throws NoSuchElementException;

  public Collection getAllTriggers();

} // InstallSequenceProxyInterface
