package se.elnolia.cello.moframework;

/**
 * The value of a struct attribute: named members in a fixed order.
 */
public interface Struct {
    /**
     * @throws MoNotFoundException if the value is an MO that has since been deleted.
     */
    Object getValue(String name) throws NoSuchFieldException, MoNotFoundException;

    String[] getNames();

    /**
     * @throws MoNotFoundException if a value is an MO that has since been deleted.
     */
    Object[] getValues() throws NotHandledAttributeTypeException, MoNotFoundException;

    int size();
}
