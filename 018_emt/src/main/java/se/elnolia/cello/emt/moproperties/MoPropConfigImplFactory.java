package se.elnolia.cello.emt.moproperties;

import java.util.Properties;

import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;

/**
 * Creates the configuration of the MO Properties tool from its launch properties.
 */
public class MoPropConfigImplFactory {

    public static Configuration createConfigurationHandler(Properties aProperties) {
        return new MoPropConfiguration(aProperties);
    }
}
