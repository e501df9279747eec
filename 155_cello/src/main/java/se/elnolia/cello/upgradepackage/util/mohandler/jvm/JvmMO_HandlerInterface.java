/*
 * Declares access to a JVM managed object. It reads and sets heap size, compares and sets a class
 * path given as managed objects, and finds the related slots, plug-in units, software allocation
 * and reliable program uniter. It can also log memory details. Every method except
 * logMemoryInformation and getJvmMO declares JvmMO_HandlerException.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.jvm;

import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;

public interface JvmMO_HandlerInterface {
    /**
     * Returns a long in bytes, while setJavaHeapSize takes an Integer whose unit the signature
     * does not state.
     */
    long getJavaHeapSizeInBytes() throws JvmMO_HandlerException;

    void setJavaHeapSize(Integer heapSize) throws JvmMO_HandlerException;

    boolean isNewClassPathEqualToCurrent(ManagedObject[] admClassPath) throws JvmMO_HandlerException;

    void setClassPath(ManagedObject[] classPath) throws JvmMO_HandlerException;

    void logMemoryInformation();

    boolean isJVM_Slot(SlotMoSU_Access slotAccessMo) throws JvmMO_HandlerException;

    SwAllocationMoSU_Access getReferencedSwAllocationMo() throws JvmMO_HandlerException;
    
    /**
     * The only method here taking a Coordinator.
     */
    ReliableProgramUniterMoSU_Access getReliableProgramUniter(Coordinator coord)
			throws JvmMO_HandlerException;

	PlugInUnitMoSU_Access[] getJVM_PIUs() throws JvmMO_HandlerException;

	LoadModuleMoSU_Access[] getAdmClassPath() throws JvmMO_HandlerException;

	JvmMoSU_Access getJvmMO();
}
