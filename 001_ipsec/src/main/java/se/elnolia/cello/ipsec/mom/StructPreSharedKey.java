/*
 * Wraps a pre-shared key string and an integer encoding code in a two-field Struct, key first,
 * matching ELEMENT_NAMES.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructPreSharedKey 
{
    public static final String PRE_SHARED_KEY = "preSharedKey";
    /**
     * The 1 to 80 length range is not checked by createStruct; an empty key is stored as given.
     */
    public static final int PRE_SHARED_KEY_MAX_LENGTH = 80;
    public static final int PRE_SHARED_KEY_MIN_LENGTH = 1;
    public static final String ENCODING = "encoding";

    public static String[] ELEMENT_NAMES = {

            PRE_SHARED_KEY,
            ENCODING,

            };

    public static Struct createStruct(String preSharedKey, int encoding)
    {
        Object[] vals = new Object[2];
        vals[0] = preSharedKey;
        vals[1] = new Integer(encoding);

        return new StructImpl(ELEMENT_NAMES, vals);
    }
}
