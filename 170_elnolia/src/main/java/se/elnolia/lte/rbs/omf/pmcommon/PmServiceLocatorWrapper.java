/*
 * Returns the ServiceLocatorFacade repository on each call. It sits behind an interface, which
 * PmWrapperProvider hands out, so that another implementation can be supplied.
 */
package se.elnolia.lte.rbs.omf.pmcommon;

import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.servloc.ServiceRepository;

/**
 * This class is a wrapper for ServiceLocatorFacade.
 */

public class PmServiceLocatorWrapper implements PmServiceLocatorWrapperI {

    public PmServiceLocatorWrapper() {
    }

    public ServiceRepository getServiceRepository() {
        return ServiceLocatorFacade.getRepository();
    }
}
