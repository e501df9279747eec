/*
 * Holds the XML element names, attribute names, type tags and default values that the pack code
 * uses to build and label its output. Element names include "array", "struct", "attr" and "moref".
 * Type tags include "s32", "s64", "string" and "boolean".
 */
package se.elnolia.lte.rbs.omf.common.xml;

public class XmlConstants {

    public static final String ERROR = "error";
    public static final String REASON = "reason";

    public static final String OK = "OK";
    public static final String STATUS = "status";
    public static final String RESULT = "result";
    public static final String DATA = "data";

    public static final String UTF_8 = "UTF-8";
    public static final String XML = "XML";

    public static final String MOREF = "moref";
    public static final String ARRAY = "array";
    public static final String STRUCT = "struct";
    public static final String ATTR = "attr";

    public static final String VALUE = "value";
    public static final String TYPE = "type";
    public static final String NAME = "name";

    public static final String VERSION = "version";
    public static final String LDN = "ldn";
    public static final String ACTION_NAME = "actionName";

    public static final String DELETE = "delete";
    public static final String SET = "set";
    public static final String GET = "get";
    public static final String ACTION = "action";
    public static final String CREATE = "create";

    /**
     * FROTYPE and FROID hold the same strings as FRO_TYPE and FRO_ID further down. XmlPackImpl
     * uses only the FROTYPE and FROID spellings.
     */
    public static final String FROTYPE = "froType";
    public static final String FROID = "froId";

    public static final String EMPTY_STRING = "";

    public static final String S32 = "s32";
    public static final String S64 = "s64";
    public static final String STRING = "string";
    public static final String BOOLEAN = "boolean";

    public static final String FRO_TYPE = "froType";
    public static final String FRO_ID = "froId";

    /**
     * A parameter name that ends with REF, or contains REF_PRIO anywhere, lets a null value be
     * packed as an empty moref instead of being rejected.
     */
    public static final String REF = "Ref";
    public static final String REF_PRIO = "RefPrio";

    /**
     * These defaults fill the froId and froType of a moref packed for a null managed object.
     */
    public static final int DEFAULT_FRO_ID = -1;
    public static final int DEFAULT_FRO_TYPE = -1;
}
