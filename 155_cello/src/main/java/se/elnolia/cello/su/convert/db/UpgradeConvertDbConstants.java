/*
 * Names the three versioned converter temp tables, the separator that joins a name and a value
 * into one stored row string, and the timeout given to each transaction that writes or drops those
 * tables.
 */
package se.elnolia.cello.su.convert.db;

public class UpgradeConvertDbConstants {

    public static final int TRANSACTION_TIMEOUT_VALUE = 3600000; // 3600000 = 1h

    public static final String SU_CONVERTER_TEMP_TABLE_NAME_0 = "suconvertertemptable_00";
    public static final String SU_CONVERTER_TEMP_TABLE_NAME_1 = "suconvertertemptable_01";
    public static final String SU_CONVERTER_TEMP_TABLE_NAME_2 = "suconvertertemptable_02";

    public static final String SU_CONVERTER_TEMP_TABLE_NAME_LATEST = SU_CONVERTER_TEMP_TABLE_NAME_2;
    /**
     * Ordered 0, 1, 2, the order in which deleteAllConvertTables drops them.
     */
    public static final String[] SU_CONVERTER_TEMP_TABLE_NAME_ALL = {
        SU_CONVERTER_TEMP_TABLE_NAME_0, SU_CONVERTER_TEMP_TABLE_NAME_1,
        SU_CONVERTER_TEMP_TABLE_NAME_2};

    /**
     * Reads split each row at the first occurrence, so stored names must not contain it.
     */
    public static final String DB_STRING_SEPARATOR = ";";
    public static final String MOTYPE_TAG = "moType ";
    public static final String CONVERT_STATE = "convertState";
    public static final String UP_DIR_PATH = "upDirPath";

}
