package se.elnolia.crbs.cat.mao.antennanearunit;

/**
 * Interface presentation of the AntennaNearUnit MO.
 *
 */
public interface AntennaNearUnitMao {

    /** Type name of AntennaNearUnit MO */
    public static final String TYPE_NAME = "AntennaNearUnit";
}
