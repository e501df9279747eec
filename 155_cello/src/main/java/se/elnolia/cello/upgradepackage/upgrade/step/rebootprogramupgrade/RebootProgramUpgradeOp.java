package se.elnolia.cello.upgradepackage.upgrade.step.rebootprogramupgrade;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.equipment.GenericProgramBase;
import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.IdGenerator;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.MoTypeFilter;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.mom.commondefinitions.EnumOperState;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.su.froproxy.upi.interfaces.AUE_SubscribedInformation;
import se.elnolia.cello.su.froproxy.upi.interfaces.OsaUpiProxyAccess;
import se.elnolia.cello.su.froproxy.upi.interfaces.UPI_ProxyPropertyName;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.swmanagement.mom.EnumStartState;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.RepertoireMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.main.exception.UpgradeException;
import se.elnolia.cello.upgradepackage.proxy.installsequence.RemoveProgramsInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.RunProgramsInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.LoadModuleRefLDN_Information;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * RebootProgramUpgradeOp
 * 
 * Implementation class for upgrade step 'RebootProgramUpgrade'. <BR/>
 * 
 * 
 */
public final class RebootProgramUpgradeOp implements ExecutableOp, UpgradePackageConst,
    PropertyChangeListener {

  /** Declaration of variable for vector of programs to run */
  private Vector myRunPrograms = null;

  /** Declaration of variable for vector of programs to remove */
  private Vector myRemovePrograms = null;

  /** Programs created and started during this step. */
  private Vector myAllProgramsToStart;

  /** List of (C-AUE) programs which are registered as subscribers for start immediate. */
  private Vector myRegisteredPrograms = new Vector(1);

  /** Number of subscriber which could not be identified as a C-AUE program. */
  private int myNumberOfUnknownRegisteredPrograms = 0;

  /** Per repertoire, whether programs shall be started on one PIU only. */
  private boolean[] myRandomsSelectOne;

  /**
   * Declaration of array variable which stores all U-PIUs in the node.
   * 
   * NOTE: Array is used in order to have array related methods available (e.g. toString ( )).
   */
  private GenericUpgradeablePlugInUnit[] myU_PIUs = null;

  /** Store all repertoire MO's */
  private RepertoireMoSU_Access[] myRepertoireMos = null;

  /**
   * The Constructor.
   * 
   * @param anU_PIUs the u_ pius
   * @param aRunPrograms the run programs of the current upgrade step
   * @param aRemovePrograms the a remove programs
   */
  public RebootProgramUpgradeOp(Vector anU_PIUs, Vector aRunPrograms, Vector aRemovePrograms) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20,
          "RebootProgramUpgradeOp ( Vector anU_PIUs, Vector aRunPrograms, "
              + "Vector aRemovePrograms )", "anU_PIUs: " + anU_PIUs + "\n\taRunPrograms: "
              + aRunPrograms + "\n\taRemovePrograms: " + aRemovePrograms);
    }

    myRunPrograms = aRunPrograms;
    myRemovePrograms = aRemovePrograms;

    // The PIUs are copied into an array, so later changes to anU_PIUs are not seen, while the run
    // and remove vectors are kept by reference. All three arguments must be non-null.
    myU_PIUs = new GenericUpgradeablePlugInUnit[anU_PIUs.size()];
    anU_PIUs.copyInto(myU_PIUs);
  }

  /* see @ExecutableOp.super */
  public synchronized void executeOp(ActionListener aObserver) throws SAXException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "executeOp ( ActionListener observer )",
          "observer: " + aObserver);
    }

    Trace.log1(this.getClass(), "executeOp( ActionListener observer )",
        "Execute operation 'RebootProgramUpgrade'.");

    try {

      // Check if run or remove programs.
      if (!myRunPrograms.isEmpty()) {
        // Run programs take precedence. The remove list is handled only when the run list is
        // empty, and nothing happens when both are empty.
        doCreateAndStartPrograms();
      } else if (!myRemovePrograms.isEmpty()) {
        doStopAndDeletePrograms();
      }

    } catch (Exception e) {

      if (!myRunPrograms.isEmpty()) {
        Trace.error(this.getClass(), "executeOp( ActionListener observer )",
            "Exception caught when trying to execute 'doCreateAndStartPrograms ( )', "
                + "myRunPrograms: " + myRunPrograms + " ," + "myRemovePrograms: "
                + myRemovePrograms + " ,piuList: " + myU_PIUs, e);
      } else if (!myRemovePrograms.isEmpty()) {
        Trace.error(this.getClass(), "executeOp( ActionListener observer )",
            "Exception caught when trying to execute 'doStopAndDeletePrograms ( )', "
                + "myRunPrograms: " + myRunPrograms + " ," + "myRemovePrograms: "
                + myRemovePrograms + " ," + "piuList: " + myU_PIUs, e);
      }

      // Only the text of the caught exception goes into the SAXException. The stack trace survives
      // only in the error trace above.
      throw new SAXException(e.toString());
    }
  }

  /** see @PropertyChangeListener.super (upgrade logic listens on subscriptions indications) */
  public void propertyChange(PropertyChangeEvent aPropertyChangeEvent) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20,
          "propertyChange(PropertyChangeEvent aPropertyChangeEvent)", "aPropertyChangeEvent: "
              + aPropertyChangeEvent);
    }

    try {

      if (!(aPropertyChangeEvent.getNewValue() instanceof AUE_SubscribedInformation)) {
        Trace.info(this.getClass(), "propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
            "Unknown type of property change value received (ignored)."
                + "aPropertyChangeEvent: " + aPropertyChangeEvent);
      } else { // AUE_SubscribedInformation object received

        AUE_SubscribedInformation data =
            (AUE_SubscribedInformation) aPropertyChangeEvent.getNewValue();
        if (Trace.valid(this.getClass(), 20)) {
          Trace.debug(this.getClass(), 20,
              "propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
              "Received AUE_SubscribedInformation: " + data);
        }

        String aProdNoAndRevWhenEmpty = "";
        // A registration counts as unknown only when both fields are empty strings. If either
        // field holds text, it is stored for matching even when the other is empty.
        if (aProdNoAndRevWhenEmpty.equals(data.productNumber)
            && aProdNoAndRevWhenEmpty.equals(data.productRevision)) {
          // Neither this counter nor myRegisteredPrograms is cleared anywhere in this class, so
          // both accumulate over the life of the instance.
          myNumberOfUnknownRegisteredPrograms++;
        } else { // Prod no and Prod rev.
          ProductNumberAndRevision lcProgram =
              new ProductNumberAndRevision(data.productNumber, data.productRevision, null);
          myRegisteredPrograms.addElement(lcProgram);
        }
      }

    } catch (Throwable e) {
      // Every Throwable is caught and only logged, so a faulty indication never propagates back
      // into the notifying proxy.
      Trace.error(this.getClass(), "propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
          "Throwable caught, " + "message: " + e.toString(), e);
      Trace.flushToTraceFile();
    }
  }

  private void doCreateAndStartPrograms() throws Exception {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "doCreateAndStartPrograms ( )");
    }

    Trace.log1(this.getClass(), "doCreateAndStartPrograms()", "Creating and starting programs.");

    try {
      // Listening starts before any program is created. This way, subscription indications from
      // programs that start quickly are already counted when the verification step reads them.
      startListeningOnC_AUE_HasSubscribed();

      Vector lcMatchPiu = matchPiuWithRepertoire(myRunPrograms);

      myAllProgramsToStart = new Vector();

      for (int i = 0; i < myRepertoireMos.length; i++) {

        if (Trace.valid(this.getClass(), 22)) {
          Trace.debug(this.getClass(), 22, "doCreateAndStartPrograms()",
              "Repertoire: " + myRepertoireMos[i]);
        }

        for (int j = 0; j < lcMatchPiu.size(); j++) {

          GenericUpgradeablePlugInUnit lcPiu = (GenericUpgradeablePlugInUnit) lcMatchPiu.elementAt(j);

          // Only PIUs whose operational state reads 1 and whose PIU type this repertoire lists
          // receive programs for this repertoire. The others are passed over without error.
          if (lcPiu.getOperationalState(null) == EnumOperState.ENABLED
              && isPiuTypeInRepertoire(lcPiu, myRepertoireMos[i])) {
            createAndStartProgramOnPiu(myRepertoireMos[i], lcPiu);
            if (myRandomsSelectOne[i]) {
              // When the entry asks for one instance only, pushing j to the end stops the PIU loop
              // after the first matching PIU with operational state 1 has received programs. Other
              // PIUs are skipped and do not count.
              j = lcMatchPiu.size(); // This will exit the loop when only one instance is
              // selected.
            }
          }
        }

      }

      boolean progsEnabled = false;
      int counter = 0;
      // Polls every 5 s for at most 360 rounds, so the wait for all started programs to leave
      // operational state 0 is bounded at 30 minutes. The flag is set to true at the start of each
      // round and cleared by any program still in state 0. The waiting message is logged at rounds
      // 100, 200 and 300, roughly 500 s apart.
      while (!progsEnabled && counter < 360) {
        TimeHandler.sleep(5000L);
        progsEnabled = true;
        for (Enumeration e = myAllProgramsToStart.elements(); e.hasMoreElements();) {
          GenericProgramBase prog = (GenericProgramBase) e.nextElement();
          // State 0 is treated as not yet operational, matching the DISABLED wording of the log
          // below.
          if (prog.getOperationalState(null) == EnumOperState.DISABLED) {
            progsEnabled = false;
            if (counter > 0 && counter % 100 == 0) {
              Trace.log1(this.getClass(), "createAndStartProgramOnPiu()",
                  "Waiting for operational state of started program(s) to be set to ENABLED,"
                      + "\n\toperational state is DISABLED for program: "
                      + ((ManagedObject) prog).getLocalDistinguishedName());
            }
          }
        }
        counter++;
      }
      if (!progsEnabled) {
        Trace.log1(this.getClass(), "createAndStartProgramOnPiu()", "Starts Program failed");
        throw new UpgradeException("RebootProgramUpgradeOp, start program failed");
      }

      verifyThatAllStartedProgramsAreRegisteredAsSubscribers();

    } catch (UpgradeException e) {
      throw e;

    } catch (Throwable e) {
      Trace.error(this.getClass(), "doCreateAndStartPrograms( )",
          "Throwable caught when trying to create and start programs.", e);
      throw new UpgradeException("Throwable caught when trying to create and start programs,"
          + "\n\tThrowable: " + e);

    } finally {
      // This runs on success and on every failure, so the listener is always removed and the list
      // of started programs is dropped. The verification call must therefore stay inside the try
      // block, while myAllProgramsToStart is still set.
      stopListeningOnC_AUE_HasSubscribed();
      myAllProgramsToStart = null;
    }
  }

  private void doStopAndDeletePrograms() throws Exception {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "doStopAndDeletePrograms ( )");
    }

    Trace.log1(this.getClass(), "doStopAndDeletePrograms ( )", "Stop and delete prgrams.");

    Vector lcMatchPiu = matchPiuWithRepertoire(myRemovePrograms);

    for (int c = 0; c < lcMatchPiu.size(); c++) {

      GenericUpgradeablePlugInUnit aManagedPlugInUnit =
          (GenericUpgradeablePlugInUnit) lcMatchPiu.elementAt(c);
      PiuTypeMoSU_Access piuType =
          (PiuTypeMoSU_Access) aManagedPlugInUnit.getPiuType((Coordinator) null);

      if (Trace.valid(this.getClass(), 22)) {
        Trace.debug(this.getClass(), 22, "doStopAndDeletePrograms ( )", "piutype = "
            + piuType.toString());
      }

      Struct[] lcProgConfig = piuType.getProgramConfiguration(null);
      if (lcProgConfig == null) {
        throw new se.elnolia.cello.moframework.NoSuchFieldException(
            "No Program Configuration for piuType " + piuType);
      }

      // old program
      Hashtable oldProgs =
          collectOldPrograms(lcProgConfig, (ManagedObject) aManagedPlugInUnit, null);

      // Old programs are collected once per PIU and reused for every repertoire. Only programs
      // whose load module belongs to the repertoire being processed are removed.
      for (int i = 0; i < myRepertoireMos.length; i++) {

        if (Trace.valid(this.getClass(), 22)) {
          Trace.debug(this.getClass(), 22, "doStopAndDeletePrograms ( )", "Repertoire: "
              + myRepertoireMos[i]);
        }

        Hashtable loadModuleMOsPerTag =
            collectLoadModuleData(myRepertoireMos[i], piuType, lcProgConfig, null);

        if (lcProgConfig != null) {
          for (int j = 0; j < lcProgConfig.length; j++) {

            if (Trace.valid(this.getClass(), 22)) {
              Trace.debug(this.getClass(), 22, "doStopAndDeletePrograms ( )",
                  "(PiuType) Program Config Entry "
                      + lcProgConfig[j].getValue("tag") + " "
                      + lcProgConfig[j].getValue("subParentLDN") + " "
                      + lcProgConfig[j].getValue("programMoTypeName") + " "
                      + lcProgConfig[j].getValue("loadableProcessorName"));
            }

            int pCount = 0;
            String lcTag = (String) lcProgConfig[j].getValue("tag");

            // One transaction per PIU, repertoire and tag. Every matched program under that tag is
            // stopped and then deleted in it, and all of them are committed together below.
            Control lcControl =
                TransactionServiceImpl.instance().getTransactionFactory().create(3600);

            Coordinator lcCoordinator = lcControl.getCoordinator();

            try {
            Vector lcLoadModules = (Vector) loadModuleMOsPerTag.get(lcTag);

            if (lcLoadModules != null) {
              for (Enumeration k = lcLoadModules.elements(); k.hasMoreElements();) {

                LoadModuleMoSU_Access lcLoadModuleMo = (LoadModuleMoSU_Access) k.nextElement();

                if (Trace.valid(this.getClass(), 22)) {
                  Trace.debug(this.getClass(), 22, "doStopAndDeletePrograms ( )",
                      "Removing Program for LM " + lcLoadModuleMo);
                }

                GenericProgramBase lcProgMo =
                    getOldProgWithMatchingLM(lcTag, lcLoadModuleMo, oldProgs, lcCoordinator);

                if (lcProgMo != null) {
                  if (Trace.valid(this.getClass(), 40)) {
                    Trace.log1(this.getClass(), "doStopAndDeletePrograms( )",
                        "Stopping and deleting program for this PIU, Repertoire and tag, "
                            + "ProdNoAndRev of PiuType: " + piuType.getProductNumber(null) + "_"
                            + piuType.getProductRevision(null) + ", " + "RepertoireName: "
                            + myRepertoireMos[i].getName(null) + ", " + "tag: " + lcTag + ", "
                            + "ProdNoAndRev of LoadModule for program: "
                            + lcLoadModuleMo.getProductNumber(null) + "_"
                            + lcLoadModuleMo.getProductRevision(null));
                  }

                  if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, "doStopAndDeletePrograms ( )",
                        "Program stop & delete " + lcProgMo);
                  }

                  lcProgMo.actionStopImmediate(lcCoordinator);
                  ((ManagedObject) lcProgMo).delete(lcCoordinator);
                  pCount++;
                }
              }
            }

            } catch (Exception ex) {
              lcControl.getTerminator().rollback();
              throw ex;
            }
            lcControl.getTerminator().commit();

            // Trace ok
            if (Trace.valid(this.getClass(), 40)) {
              Trace.log1(this.getClass(), "doStopAndDeletePrograms( )", ""
                  + pCount
                  + " program(s) has been stopped and deleted for this PIU, Repertoire and "
                  + "tag, ProdNoAndRev of PiuType: " + piuType.getProductNumber(null) + "_"
                  + piuType.getProductRevision(null) + ", " + "RepertoireName: "
                  + myRepertoireMos[i].getName(null) + ", " + "tag: " + lcTag);
            }
          }
        }

      }

    }
  }

  /**
   * Matches PIU's with a repertoire.
   * 
   * @param aRunOrRemovePrograms the a run or remove programs
   * @return the vector
   * @throws MoAccessException the mo attribute get exception
   */
  private Vector matchPiuWithRepertoire(Vector aRunOrRemovePrograms) throws MoAccessException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20,
          "matchPiuWithRepertoire ( Vector aRunOrRemovePrograms )",
          "aRunOrRemovePrograms: " + aRunOrRemovePrograms);
    }

    // The result is one list for all entries, not one per repertoire. A PIU is added only once,
    // even when the repertoires of several entries list its PIU type.
    // Callers iterate every repertoire over this whole list.
    Vector result = new Vector(7);
    // Both arrays are rebuilt on each call and indexed like aRunOrRemovePrograms, so
    // myRepertoireMos[i] and myRandomsSelectOne[i] always describe entry i.
    myRepertoireMos = new RepertoireMoSU_Access[aRunOrRemovePrograms.size()];
    myRandomsSelectOne = new boolean[aRunOrRemovePrograms.size()];
    ManagedObject[] lcPiuTypeList;
    Object tempObject = null;
    RunProgramsInterface lcRunProgram = null;
    RemoveProgramsInterface lcRemoveProgram = null;
    RepertoireMO_HandlerInterface lcRepertoireMO_Interface = ServiceFinder
        .getRepertoireMO_HandlerInterface();

    for (int i = 0; i < aRunOrRemovePrograms.size(); i++) {
      tempObject = aRunOrRemovePrograms.elementAt(i);
      if (tempObject instanceof RunProgramsInterface) {
        lcRunProgram = (RunProgramsInterface) tempObject;

        myRepertoireMos[i] =
            lcRepertoireMO_Interface.getRepertoireMo(lcRunProgram.getRepertoireName(), null);
        myRandomsSelectOne[i] = lcRunProgram.isOneInstance();
      } else {
        // Instance of RemoveProgramsInterface
        lcRemoveProgram = (RemoveProgramsInterface) tempObject;

        myRepertoireMos[i] =
            lcRepertoireMO_Interface.getRepertoireMo(lcRemoveProgram.getRepertoireName(), null);
        myRandomsSelectOne[i] = false;
      }

      if (Trace.valid(this.getClass(), 20)) {
        Trace.debug(this.getClass(), 20,
            "matchPiuWithRepertoire ( Vector aRunOrRemovePrograms )", "myRepertoireMos[" + i
                + "]: " + myRepertoireMos[i] + "\n\tmyRandomsSelectOne[" + i + "]: "
                + myRandomsSelectOne[i]);
      }

      lcPiuTypeList = myRepertoireMos[i].getPiuTypeList(null);

      if (Trace.valid(this.getClass(), 22)) {
        Trace.debug(this.getClass(), 22,
            "matchPiuWithRepertoire(Vector aRunOrRemovePrograms)",
            "The repertoire piuTypeList: " + SuLib.toString(lcPiuTypeList));
      }

      // check for matching piuType and add Piu to return matchList
      for (int j = 0; j < myU_PIUs.length; j++) {
        for (int k = 0; k < lcPiuTypeList.length; k++) { // piuTypes
          if (myU_PIUs[j].getPiuType(null).equals(lcPiuTypeList[k])) {
            if (Trace.valid(this.getClass(), 22)) {
              Trace
                  .debug(this.getClass(), 22,
                      "matchPiuWithRepertoire ( Vector aRunOrRemovePrograms )",
                      "Found a match.");
            }

            // After a match, k is pushed to the end of the type list, so a PIU is added at most
            // once per entry even if several PIU types would match.
            if (!result.contains(myU_PIUs[j])) {
              result.addElement(myU_PIUs[j]);
            }
            // This will exit the loop in the case of a match
            k = lcPiuTypeList.length;
          }
        }
      }
    }

    if (Trace.valid(this.getClass(), 21)) {
      Trace.debug(this.getClass(), 21,
          "matchPiuWithRepertoire ( Vector aRunOrRemovePrograms )", "RETURNS - matchPiu: " + result);
    }

    return result;
  }

  /**
   * Checks whether the repertoire lists the PIU type of the PIU.
   * 
   * @param aPiu the piu
   * @param aRepertoire the repertoire
   * @return true, if the PIU type is listed
   * @throws MoAccessException the mo attribute get exception
   */
  private boolean isPiuTypeInRepertoire(GenericUpgradeablePlugInUnit aPiu,
      RepertoireMoSU_Access aRepertoire) throws MoAccessException {
    ManagedObject[] lcPiuTypeList = aRepertoire.getPiuTypeList(null);
    for (int k = 0; k < lcPiuTypeList.length; k++) {
      if (aPiu.getPiuType(null).equals(lcPiuTypeList[k])) {
        return true;
      }
    }
    return false;
  }

  /**
   * Collect old programs.
   * 
   * @param progConfigList the prog config list
   * @param plugInUnit the plug in unit
   * @param c the c
   * @return the hashtable
   * @throws MoAccessException the mo attribute get exception
   */
  private Hashtable collectOldPrograms(Struct[] progConfigList, ManagedObject plugInUnit,
      Coordinator c) throws MoAccessException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20,
          "collectOldPrograms ( Struct[] progConfigList, ManagedObject plugInUnit, Coordinator c )",
          "progConfigList: " + SuLib.toString(progConfigList) + "\n\tplugInUnit: " + plugInUnit
              + "\n\tc: " + c);
    }

    Hashtable result = new Hashtable();
    MoIterator lcChildren = null;
    MoTypeFilter lcFilter = null;
    String lcTag = null;
    String lcMoTypeName = null;
    String lcParentLDN = null;
    String lcSubParentLDN = null;
    ManagedObject lcParentMo = null;
    for (int i = 0; i < progConfigList.length; i++) {
      // Setting up new Vector for each tag
      Vector lcResult = null;

      lcTag = (String) progConfigList[i].getValue("tag");
      lcMoTypeName = (String) progConfigList[i].getValue("programMoTypeName");
      lcSubParentLDN = (String) progConfigList[i].getValue("subParentLDN");

      // An empty subParentLDN puts programs directly under the PIU. Otherwise it is appended after
      // a comma, so a PIU at A with subParentLDN B gives the parent A,B.
      if ("".equalsIgnoreCase(lcSubParentLDN)) {
        lcParentLDN = plugInUnit.getLocalDistinguishedName();
      } else {
        lcParentLDN = plugInUnit.getLocalDistinguishedName() + "," + lcSubParentLDN;
      }

      lcParentMo = MoRepository.instance().lookup(lcParentLDN);
      // A missing parent only logs a warning and leaves the tag out of the result entirely, rather
      // than mapping it to an empty list. getOldProgWithMatchingLM then finds nothing for that
      // tag.
      if (lcParentMo == null) {
        Trace.warning(this.getClass(),
            "collectOldPrograms ( Struct[] progConfigList, ManagedObject plugInUnit, Coordinator c )", "Program Parent defined in PiuType not found under PIU, parent ##" + lcParentLDN + "## (## = delimiter generated in this message)");
      } else {
        if (Trace.valid(this.getClass(), 22)) {
          Trace.debug(this.getClass(), 22,
              "collectOldPrograms ( Struct[] progConfigList, ManagedObject plugInUnit, Coordinator c )",
              "Disabling Old Programs, " + "Tag " + lcTag + " " + "Parent "
                  + lcParentMo.toString() + " " + "mo Type" + lcMoTypeName);
        }

        // Depth 1 selects only the direct children of the parent that have the configured program
        // MO type. Each one is cast to GenericProgramBase.
        lcFilter = new MoTypeFilter(lcMoTypeName);
        // Select the direct children of the parent
        lcChildren = MoRepository.instance().select(lcParentMo, 1, lcFilter);

        lcResult = new Vector();
        if (lcChildren != null) {
          while (lcChildren.hasMoreElements()) {
            lcResult.addElement((GenericProgramBase) lcChildren.nextMo());
          }
        }
        // If the configuration lists the same tag twice, the programs found for the later entry
        // replace those of the earlier one.
        result.put(lcTag, lcResult); // OverWrite program References for each tag entry
      }
    }
    return result;
  }

  /**
   * Collect load module data.
   * 
   * @param theRepertoire the the repertoire
   * @param piuType the piu type
   * @param progConfigList the prog config list
   * @param c the c
   * @return the hashtable
   * @throws MoAccessException the mo attribute get exception
   */
  private Hashtable collectLoadModuleData(RepertoireMoSU_Access theRepertoire,
      PiuTypeMoSU_Access piuType, Struct[] progConfigList, Coordinator c) throws MoAccessException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace
          .debug(
              this.getClass(),
              20,
              "collectLoadModuleData ( RepertoireMoSU_Access theRepertoire, PiuTypeMoSU_Access "
                  + "piuType, Struct[] progConfigList, Coordinator c )", "theRepertoire: "
                  + theRepertoire + "\n\tpiuType: " + piuType + "\n\tprogConfigList: "
                  + SuLib.toString(progConfigList) + "\n\tc: " + c);
    }

    Hashtable result = new Hashtable(); // tag loadmodule pairs
    Collection lcLM_InformationList =
        ServiceFinder.getRepertoireMO_HandlerInterface().getLoadModuleBaseInformations(
            theRepertoire, piuType);

    Collection lcLM_MOs = null;

    // When the repertoire gives no load module information for this PIU type, an empty table is
    // returned. Callers then create or remove nothing for this PIU and repertoire.
    if (lcLM_InformationList.isEmpty()) {
      Trace.warning(this.getClass(),
          "collectLoadModuleData ( RepertoireMoSU_Access theRepertoire, PiuTypeMoSU_Access "
              + "piuType, Struct[] progConfigList, Coordinator c )",
          "No LoadModuleData in Repertoire: " + theRepertoire + "\n\tFor PiuType: " + piuType);
      return result;
    } else { // Following 'else' includes whole operation ( could be re-organized for readbility )

      Iterator iterator = lcLM_InformationList.iterator();

      LoadModuleRefLDN_Information loadModuleRefLDNInformation = null;

      LoadModuleMoSU_Access lcLoadModuleMo = null;

      LoadModuleMO_HandlerInterface lcLoadModuleMO_HandlerInterface = ServiceFinder
          .getLoadModuleMO_HandlerInterface();

      while (iterator.hasNext()) {

        loadModuleRefLDNInformation = (LoadModuleRefLDN_Information) iterator.next();

        // Skip loadmodules which has no associated program
        if (getProgConfigListIndex(loadModuleRefLDNInformation.getTag(), progConfigList) != -1) {
          // Load modules accumulate per tag in the order the repertoire handler returns them.
          lcLM_MOs = (Collection) result.get(loadModuleRefLDNInformation.getTag());
          if (lcLM_MOs == null) {
            lcLM_MOs = new Vector();
          }
          lcLoadModuleMo =
              lcLoadModuleMO_HandlerInterface.getLoadModuleMo(loadModuleRefLDNInformation);
          if (lcLoadModuleMo != null) {
            lcLM_MOs.add(lcLoadModuleMo);
          } else {
            Trace
                .info(
                    this.getClass(),
                    "collectLoadModuleData ( RepertoireMoSU_Access theRepertoire, PiuTypeMoSU_Access"
                        + " piuType, Struct[] progConfigList, Coordinator c )",
                    "No LoadModule MO was found for following LM info (ignoring i.e. no C-AUE "
                        + "will be started related to this LM info): " + loadModuleRefLDNInformation
                        + "\n\ttheRepertoire: " + theRepertoire + "\n\tpiuType: " + piuType);
          }
          // The tag is stored even when its load module MO was not found, so a tag can map to an
          // empty vector, for which callers do nothing.
          result.put(loadModuleRefLDNInformation.getTag(), lcLM_MOs);
        }
      }
    }

    if (Trace.valid(this.getClass(), 21)) {
      Trace
          .debug(
              this.getClass(),
              21,
              "collectLoadModuleData ( RepertoireMoSU_Access theRepertoire, PiuTypeMoSU_Access "
                  + "piuType, Struct[] progConfigList, Coordinator c )",
              "RETURNS - theLM_MOsPerTag: " + lcLM_MOs);
    }

    return result;
  }

  /**
   * Gets the old prog with matching lm.
   * 
   * @param aTag the a tag
   * @param aLoadModuleMo the a load module mo
   * @param oldPrograms the old programs
   * @param c the c
   * @return the old prog with matching lm
   * @throws MoAccessException the mo attribute get exception
   */
  private GenericProgramBase getOldProgWithMatchingLM(String aTag,
      LoadModuleMoSU_Access aLoadModuleMo, Hashtable oldPrograms, Coordinator c)
      throws MoAccessException {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "getOldProgWithMatchingLM "
          + "( String aTag, LoadModuleMoSU_Access aLoadModule, Hashtable oldPrograms, Coordinator"
          + " c )", "aTag: " + aTag + "\n\taLoadModule: " + aLoadModuleMo + "\n\toldPrograms: "
          + oldPrograms + "\n\tc: " + c);
    }

    // Returns the first program under the tag whose load module equals aLoadModuleMo. The result
    // is null when the tag is absent, nothing matches, or the load module is null.
    GenericProgramBase result = null;

    // search for match
    if (aLoadModuleMo != null && oldPrograms.containsKey(aTag)) {
      Enumeration elm = ((Vector) oldPrograms.get(aTag)).elements();
      if (elm != null) {
        while (elm.hasMoreElements()) {
          GenericProgramBase lcTmpProg = (GenericProgramBase) elm.nextElement();
          if (aLoadModuleMo.equals(lcTmpProg.getLoadModule(c))) { // If match add for comparison
            result = lcTmpProg;

            if (Trace.valid(this.getClass(), 22)) {
              Trace.debug(this.getClass(), 22,
                  "getOldProgWithMatchingLM ( String aTag, LoadModuleMoSU_Access aLoadModule, "
                      + "Hashtable oldPrograms, Coordinator c )", "Found " + lcTmpProg);
            }

            return result;
          }
        }
      }
    }

    if (Trace.valid(this.getClass(), 22)) {
      Trace.debug(this.getClass(), 22,
          "getOldProgWithMatchingLM ( String aTag, LoadModuleMoSU_Access aLoadModule, "
              + "Hashtable oldPrograms, Coordinator c )", "Found NONE.");
    }

    return result;
  }

  /**
   * Gets the prog config list index.
   * 
   * @param aTag the a tag
   * @param progConfigList the prog config list
   * @return the prog config list index
   * @throws MoAccessException the mo attribute get exception
   */
  private int getProgConfigListIndex(String aTag, Struct[] progConfigList) throws MoAccessException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20,
          "getProgConfigListIndex ( String aTag, Struct[] progConfigList )", "aTag: " + aTag
              + "\n\tprogConfigList: " + SuLib.toString(progConfigList));
    }

    // The first entry with the tag wins, and -1 means no entry has it. aTag must be non-null.
    for (int i = 0; i < progConfigList.length; i++) {
      if (aTag.equals(progConfigList[i].getValue("tag"))) {
        if (Trace.valid(this.getClass(), 22)) {
          Trace.debug(this.getClass(), 22,
              "getProgConfigListIndex ( String aTag, Struct[] progConfigList )", "tag " + aTag
                  + " FOUND index " + i);
        }
        return i;
      }
    }

    if (Trace.valid(this.getClass(), 22)) {
      Trace.debug(this.getClass(), 22,
          "getProgConfigListIndex(String aTag, Struct[] progConfigList)", "tag " + aTag
              + " NOT FOUND");
    }

    return -1; // tag not found in configuration

  }

  /**
   * Creates the program.
   * 
   * @param aTag the a tag
   * @param aLoadModuleMo the a load module mo
   * @param plugInUnit the plug in unit
   * @param progConfigList the prog config list
   * @param c the c
   * @return the managed object
   * @throws MoAccessException the mo attribute get exception
   */
  private GenericProgramBase createProgram(String aTag, LoadModuleMoSU_Access aLoadModuleMo,
      ManagedObject plugInUnit, Struct[] progConfigList, Coordinator c) throws MoAccessException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "createProgram "
          + "( String aTag, LoadModuleMoSU_Access aLoadModule, ManagedObject plugInUnit, "
          + "Struct[] progConfigList, Coordinator c )", "aTag: " + aTag + "\n\taLoadModule: "
          + aLoadModuleMo + "\n\tplugInUnit: " + plugInUnit + "\n\tprogConfigList: "
          + SuLib.toString(progConfigList));
    }

    if (aLoadModuleMo != null && aLoadModuleMo instanceof LoadModuleMoSU_Access) {
      if (Trace.valid(this.getClass(), 22)) {
        Trace.debug(this.getClass(), 22, "createProgram "
            + "( String aTag, LoadModuleMoSU_Access aLoadModule, ManagedObject plugInUnit, "
            + "Struct[] progConfigList, Coordinator c )", "Create program: " + "tag " + aTag
            + ", " + "LoadModule " + aLoadModuleMo);
      }
    }

    // Callers pass only tags taken from progConfigList, so the index is found. Any other tag would
    // yield -1 and an ArrayIndexOutOfBoundsException below.
    int configIndex = getProgConfigListIndex(aTag, progConfigList);

    String subParentLDN =
        (String) progConfigList[configIndex].getValue("subParentLDN");
    String lcParentLDN;
    if ("".equalsIgnoreCase(subParentLDN)) {
      lcParentLDN = plugInUnit.getLocalDistinguishedName();
    } else {
      lcParentLDN = plugInUnit.getLocalDistinguishedName() + "," + subParentLDN;
    }
    ManagedObject parentMo = MoRepository.instance().lookup(lcParentLDN);

    // A missing parent or factory returns null without an exception. The caller skips null, so no
    // program is created for that load module.
    if (parentMo == null) {
      return null;
    }

    String lcMoName = null;

    lcMoName = (String) progConfigList[configIndex].getValue("programMoTypeName");

    AttrListImpl attrList = new AttrListImpl(1);
    attrList.addElement("loadModule", aLoadModuleMo);

    MoFactory moFactory = MoFactoryMgr.instance().lookup(lcMoName);
    if (moFactory == null) {
      Trace.error(this.getClass(), "createProgram "
          + "( String aTag, LoadModuleMoSU_Access aLoadModule, ManagedObject plugInUnit, "
          + "Struct[] progConfigList, Coordinator c )", "No Mo Factory found for Mo Type, "
          + "Mo Type = " + lcMoName);
      return null;
    }

    // The new program gets only the loadModule attribute and a fresh id from IdGenerator, and is
    // created within the caller's transaction c.
    return (GenericProgramBase) moFactory.createMo(parentMo, attrList, IdGenerator.getNext(), null, c);
  }

  /**
   * Create and start program on u_pi.
   * 
   * @param aRepertoire the a repertoire
   * @param aPiuMo the a piu mo
   * @throws Exception the exception
   */
  private void createAndStartProgramOnPiu(RepertoireMoSU_Access aRepertoire,
      GenericUpgradeablePlugInUnit aPiuMo) throws Exception {

    if (Trace.valid(this.getClass(), 20)) {
      Trace
          .debug(
              this.getClass(),
              20,
              "createAndStartProgramOnPiu ( RepertoireMoSU_Access aRepertoire,"
                  + "GenericUpgradeablePlugInUnit aPiuMo )", "aRepertoire: " + aRepertoire
                  + "\n\taPiuMo: " + aPiuMo);
    }

    PiuTypeMoSU_Access piuType =
        (PiuTypeMoSU_Access) aPiuMo.getPiuType(null);

    if (Trace.valid(this.getClass(), 22)) {
      Trace.debug(this.getClass(), 22, "createAndStartProgramOnPiu()", "piutype = "
          + piuType.toString());
    }

    Struct[] lcProgConfig = piuType.getProgramConfiguration(null);
    // A PIU type without program configuration aborts the whole step. doCreateAndStartPrograms
    // wraps this exception as an UpgradeException.
    if (lcProgConfig == null) {
      throw new se.elnolia.cello.moframework.NoSuchFieldException(
          "No Program Configuration for piuType " + piuType);
    }

    Hashtable loadModuleMOsPerTag =
        collectLoadModuleData(aRepertoire, piuType, lcProgConfig, null);

    if (lcProgConfig != null) {

      for (int j = 0; j < lcProgConfig.length; j++) {

        if (Trace.valid(this.getClass(), 22)) {
          Trace.debug(this.getClass(), 22,
              "createAndStartProgramOnPiu ( RepertoireMoSU_Access aRepertoire,"
                  + "GenericUpgradeablePlugInUnit aPiuMo )", "(PiuType) Program Config Entry "
                  + lcProgConfig[j].getValue("tag") + " "
                  + lcProgConfig[j].getValue("subParentLDN") + " "
                  + lcProgConfig[j].getValue("programMoTypeName") + " "
                  + lcProgConfig[j].getValue("loadableProcessorName"));
        }

        String lcTag = (String) lcProgConfig[j].getValue("tag");

        Control lcControl =
            TransactionServiceImpl.instance().getTransactionFactory().create(3600);

        Coordinator lcCoordinator = lcControl.getCoordinator();

        GenericProgramBase lcProgram = null;

        // Temporary vector of programs to be started for this loop
        Vector lcNewPrograms = new Vector();

        // All the loadmoduleMos for this tag
        Vector lcLoadModules = (Vector) loadModuleMOsPerTag.get(lcTag);

        try {
        if (lcLoadModules != null) {
          for (Enumeration k = lcLoadModules.elements(); k.hasMoreElements();) {

            LoadModuleMoSU_Access lcLoadModuleMo = (LoadModuleMoSU_Access) k.nextElement();

            if (Trace.valid(this.getClass(), 22)) {
              Trace.debug(this.getClass(), 22,
                  "createAndStartProgramOnPiu ( RepertoireMoSU_Access aRepertoire, "
                      + "GenericUpgradeablePlugInUnit aPiuMo )", "Creating Program for "
                      + "Load module " + lcLoadModuleMo);
            }

            lcProgram =
                createProgram(lcTag, lcLoadModuleMo, (ManagedObject) aPiuMo, lcProgConfig,
                    lcCoordinator);
            if (lcProgram != null) {
              // Each created program goes both on the per-tag start list and on
              // myAllProgramsToStart. The operational state poll and the subscription check read
              // only myAllProgramsToStart.
              lcProgram.setIsUpgradePersistent(true, lcCoordinator);
              // Set start state enabled for programs
              lcProgram.setStartState(EnumStartState.ENABLED, lcCoordinator);

              lcNewPrograms.addElement(lcProgram);
              myAllProgramsToStart.addElement(lcProgram);

              if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22,
                    "createAndStartProgramOnPiu ( RepertoireMoSU_Access aRepertoire,"
                        + "GenericUpgradeablePlugInUnit aPiuMo )", "Adding program to startlist");
              }

              if (Trace.valid(this.getClass(), 40)) {
                Trace.log1(this.getClass(), "createAndStartProgramOnPiu"
                    + "(RepertoireMoSU_Access aRepertoire, GenericUpgradeablePlugInUnit aPiuMo)",
                    "Adding program to startlist" + " for this PIU, Repertoire and tag, "
                        + "ProdNoAndRev of PiuType: " + piuType.getProductNumber(null) + "_"
                        + piuType.getProductRevision(null) + ", " + "RepertoireName: "
                        + aRepertoire.getName(null) + ", " + "tag: " + lcTag + ", "
                        + "ProdNoAndRev of LoadModule for program: "
                        + lcLoadModuleMo.getProductNumber(null) + "_"
                        + lcLoadModuleMo.getProductRevision(null));
              }
            }
          }
        }

        } catch (Exception ex) {
          lcControl.getTerminator().rollback();
          throw ex;
        }
        lcControl.getTerminator().commit();

        // Trace ok
        if (Trace.valid(this.getClass(), 40)) {
          Trace.log1(this.getClass(), "createAndStartProgramOnPiu"
              + "(RepertoireMoSU_Access aRepertoire, GenericUpgradeablePlugInUnit aPiuMo)", ""
              + lcNewPrograms.size() + " program(s) shall be started for this PIU, Repertoire "
              + "and tag, ProdNoAndRev of PiuType: " + piuType.getProductNumber(null) + "_"
              + piuType.getProductRevision(null) + ", " + "RepertoireName: "
              + aRepertoire.getName(null) + ", " + "tag: " + lcTag);
        }

        // Starting uses a second transaction, opened only after the one that created the programs
        // has committed, so actionStartImmediate acts on programs already created. Each program
        // configuration tag gets its own pair of transactions.
        lcControl =
            TransactionServiceImpl.instance().getTransactionFactory().create(3600);

        lcCoordinator = lcControl.getCoordinator();

        try {
        for (Enumeration e = lcNewPrograms.elements(); e.hasMoreElements();) {
          GenericProgramBase programInTheList = (GenericProgramBase) e.nextElement();
          programInTheList.actionStartImmediate(lcCoordinator);
          if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(this.getClass(), 22,
                "createAndStartProgramOnPiu ( RepertoireMoSU_Access aRepertoire,"
                    + "GenericUpgradeablePlugInUnit aPiuMo )", "Starts Program");
          }
        }
        } catch (Exception ex) {
          lcControl.getTerminator().rollback();
          throw ex;
        }
        lcControl.getTerminator().commit();
      }
    }

  }

  /**
   * Start listening on C-AUE HasSubscribed indicatons in order to verify that all programs (C-AUE)
   * has send HasSubscribed indication before programs are considered as operational programs.
   */
  private void startListeningOnC_AUE_HasSubscribed() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "startListeningOnC_AUE_HasSubscribed( )");
    }

    // Any failure is only logged and the step continues. In that case no registrations arrive
    // through this listener.
    try {
      ((OsaUpiProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaUpiProxyAccess.class)).addPropertyChangeListener(UPI_ProxyPropertyName.AUE_Subscribed, this);
    } catch (Throwable thr) { // Handle found problems as "ignorable"
      Trace.warning(this.getClass(), "startListeningOnC_AUE_HasSubscribed( )",
          "Failed to add upgrade logic as listener on subscription indications from C-AUEs "
              + "(ignored)." + "Throwable data: " + thr);
    }
  }

  /**
   * Stop listening on C-AUE HasSubscribed indicatons in order to verify that all programs (C-AUE)
   * has send HasSubscribed indication before programs are considered as operational programs.
   */
  private void stopListeningOnC_AUE_HasSubscribed() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "stopListeningOnC_AUE_HasSubscribed( )");
    }

    try {
      ((OsaUpiProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaUpiProxyAccess.class)).removePropertyChangeListener(UPI_ProxyPropertyName.AUE_Subscribed, this);
    } catch (Throwable thr) { // Handle found problems as "ignorable"
      Trace.warning(this.getClass(), "stopListeningOnC_AUE_HasSubscribed( )",
          "Failed to remove upgrade logic as listener on subscription indications from C-AUEs "
              + "(ignored)." + "Throwable data: " + thr);
    }
  }

  /**
   * This method is executed as part of reboot program upgrade operation. The purpose of this method
   * is to verify that recently started C-AUE programs has also been registered as subscribers (of
   * start immediate trigger). This method assumes that recently started C-AUE programs has been put
   * on a started list before this method is executed (in order to know which programs to expect).
   * The method blocks until: - all started C-AUE programs has been registered as
   * subscribers (success). - the number of unknown registered programs is >= the number of
   * remaining programs yet to be registered. The method maintains a list of unregistered C-AUE
   * programs when having entered the method. This list is matched with a list of registered C-AUE
   * programs gathered via a seperate C_AUE_HasSubscribed listener. This method should be executed
   * right after a RunProgram step has been executed during an upgrade.
   * 
   * @throws UpgradeException the upgrade exception
   */
  private void verifyThatAllStartedProgramsAreRegisteredAsSubscribers() throws UpgradeException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20,
          "verifyThatAllStartedProgramsAreRegisteredAsSubscribers( )");
    }

    try {
      final int lcWaitTime = 5000;
      final int lcNumberOfAllowedWaitTimes = 12;
      final int lcHearBeatTime = 100;
      int lcCounter = 0;

      // Built once from the started programs. Each round then removes the programs matched since
      // the previous round.
      Vector lcStillNotRegisteredPrograms = getProductNumbersAndRevisionsOfStartedPrograms();

      boolean lcSubscriptionShallBeVerified = true;
      // This loop has no iteration limit. It ends only when every started program has registered
      // or when the unknown registrations cover the rest. lcNumberOfAllowedWaitTimes only decides
      // when the first waiting message is logged, after 12 rounds of 5 s (60 s). Later messages
      // follow every 100 rounds, about 500 s apart.
      while (lcSubscriptionShallBeVerified) {
        lcStillNotRegisteredPrograms =
            updateNotRegisteredPrograms(lcStillNotRegisteredPrograms);

        if (lcStillNotRegisteredPrograms.isEmpty()) {
          Trace.log1(this.getClass(), "verifyThatAllStartedProgramsAreRegisteredAsSubscribers( )",
              "All started program(s) (C-AUEs) have been registered as subscribers of triggers.");
          lcSubscriptionShallBeVerified = false;
        } else {
          // Check if waited enough
          if (myNumberOfUnknownRegisteredPrograms >= lcStillNotRegisteredPrograms.size()) {
            Trace.log1(this.getClass(),
                "verifyThatAllStartedProgramsAreRegisteredAsSubscribers( )",
                "All started program(s) (C-AUEs) have been registered as subscribers of "
                    + "triggers\n\t" + "(assumed since the number of subscriptions matches the"
                    + " number of started programs).");
            lcSubscriptionShallBeVerified = false;
          } else {
            lcCounter++;
            if (lcCounter == lcNumberOfAllowedWaitTimes
                || lcCounter % lcHearBeatTime == 0) { // Log once after a while, then periodically
              Trace.log1(this.getClass(),
                  "verifyThatAllStartedProgramsAreRegisteredAsSubscribers( )",
                  "Waiting for started program(s) (C-AUEs) to be registered as subscribers of"
                      + " triggers,\n\t" + "not yet registered program(s): "
                      + lcStillNotRegisteredPrograms);
            }

            try {
              // Interruptions are swallowed, so the wait ends only through the two conditions
              // above.
              Thread.sleep(lcWaitTime);
            } catch (InterruptedException intrEx) {
              /* Ignore. */
            }

          }

        }
      }
    } catch (Throwable thr) {
      Trace.error(this.getClass(),
          "verifyThatAllStartedProgramsAreRegisteredAsSubscribers( )",
          "Throwable caught when trying to verify that all started program(s) are "
              + "registered as subscribers of triggers.", thr);
      throw new UpgradeException(
          "Throwable caught when trying to verify that all started program(s) are "
              + "registered as subscribers of triggers,\n\t" + "Throwable: " + thr);
    }
  }

  /**
   * Get the product numbers and revisions of the current list of started programs (must have been
   * populated during RunProgram first level step execution).
   * 
   * @return all product numbers (and revisions) of the current (start) list of programs
   * @throws MoAccessException
   */
  private Vector getProductNumbersAndRevisionsOfStartedPrograms() throws MoAccessException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20,
          "getProductNumbersAndRevisionsOfStartedPrograms( )");
    }

    // myAllProgramsToStart must still be set here; the finally block of doCreateAndStartPrograms
    // nulls it. The result has one entry per started program, with duplicates kept.
    Iterator iterator = myAllProgramsToStart.iterator();
    GenericProgramBase content = null;

    // Extract program data
    Vector resultFakeClazz = new Vector(myAllProgramsToStart.size());

    LoadModuleMoSU_Access loadModuleMO = null;
    while (iterator.hasNext()) {

      content = (GenericProgramBase) iterator.next();
      loadModuleMO = (LoadModuleMoSU_Access) content.getLoadModule(null);
      resultFakeClazz.addElement(new ProductNumberAndRevision(loadModuleMO.getProductNumber(null),
          loadModuleMO.getProductRevision(null), null));
    }

    return resultFakeClazz;
  }

  /**
   * <pre>
   * Check what [Product no+ ,rev] was in the protocol and remove them from the
   * Vector of received programs.
   *        
   * </pre>
   * 
   * @param aProgramsToCheck the a programs to check
   * @return Programs that has not yet been registered
   */
  private Vector updateNotRegisteredPrograms(Vector aProgramsToCheck) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20,
          "updateNotRegisteredPrograms(Vector aProgramsToCheck)", "aProgramsToCheck: "
              + aProgramsToCheck);
    }

    Vector result = new Vector(1);
    Iterator iterator = aProgramsToCheck.iterator();
    ProductNumberAndRevision fake_obj = null;

    while (iterator.hasNext()) {
      fake_obj = (ProductNumberAndRevision) iterator.next();
      // A program stays in the result until a registration with an equal product number and
      // revision has been consumed for it.
      if (!removeElementFromMyRegisteredPrograms(fake_obj)) {
        result.addElement(fake_obj);
      }
    }

    /*
     * NOTE: Here we could identify potential problem which the operators needs to know ( in form of
     * log messages ). One case would be if myNumberOfUnknownRegisteredPrograms > 0 way would be if
     * myNumberOfUnknownRegisteredPrograms stops from increasing when the upgrade waits for all
     * programs to register - this resulting in a screenfull of log messages.
     */

    return result;
  }

  /**
   * Remove element from my registered programs.
   * 
   * @param aProgram the a program
   * @return true, if element from my registered programs
   */
  private boolean removeElementFromMyRegisteredPrograms(ProductNumberAndRevision aProgram) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20,
          "removeElementFromMyRegisteredPrograms(ProductNumberAndRevision aProgram)", "aProgram: "
              + aProgram);
    }

    // Check if any registered program matches aProgram by using the "equals ( )" method.
    boolean lcFound = false;
    // Iterates over a copy because propertyChange keeps adding to myRegisteredPrograms while the
    // verification waits. A Vector iterator fails fast when its Vector changes during iteration.
    Iterator lcIterator = ((Vector) myRegisteredPrograms.clone()).iterator();
    ProductNumberAndRevision lcTmpObj = null;
    while (lcIterator.hasNext()) {
      lcTmpObj = (ProductNumberAndRevision) lcIterator.next();
      if (lcTmpObj.equals(aProgram)) {
        lcFound = true;
        break;
      }

      if (Trace.valid(this.getClass(), 22)) {
        Trace.debug(this.getClass(), 22,
            "removeElementFromMyRegisteredPrograms(ProductNumberAndRevision aProgram)",
            "No match," + "\n\treceived program product number  : " + aProgram.productNumber
                + " revision: " + aProgram.revision + " length: "
                + (aProgram.productNumber.length()) + " + " + (aProgram.revision.length())
                + " characters," + "\n\tregistered program product number: "
                + lcTmpObj.productNumber + " revision: " + lcTmpObj.revision
                + " length: " + (lcTmpObj.productNumber.length()) + " + "
                + lcTmpObj.revision.length() + " characters.");
      }
    }

    if (lcFound) {
      // Each match consumes one registration. Two started programs with the same product number
      // and revision therefore need two separate registrations.
      myRegisteredPrograms.removeElement(lcTmpObj);
    }

    return lcFound;
  }

}
