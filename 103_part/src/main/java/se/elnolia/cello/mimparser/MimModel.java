package se.elnolia.cello.mimparser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The managed information model of a node, as its MOM XML describes it: the MO classes and the
 * enums, and the warnings found while reading it.
 */
public class MimModel {

    private final String myName;
    private final String myVersion;
    private final String myRelease;
    private final Map<String, MomClass> myClasses = new LinkedHashMap<String, MomClass>();
    private final Map<String, MomEnum> myEnums = new LinkedHashMap<String, MomEnum>();
    private final List<String> myWarnings = new ArrayList<String>();

    MimModel(String aName, String aVersion, String aRelease) {
        myName = aName;
        myVersion = aVersion;
        myRelease = aRelease;
    }

    public String getName() {
        return myName;
    }

    public String getVersion() {
        return myVersion;
    }

    public String getRelease() {
        return myRelease;
    }

    public Iterator<MomClass> getClasses() {
        return myClasses.values().iterator();
    }

    /**
     * The class of the given name, or null when the MOM has none.
     */
    public MomClass getClass(String aName) {
        return myClasses.get(aName);
    }

    /**
     * The classes whose names match the regular expression.
     */
    public Iterator<MomClass> findClasses(String aRegex) {
        return find(myClasses.values(), aRegex);
    }

    /**
     * The enums whose names match the regular expression.
     */
    public Iterator<MomEnum> findEnums(String aRegex) {
        return find(myEnums.values(), aRegex);
    }

    public boolean hasWarnings() {
        return !myWarnings.isEmpty();
    }

    /**
     * The warnings (String) found while reading the MOM.
     */
    public Iterator<String> getWarningList() {
        return myWarnings.iterator();
    }

    private static <E extends MomEntity> Iterator<E> find(Iterable<E> anEntities, String aRegex) {
        Pattern pattern = Pattern.compile(aRegex);
        List<E> found = new ArrayList<E>();
        for (E entity : anEntities) {
            if (pattern.matcher(entity.getName()).matches()) {
                found.add(entity);
            }
        }
        return found.iterator();
    }

    MomEnum getEnum(String aName) {
        return myEnums.get(aName);
    }

    void addClass(MomClass aClass) {
        if (myClasses.put(aClass.getName(), aClass) != null) {
            addWarning("Class " + aClass.getName() + " is defined more than once; the last definition is kept");
        }
    }

    void addEnum(MomEnum anEnum) {
        if (myEnums.put(anEnum.getName(), anEnum) != null) {
            addWarning("Enum " + anEnum.getName() + " is defined more than once; the last definition is kept");
        }
    }

    void addWarning(String aWarning) {
        myWarnings.add(aWarning);
    }
}
