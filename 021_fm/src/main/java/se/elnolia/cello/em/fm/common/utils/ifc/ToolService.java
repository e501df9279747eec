package se.elnolia.cello.em.fm.common.utils.ifc;

import java.util.Collection;
import java.util.Properties;

import se.elnolia.cello.em.fm.common.config.ifc.Configuration;
import se.elnolia.cello.em.fm.common.config.ifc.PrintingService;
import se.elnolia.cello.emt.helpservice.HelpServiceI;
import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.userpreferences.UserPreferencesI;
import se.elnolia.security.launcher.ApplicationFileInterface;

/**
 * The services an FM tool gets through its launcher: configuration, node services, help, the
 * user's preferences, printing and the start of other tools.
 */
public interface ToolService {

	Configuration getConfiguration();

	HelpServiceI getHelpService();

	Messenger getMessenger();

	NodeServices getNodeServices() throws Exception;

	void displayAlexHelp(String doc, String section);

	Collection<ApplicationFileInterface> getConfigurationFiles();

	UserPreferencesI getUserPreferences();

	void launchTool(String config, String nameOfTool, Properties props);

	PrintingService getPrintingService();
}
