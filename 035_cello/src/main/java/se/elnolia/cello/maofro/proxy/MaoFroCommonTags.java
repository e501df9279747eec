package se.elnolia.cello.maofro.proxy;

import java.util.ListResourceBundle;

/**
 * Tags that every FRO shares. Each MO's own bundle adds its service settings and the tags of its
 * own parameters, which start at 21.
 */
public class MaoFroCommonTags extends ListResourceBundle {

    private static final Object[][] CONTENTS = {
        { "administrativeState", "1" }, { "operationalState", "2" },
        { "availabilityStatus", "3" }, { "additionalText", "8" }, { "errorText", "9" } };

    public Object[][] getContents() {
        return CONTENTS.clone();
    }
}
