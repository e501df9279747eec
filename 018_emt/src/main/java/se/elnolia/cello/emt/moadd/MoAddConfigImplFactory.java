package se.elnolia.cello.emt.moadd;

import java.util.Properties;

import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.motools.common.config.impl.CommonConfiguration;

/**
 * Creates the configuration of the Add MO tool from its launch properties.
 */
public class MoAddConfigImplFactory {

    public static Configuration createConfigurationHandler(Properties aProperties) {
        return new CommonConfiguration(aProperties);
    }
}
