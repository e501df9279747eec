package se.elnolia.cello.configurationversion.main.exception;

/**
 * The file system failed when copying configuration version files. The MO type is attached under the key "moType".
 */
public class CVFileSystemErrorException extends ConfigurationVersionException {

    public CVFileSystemErrorException(String aMoType, String aMessage) {
        super("CVFileSystemError", aMessage);
        addVariableValue("moType", aMoType);
    }
}
