package se.elnolia.cello.emas.example.config;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

/**
 * Configuration File Executor
 */
public class ConfigFileExecutorApplication extends AbstractApplication {
	
	/**
	 * @return the name of the ApplicationView class
	 */
	@Override
	public String getApplicationViewClassName() {
		// Kept as plain strings, so the compiler does not check them; renaming or moving the class
		// must update this.
		return "se.elnolia.cello.emas.example.config.ConfigFileExecutorView";
	}
	
	/**
	 * @return the name of the ApplicationController class
	 */
	@Override
	public String getApplicationControllerClassName() {
		return "se.elnolia.cello.emas.example.config.ConfigFileExecutorController";
	}
	
	/**
	 * @return the name of the ResourceBundle that contains the application environment properties
	 */
	@Override
	public String getEnvironmentBundleName() {
		// Resource bundle base names use dotted package form; moving the resources directory must
		// update these.
		return "se.elnolia.cello.emas.example.config.resources.ConfigFileExecutorEnvironment";
	}
	
	/**
	 * @return the name of the ResourceBundle that contains the application language texts
	 */
	@Override
	public String getLanguageBundleName() {
		return "se.elnolia.cello.emas.example.config.resources.language.ConfigFileExecutorLanguage";
	}
	
	/**
	 * @return the name of the ResourceBundle that contains the application tool tip texts
	 */
	@Override
	public String getToolTipBundleName() {
		return "se.elnolia.cello.emas.example.config.resources.language.ConfigFileExecutorToolTip";
	}
	
	/**
	 * @return the name of the ResourceBundle that contains the application help texts
	 */
	@Override
	public String getHelpBundleName() {
		return "se.elnolia.cello.emas.example.config.resources.help.ConfigFileExecutorHelp";
	}
}
