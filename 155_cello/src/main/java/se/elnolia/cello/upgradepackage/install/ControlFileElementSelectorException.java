/*
 * Message-only exception the element selector throws when no upgrade case or sequence fits.
 */
package se.elnolia.cello.upgradepackage.install;

import se.elnolia.cello.upgradepackage.main.exception.UpgradeException;

public class ControlFileElementSelectorException extends UpgradeException {

	public ControlFileElementSelectorException(String aMessage) {
		super(aMessage);
	}
	
}
