package se.elnolia.cello.configurationversion.main.exception;

/**
 * The low level loader failed when copying configuration version files. The MO type is attached under the key "moType".
 */
public class CVLLPErrorException extends ConfigurationVersionException {

    public CVLLPErrorException(String aMoType, String aMessage) {
        super("CVLLPError", aMessage);
        addVariableValue("moType", aMoType);
    }
}
