/*
 * Starts MO Search: builds configuration and tool services from the launch properties, points a
 * start MO at the configured LDN, wraps it in a model and shows the search window. If the start MO
 * cannot be created, a dialog reports it and the tool exits to the launcher. exit closes the
 * window if there is one, then tells the launcher in every case.
 */
package se.elnolia.cello.emt.mosearch;

import java.util.Properties;

import se.elnolia.cello.emt.mosearch.model.MoSearchModel;
import se.elnolia.cello.emt.mosearch.view.gui.MoSearchGUI;
import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.motools.common.config.impl.CommonConfiguration;
import se.elnolia.cello.emt.motools.common.momodel.StartMoImpl;
import se.elnolia.cello.emt.motools.common.toolservices.StartFailureException;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServicesFactory;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogImpl;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * The MO Search tool: searches the MOs of a class below the MO it is started on (LDNs, else
 * ManagedElement=1), optionally preselecting a class (MOCLASS).
 */
public class MoSearchToolImpl implements Launchable {

    private LauncherInterface myLauncher;
    private MoSearchGUI myGui = null;

    public void run(String host, Properties properties, LauncherInterface launcher, Launchable parent) {
        // Stored first so that exit, which the failure path below calls, can report to the
        // launcher.
        myLauncher = launcher;
        Configuration configuration = new CommonConfiguration(properties);
        ToolServices toolServices = ToolServicesFactory.createToolServices(this, launcher, configuration);
        try {
            StartMoImpl startMo = new StartMoImpl(toolServices.getNodeServices(), "ManagedElement=1");
            // The start MO is built at ManagedElement=1 and then moved to the configured LDN,
            // falling back to ManagedElement=1 when the properties give none.
            startMo.setLdn(configuration.getLdn() == null ? "ManagedElement=1" : configuration.getLdn());
            myGui = new MoSearchGUI(new MoSearchModel(toolServices, configuration, startMo));
            myGui.showUI(true);
        } catch (StartFailureException e) {
            MoSearchLog.logger().severe("Could not start Node Services");
            new MessageDialogImpl("MO Search start failure.", "No contact with the node was established.", e, true,
                null).setVisible(true);
            exit();
        }
    }

    public void exit() {
        // myGui stays null when startup failed before the window was built, so then only the
        // launcher is told.
        if (myGui != null) {
            myGui.exit();
            myGui.dispose();
        }
        myLauncher.onExit(this);
    }

    public boolean reconnect(String host, Properties properties) {
        return true;
    }

    @Override
    public String toString() {
        return "Element Manager - MO Search";
    }
}
