/*
 * Boots the EMAS framework at construction, with this instance registered as its startup service
 * first. start() then initializes CSFacade against the framework's naming root and resolves the
 * Cello configuration service, narrowing it and storing it in the framework. restart() simply runs
 * start() again.
 */
package se.elnolia.cello.support.gui;

import ConfigExtended.ConfigurationExtended;
import ConfigExtended.ConfigurationExtendedHelper;

import java.io.IOException;

import javax.swing.JApplet;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.proxy.CSFacade;

/**
 *  Starts up CELLO GUI Applet Applications
 *
 */
public class DefaultEmasStartupService extends DefaultEmasService implements EmasStartupService {
    /**
     * A single-component name with an empty kind, resolved directly under the naming root.
     */
    static final NameComponent[] celloConfigNamePath = {
        new NameComponent("CelloConfigurationService", "")
    };

    public DefaultEmasStartupService(JApplet applet, ORB orb) throws IOException {
        this.setName("EMAS Startup Service");
        EmasFramework.setStartupService(this);
        EmasFramework.boot(applet, orb);
    }

    public DefaultEmasStartupService(ORB orb) throws IOException {
        this.setName("EMAS Startup Service");
        EmasFramework.setStartupService(this);
        EmasFramework.boot(orb);
    }

    /**
     *   Initializes the CSFacade and registers the Cello configuration service.
     *
     * @exception RuntimeException    if the initialization fails.
     */
    public void start() throws RuntimeException {
        Log.logNotify("Emas startup service - Start()");
        // This call sits outside the try, so anything it throws is not wrapped in the
        // RuntimeException below.
        NamingContext namingContext = EmasFramework.getNamingServiceRoot();
        try {
	    CSFacade.init(namingContext);
            org.omg.CORBA.Object configServerObject = namingContext.resolve(celloConfigNamePath);
            ConfigurationExtended configServer = ConfigurationExtendedHelper.narrow(configServerObject);
            EmasFramework.setCelloConfigService(configServer);
        } catch (Exception e) {
            Log.logNotify("Error initializing the CSFacade.");
            // Only the cause's string form goes into the message; the exception is not chained as
            // the cause.
            throw new RuntimeException("Error initializing the CSFacade: " + e);
        }
    }

    public void restart() {
        Log.logNotify("Emas startup service - Restart()");

		// Repeats the whole initialization, including CSFacade.init and re-resolving the
		// configuration service.
		start();
    }
}
