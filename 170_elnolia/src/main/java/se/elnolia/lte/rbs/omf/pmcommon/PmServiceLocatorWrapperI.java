/*
 * Single-method contract returning the service repository. PmWrapperProvider's getServiceLocator
 * returns it.
 */
package se.elnolia.lte.rbs.omf.pmcommon;

import se.elnolia.cello.support.servloc.ServiceRepository;

/**
 * Wrapper interface for ServiceLocatorFacade.
 */

public interface PmServiceLocatorWrapperI {
    public ServiceRepository getServiceRepository();
}
