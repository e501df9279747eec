package se.elnolia.cello.emt.motools.common.momodel.typevalue;

/**
 * A value that is entered as text.
 */
public interface StringTypeValue extends TypeValue {

    /**
     * The smallest allowed value (the shortest length for a string), or "" when there is no limit.
     */
    String getMinAsStringValue();
}
