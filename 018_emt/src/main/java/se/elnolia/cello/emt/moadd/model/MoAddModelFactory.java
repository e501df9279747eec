/*
 * Builds the Add MO model from tool services, configuration and parent MO, passing them through
 * unchanged; no view or selection listener is attached here.
 */
package se.elnolia.cello.emt.moadd.model;

import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.motools.common.momodel.ParentMo;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;

/**
 * Creates the model of the Add MO tool.
 */
public class MoAddModelFactory {

    public static MoAddModel createMoAddModel(ToolServices aToolServices, Configuration aConfiguration, ParentMo aParentMo) {
        return new MoAddModel(aToolServices, aConfiguration, aParentMo);
    }
}
