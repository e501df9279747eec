/*
 * Runs the RebootProgramUpgrade install step for one upgrade package request. It parses the
 * package's upgrade control file once, then builds a list of managed objects from each FindPiu
 * entry, matched either by repertoire name through software allocation MOs and their slots, or by
 * upgrade group type name through the slot and PIU handlers. If nothing matches, it falls back to
 * every MO of every registered upgradeable plug-in unit type. The same list is then handed to up
 * to two RebootProgramUpgradeOp runs, first one that starts programs and then one that removes
 * them, with this object as the listener. Any failure is logged and rethrown as an
 * ExecuteableOperationException carrying only the cause's text.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.installsequence;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.equipment.suaccess.FanMoSU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.control.UpgradeRegistry;
import se.elnolia.cello.upgradepackage.control.UpgradeRegistryHandlerInterface;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationInterface;
import se.elnolia.cello.upgradepackage.install.event.UP_InstallRequestEvent;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.FindPiuInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.RebootProgramUpgradeInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootprogramupgrade.RebootProgramUpgradeOp;
import se.elnolia.cello.upgradepackage.util.hwsensitive.FromStateSupportInformation;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapter;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapterException;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMoData;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * This class implements a RebootProgramUpgrade AUE.
 *
 */
public class RebootProgramUpgradeExecOp implements ExecuteableOperationInterface, ActionListener {
   
   /**
    * Request that supplies the control file path, document number and revision for parsing, and
    * the requested upgrade type whose delta flag drives repertoire selection; set only by the
    * constructor.
    */
   private UP_InstallRequestEvent myUP_InstallRequestEvent = null;
   /**
    * Step description that supplies the FindPiu entries and the run and remove program lists;
    * execute() reads it several times, so its lists should not change during a run.
    */
   private RebootProgramUpgradeInterface myRebootProgramUpgradeExecOpInterface = null;
   
   /**
    * Constructor that will prepare for the RebootProgramUpgrade execution
    */
   public RebootProgramUpgradeExecOp(RebootProgramUpgradeInterface aRebootProgramUpgradeExecOpInterface, UP_InstallRequestEvent aUP_InstallRequestEvent) {
         // Only stores the two references; nothing is parsed or looked up until execute() is
         // called.
         myRebootProgramUpgradeExecOpInterface = aRebootProgramUpgradeExecOpInterface;
         myUP_InstallRequestEvent = aUP_InstallRequestEvent;
      }
   
   /**
    *
    * This method implements the RebootProgramUpgrade operation.
    * 
    * @throws ExecuteableOperationException
    *                 When something goes wrong during RebootProgramUpgrade
    *                 execution
    */
   @Override
   public void execute() throws ExecuteableOperationException {
      if (Trace.valid(this.getClass(), 20)) {
         Trace.debug(this.getClass(), 20, "execute()");
      }
           
      Trace.log1(this.getClass(), "execute()", "Execution of operation RebootProgramUpgrade");
      
      try{
      // The control file is parsed once here and the same proxy is reused for every repertoire
      // match below; a parse failure arrives as HW_SensitiveAdapterException and is rewrapped by
      // the catch at the end.
      DocumentObjectProxyInterface aDocumentObjectProxy = parseUCF(myUP_InstallRequestEvent.upgradePackageUCF_Path, myUP_InstallRequestEvent.upgradePackageDocumentNumber, myUP_InstallRequestEvent.upgradePackageDocumentRevision);
      
      FindPiuInterface aFindPiu = null;
      
      // The raw iterator's elements are cast to FindPiuInterface, so any other element type ends
      // the step through the catch below.
      Iterator theFindPius = myRebootProgramUpgradeExecOpInterface.getFindPius().iterator();
      
      Collection theUPIUsConnectedToRepertoire = null;
      Collection theUPIUsConnectedToUpgradeGroupType = null;
      
      // Results of all FindPiu entries are appended here without removing duplicates, so an MO
      // matched by two entries is listed twice.
      Vector theTotalPIUs = new Vector();
      
      while (theFindPius.hasNext()) {
         aFindPiu = (FindPiuInterface)theFindPius.next();

         // A non-null repertoire name takes precedence; the upgrade group type name is used only
         // when the repertoire name is null.
         if (aFindPiu.getMatchRepertoireName()!=null) {
            theUPIUsConnectedToRepertoire = getUPIUsConnectedToRepertoire(aFindPiu.getMatchRepertoireName(), aDocumentObjectProxy);
            theTotalPIUs.addAll(theUPIUsConnectedToRepertoire);
         } else {
            theUPIUsConnectedToUpgradeGroupType = getUPIUsConnectedToUpgradeGroupTypeName(aFindPiu.getUpgradeGroupTypeName());
            theTotalPIUs.addAll(theUPIUsConnectedToUpgradeGroupType);
         }         
      }

      if (Trace.valid(this.getClass(), 22)) {
         // The list's string form is built only when trace level 22 is enabled.
         Trace.debug(this.getClass(), 22, "execute()", "theTotalPIUs: " + theTotalPIUs);
      }
      
      // The fallback covers both no FindPiu entries and entries that all matched nothing, e.g. one
      // repertoire entry whose name no software allocation uses leaves the list empty, so every
      // registered PIU is targeted.
      if (theTotalPIUs.isEmpty()) {
         theTotalPIUs = collectAllRegisteredU_PIUs();
      }
      
      // Start execution of AUE RebootProgramUpgradeOp
      if (!myRebootProgramUpgradeExecOpInterface.getRunPrograms().isEmpty()) {
         if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "execute()", "Creating and starting C AUEs.\n\tmyRebootProgramUpgradeExecOpInterface.getRunPrograms(): " + myRebootProgramUpgradeExecOpInterface.getRunPrograms());
         }
         // An empty remove list makes this run only start the given programs on the collected
         // units.
         RebootProgramUpgradeOp  aRebootProgramUpgradeOp = new RebootProgramUpgradeOp(theTotalPIUs, myRebootProgramUpgradeExecOpInterface.getRunPrograms(), new Vector());
         aRebootProgramUpgradeOp.executeOp(this);
       } 
      
      // Start execution of AUE RebootProgramUpgradeOp
      if (!myRebootProgramUpgradeExecOpInterface.getRemovePrograms().isEmpty()) {
         if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "execute()", "Stoping and deleting C AUEs.\n\tmyRebootProgramUpgradeExecOpInterface.getRemovePrograms(): " + myRebootProgramUpgradeExecOpInterface.getRemovePrograms());
         }
         // Runs after the start run and receives the same unit list, with an empty run list so it
         // only removes programs.
         RebootProgramUpgradeOp  aRebootProgramUpgradeOp = new RebootProgramUpgradeOp(theTotalPIUs, new Vector(), myRebootProgramUpgradeExecOpInterface.getRemovePrograms());
         aRebootProgramUpgradeOp.executeOp(this);
       } 

      // Done, return      
      } catch (Throwable aThrowable) {
         Trace.error(this.getClass(), 
               "execute()", 
               "Throwable caught, this: " + this,
               aThrowable);
  
         // Only the cause's toString is carried over, so callers see its class and message but not
         // its stack trace; Errors are converted the same way as exceptions.
         throw new ExecuteableOperationException(aThrowable.toString());
      }
   }
   
   /**
    * Listener passed to each RebootProgramUpgradeOp; it only traces the event's command and id, so
    * completion or failure reported through events does not affect execute().
    */
   public void actionPerformed(ActionEvent anActionEvent) {

      if (Trace.valid(this.getClass(), 20)) {
         Trace.debug(this.getClass(), 20, "actionPerformed(ActionEvent anActionEvent)", "anActionEvent.getActionCommand(): " + anActionEvent.getActionCommand() + "\n\tanActionEvent.getID()" + anActionEvent.getID());
      }    
   }

   /**
    * Returns every MO of each PIU MO type name held by the UpgradeRegistry service, looked up by
    * type in MoRepository and kept in registry order; a null name array gives an empty Vector.
    */
   private Vector collectAllRegisteredU_PIUs() {
      
      if (Trace.valid(this.getClass(), 20)) {
         Trace.debug(this.getClass(), 20, "collectAllPlugInUnits()");
      }
      
      Vector theU_PIUs = new Vector();
      
      UpgradeRegistryHandlerInterface anUpgradeRegistryInterface = (UpgradeRegistryHandlerInterface)ServiceLocatorFacade.getRepository().getService(UpgradeRegistry.class);
      String[] theU_PIUNames = anUpgradeRegistryInterface.getPlugInUnitMoTypeNames();
                     
      if (theU_PIUNames == null) {
         if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "collectAllPlugInUnits()", "No upgradeable PIU's have been registered.");
         }
         return theU_PIUs;
      }
      MoIterator aMoIterator;
      // For each of the registered PIU types
      for (int i = 0; i < theU_PIUNames.length; i++){         
         // A type with no lookup result (null iterator) is skipped rather than treated as an
         // error.
         aMoIterator =  MoRepository.instance().lookupType(theU_PIUNames[i]);
         
         // Collect all MOs of this type
         if (aMoIterator != null) {
            while(aMoIterator.hasMoreElements()) {
               theU_PIUs.add(aMoIterator.nextMo());
            }
         }       
      }
      
      if (Trace.valid(this.getClass(), 20)) {
         Trace.debug(this.getClass(), 20, "collectAllPlugInUnits()", "RETURNS - theU_PIUs: " + theU_PIUs);
      }
    
      return theU_PIUs;
   }

   
   /**
    * Works in two passes: first keeps the software allocation MOs whose repertoires, as narrowed
    * for the first valid upgrade case, include the given name; then turns each kept MO's slots
    * into units, adding a fan slot itself and otherwise the slot's child MOs. Every failure is
    * logged and rethrown as ExecuteableOperationException.
    */
   private Collection getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy) throws ExecuteableOperationException {

      if (Trace.valid(this.getClass(), 20)) {
         Trace.debug(this.getClass(), 20, "getUPIUsConnectedToRepertoire(String aRepertoireName, aDocumentObjectProxy aDocumentObjectProxy)", "\n\taRepertoireName: " + aRepertoireName + "\n\taDocumentObjectProxy: " + aDocumentObjectProxy);
      }

      try{
         SwAllocationMO_HandlerInterface aSwAllocMoHandler = ServiceFinder.getSwAllocationMO_HandlerInterface();

         // The delta flag of the requested upgrade selects which from-state support information is
         // built; it is computed once and reused for every software allocation MO.
         boolean isDeltaUpgrade = myUP_InstallRequestEvent.getRequestedTypeOfUP().isDelta();
         HW_SensitiveAdapter aHw_Sensitive = new HW_SensitiveAdapter();
         FromStateSupportInformation aFromStateSupportInformation = aHw_Sensitive.getFromStateSupportInformation(isDeltaUpgrade, aDocumentObjectProxy);
                     
         SwAllocationMoSU_Access[] allSwAllocationMos = aSwAllocMoHandler.getAllSwAllocationMos();
  
         SwAllocationMoSU_Access theSwA_Mo = null;
         Collection theRepertoireNames = null;
         Collection theRepertoireMosReferencedBySwA = null;
         
         Collection theSwAllocationMosMatchingRepertoireName = new LinkedList();
         
         for(int i = 0; i < allSwAllocationMos.length; i++){
           theSwA_Mo = allSwAllocationMos[i];
           theRepertoireMosReferencedBySwA = aSwAllocMoHandler.getRepertoiresReferencedBySwAllocation(theSwA_Mo);
           
            // Convert the Collection of Repertoire MOs to a Collection of repertoire names
           theRepertoireNames = getRepertoireNamesReferencedBySwA(theRepertoireMosReferencedBySwA);
           
           // An allocation that references no repertoires is skipped without consulting the
           // control file, so it can never match.
           if (!theRepertoireNames.isEmpty()) {
              // Get the repertoires that will be used for the first valid upgrade case
              theRepertoireNames = aDocumentObjectProxy.getRepertoireNamesToBeUsed(theRepertoireNames, aFromStateSupportInformation.getFirstValidUpgradeCase());
              
            // Collect the SwA_MOs whose repertoires to be used include the current Repertoire Name
              if( theRepertoireNames.contains(aRepertoireName) ){
                 theSwAllocationMosMatchingRepertoireName.add(theSwA_Mo);
            }                       
         }
         }
  
         if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(this.getClass(), 22, "getUPIUsConnectedToRepertoire(String aRepertoireName, aDocumentObjectProxy aDocumentObjectProxy)", "theSwAllocationMosMatchingRepertoireName: " + theSwAllocationMosMatchingRepertoireName);
         }
 
         ManagedObject[] someSlots = null;
         
         ManagedObject theSlot = null;
         Collection theUPIUsConnectedToRepertoire = new LinkedList();
 
         Iterator slotIterator = theSwAllocationMosMatchingRepertoireName.iterator();
         
         ManagedObject aPIU_MO = null;
         while(slotIterator.hasNext()) {
           theSwA_Mo = (SwAllocationMoSU_Access)slotIterator.next();
            // A null slot list here would throw on the length check below, and that ends up
            // wrapped by the catch.
            someSlots = theSwA_Mo.getSlotList(null);
            
            if (Trace.valid(this.getClass(), 22)) {
               Trace.debug(this.getClass(), 22, "getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)", "theSwA_Mo: " + theSwA_Mo + "\n\tConnected to the slots: " + SuLib.toString(someSlots));
            }
            
            for(int y = 0; y < someSlots.length; y++){
               theSlot = someSlots[y];
               
               if (Trace.valid(this.getClass(), 22)) {
                  Trace.debug(this.getClass(), 22, "getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)", "Slot [" + y + "]: " + theSlot);
               }
               // Fan slots contribute the slot MO itself, not its children, e.g. a slot that is a
               // FanMoSU_Access is added once whatever it holds.
               if( isFan(theSlot) ){
                  if( !theUPIUsConnectedToRepertoire.contains(theSlot) )
                     theUPIUsConnectedToRepertoire.add(theSlot);
               } else {
                  // Slot holder is not a FAN, find all the PIUs connected to the slot
                  MoIterator aMoIterator =  theSlot.getChildren();
                  // A null children iterator is treated as a slot with no plugged-in units.
                  while( (aMoIterator != null) && aMoIterator.hasMoreElements()){
                     aPIU_MO = aMoIterator.nextMo();     
            
                     if (Trace.valid(this.getClass(), 22)) {
                        Trace.debug(this.getClass(), 22, "getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)", "Adding PIU: " + aPIU_MO);
                     }
      
                     // The contains check keeps each unit once when two matching allocations list
                     // the same slot; on a LinkedList each check is a linear scan.
                     if( !theUPIUsConnectedToRepertoire.contains(aPIU_MO) ){
                        theUPIUsConnectedToRepertoire.add(aPIU_MO);
                     }
                  }
               }
            }
         }

         if (Trace.valid(this.getClass(), 21)) {
            Trace.debug(this.getClass(), 21, "getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)", "RETURNS - theU_PIUsConnectedToRepertoire: " + theUPIUsConnectedToRepertoire);
         }
         
         return theUPIUsConnectedToRepertoire;         
      } catch (Throwable aThrowable) {
         Trace.error(this.getClass(), 
               "getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)", 
               "Throwable caughtthis: " + this +
               "\n\taRepertoireName: " + aRepertoireName +
               "\n\taDocumentObjectProxy: " + aDocumentObjectProxy,
               aThrowable);
  
         throw new ExecuteableOperationException(aThrowable.toString());
      }
   }   
   /**
    * Maps each RepertoireMoData in the collection to its repertoireName, keeping iteration order
    * and duplicates; an empty input gives an empty list, and any other element type throws
    * ClassCastException, which the caller's catch wraps.
    */
   private Collection getRepertoireNamesReferencedBySwA(Collection aRepertoireMosReferencedBySwA) {
      if (Trace.valid(this.getClass(), 20)) {
         Trace.debug(this.getClass(), 20, "getRepertoireNamesReferencedBySwA(Colllection aRepertoireMosReferencedBySwA)", "\n\taRepertoireMosReferencedBySwA: " + aRepertoireMosReferencedBySwA);
      }

      RepertoireMoData aRepertoireMoData = null;

      Iterator theRepertoireMoDatas = aRepertoireMosReferencedBySwA.iterator();
      
      Collection theRepertoireNamesReferencedBySwA = new LinkedList();
            
      while (theRepertoireMoDatas.hasNext()) {
         aRepertoireMoData = (RepertoireMoData)theRepertoireMoDatas.next();
         theRepertoireNamesReferencedBySwA.add(aRepertoireMoData.repertoireName);
      }
      
      if (Trace.valid(this.getClass(), 20)) {
         Trace.debug(this.getClass(), 20, "getRepertoireNamesReferencedBySwA(Colllection aRepertoireMosReferencedBySwA)", "RETURNS - theRepertoireNamesReferencedBySwA: " + theRepertoireNamesReferencedBySwA);
      }
      
      return theRepertoireNamesReferencedBySwA;
   }
   
   /**
    * Finds the slots tagged with the given upgrade group type name, then asks the PIU handler for
    * the PIU MOs in those slots and returns that collection as given.
    */
   private Collection getUPIUsConnectedToUpgradeGroupTypeName(final String anUpgradeGroupTypeName) throws ExecuteableOperationException{
      if (Trace.valid(this.getClass(), 20)) {
         Trace.debug(this.getClass(), 20, "getUPIUsConnectedToUpgradeGroupTypeName(String anUpgradeGroupTypeName)", "\n\tanUpgradeGroupTypeName: " + anUpgradeGroupTypeName);
      }
      try{
         // The slot handler takes a list of names, so the single name is wrapped in a one-element
         // Vector.
         Vector anUpgradeGroupTypeNameVector = new Vector();
         anUpgradeGroupTypeNameVector.add(anUpgradeGroupTypeName);
         
         Vector theSlots = ServiceFinder.getSlotMO_HandlerInterface().getSlotsWithUpgradeGroupTypeNames(anUpgradeGroupTypeNameVector);
         
         Collection thePIU_MOs = ServiceFinder.getPIU_MO_HandlerInterface().getPIU_MOs(theSlots);
         
         if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getUPIUsConnectedToUpgradeGroupTypeName(String anUpgradeGroupTypeName)", "RETURNS - thePIU_MOs: " + thePIU_MOs);
          }
         
         return thePIU_MOs;
      } catch (Throwable aThrowable) {
         Trace.error(this.getClass(), 
               "getUPIUsConnectedToUpgradeGroupTypeName(String anUpgradeGroupTypeName)", 
               "Throwable caught, " +
               "\n\tanUpgradeGroupTypeName: " + anUpgradeGroupTypeName + 
               "\n\tthis: " + this,
               aThrowable);
  
         throw new ExecuteableOperationException(aThrowable.toString());
      }
   }
   
   
   /**
    * Returns true only when the MO is a FanMoSU_Access; a null argument gives false.
    */
   private boolean isFan(ManagedObject aMO){
      if (Trace.valid(this.getClass(), 20)) {
         Trace.debug(this.getClass(), 20, "isFan(ManagedObject aMO)", "aMO: " + aMO);
      }
      
      boolean theIsFan = false;
      
      if( (aMO instanceof FanMoSU_Access) ){
         theIsFan = true;
      }       
      
      if (Trace.valid(this.getClass(), 21)) {
         Trace.debug(this.getClass(), 21, "isFan(ManagedObject aMO)", "RETURNS - theIsFan: " + theIsFan);
      }
      
      return theIsFan;
   }
   
   /**
    * Asks the parser factory singleton for a document proxy of the given control file, limited to
    * the main elements listed below.
    */
   private DocumentObjectProxyInterface parseUCF(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision) throws HW_SensitiveAdapterException {
      if (Trace.valid(this.getClass(), 20)) {
         Trace.debug(this.getClass(), 20, "parseUCF(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision)", "anUCF_Path: " + anUCF_Path + "\n\tanUP_ProductNumber: " + anUP_ProductNumber + "\n\tanUP_ProductRevision: " + anUP_ProductRevision);
      }
      try {
         // Each main element added here is requested from the parser; the repertoire data read by
         // getRepertoireNamesToBeUsed comes from this file.
         MainElementHolder theMainElementHolder = new MainElementHolder();
         
         theMainElementHolder.add(MainElementName.MandatoryPiuTypeList);
         theMainElementHolder.add(MainElementName.Repertoire);
         theMainElementHolder.add(MainElementName.LoadModule);
         theMainElementHolder.add(MainElementName.UP_CompatibilityIndex);
         theMainElementHolder.add(MainElementName.UpgradeWindow);
         theMainElementHolder.add(MainElementName.InstallSequence);
         theMainElementHolder.add(MainElementName.VerifySequence);
         theMainElementHolder.add(MainElementName.VerifyUpgradeSequence);
         theMainElementHolder.add(MainElementName.UpdateSequence);
         theMainElementHolder.add(MainElementName.UpgradeSequence);
         theMainElementHolder.add(MainElementName.ExplicitReplacement);
         
         UpgradeControlFileParserFactory aUCF_ParserFactory = UpgradeControlFileParserFactory.instance();
         return aUCF_ParserFactory.getDocumentObjectProxyInterface(anUCF_Path, anUP_ProductNumber, anUP_ProductRevision, theMainElementHolder, false);
      } catch (Throwable aThrowable) {
         Trace.error(this.getClass(), 
               "parseUCF(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision)", 
               "Throwable caught," +
               "\n\tanUCF_Path: " + anUCF_Path +
               "\n\tanUP_ProductNumber: " + anUP_ProductNumber +
               "\n\tanUP_ProductRevision: " + anUP_ProductRevision,
               aThrowable);
   
         // Creating the exception and populating it with parameters
         StringBuffer aString = new StringBuffer("Class name: ").append(this.getClass().getName());
         // The message repeats the class, method, arguments and the cause's text, so the failure
         // can be located from the exception alone.
         aString.append("\n\tparseUCF(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision)");
         aString.append("\n\tThrowable caught,");
         aString.append("\n\tanUCF_Path: " + anUCF_Path);
         aString.append("\n\tanUP_ProductNumber: " + anUP_ProductNumber);
         aString.append("\n\tanUP_ProductRevision: " + anUP_ProductRevision);
         aString.append("\n\tOriginal Throwable: " + aThrowable);
         
         // The original throwable is kept only as text in the message, not attached as a cause.
         throw new HW_SensitiveAdapterException(aString.toString());
      }
   }   
}
