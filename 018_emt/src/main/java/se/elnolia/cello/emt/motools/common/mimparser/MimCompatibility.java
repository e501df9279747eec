package se.elnolia.cello.emt.motools.common.mimparser;

import se.elnolia.cello.mimparser.MomEntity;

/**
 * Reads the deprecated and obsolete marks of MOM entities for the MO tools.
 */
public class MimCompatibility {

    private MimCompatibility() {
    }

    /**
     * Why the entity is deprecated, or null when it is not.
     */
    public static String getDeprecated(MomEntity anEntity) {
        return anEntity.getDeprecated();
    }

    /**
     * Why the entity is obsolete, or null when it is not.
     */
    public static String getObsolete(MomEntity anEntity) {
        return anEntity.getObsolete();
    }
}
