/*
 * Callbacks through which a non-blocking client learns that work for a ServiceSubType has
 * finished; the second overload also reports whether an operation was done.
 */
package se.elnolia.cello.configurationversion.control;

import se.elnolia.cello.configurationversion.service.ServiceSubType;

public interface CV_ControllerNonBlockingClientInterface extends CV_ControllerClientInterface
                                                                 
{
  void finished(ServiceSubType aServiceSubType);
  void finished(ServiceSubType aServiceSubType, boolean anOperationWasDone);
}
