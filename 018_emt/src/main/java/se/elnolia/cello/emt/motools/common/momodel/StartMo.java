package se.elnolia.cello.emt.motools.common.momodel;

import java.util.List;

import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.neal.cm.Mo;

/**
 * The MO that an MO tool starts from (the parent of an MO to add, the root of a search), with the
 * MOM classes that may stand below it.
 */
public interface StartMo {

    Mo getMoRef();

    /**
     * The first MOM class whose name matches, or null.
     */
    MomClass getMomClass(String momClass);

    /**
     * Starts from the MO of the LDN, or from ManagedElement=1 when there is none.
     */
    void setLdn(String ldn);

    void updateLdn(String ldn);

    /**
     * Templates of every class that may stand anywhere below the MO.
     */
    List<MoTemplate> getSearchableMOs();

    /**
     * Templates of the classes that may be created directly below the MO, sorted by name.
     */
    List<MoTemplate> getPossibleChildrenMOs();

    /**
     * Creates a child of the template's class with the given id and the template's values.
     */
    Mo createChild(MoTemplate moTemplate, String moToCreateId);
}
