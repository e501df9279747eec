package se.elnolia.cello.ncli.server.services;

import se.elnolia.cello.ncli.server.configuration.ConfigurationReader;
import se.elnolia.cello.ncli.server.session.CommandFileExecutor;

/**
 * Hands out the NCLI server's shared services.
 */
public final class NCLIServices {

    private static final ConfigurationReader configurationReader = new ConfigurationReader();

    private static final CommandFileExecutor commandFileExecutor = new CommandFileExecutor();

    private NCLIServices() {
    }

    public static ConfigurationReader getConfigurationReader() {
        return configurationReader;
    }

    public static ControllableServer getControllableServer() {
        return NCLIServer.getInstance();
    }

    public static CommandFileExecutor getCommandFileExecutor() {
        return commandFileExecutor;
    }
}
