package se.elnolia.cello.managedelement.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * MimInfo struct
 */
public abstract class StructMimInfo{

    /**
     * Attribute
     */
    public static final String MIM_NAME = "mimName";
    /**
     * Attribute
     */
    public static final String MIM_VERSION = "mimVersion";
    /**
     * Attribute
     */
    public static final String MIM_RELEASE = "mimRelease";

    

    /**
     * Array of element names for struct StructMimInfo
     */
    public static String[] ELEMENT_NAMES = {MIM_NAME, MIM_VERSION, MIM_RELEASE};

    

   /**
     * Create instance of the struct StructMimInfo
     * @param mimName Attribute Value of StructMimInfo
     * @param mimVersion Attribute Value of StructMimInfo
     * @param mimRelease Attribute Value of StructMimInfo
     * @return se.elnolia.cello.moframework.Struct
     */
    public static Struct createStruct(  java.lang.String mimName,  java.lang.String mimVersion,  java.lang.String mimRelease) {
        // Values are listed in the same order as ELEMENT_NAMES, which is passed alongside them;
        // reordering one array without the other would pair a value with the wrong name.
        Object[] values = { mimName, mimVersion, mimRelease} ;

        // Nothing is checked here, so null values reach StructImpl as given.
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
