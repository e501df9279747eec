package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Properties;

/**
 * What owns the environment and the resource bundles of a presenter: an application or a
 * component.
 */
public interface Resources {
  Properties getEnvironment();

  String getLanguageBundleName();

  String getToolTipBundleName();

  String getHelpBundleName();
}
