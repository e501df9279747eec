/*
 * Hands out one ConfigurationReader and one CommandFileExecutor shared by all callers, the
 * controllable server from NCLIServer, and a new NodeServices on each createNodeServices call.
 * That method sets up CSFacade from the ORB's root naming context when it has no instance yet. It
 * then reads the MIM model once, if the configuration is MOM aware, and keeps it in a static field
 * for later sessions. Typed sessions and command files both get their services here.
 */
package se.elnolia.cello.ncli.server.services;

import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.ncli.server.configuration.ConfigurationReader;
import se.elnolia.cello.ncli.server.cs.NodeServices;
import se.elnolia.cello.ncli.server.exceptions.NcliException;
import se.elnolia.cello.ncli.server.logging.Log;
import se.elnolia.cello.ncli.server.session.CommandFileExecutor;
import se.elnolia.cello.neal.NodeFactory;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.proxy.CSFacade;

/**
 * Hands out the NCLI server's shared services.
 */
public final class NCLIServices {

    private static final ConfigurationReader configurationReader = new ConfigurationReader();

    private static final CommandFileExecutor commandFileExecutor = new CommandFileExecutor();

    /**
     * Stays null until a MOM read succeeds, so a failed read is tried again on the next call, and
     * until then sessions run the plain GET command.
     */
    private static MimModel mimModel = null;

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

    /**
     * The services of one session's commands: the node's configuration service, reached through
     * the node's own naming context, and the MOM model when the server is MOM aware (read once).
     */
    public static synchronized NodeServices createNodeServices() throws NcliException {
        try {
            // The method is synchronized, so two sessions starting together cannot both initialise
            // the facade or both read the model.
            if (CSFacade.getInstance() == null) {
                CSFacade.init(CelloOrb.instance().getRootNamingContext());
            }
            if (mimModel == null && configurationReader.isMomAware()) {
                try {
                    mimModel = MimModelFactory.createMimModel(configurationReader, MemoryChecker.getInstance());
                } catch (NcliException e) {
                    // An NcliException from reading the MOM only turns MOM awareness off; the
                    // session still gets its services, with a null model.
                    Log.info(NCLIServices.class, "Commands are not MOM aware", e);
                }
            }
            return new NodeServices(NodeFactory.getNode().getCmService(), MemoryChecker.getInstance(), mimModel);
        } catch (Exception e) {
            // Any other failure becomes an NcliException with the cause's message, which a typed
            // session prints before it stops.
            throw new NcliException(e);
        }
    }
}
