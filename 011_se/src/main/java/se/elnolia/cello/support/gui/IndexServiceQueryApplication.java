package se.elnolia.cello.support.gui;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;

public class IndexServiceQueryApplication extends AbstractApplication {
	/**
	 * Constructor for the IndexServiceQueryApplication object
	 */
	public IndexServiceQueryApplication() {
	}
	
	/**
	 * @return the fully qualified name of the controller.
	 */
	public String getApplicationControllerClassName(){
		// Returned as a string, not a class reference, so moving or renaming the controller class
		// is not caught at compile time; this string must be changed with it.
		return "se.elnolia.cello.support.gui.IndexServiceQueryController";
	}
	
	/**
	 * @return the fully qualified name of the view.
	 */
	public String getApplicationViewClassName(){
		return "se.elnolia.cello.support.gui.IndexServiceQueryView";
	}
	
	/**
	 * @return the name of the environment bundle, never null.
	 */
	public String getEnvironmentBundleName(){
		// Same bundle as the language default, but without the system property override that
		// getLanguageBundleName applies.
		return "se.elnolia.cello.support.gui.resources.language.MainWindowLanguage";
	}
	
	/**
	 * @return the name of the language bundle
	 */
	public String getLanguageBundleName(){
		// The property emas.mainwindow.language.properties can name another bundle; the second
		// argument is the fallback bundle name.
		return
		EmasSystemProperties.getProperty("emas.mainwindow.language.properties", 
									   "se.elnolia.cello.support.gui.resources.language.MainWindowLanguage");
	}
	
	/**
	 * @return the name of the tooltip bundle
	 */
	public String getToolTipBundleName(){
		return 
		EmasSystemProperties.getProperty("emas.mainwindow.tooltip.properties" , 
									   "se.elnolia.cello.support.gui.resources.language.MainWindowToolTip");
	}	
	/**
	 * @return the name of the help bundle
	 */
	public String getHelpBundleName(){
		return EmasSystemProperties.getProperty("emas.mainwindow.help.properties", 
									   "se.elnolia.cello.support.gui.resources.help.MainWindowHelp");
	}
	
	/*
	 * @see AbstractApplication#isSingleton()
	 */
	public boolean isSingleton(){
		return true;
	}
}
