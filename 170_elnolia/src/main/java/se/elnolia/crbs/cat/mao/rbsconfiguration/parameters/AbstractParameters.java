/*
 * Caches a fixed set of named string parameters in a HashMap backed by persistent attributes of an
 * RbsConfigurationMao. The constructor fills the map from storage for every name in
 * parameterNames; setParameter updates the map and then stores the value, while delete removes the
 * stored attributes and blanks the cached values. Reads, writes and deletes of the map are
 * serialized on MUTEX, and the empty string NOT_SET stands for an unset value, so cached values
 * are never null. Static helpers normalize values, build indentation and split comma- or
 * space-separated lists.
 */
package se.elnolia.crbs.cat.mao.rbsconfiguration.parameters;

import java.util.ArrayList;
import java.util.HashMap;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.cat.mao.rbsconfiguration.RbsConfigurationContext;
import se.elnolia.crbs.cat.mao.rbsconfiguration.RbsConfigurationMao;
import se.elnolia.crbs.cat.mao.rbsconfiguration.helper.SensitiveDataHelper;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public abstract class AbstractParameters
{
    /**
     * Resolved by name through loadClass and cached in abstractParametersClass; it must be
     * declared before logger, whose initializer uses it.
     */
    private static final Class THIS_CLASS = AbstractParameters.abstractParametersClass == null ? AbstractParameters.abstractParametersClass = loadClass("se.elnolia.crbs.cat.mao.rbsconfiguration.parameters.AbstractParameters") : AbstractParameters.abstractParametersClass;
    private static final AbstractLogger logger = LoggingService.getLogger(AbstractParameters.THIS_CLASS.getName());

    /**
     * Marks an unset parameter; notNull turns null into it and isEmpty treats it like null.
     */
    protected static final String NOT_SET = "";
    protected static final String COMMA = ",";
    protected static final String SPACE = " ";
    private static final String INDENTATION = "  ";

    private final Object MUTEX = new Object();
    protected final RbsConfigurationMao rbsConfigurationMao;
    private final String[] parameterNames;
    /**
     * Keys are exactly the entries of parameterNames, put there by the constructor; setParameter
     * refuses any other key.
     */
    private final HashMap parameterMap = new HashMap();

    static java.lang.Class abstractParametersClass;
    static java.lang.Class sensitiveDataHelperClass;

    protected AbstractParameters(RbsConfigurationMao rbsConfigurationMaoIn, String[] parameterNamesIn)
    {
        rbsConfigurationMao = rbsConfigurationMaoIn;
        // Must be assigned before the load below, which walks this array; that load runs before
        // any subclass constructor body.
        parameterNames = parameterNamesIn;
        retrievePersistently();
    }

    /**
     * Passes a null coordinator, the same as delete(null).
     */
    public void delete()
    {
        synchronized (MUTEX) { // Ensure no one is reading while deleting, and no one is writing at the same time
            for (int p = 0; p < parameterNames.length; p++) {
                rbsConfigurationMao.removeAdditionalAttribute(parameterNames[p], null);
                // The key is kept with an empty value rather than removed, so setParameter still
                // accepts the name after a delete.
                parameterMap.put(parameterNames[p], NOT_SET);
            }
        }
    }

    public void delete(Coordinator coordinator)
    {
        synchronized (MUTEX) { // Ensure no one is reading while deleting, and no one is writing at the same time
            for (int p = 0; p < parameterNames.length; p++) {
                rbsConfigurationMao.removeAdditionalAttribute(parameterNames[p], coordinator);
                parameterMap.put(parameterNames[p], NOT_SET);
            }
        }
    }

    public String toString()
    {
        StringBuffer result = new StringBuffer();
        for (int p = 0; p < parameterNames.length; p++) {
            String value = getParameter(parameterNames[p]);
            // Only non-empty values are printed; for names a, b, c with values 1, empty and x the
            // result is a=1, c=x.
            if (value.length() > 0) {
                result.append((result.length() == 0 ? NOT_SET : ", ") + parameterNames[p] + "=" + value );
            }
        }
        return result.toString();
    }

    protected String getParameter(String paramName)
    {
        synchronized (MUTEX) { // Ensure no one is deleting/writing while reading
            return (String) parameterMap.get(paramName);
        }
    }

    protected String getConvertParameter(String correctName, String[] oldNames)
    {
        String valueReturn = getParameter(correctName);
        // Falls back only when the cached value is null or empty; old names are read straight from
        // storage in the given order and the first non-null one wins, without being migrated.
        if (isEmpty(valueReturn) && oldNames != null) {
            for (int i = 0; oldNames.length > i; i++) {
                String value = (String) rbsConfigurationMao.retrievePersistently(oldNames[i]);
                if (value != null) {
                    valueReturn = value;
                    break;
                }
            }
        }
        return valueReturn;
    }

    protected String correctParameterName(String correctName, String[] oldNames, Coordinator coordinator)
    {
        logger.traceEnter(AbstractParameters.THIS_CLASS, "correctParameterName");
        String valueReturn = getParameter(correctName);
        // Same fallback as getConvertParameter, but the first old value found is also written
        // under correctName and the old attribute removed, so later lookups find it under the new
        // name; the found value is returned even if that write fails.
        if (isEmpty(valueReturn) && oldNames != null) {
            for (int i = 0; oldNames.length > i; i++) {
                String value = (String) rbsConfigurationMao.retrievePersistently(oldNames[i]);
                if (value != null) {
                    valueReturn = value;
                    logger.traceDebug(AbstractParameters.THIS_CLASS, "Oldname="+oldNames[i]+" Correctname="+correctName+" Value="+value);
                    setParameter(correctName, value, coordinator);
                    rbsConfigurationMao.removeAdditionalAttribute(oldNames[i], coordinator);
                    break;
                }
            }
        }
        logger.traceReturn(AbstractParameters.THIS_CLASS, "correctParameterName");
        return valueReturn;
    }

    protected boolean setParameter(String paramName, String paramValue)
    {
        return setParameter(paramName, paramValue, null);
    }

    protected boolean setParameter(String paramName, String paramValue, Coordinator coordinator)
    {
        synchronized (MUTEX) { // Ensure no one is reading while writing, and no one is deleting at the same time
            boolean result = false;
            // Unknown names are ignored and return false without touching storage.
            if (parameterMap.containsKey(paramName)) {
                parameterMap.put(paramName, notNull(paramValue));
                storePersistently(paramName, coordinator);
                // storePersistently puts the stored value back into the map when the store fails,
                // so this comparison is false unless that stored value happens to equal the new
                // one.
                result = notNull(paramValue).equals(parameterMap.get(paramName));
            }
            return result;
        }
    }

    /**
     * Reads storage directly, bypassing the cache, with null mapped to NOT_SET.
     */
    protected String retrievePersistently(String paramName)
    {
        return notNull((String) rbsConfigurationMao.retrievePersistently(paramName));
    }

    private void retrievePersistently()
    {
        for (int p = 0; p < parameterNames.length; p++) {
            parameterMap.put(parameterNames[p], notNull((String) rbsConfigurationMao.retrievePersistently(parameterNames[p])));
        }
    }

    /**
     * Called only from setParameter with MUTEX held; a null coordinator selects the overload
     * without one.
     */
    private void storePersistently(String paramName, Coordinator coordinator)
    {
        try {
            if (coordinator == null) {
                rbsConfigurationMao.storePersistently(paramName, parameterMap.get(paramName));
            } else {
                rbsConfigurationMao.storePersistently(paramName, parameterMap.get(paramName), coordinator);
            }
        } catch (MoAccessException hopfullyWontHappen) {
            logger.traceError(AbstractParameters.THIS_CLASS, "Failed to store "+paramName+"="+parameterMap.get(paramName)+" persistently");
            // Resyncs the cache with whatever storage still holds, so the map never keeps a value
            // that failed to store.
            parameterMap.put(paramName, retrievePersistently(paramName));
        }
    }

    protected SensitiveDataHelper getSensitiveDataHelper()
    {
        RbsConfigurationContext rbsConfigurationContext = rbsConfigurationMao.getRbsConfigurationContext();
        // The SensitiveDataHelper class is loaded by name once and cached in
        // sensitiveDataHelperClass for later lookups.
        return (SensitiveDataHelper) rbsConfigurationContext.getHelper(AbstractParameters.sensitiveDataHelperClass == null ? AbstractParameters.sensitiveDataHelperClass =
                loadClass("se.elnolia.crbs.cat.mao.rbsconfiguration.helper.SensitiveDataHelper") : AbstractParameters.sensitiveDataHelperClass);
    }

    // === STATIC Methods below === //

    protected static String notNull(String someParam)
    {
        return someParam == null ? NOT_SET : someParam;
    }

    protected static boolean isEmpty(String someParam)
    {
        return someParam == null || NOT_SET.equals(someParam);
    }

    protected static String getIndentation(int indentLevel)
    {
        StringBuffer indentation = new StringBuffer();
        // Two spaces per level, so level 3 gives six spaces; zero or negative levels give an empty
        // string.
        for (int i = 0; i < indentLevel; i++) {
            indentation.append(INDENTATION);
        }
        return indentation.toString();
    }

    protected static String[] split(String delimterSeparatedList)
    {
        // Any comma makes the list comma-separated, so "a b,c" gives the pieces "a b" and "c";
        // otherwise spaces separate the items.
        if (delimterSeparatedList.indexOf(AbstractParameters.COMMA) != -1) {
            return split(delimterSeparatedList, AbstractParameters.COMMA);
        } else {
            return split(delimterSeparatedList.trim(), AbstractParameters.SPACE);
        }
    }

    public static String[] split(String delimterSeparatedList, String delimeter)
    {
        ArrayList strList = new ArrayList();
        int delimeterPos = -1;
        do {
            int prevDelimeterPos = delimeterPos;
            // Searching from one past the previous match expects a one-character delimiter, as
            // COMMA and SPACE are.
            delimeterPos = delimterSeparatedList.indexOf(delimeter, prevDelimeterPos + 1);
            String tmpAddress = delimterSeparatedList.substring(prevDelimeterPos + 1, delimeterPos == -1 ? delimterSeparatedList.length() : delimeterPos).trim();
            // Empty pieces are dropped: for "a,,b" the passes give a, then the empty piece between
            // the commas, then b, so the result is [a, b].
            if (tmpAddress.length() > 0) {
                strList.add(tmpAddress);
            }
        } while (delimeterPos != -1);
        return (String[]) (String[]) strList.toArray(new String[strList.size()]);
    }

    // Loads a class by name, turning a missing class into NoClassDefFoundError
    static java.lang.Class loadClass(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            // initCause keeps the ClassNotFoundException attached as the cause of the error.
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
        }
    }

}
