/*
 * Software upgrade's view of the ActiveOtherLMs MO: it joins the MOM interface with SU_Access and
 * adds access to the reserved SwAllocation MO and setters for the active load modules.
 */
package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.mom.ActiveOtherLMs;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The ActiveOtherLMs MO as the SW upgrade sees it: the MOM interface plus the SU-only members.
 */
public interface ActiveOtherLMsMoSU_Access extends ManagedObject, SU_Access, ActiveOtherLMs {

    public ManagedObject getReservedSwAllocationMo(Coordinator aCoordinator) throws MoAccessException;

    /**
     * Unlike the getter, the two setters take no Coordinator. All three report failure as
     * MoAccessException.
     */
    public void setActiveOtherLoaderNameLoadModules(ManagedObject[] aLoadModules, java.util.Collection anOtherLoaderNamesAndPaths,
                                                    boolean anIsTableToBeUpdated) throws MoAccessException;

    public void setActiveLoadModules(ManagedObject[] anActiveLoadModules) throws MoAccessException;
}
