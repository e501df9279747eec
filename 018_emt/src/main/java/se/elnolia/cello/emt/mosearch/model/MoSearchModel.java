package se.elnolia.cello.emt.mosearch.model;

import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.motools.common.momodel.StartMo;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.Scope;

/**
 * The model of MO Search: the MO that the search starts from and the search below it.
 */
public class MoSearchModel {

    private final ToolServices myToolServices;
    private final Configuration myConfiguration;
    private final StartMo myStartMo;

    public MoSearchModel(ToolServices aToolServices, Configuration aConfiguration, StartMo aStartMo) {
        myToolServices = aToolServices;
        myConfiguration = aConfiguration;
        myStartMo = aStartMo;
    }

    public ToolServices getToolServices() {
        return myToolServices;
    }

    public Configuration getConfiguration() {
        return myConfiguration;
    }

    public StartMo getStartMo() {
        return myStartMo;
    }

    /**
     * Starts the search from the MO of the LDN, or from ManagedElement=1 when there is none.
     */
    public void setLdn(String aLdn) {
        myStartMo.setLdn(aLdn);
    }

    /**
     * The MOs of the class at any depth below the start MO that the filter (the configuration
     * service's filter, e.g. "administrativeState == 1", or "" for all) accepts.
     */
    public Mo[] search(String aMoClass, String aFilter) {
        return myStartMo.getMoRef().getChildren(aMoClass, aFilter, Scope.ALL_LEVELS, null);
    }
}
