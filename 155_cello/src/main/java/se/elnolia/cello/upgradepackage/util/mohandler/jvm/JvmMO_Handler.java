/*
 * Reads and updates the single Jvm managed object, along with the reliable program uniter, slots,
 * plug-in units and load modules reached from it. Each method fetches the Jvm MO afresh from the
 * singleton factory registered as "Jvm"; the class keeps no state beyond one constant. Reads pass
 * a null coordinator, so they run outside any transaction. The two setters open a transaction,
 * write, commit, and on failure roll back through rollbackTransactionIfNeeded. Class paths are
 * colon-joined load module file paths: setClassPath and isNewClassPathEqualToCurrent build them,
 * and createAdmClasspathFromClasspath splits them back into load module MOs.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.jvm;

import java.util.Collection;
import java.util.StringTokenizer;
import java.util.Vector;

import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.support.debug.JavaHeap;
import se.elnolia.cello.support.debug.OseHeap;
import se.elnolia.cello.support.debug.OsePool;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Status;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

public class JvmMO_Handler implements JvmMO_HandlerInterface
{
    /**
     * Separator used both to join load module paths into a class path string and to split one back
     * apart, so the builders and the parser must agree on it.
     */
    private static final String COLON = ":";
    /**
     * The constructor.
     * @param aMO_HandlerFactoryInterface A factory which contains the implementation to use for handler interfaces.
     */
    public JvmMO_Handler(final MO_HandlerFactoryInterface aMO_HandlerFactoryInterface)
    {
        // Construction only emits a trace and touches no managed object, because every method
        // looks its MOs up when it is called.
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "JvmMO_Handler(MO_HandlerFactoryInterface aMO_HandlerFactoryInterface)");
        }
    }

    /**
     * {@inheritDoc}
     */
    public PlugInUnitMoSU_Access[] getJVM_PIUs() throws JvmMO_HandlerException
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "getJVM_PIUs()");
        }

        try
        {
            // The RPU comes through the private retrying lookup, which makes two attempts; null
            // means the slot reads below happen outside a transaction.
            ReliableProgramUniterMoSU_Access theJvmRPU_Mo = getReliableProgramUniter( null );
            SlotMoSU_Access theActiveSlotMO = (SlotMoSU_Access) theJvmRPU_Mo.getAdmActiveSlot( null );
            SlotMoSU_Access thePassiveSlotMO =  (SlotMoSU_Access) theJvmRPU_Mo.getAdmPassiveSlot( null );
            PlugInUnitMoSU_Access theActivePIU_MO = null;
            PlugInUnitMoSU_Access thePassivePIU_MO = null;
            // Collects at most two entries, active before passive, so a slot that holds no unit
            // only shortens the result.
            Collection theActiveAndPassivePIU_MOs = new Vector();
            PIU_MO_HandlerInterface thePiuMoHandler = ServiceFinder.getPIU_MO_HandlerInterface(); 

            // A null result means the slot is empty, and that slot is then left out of the
            // returned array.
            theActivePIU_MO = thePiuMoHandler.getPIU_MO( theActiveSlotMO );
            if ( theActivePIU_MO != null )
            {
                //The slot contain a plug in unit
                theActiveAndPassivePIU_MOs.add( theActivePIU_MO );
            }
            thePassivePIU_MO = thePiuMoHandler.getPIU_MO( thePassiveSlotMO );
            if ( thePassivePIU_MO != null )
            {
                //The slot contain a plug in unit
                theActiveAndPassivePIU_MOs.add( thePassivePIU_MO );
            }
            // The zero-length array only fixes the element type; with both slots empty the result
            // is an empty array, not null.
            return (PlugInUnitMoSU_Access[]) theActiveAndPassivePIU_MOs.toArray( new PlugInUnitMoSU_Access[0] ); 
        } 
        catch ( NotAbleToReadJVM_RPU_DataException e )
        {
            // Rethrown unchanged so the broader Throwable catch below does not rewrap it, which
            // lets callers such as isJVM_Slot treat a missing RPU as its own case.
            throw e;
        } 
        catch ( Throwable e )
        {
            Trace.error( getClass(), "getJVM_PIUs()", "Throwable caught at ...", e );
            // Any other failure, including JvmMO_HandlerException from an exhausted RPU lookup, is
            // logged with its stack and replaced by a new exception carrying only the original's
            // text.
            throw new JvmMO_HandlerException( "Class name: " +  getClass().getName() + 
                    "\n\tgetJVM_PIUs()" +
                    "\n\tThrowable caught at ...." +
                    "\n\tThrowable info: " +  e.toString() ); 
        }
    }

    /**
     * {@inheritDoc}
     */
    public SwAllocationMoSU_Access getReferencedSwAllocationMo() throws JvmMO_HandlerException    
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "getReferencedSwAllocationMo()");
        }

        try
        {
            // Uses the same "Jvm" singleton lookup as every other method, so a failure there also
            // ends up in the catch below.
            JvmMoSU_Access theJvmMO = getJvmMO();
            SwAllocationMoSU_Access theSwAllocationMO = null;

            //Get the SwAllocationMO referenced by the JvmMO
            theSwAllocationMO = 
                (SwAllocationMoSU_Access) theJvmMO.getReservedSwAllocationMo( (Coordinator) null );

            if (Trace.valid(this.getClass(), 21))
            {
                Trace.debug(this.getClass(), 21, "getReferencedSwAllocationMo()", 
                        "RETURNS - " + theSwAllocationMO);
            }
            
            return theSwAllocationMO; 
        } 
        catch ( Throwable e )
        {
            Trace.error( getClass(), "getReferencedSwAllocationMo()", "Throwable caught.", e );
            throw new JvmMO_HandlerException( "Class name: " +  getClass().getName() + 
                    "\n\tMethod: getReferencedSwAllocationMo()" +
                    "\n\tThrowable caught." +
                    "\n\tThrowable data: " +  e ); 
        }

    }
    
    /**
     * {@inheritDoc}
     */
    public JvmMoSU_Access getJvmMO()    
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "getJvmMO()");
        }
        
        // Throws ClassCastException if the factory registered as "Jvm" is not a SingletonMoFactory
        // or its MO is not a JvmMoSU_Access; nothing here catches it.
        return (JvmMoSU_Access) ((SingletonMoFactory)MoFactoryMgr.instance().lookup("Jvm")).getMo();

    }
    
    /**
     * {@inheritDoc}
     */
    public ReliableProgramUniterMoSU_Access getReliableProgramUniter(Coordinator aCoordinator) throws JvmMO_HandlerException
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "getReliableProgramUniter(Coordinator aCoordinator)",
                    "aCoordinator: " + Transaction.toString(aCoordinator));
        }
        
        // Starts the count at two, which allows exactly one retry after a
        // FroNotAccessibleException.
        return getReliableProgramUniter( aCoordinator, 2 );
        
    }

    /**
     * {@inheritDoc}
     */    
    public boolean isJVM_Slot( SlotMoSU_Access aSlotMo ) throws JvmMO_HandlerException 
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "isJVM_Slot(SlotMoSU_Access aSlotMo)",
                    "aSlotMo: " + aSlotMo);
        }

        try
        {
            // A null slot short-circuits before any RPU read, so it can never cause an exception.
            if ( aSlotMo == null ) return false;
            ReliableProgramUniterMoSU_Access theJvmRPU_Mo = getReliableProgramUniter( null );
            SlotMoSU_Access theActiveSlotMO = (SlotMoSU_Access) theJvmRPU_Mo.getAdmActiveSlot( null );
            // The passive slot is only read when the active one does not match, which saves one MO
            // access for the active slot.
            if ( aSlotMo.equals( theActiveSlotMO ) == true )
            {
                return true;
            }
            SlotMoSU_Access thePassiveSlotMO = (SlotMoSU_Access) theJvmRPU_Mo.getAdmPassiveSlot( null );
            if  ( aSlotMo.equals( thePassiveSlotMO ) == true )
            {
                return true;
            }
            return false;
        } 
        catch ( NotAbleToReadJVM_RPU_DataException e )
        {
            // When no RPU is connected to the JVM, no slot can belong to it, so this becomes a
            // plain false instead of an error.
            return false;
        }
        catch ( Throwable e )
        {
            Trace.error( getClass(), "isJVM_Slot(SlotMoSU_Access aSlotMo)", "Throwable caught at ...", e );
            // Failures other than a missing RPU, including exhausted FRO retries, are wrapped
            // again with this method's signature in the text.
            throw new JvmMO_HandlerException( "Class name: " +  getClass().getName() + 
                    "\n\tisJVM_Slot(SlotMoSU_Access aSlotMo)" +
                    "\n\tThrowable caught at ...." +
                    "\n\tThrowable info: " +  e.toString() ); 
        }                    
    }

    /**
     * {@inheritDoc}
     */
    public boolean isNewClassPathEqualToCurrent(ManagedObject[] aNewLoadModuleMOs) 
        throws JvmMO_HandlerException 
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "isNewClassPathEqualToCurrent(ManagedObject[] aNewLoadModuleMOs)",
                    "aNewLoadModuleMOs: " + SuLib.toString( aNewLoadModuleMOs ) );
        }

        try
        {
            // The current class path is read outside a transaction, so it reflects committed state
            // only.
            JvmMoSU_Access theJvmMO = (JvmMoSU_Access) ((SingletonMoFactory)MoFactoryMgr.instance().lookup("Jvm")).getMo();
            String theCurrentClassPath = theJvmMO.getClasspath( null );
            
            if (Trace.valid(this.getClass(), 20))
            {
                Trace.debug(this.getClass(), 20, "isNewClassPathEqualToCurrent(ManagedObject[] aNewLoadModuleMOs)",
                        "Current classpath: " + theCurrentClassPath);
            }

            String theNewClassPath = "";
            
            // Only LoadModuleMoSU_Access entries add their path; other entries are skipped without
            // affecting the comparison.
            for (int i=0; i < aNewLoadModuleMOs.length; i++) 
            {
                if ( aNewLoadModuleMOs[i] instanceof LoadModuleMoSU_Access)
                {
                    // Whether a colon follows depends on the array position rather than on the
                    // entries after it; for two load modules with paths a and b the result is
                    // "a:b".
                    if (i<aNewLoadModuleMOs.length-1) 
                    {
                        theNewClassPath = theNewClassPath +  
                        ((LoadModuleMoSU_Access)aNewLoadModuleMOs[i]).getLoadModuleFilePath(null)
                        + COLON;
                    } 
                    else 
                    {
                        theNewClassPath = theNewClassPath +  
                        ((LoadModuleMoSU_Access)aNewLoadModuleMOs[i]).getLoadModuleFilePath(null);
                    }
                }
                            
            }
            
            if (Trace.valid(this.getClass(), 20))
            {
                Trace.debug(this.getClass(), 20, "isNewClassPathEqualToCurrent(ManagedObject[] aNewLoadModuleMOs)",
                        "New class: " + theNewClassPath);
            }
                        
            // A null current class path never equals anything; otherwise the strings must match
            // exactly, including order and separators.
            if ( (theCurrentClassPath == null) || (theCurrentClassPath.equals(theNewClassPath) == false) ) 
            {
                return false;
            } 
            else
            {
                return true;
            }
        } 
        catch ( Throwable e )
        {
            // The error text says "set" while this method only compares; the exception thrown
            // below names the comparison.
            Trace.error( this.getClass(), "isNewClassPathEqualToCurrent(ManagedObject[] aNewLoadModuleMOs)", 
                    "Exception caught when trying to set the class path in the JVM." +
                    "\n\taNewLoadModuleMOs: " + SuLib.toString( aNewLoadModuleMOs ) +
                    "\n\tLength of aNewLoadModuleMOs:" + aNewLoadModuleMOs.length +
                    "\n\tException data: " + e.toString(), e );
            throw new JvmMO_HandlerException( "Throwable caught when trying to compare new with current class path in the JVM." +
                    "\n\taNewLoadModuleMOs: " + SuLib.toString( aNewLoadModuleMOs ) +
                    "\n\tLength of aNewLoadModuleMOs:" + aNewLoadModuleMOs.length +
                    "\n\tException data: " + e.toString() );
        }
    
    }
    
    /**
     * {@inheritDoc}
     */
    public void logMemoryInformation()
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "logMemoryInformation()");
        }
        
        try 
        {        
            // New measurement objects are created on each call, so every log line shows figures
            // from the moment of the call.
            JavaHeap theJvmHeap = new JavaHeap();
            OseHeap theOseHeap = new OseHeap();
            OsePool theOsePool = new OsePool();
            
            // Max used, size and used are logged together for each of the three memory areas so
            // that they can be compared in one entry.
            Trace.log1( this.getClass(), "logMemoryInformation ()", 
                    "Java Heap information:" + 
                    "\n\tMeasured maximum usage since last reset or system start: " + theJvmHeap.getMaxUsed() +
                    "\n\tTotal size: " + theJvmHeap.getSize() +
                    "\n\tMeasured usage: " + theJvmHeap.getUsed() +
                    "\n\n\tOse Heap information:" +
                    "\n\tMeasured maximum usage since last reset or system start: " + theOseHeap.getMaxUsed() +
                    "\n\tTotal size: " + theOseHeap.getSize() +
                    "\n\tMeasured usage: " + theOseHeap.getUsed() +
                    "\n\n\tOse Pool information:" +
                    "\n\tMeasured maximum usage since last reset or system start: " + theOsePool.getMaxUsed() +
                    "\n\tTotal size: " + theOsePool.getSize() +
                    "\n\tMeasured usage: " + theOsePool.getUsed() );
            
        }
        catch ( Throwable e ) 
        {
            // Any failure is only logged, so callers can invoke this diagnostic without handling
            // exceptions.
            Trace.log1( this.getClass(), "logMemoryInformation ()", 
                    "Failed to log memory information (ignoring)." +
                    "\n\tThrowable data: " + e );
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setClassPath( ManagedObject[] aLoadModuleMOs ) throws JvmMO_HandlerException
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "setClassPath(ManagedObject[] aLoadModuleMOs)",
                    "aLoadModuleMOs: " + SuLib.toString( aLoadModuleMOs ) );
        }

        // Kept null until the transaction exists, so the rollback helper can tell that there is
        // nothing to undo when the factory lookup itself fails.
        Control theControl = null;

        try
        {
            JvmMoSU_Access theJvmMO = (JvmMoSU_Access) ((SingletonMoFactory)MoFactoryMgr.instance().lookup("Jvm")).getMo();

            //Start Tx
            theControl = Transaction.create();
            // The same coordinator is passed to the class path read and to the write, so both
            // belong to one transaction.
            Coordinator theCoordinator = Transaction.getCoordinator( theControl );
            
            // Read inside the transaction only so that it can be logged next to the new value; it
            // does not influence what is written.
            String theCurrentClassPath = theJvmMO.getClasspath( theCoordinator );
            String theNewClassPath = "";
            
            // The string built here follows the same joining rule as isNewClassPathEqualToCurrent
            // and is used only for the log; file paths are read with a null coordinator, outside
            // the transaction.
            for (int i=0; i < aLoadModuleMOs.length; i++) 
            {
                if ( aLoadModuleMOs[i] instanceof LoadModuleMoSU_Access)
                {
                    if (i<aLoadModuleMOs.length-1) 
                    {
                        theNewClassPath = theNewClassPath +  
                        ((LoadModuleMoSU_Access)aLoadModuleMOs[i]).getLoadModuleFilePath(null)
                        + COLON;
                    } 
                    else 
                    {
                        theNewClassPath = theNewClassPath +  
                        ((LoadModuleMoSU_Access)aLoadModuleMOs[i]).getLoadModuleFilePath(null);
                    }
                }
                            
            }
            Trace.log1( this.getClass(), "setClassPath(ManagedObject[] aLoadModuleMOs)", 
                    "Current classpath: " + theCurrentClassPath +
                    "\n\tNew class: " + theNewClassPath );
            

            // The MO receives the array exactly as passed, including any non-load-module entries
            // that the logged string left out.
            theJvmMO.setAdmClasspath( aLoadModuleMOs, theCoordinator );
            
            //Commit Tx
            Transaction.commit( theControl );                                                                                   
        } 
        catch ( Exception e )
        {
            Trace.error( this.getClass(), "setClassPath(ManagedObject[] aLoadModuleMOs)", 
                    "Exception caught when trying to set the class path in the JVM." +
                    "\n\taLoadModuleMOs: " + SuLib.toString( aLoadModuleMOs ) +
                    "\n\tLength of aLoadModuleMOs:" + aLoadModuleMOs.length +
                    "\n\tException data: " + e.toString(), e );
            // Rollback runs before the wrapped exception is thrown; only Exception is caught, so
            // an Error leaves this method without rollback.
            rollbackTransactionIfNeeded( theControl );
            throw new JvmMO_HandlerException( "Exception caught when trying to set the class path in the JVM." +
                    "\n\taLoadModuleMOs: " + SuLib.toString( aLoadModuleMOs ) +
                    "\n\tLength of aLoadModuleMOs:" + aLoadModuleMOs.length +
                    "\n\tException data: " + e.toString() );
        }
        
    }

    /**
     * {@inheritDoc}
     */
    public LoadModuleMoSU_Access[] getAdmClassPath() throws JvmMO_HandlerException 
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "getAdmClassPath()");
        }

        try
        {
            JvmMoSU_Access theJvmMO = 
                (JvmMoSU_Access) ((SingletonMoFactory)MoFactoryMgr.instance().lookup("Jvm")).getMo();
            // Read outside a transaction; each element is cast below, so an entry that is not a
            // load module raises ClassCastException, which is then wrapped.
            ManagedObject[] theMO_Array = theJvmMO.getAdmClasspath( null );
            LoadModuleMoSU_Access[] theLoadModules = new LoadModuleMoSU_Access[ theMO_Array.length ];
            for (int i=0; i<theMO_Array.length; i++)
            {
                theLoadModules[i] = (LoadModuleMoSU_Access) theMO_Array[i];
            }
            // An empty administrative class path falls back to the plain class path string,
            // resolved into load module MOs by file path.
            if ( theLoadModules.length == 0 )
            {
            	if (Trace.valid(this.getClass(), 22))
        		{
        			Trace.debug(this.getClass(), 22, "createAdmClasspath (String aBaseClassPath, UpgradeClientInterface anUpgradePackageMO)",
        					"AdmClasspath = 0 i.e. probably the Jvm is initial configured where the class path has been set by using the LMs in the java directory.");
        		}
            	// The fallback can also return an empty array, for example when the class path is
            	// empty or no load module has a matching path.
            	theLoadModules = createAdmClasspathFromClasspath( theJvmMO.getClasspath( null ) );
            }
            
            if (Trace.valid(this.getClass(), 20))
            {
                Trace.debug(this.getClass(), 20, "getAdmClassPath()",
                        "RETURNS - theLoadModules: " + theLoadModules);
            }

            return theLoadModules;
        } 
        catch ( Throwable e )
        {
            Trace.error( this.getClass(), "getAdmClassPath()", "Throwable caught.", e );
            // Every failure, including a MoAccessException from the fallback, becomes a
            // JvmMO_HandlerException carrying only the original's text.
            throw new JvmMO_HandlerException( e.toString() ); 
        }
    }

    /**
     * Collect the LMs which aClassPath refer to and store these in an array.
     * @param aClassPath A colon separated class path.
     * @return An array with LM MOs - maybe empty.
     * @throws MoAccessException
     */
    private LoadModuleMoSU_Access[] createAdmClasspathFromClasspath(String aClassPath) throws MoAccessException 
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "createAdmClasspathFromClasspath ( String aClassPath )", 
                    "aClassPath: " + aClassPath);
        }
        
        LoadModuleMoSU_Access [] theLM_MoArray = null;

        // Null and empty class paths both yield an empty array, never null.
        if ( aClassPath != null )
        {
            if ( aClassPath.length() != 0)
            {
                Vector theFilePaths = new Vector(8);
                // Without any colon the index stays -1, so the final substring below takes the
                // whole string as a single path.
                int theColonIndex = aClassPath.indexOf(COLON);
                if (theColonIndex!=-1) {
                    // Everything before the first colon is the first path.
                    theFilePaths.addElement(aClassPath.substring(0,theColonIndex));

                    int theLength = aClassPath.length();
                        if (Trace.valid(this.getClass(), 22))
                        {
                            Trace.debug(this.getClass(), 22, "createAdmClasspathFromClasspath(String aClassPath)", 
                                    "length " + theLength + aClassPath.substring(0,theColonIndex));
                        }
                    int theNewIndex = theColonIndex;

                    while (true) 
                    {
                        // Each pass finds the next colon after the previous one; the segment
                        // between the two is the next path. Adjacent colons produce an empty path.
                        theColonIndex = aClassPath.indexOf(COLON,theNewIndex+1);
                        if ((theColonIndex==-1) || (theColonIndex>=theLength))
                            break;
                        theFilePaths.addElement(aClassPath.substring(theNewIndex+1,theColonIndex));
                        theNewIndex = theColonIndex;
                    }
                    // The last path starts after the last colon found
                    theColonIndex = theNewIndex;

                }
                // Takes the text after the last colon found. For "a.jar:b.jar:c.jar": colon 5
                // gives "a.jar", colon 11 gives substring(6,11)="b.jar", no further colon ends the
                // loop, and substring(12) gives "c.jar".
                theFilePaths.addElement(aClassPath.substring(theColonIndex+1));
                Vector theLM_MO_Vector = new Vector(theFilePaths.size());
                for (int j=0; j<theFilePaths.size(); j++) {
                    if (Trace.valid(this.getClass(), 22))
                    {
                        Trace.debug(this.getClass(), 22, "createAdmClasspathFromClasspath(String aClassPath)", 
                            "theFilePaths.elementAt(j): " + theFilePaths.elementAt(j));
                    }
                    String theFilePath = (String)theFilePaths.elementAt(j);
                    // The repository is queried afresh for each path, so the cost grows with the
                    // number of paths times the number of load modules.
                    MoIterator iter = MoRepository.instance().lookupType("LoadModule");
                    if (iter != null) 
                    {
                        for (; iter.hasMoreElements(); ) 
                        {
                            LoadModuleMoSU_Access loadModuleMo = (LoadModuleMoSU_Access)iter.nextMo();
                            // Every load module with an equal path is added, so two modules
                            // sharing a path both appear, and a path with no match contributes
                            // nothing; the result follows class path order.
                            if (loadModuleMo.getLoadModuleFilePath(null).equals(theFilePath))
                            {
                                if (Trace.valid(this.getClass(), 22))
                                {
                                    Trace.debug(this.getClass(), 22, "createAdmClasspathFromClasspath(String aClassPath)", 
                                            "Found a matching load module: " + loadModuleMo);
                                }
                                theLM_MO_Vector.addElement(loadModuleMo);
                            }
                        }
                    }
                }
                // Copies into a typed array because the Vector holds untyped elements.
                theLM_MoArray = new LoadModuleMoSU_Access[theLM_MO_Vector.size()];
                theLM_MO_Vector.copyInto(theLM_MoArray);

                if (Trace.valid(this.getClass(), 20))
                {
                    Trace.debug(this.getClass(), 20, "createAdmClasspathFromClasspath ( String aClassPath )", 
                            "theLM_MoArray: " + SuLib.toString( theLM_MoArray) );
                }
            }
            else
            {
                theLM_MoArray = new LoadModuleMoSU_Access[0]; 
            }
        }
        else
        {
            theLM_MoArray = new LoadModuleMoSU_Access[0]; 
        }
        
        return theLM_MoArray;
    }

    /**
     * {@inheritDoc}
     */
    public long getJavaHeapSizeInBytes() throws JvmMO_HandlerException
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "getJavaHeapSizeInBytes ()");
        }
        
        try 
        {
            JvmMoSU_Access theJvmMO = 
                (JvmMoSU_Access) ((SingletonMoFactory)MoFactoryMgr.instance().lookup("Jvm")).getMo();            
            // Options are read outside a transaction and scanned as space-separated tokens.
            String theAdmOptionsAttribute = theJvmMO.getOptions( null );
            
            //Determine the Java Heapsize 
            String theAttributeToLookFor = "-Xms";
            String theToken = null;
            String theSubString = null;
            
            StringTokenizer theAttributeTokenizer = new StringTokenizer(theAdmOptionsAttribute, " ");        
            
            while ( theAttributeTokenizer.hasMoreTokens() == true )
            {
                theToken = theAttributeTokenizer.nextToken();
                
                // Only the first token starting with -Xms counts; any later one is ignored.
                if ( theToken.startsWith( theAttributeToLookFor ) == true )
                {
                    //This is the attribute to look for
                    if ( theToken.endsWith( "k" ) == true )
                    {
                        //The attribute end with 'k' - the value is given in kiloBytes - present the value 
                        //in bytes
                        theSubString = theToken.substring( theAttributeToLookFor.length(), theToken.length() - 1 );
                        // A lowercase k suffix means kilobytes: "-Xms2048k" gives 2048 * 1024 =
                        // 2097152. An uppercase K is not stripped and fails parsing.
                        return ( new Long(theSubString).longValue() * 1024 );
                    }
                    //The value is not given in kiloBytes -> present the value in bytes
                    theSubString = theToken.substring( theAttributeToLookFor.length(), theToken.length() );
                    // Without the k suffix the remainder must be a plain number of bytes;
                    // "-Xms64m" leaves "64m", which throws NumberFormatException.
                    return new Long(theSubString).longValue();                    
                }                
            }
        }
        catch ( NumberFormatException e )
        {
            // This catch must precede the Throwable catch; an unparsable value is reported as -1
            // rather than as an exception.
            Trace.log1( this.getClass(), "getJavaHeapSizeInBytes()", "NumberFormatException caught when trying to " +
                    "get Java Heapsize in attribute 'admOptions' in the Jvm MO (returns -1)" );
            return -1;
        } 
        catch ( Throwable e )
        {
            Trace.error( this.getClass(), "getJavaHeapSizeInBytes()", "Throwable caught when trying to " +
                    "get Java Heapsize in attribute 'admOptions' in the Jvm MO.", e );
            throw new JvmMO_HandlerException( "getJavaHeapSizeInBytes()" +
                    "\n\tException caught when trying to " +
                    "get Java Heapsize in attribute 'admOptions' in the Jvm MO." +
                    "\n\tCaught aThrowable: " +    
                    e.toString() );
        }
        
        // Reached when no -Xms token exists, so -1 covers both a missing and an unparsable heap
        // size.
        return -1; 
    }

    /**
     * {@inheritDoc}
     */    
    public void setJavaHeapSize(Integer aJavaHeapSize) throws JvmMO_HandlerException
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "setJavaHeapSize(Integer aJavaHeapSize)", 
                    "aJavaHeapSize: " + aJavaHeapSize);
        }

        Control theControl = null;
        
        try 
        {
            //Start Tx
            theControl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            // Reads and writes below both use this coordinator, so the options update is atomic
            // with respect to what was read.
            Coordinator theCoordinator = theControl.getCoordinator();
            
            JvmMoSU_Access theJvmMO = 
                (JvmMoSU_Access) ((SingletonMoFactory)MoFactoryMgr.instance().lookup("Jvm")).getMo();
            
            // Current options are read inside the transaction and rebuilt rather than edited in
            // place.
            String theCurrentOptions = theJvmMO.getOptions( theCoordinator );
            
            Vector theOptionsVector = new Vector(1);
            StringTokenizer theOptionsTokenizer = new StringTokenizer(theCurrentOptions, " ");        
            String theToken = null;
            
            // The new value is always written in kilobytes and placed first. With 2048 and options
            // "-Xmx8m -Xms1024k -verbose", the result is "-Xms2048k", "-Xmx8m", "-verbose";
            // getJavaHeapSizeInBytes then reports 2097152.
            theOptionsVector.addElement( "-Xms" + aJavaHeapSize.intValue() + "k" );
            
            while ( theOptionsTokenizer.hasMoreTokens() == true )
            {
                theToken = theOptionsTokenizer.nextToken();
                
                // Every existing -Xms token is dropped, so exactly one remains and the first-match
                // rule of getJavaHeapSizeInBytes reads the new value.
                if ( theToken.startsWith( "-Xms" ) == false )
                {
                    theOptionsVector.addElement( theToken );
                }                
            }
            String[] theNewOptions = new String[theOptionsVector.size()];
            theOptionsVector.copyInto( theNewOptions );
            
            // The options are written as an array of tokens, while getOptions returns them as one
            // space-separated string.
            theJvmMO.setAdmOptions( theNewOptions, theCoordinator );

            //Commit Tx
            theControl.getTerminator().commit();                                                                                   
        } 
        catch ( Exception e )
        {
            Trace.error( this.getClass(), "setJavaHeapSize(Integer aJavaHeapSize)", 
                    "Exception caught when trying to " +
                    "set Java Heapsize in attribute 'admOptions' in the Jvm MO." +
                    "\n\tRequested Java Heapsize: " + aJavaHeapSize, e );
            // A null aJavaHeapSize fails before anything is written and still passes through this
            // rollback and wrap.
            rollbackTransactionIfNeeded( theControl );
            throw new JvmMO_HandlerException( "setJavaHeapSize(Integer aJavaHeapSize)" +
                    "\n\tException caught when trying to " +
                    "set Java Heapsize in attribute 'admOptions' in the Jvm MO." +
                    "\n\tRequested Java Heapsize: " + aJavaHeapSize +
                    "\n\tCaught Exception: " + e.toString() );
        }
        
    }
    
    /**
     * Get the Reliable Program Uniter for a JVM, retrying when a FroNotAccessibleException is caught.
     * A retry may mitigate this failure since the signal sent for requesting the RPU from 
     * the JVM will not be replied if the FRO is switching after the signal has been sent, but before a reply is returned.
     * @param aCoordinator
     * @param aNumberOfAttempts The number of attempts left.
     * @return The RPU
     * @throws JvmMO_HandlerException 
     */
    private ReliableProgramUniterMoSU_Access getReliableProgramUniter(
            Coordinator aCoordinator, 
            int aNumberOfAttempts) 
    throws JvmMO_HandlerException 
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "getReliableProgramUniter(Coordinator aCoordinator)", 
                    "aCoordinator: " + Transaction.toString(aCoordinator) + 
                    "\n\taNumberOfAttempts: " + aNumberOfAttempts);
        }

        try
        {
            JvmMoSU_Access theJvmMO =
                (JvmMoSU_Access) ((SingletonMoFactory)MoFactoryMgr.instance().lookup("Jvm")).getMo();

            // Decremented before the call, so the value left when an exception is caught is the
            // number of attempts remaining: starting at 2, a first failure leaves 1 and causes one
            // retry, and a second failure leaves 0.
            aNumberOfAttempts--;
            
            ReliableProgramUniterMoSU_Access theRPU_Mo = 
                (ReliableProgramUniterMoSU_Access) theJvmMO.getReliableProgramUniter(aCoordinator);
            
            // A null RPU is not retried; it means no RPU is connected, which is different from an
            // unreachable FRO.
            if ( theRPU_Mo == null)
            {
                throw new NotAbleToReadJVM_RPU_DataException(  
                        "Class name: " +  getClass().getName() + 
                        "\n\tgetReliableProgramUniter(Coordinator aCoordinator)" +
                        "\n\tNo RPU found for the JVM." +
                        "\n\tThrows exception NotAbleToReadJVM_RPU_DataException to indicate that no RPU is connected to the JVM."
                );
            }
            
            return theRPU_Mo;
        } 
        catch ( NotAbleToReadJVM_RPU_DataException e )
        {
            // Caught here first so that the Throwable catch below does not convert this into a
            // generic failure.
            throw e;
        } 
        catch ( FroNotAccessibleException e )
        {
            // Only this exception type is retried, and this catch must come before Throwable for
            // that to happen.
            if (aNumberOfAttempts > 0) 
            {
                Trace.log1( this.getClass(), 
                            "getReliableProgramUniter(Coordinator aCoordinator)", 
                            "FroNotAccessibleException caught when trying to retreive the reliable program uniter for the JVM." +
                            "\n\tTrying one more time due to the FRO might have been switch after request signal has been " +
                            "sent but before a reply was returned." +
                            "\n\taCoordinator: " + Transaction.toString(aCoordinator) +
                            "\n\taNumberOfAttempts: " + aNumberOfAttempts +
                            "\n\tException data: " + e.toString() );
                // Recursion depth is bounded by the attempt count, so no loop runs unbounded.
                return getReliableProgramUniter(aCoordinator, aNumberOfAttempts);
            }
            else
            {
                Trace.error( this.getClass(), "getReliableProgramUniter(Coordinator aCoordinator)", 
                             "FroNotAccessibleException caught when trying to retreive the reliable program uniter for the JVM." +
                             "\n\taCoordinator: " + Transaction.toString(aCoordinator) +
                             "\n\tException data: " + e.toString(), e );
                // Once the attempts are used up, the FRO failure is reported as a
                // JvmMO_HandlerException.
                throw new JvmMO_HandlerException( 
                        "Exception caught when trying to retreive the reliable program uniter for the JVM." +
                        "\n\taCoordinator: " + Transaction.toString(aCoordinator) +
                        "\n\tException data: " + e.toString() );
            }
            
            
        } 
        catch ( Throwable e )
        {
            // Any other failure, such as a failed "Jvm" lookup or cast, is reported without retry.
            Trace.error( this.getClass(), "getReliableProgramUniter(Coordinator aCoordinator)", 
                    "Throwable caught when trying to retreive the reliable program uniter for the JVM." +
                    "\n\taCoordinator: " + Transaction.toString(aCoordinator) +
                    "\n\tException data: " + e.toString(), e );
            throw new JvmMO_HandlerException( 
                    "Exception caught when trying to retreive the reliable program uniter for the JVM." +
                    "\n\taCoordinator: " + Transaction.toString(aCoordinator) +
                    "\n\tException data: " + e.toString() );
        }
        
    }
    
    /**
     * Rollback the transaction if aControl != null and its status == ACTIVE
     * @param aControl The transaction control.
     */
    private void rollbackTransactionIfNeeded( Control aControl )
    {
        
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(), 20, "rollbackTransactionIfNeeded(Control aControl)", 
                    "aControl: " + aControl);
        }
        
        try
        {
            // A null control means the transaction was never created, so there is nothing to roll
            // back.
            if ( aControl != null )
            {
                // Only an active transaction is rolled back; one that has already finished or
                // rolled back is left alone.
                if ( aControl.getCoordinator().getStatus() == Status.ACTIVE )
                {
                    aControl.getTerminator().rollback();
                }
            }
        } 
        catch ( Exception e1 )
        {
            // Rollback failures are only logged, so the caller still throws its own wrapped
            // exception for the original error.
            Trace.error( this.getClass(), "rollbackTransactionIfNeeded(Control aControl)", "Rollback failed " +
                    "even though the transaction was active.", e1);
        }
    }
}
