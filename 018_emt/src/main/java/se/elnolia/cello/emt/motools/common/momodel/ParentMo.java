package se.elnolia.cello.emt.motools.common.momodel;

import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.neal.cm.Mo;

/**
 * The parent under which Add MO creates an MO: the MOs of LDNs and what the MOM lets stand below
 * them.
 */
public class ParentMo {

    private final NodeServices myNodeServices;

    public ParentMo(NodeServices aNodeServices) {
        myNodeServices = aNodeServices;
    }

    public Mo getMoRef(String aLdn) {
        return myNodeServices.getNode().getCmService().getMo(aLdn);
    }

    /**
     * Templates of the classes that may be created below the MO of the LDN, sorted by name.
     */
    public List<MoTemplate> getPossibleChildrenMOs(String aParentLdn) {
        return new StartMoImpl(myNodeServices, aParentLdn).getPossibleChildrenMOs();
    }

    /**
     * Whether the parent MO exists and, when a source MO is given, its class may stand below the
     * parent's class.
     */
    public boolean isValidParentLdn(String aParentLdn, String aSourceLdn) {
        if (aParentLdn == null || !getMoRef(aParentLdn).exists()) {
            return false;
        }
        if (aSourceLdn == null) {
            return true;
        }
        Mo source = getMoRef(aSourceLdn);
        if (!source.exists()) {
            return false;
        }
        MomClass parentClass = myNodeServices.getMimModel().getClass(getMoRef(aParentLdn).getType());
        if (parentClass == null) {
            return false;
        }
        for (Iterator<MomClass> it = parentClass.getContainmentChildren(); it.hasNext();) {
            if (it.next().getName().equals(source.getType())) {
                return true;
            }
        }
        return false;
    }
}
