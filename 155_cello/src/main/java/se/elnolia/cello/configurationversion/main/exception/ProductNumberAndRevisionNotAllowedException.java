package se.elnolia.cello.configurationversion.main.exception;

/**
 * The product number and revision is not allowed for the MO type. The MO type is attached under the key "moType".
 */
public class ProductNumberAndRevisionNotAllowedException extends ConfigurationVersionException {

    public ProductNumberAndRevisionNotAllowedException(String aMoType, String aMessage) {
        super("ProductNumberAndRevisionNotAllowed", aMessage);
        addVariableValue("moType", aMoType);
    }
}
