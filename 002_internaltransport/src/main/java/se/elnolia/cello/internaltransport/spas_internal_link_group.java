package se.elnolia.cello.internaltransport;

import java.util.ListResourceBundle;

/**
 * <code>spas_internal_link_group</code> is the FRO Definition content for the PM of the
 * InternalLinkGroup MO type, whose PM data its SPAS link group FRO reports: the counter
 * pmPeakBwLevel has tag 0.
 */
public class spas_internal_link_group extends ListResourceBundle {

    static final Object[][] contents = new Object[][] {
            { "serviceName", "SPAS_INTERNAL_LINK_GROUP_PM_SERVICE" },
            { "pvFirstWanted", "R1A" },
            { "pvSecondWanted", "R1A" },
            { "pvThirdWanted", "R1A" },
            { "froType", "3880" },
            { "moType", "InternalLinkGroup" },
            { "pmPeakBwLevel", "0" }
    };

    public Object[][] getContents() {
        return contents;
    }
}
