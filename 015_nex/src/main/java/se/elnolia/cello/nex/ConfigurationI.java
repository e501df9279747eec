/*
 * Declares the configuration a NEX session reads at start: title, icons, tool lookups, property
 * sets, view locations and storage of imported view paths. NEX gets an instance from
 * ConfigurationFactory and launches node services from the node services tool's config file.
 */
package se.elnolia.cello.nex;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.Properties;

import se.elnolia.cello.nex.toolservices.Tool;

public interface ConfigurationI {

	/**
	 * NEX appends " Main Window" to this to name its launchable.
	 */
	public String getTitle();
	public String getManagerName();
	public Image getIconImage();
	public String getIconToPassOn();
	public Tool getNodeServicesTool();
	public Tool getTool(String toolName);
	public Tool getAlarmTool(String toolName);
	public Tool getHyperTool(String toolName);
	public Collection<Tool> getTools();
	public Collection<Tool> getAlarmTools();
	public Collection<Tool> getHyperTools();
	public Tool getEmTraceLogTool();
	public Tool getHelpTool();
	public Tool getSearchTool();
	public Tool getMoPropTool();
	public Tool getAddTool();
	public Tool getUserPreferencesTool();
	/**
	 * NEX writes MANAGER_TITLE here when the node's userLabel or logicalName alters the title.
	 */
	public Properties getProperties();
	public String getXsdFileName();
	/**
	 * NEX adds TOOL_ICON to this set, when getIconToPassOn is non-empty, before launching node
	 * services with it.
	 */
	public Properties getSupersedingProperties();
	public boolean getCppViewsVisibility();
	public URL getViewRepositoryRoot();
	public URL getViewListURL();
	public boolean shouldCheckChildren();
	public Collection<String> readImportedViewPaths();
	public void storeImportedViewPaths(Collection<String> importedViewPaths) throws IOException;

	// Tell the configuration handler that it should expect to create a preferences file
	public boolean shouldStorePreferences();

	// Tell the configuration handler that it should expect to create a imported views file
	public boolean shouldStoreImportedViewPaths();
}
