package se.elnolia.cello.configurationversion.file.cvftpscript.create;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * Creation of the CV FTP script files failed.
 */
public class CV_FTP_ScriptFileCreatorException extends ConfigurationVersionException {

    public CV_FTP_ScriptFileCreatorException(String aMessage) {
        super(aMessage);
    }
}
