package se.elnolia.cello.configurationversion.file.upgradeftpscript.create;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * Creation of the upgrade FTP script files failed.
 */
public class UpgradeFTP_ScriptFileCreatorException extends ConfigurationVersionException {

    public UpgradeFTP_ScriptFileCreatorException(String aMessage) {
        super(aMessage);
    }
}
