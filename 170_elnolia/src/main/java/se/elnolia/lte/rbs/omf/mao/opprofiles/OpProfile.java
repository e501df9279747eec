package se.elnolia.lte.rbs.omf.mao.opprofiles;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used primarily to hold the User Profile specific configurations.
 * 
 */
public class OpProfile {

    public String profileName;

    public List profileMoAttributes = new ArrayList();

    // System Constant IDs needed for the profile (like 25, 26, 28...) which must be reset during the activation/deactivation procedure
    public Integer[] profileSystemConstantIds;

    /**
     * Parameters are copied one by one into a new list, keeping their order. The ID array is kept
     * by reference. A null parameter array throws NullPointerException at length.
     */
    public OpProfile(String profileName, OpProfileParameter[] profileMoAttributes, Integer[] profileSystemConstantIds) {
        this.profileName = profileName;
        for (int i = 0; i < profileMoAttributes.length; i++) {
            this.profileMoAttributes.add(profileMoAttributes[i]);
        }
        this.profileSystemConstantIds = profileSystemConstantIds;
    }
}
