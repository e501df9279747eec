package se.elnolia.lte.rbs.omf.mao.opprofiles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.crbs.cat.mao.systemconstants.SystemConstantsMao;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.metadata.AttributeMetaData;
import se.elnolia.crbs.omf.mao.commonmo.metadata.finder.MoMetaDataFinder;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;

/**
 * Handles the activate and deactivate profile actions. Each action runs three steps. Cells are
 * locked in one committed transaction. Profile content changes in a second transaction. Cells are
 * unlocked under the caller's coordinator.
 */
public class OpProfilesMaoImpl extends AbstractGenericAttributeValidatorMao {

  // Transaction timeout value in seconds
  private static final int TX_TIMEOUT = 120;

  private static final String ADMINISTRATIVE_STATE = "administrativeState";
  private static final Integer LOCKED = new Integer(0); // EUtranCellFDD, administrativeState value
  private static final Integer UNLOCKED = new Integer(1); // EUtranCellFDD, administrativeState value
  private static final Class THIS_CLASS = OpProfilesMaoImpl.class;
  private static final AbstractLogger logger = LoggingService
      .getLogger(THIS_CLASS.getName());
  private static final String MO_TYPE = "OpProfiles";
  public static final String PROFILE_NAME = "profileName";

  public OpProfilesMaoImpl(final ManagedObject managedObject, final AttrList attributes,
      final String name, final GenericMaoContext genericMaoContext, final Integer moId,
      final Coordinator coordinator, final InitialMaoContext initialMaoContext)
      throws MoAccessException {
    super(managedObject, attributes, name, MO_TYPE, genericMaoContext, moId, coordinator,
        initialMaoContext);
    logger.traceEnter(THIS_CLASS, "Constructor()");
    logger.traceReturn(THIS_CLASS, "Constructor()");
  }

  public OpProfilesMaoImpl(final MoDataWrapper moDataWrapper, final String administrativeState,
      final GenericMaoContext genericMaoContext, final InitialMaoContext initialMaoContext)
      throws MoNameAlreadyTakenException, MoAccessException {
    super(moDataWrapper, administrativeState, genericMaoContext, initialMaoContext);
    logger.traceEnter(THIS_CLASS, "Reconstructor()");
    logger.traceReturn(THIS_CLASS, "Reconstructor()");
  }

  // //////////////////////////////////////////////////////// ACTION_ACTIVATE_PROFILE
  /**
   * actionActivateProfile()
   * 
   * Activates the selected <code>profileName</code>.
   * 
   * Profile contains:
   * 
   * 1) All MO attributes to be set for this profile and their values.
   * 
   * 2) All <code>systemConstantId</code>s for this profile.
   * 
   */
  public void actionActivateProfile(String profileName, Coordinator coordinator)
      throws MoAccessException, TransactionRolledBackException, InactiveTransactionException {
    logger.traceEnter(THIS_CLASS, "actionActivateProfile(profileName[" + profileName
        + "], coordinator[" + coordinator + "])");
    // An unknown or null name throws here, before any cell is locked.
    OpProfile profile = getProfile(profileName);
    logger.traceDebug(THIS_CLASS, "Found profile: " + profileName);

    // Locking is committed on its own, so cells are already locked when the content transaction
    // runs. Only cells that were unlocked are returned, so cells locked beforehand stay locked
    // afterwards.
    List lockedCellsList = lockCells();
    try {
      // Set all profile MO attributes and systemConstants.
      setProfileContent(profile);
    } catch (Throwable t) {
      // After a failed or rolled-back content change the caller's transaction fails too, so the
      // cells are unlocked in a transaction of their own before the exception reaches the caller.
      unlockCells(lockedCellsList);
      throw t;
    }
    // Runs under the caller's coordinator, not a new transaction.
    unlockCells(lockedCellsList, coordinator);
    logger.traceReturn(THIS_CLASS, "actionActivateProfile()");
  }

  /**
   * setProfileContent()
   * 
   * <pre>Sets the MO attributes and the systemConstants for the profile.
   * These are the steps taken:
   *   1) Set all the attribute values in the MOs given by the arrays in OpProfilesMaoDefinitions
   *   2) Reset all set <code>systemConstantId</code>s for this profile.
   *   3) Send the activateProfile action with the profile name.
   * </pre>
   * 
   * @param profile
   *            <code>Profile</code> bean containing all MO attributes to be modified.
   * 
   * @throws TransactionRolledBackException
   * @throws InactiveTransactionException
   */
  private void setProfileContent(OpProfile profile) throws TransactionRolledBackException,
      InactiveTransactionException, MoAccessException {
    // Start a transaction to set MO attributes of the selected profile
    Control txControl = genericMaoContext.getTransactionServicesFactory().getCppTransactionFactory()
        .create(TX_TIMEOUT);
    Coordinator coord = txControl.getCoordinator();
    // Order: attributes, then system constants, then the activateProfile signal. Commit happens
    // only when all three succeed.
    try {
      setProfileMoAttributes(profile, coord);
      resetProfileSystemConstants(profile, coord);
      sendActionWithCfm("activateProfile", coord, createSignalParameterMap(profile.profileName));
      txControl.getTerminator().commit();
    } catch (MoAccessException e) {
      logger.traceError(THIS_CLASS, "Exception message: " + e);
      // Everything set in this transaction is undone. The exception is rethrown, and the action
      // still unlocks the cells.
      txControl.getTerminator().rollback();
      throw e;
    }
  }

  /**
   * lockCells()
   * 
   * <pre>Locks all unlocked <code>EUtranCellFDD</code> MOs in a separate transaction.
   * </pre>
   * 
   * @return List of the cells that were locked
   * 
   * @throws TransactionRolledBackException
   * @throws InactiveTransactionException
   */
  private List lockCells() throws TransactionRolledBackException, InactiveTransactionException,
      MoAccessException {
    List lockedCells = null;
    Control txControl = genericMaoContext.getTransactionServicesFactory().getCppTransactionFactory()
        .create(TX_TIMEOUT);
    Coordinator coord = txControl.getCoordinator();
    try {
      lockedCells = lockAllUnlockedCells(coord);
      txControl.getTerminator().commit();
    } catch (MoAccessException e) {
      // Rolling back leaves no cell locked. Rethrowing stops the action before any content is
      // changed.
      txControl.getTerminator().rollback();
      throw e;
    }
    return lockedCells;
  }

  /**
   * resetProfileSystemConstants()
   * 
   * <pre>
   * Resets all systemConstant IDs for the given profile.
   * 
   * The profile contains a list of all systemConstant IDs
   * which must be reset during the procedure.
   * (When the profile is deactivated, the same procedure is followed).
   * 
   * Checks that the systemConstant to be reset is set before
   * resetting it; IDs that are not set are skipped.
   * </pre>
   * 
   */
  private void resetProfileSystemConstants(OpProfile profile, Coordinator coord)
      throws MoAccessException, NoSuchAttributeException {
    // Fixed DN of the single SystemConstants MO that is read and reset.
    String parentDN = "ManagedElement=1,NodeManagementFunction=1";
    String sysConst = parentDN + ",SystemConstants=1";
    SystemConstantsMao sysConstMao =
        (SystemConstantsMao) genericMaoContext.getMoRepositoryWrapper().lookup(sysConst);
    if (sysConstMao == null) {
      throw new MoNotFoundException(sysConst);
    }
    // Entries are "id:value" separated by commas, for example "25:1,28:0".
    String systemConstants = (String) sysConstMao.getAttribute("systConstants", coord);
    logger.traceDebug(THIS_CLASS, "systemConstants before reset: " + systemConstants);

    // IDs absent from the string are logged and skipped, not reset.
    for (int i = 0; i < profile.profileSystemConstantIds.length; i++) {
      if (isSystemConstantIdInString(profile.profileSystemConstantIds[i].toString(),
          systemConstants)) {
        sysConstMao.actionResetSystConst(profile.profileSystemConstantIds[i].toString(), coord);
        logger.traceDebug(THIS_CLASS, "Profile systemConstant reset");
      } else {
        logger.traceDebug(THIS_CLASS, "Profile systemConstant not set - skipping reset.");
      }
    }
  }

  // Entries have the form "id:value", separated by commas
  private boolean isSystemConstantIdInString(String id, String systemConstants) {
    // Matching on "id:" avoids hits inside other IDs. For "125:3,28:1", id "25" is neither at
    // index 0 nor after a comma, so it gives false. Id "28" matches via ",28:".
    boolean systConstIdAtStartOfString = (systemConstants.indexOf(id + ":") == 0 ? true : false);
    boolean systConstIdAtInString =
        (systemConstants.indexOf("," + id + ":") > 0 ? true : false);
    if (systConstIdAtInString || systConstIdAtStartOfString) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * unlockCells()
   * 
   * Unlocks all given MO cells.
   * 
   * Cells list contains the <code>EUtranCellFDD</code> MOs that were unlocked before and were
   * locked by <code>lockCells()</code>. These MOs shall be unlocked again.
   * 
   * Method is called when profile is activated/deactivated.
   * 
   */
  private void unlockCells(List lockedCells, Coordinator coord) throws MoAccessException {

    // An empty list unlocks nothing.
    if (lockedCells != null) {
      ListIterator li = lockedCells.listIterator();
      while (li.hasNext()) {
        ManagedObject cell = (ManagedObject) li.next();
        // Check to make sure the MO is still alive and kicking
        if (MoCheck.isMoNotReadable(cell)) {
          continue;
        }
        // Wake up and unlock
        cell.setAttribute(ADMINISTRATIVE_STATE, UNLOCKED, coord);
      }
    }
  }

  /**
   * Unlocks the given cells in a transaction of their own, as lockCells() locked them.
   */
  private void unlockCells(List lockedCells) throws TransactionRolledBackException,
      InactiveTransactionException, MoAccessException {
    Control txControl = genericMaoContext.getTransactionServicesFactory().getCppTransactionFactory()
        .create(TX_TIMEOUT);
    try {
      unlockCells(lockedCells, txControl.getCoordinator());
      txControl.getTerminator().commit();
    } catch (MoAccessException e) {
      txControl.getTerminator().rollback();
      throw e;
    }
  }

  /**
   * lockAllUnlockedCells()
   * 
   * Lock all unlocked <code>EUtranCellFDD</code> MOs. Returns a <code>List</code>
   * of all <code>Cell</code> objects that were locked.
   * 
   * @return List of the locked MOs.
   * 
   * @throws NoSuchAttributeException
   * @throws MoAccessException
   */
  private List lockAllUnlockedCells(Coordinator coord) throws NoSuchAttributeException,
      MoAccessException {
    logger.traceEnter(THIS_CLASS, "lockAllUnlockedCells()");
    List lockedCells = new ArrayList();
    // A null iterator is treated as no cells, giving an empty list.
    MoIterator cellIterator =
        genericMaoContext.getMoRepositoryWrapper().lookupType("EUtranCellFDD");

    // EUtranCellFDD
    if (cellIterator != null) {
      while (cellIterator.hasMoreElements()) {
        ManagedObject cell = cellIterator.nextMo();
        // Check to make sure the MO is still alive and kicking
        if (MoCheck.isMoNotReadable(cell)) {
          continue;
        }

        // Only lock if unlocked
        if (((Integer) cell.getAttribute(ADMINISTRATIVE_STATE, coord)).equals(UNLOCKED)) {
          // Lock and add to list
          cell.setAttribute(ADMINISTRATIVE_STATE, LOCKED, coord);
          // Only cells changed here are listed. Already locked cells are left out, so unlockCells
          // never unlocks them.
          lockedCells.add(cell);
        }
      }
    }

    logger.traceReturn(THIS_CLASS, "lockAllUnlockedCells()");
    return lockedCells;
  }

  private Map createSignalParameterMap(String profileName) {
    // Single entry mapping "profileName" to the profile name, sent with the activate or deactivate
    // signal.
    Map signalParameterMap = new TreeMap();
    signalParameterMap.put(PROFILE_NAME, profileName);
    return signalParameterMap;
  }

  /**
   * setProfileMoAttributes()
   * 
   * <pre>Sets all MO attributes of a selected profile.
   * 
   * Is called when the profile is activated. The same values as given in the profile
   * are set on the correct MOs according to the <code>moType</code>
   * specified in each parameter entry.
   * </pre>
   * 
   * @param profile
   *            the <code>Profile</code> holding the MO attributes.
   * @param coordinator
   * 
   * @throws MoAccessException
   */
  private void setProfileMoAttributes(OpProfile profile, Coordinator coordinator)
      throws MoAccessException {
    logger.traceEnter(THIS_CLASS, "setProfileMoAttributes()");
    // Group the profile parameters by MO type.

    Map parameterMap = createParameterMapByMoType(profile);

    // In the parameter map, iterate through each key.
    // Each key represents one MO type which needs
    // attribute modifications.
    Set moTypes = parameterMap.keySet();
    // HashMap key order is undefined, so MO types are processed in no fixed order. Each readable
    // MO gets one setAttributes call holding all of its type's parameters.
    Iterator moTypesIterator = moTypes.iterator();
    while (moTypesIterator.hasNext()) {
      String currentMoType = (String) moTypesIterator.next();
      setProfileAttributesOnAllMoWithMoType(coordinator, parameterMap, currentMoType);
    }
    logger.traceReturn(THIS_CLASS, "setProfileMoAttributes()");
  }

  /**
   * setProfileAttributesOnAllMoWithMoType()
   * 
   * Modifies all MOs of given type with the profile modifications for this MO type.
   * 
   * @param coordinator
   * @param parameterMap
   * @param moType
   * @throws MoAccessException
   */
  private void setProfileAttributesOnAllMoWithMoType(Coordinator coordinator, Map parameterMap,
      String moType) throws MoAccessException {
    // Parallel lists: index i of the names matches index i of the values. For Rrc they are [t301,
    // t311] and [400, 3000].
    List attributeNamesList = new ArrayList();
    List attributeValuesList = new ArrayList();

    // Collect the profile attribute names and values
    Iterator moModsIterator = ((List) parameterMap.get(moType)).iterator();
    while (moModsIterator.hasNext()) {
      OpProfileParameter parameter = (OpProfileParameter) moModsIterator.next();
      attributeNamesList.add(parameter.attributeName);
      attributeValuesList.add(new Integer(parameter.attributeValue));
    }
    // Get all MO managed objects defined by this type so that we can
    // modify attributes of all of them
    MoIterator it = genericMaoContext.getMoRepositoryWrapper().lookupType(moType);
    // A null iterator means no MOs of this type, so nothing is set.
    if (it != null) {
      while (it.hasMoreElements()) {
        ManagedObject mo = it.nextMo();
        // Check to make sure the MO is still alive and kicking
        if (MoCheck.isMoNotReadable(mo)) {
          continue;
        }

        // Set attributes on mo
        mo.setAttributes((String[]) attributeNamesList.toArray(new String[0]), attributeValuesList
            .toArray(), coordinator);
      }
    }
  }

  /**
   * createParameterMapByMoType()
   * 
   * Creates a map where the key is the MO type and the value is the list of profile parameters
   * for that MO type.
   * 
   * I.e. the resulting map contains:
   * 
   * key: "EUtranCellFDD" value = list of <code>OpProfileParameter</code>s for that MO type.
   * 
   * @return Map object of all profile modifications
   */
  private Map createParameterMapByMoType(OpProfile profile) {
    // Within one MO type, parameters keep the order of the profile's array.
    HashMap map = new HashMap();

    Iterator attributeValueIterator = profile.profileMoAttributes.iterator();

    // Iterate through
    while (attributeValueIterator.hasNext()) {
      OpProfileParameter parameter = (OpProfileParameter) attributeValueIterator.next();
      addParameterToMap(parameter, map);
    }

    return map;
  }

  private OpProfile getProfile(String profileName) throws MoAccessException {

    OpProfile profile = null;
    // Linear search. The first profile with an equal name wins, so a later duplicate name is never
    // used.
    for (int i = 0; i < OpProfilesMaoDefinitions.PROFILE_LIST.length; i++) {
      if (OpProfilesMaoDefinitions.PROFILE_LIST[i].profileName.equals(profileName)) {
        profile = OpProfilesMaoDefinitions.PROFILE_LIST[i];
        break;
      }
    }

    if (profile == null) {
      logger.traceGeneral(THIS_CLASS, "No matching profile \"" + profileName + "\" found");
      // Thrown for an unknown name, and for a null name, since equals(null) is false.
      throw new MoAccessException("Profile " + profileName + " does not exist") {
      };
    }

    return profile;
  }

  /**
   * addParameterToMap()
   * 
   * Put the parameter in the correct map sorted by moType.
   * 
   * @param parameter
   *            the parameter to put into the correct <code>List</code> by MO type.
   * @param map
   *            the <code>Map</code> holding all parameter <code>List</code>s.
   */
  private void addParameterToMap(OpProfileParameter parameter, Map map) {
    // Set correct mapping
    List modificationList;
    // One list per MO type, created when the first parameter of that type arrives.
    if (map.get(parameter.moType) == null) {
      // List doesn't exist in map for given moType, create one
      modificationList = new ArrayList();
      map.put(parameter.moType, modificationList);
    } else {
      modificationList = (List) map.get(parameter.moType);
    }

    modificationList.add(parameter);

    // OpProfileParameter does not override toString, so this logs the default Object text.
    logger.traceDebug(THIS_CLASS, "Adding parameter: " + parameter.toString());
  }

  // //////////////////////////////////////////////////////// ACTION_DEACTIVATE_PROFILE
  /**
   * actionDeactivateProfile()
   * 
   * Deactivates selected profile.
   * 
   * <pre>
   * Steps:
   *   (1) Sets the profile's MO attributes back to their default values,
   *   taken from the MO metadata.
   *   
   *   (2) Reset systemConstant IDs the same way as in activation of the profile.
   *   
   *   (3) Send the deactivateProfile action with the profile name.
   * </pre>
   * 
   */
  public void actionDeactivateProfile(String profileName, Coordinator coordinator)
      throws MoAccessException, TransactionRolledBackException, InactiveTransactionException {
    logger.traceEnter(THIS_CLASS, "actionDeactivateProfile(profileName[" + profileName
        + "], coordinator[" + coordinator + "])");
    // Unknown or null name throws here, before any cell is locked.
    OpProfile profile = getProfile(profileName);
    logger.traceDebug(THIS_CLASS, "Found profile: " + profileName);

    // Lock cells
    List lockedCellsList = lockCells();

    try {
      // Reset all profile MO attributes and systemConstants
      resetProfileContent(profile);
    } catch (Throwable t) {
      // As at activation, a failed or rolled-back reset unlocks the cells in a transaction of
      // their own.
      unlockCells(lockedCellsList);
      throw t;
    }
    unlockCells(lockedCellsList, coordinator);
    logger.traceReturn(THIS_CLASS, "actionDeactivateProfile()");
  }

  /**
   * resetProfileContent()
   * 
   * <pre>Resets all MO attributes and resets systemConstants.
   * </pre>
   * 
   * @param profile
   * @throws InactiveTransactionException 
   * @throws TransactionRolledBackException 
   */
  private void resetProfileContent(OpProfile profile) throws TransactionRolledBackException,
      InactiveTransactionException, MoAccessException {
    // Start a transaction to reset MO attributes of the selected profile
    Control txControl = genericMaoContext.getTransactionServicesFactory().getCppTransactionFactory()
        .create(TX_TIMEOUT);
    Coordinator coord = txControl.getCoordinator();
    try {
      // Attributes go back to metadata defaults, not profile values. The system constants are
      // reset exactly as in activation. Then the deactivateProfile signal is sent, and commit
      // happens only when all three succeed.
      resetProfileMoAttributes(profile, coord);
      resetProfileSystemConstants(profile, coord);
      sendActionWithCfm("deactivateProfile", coord, createSignalParameterMap(profile.profileName));
      txControl.getTerminator().commit();
    } catch (MoAccessException e) {
      logger.traceError(THIS_CLASS, "Exception message: " + e);
      // The whole reset is undone and the exception is rethrown; deactivation still unlocks the
      // cells.
      txControl.getTerminator().rollback();
      throw e;
    }
  }

  /**
   * resetProfileMoAttributes()
   * 
   * Resets the MO attributes of the MOs affected by the profile to the default values.
   * 
   * The profile contains all affected MOs. The operation loops through these affected MO values.
   * Inspects what the default value is for the MO type and attribute to be set for the MO
   * operations.
   * 
   * @param profile
   * @param coord
   * @throws MoAccessException
   */
  private void resetProfileMoAttributes(OpProfile profile, Coordinator coord)
      throws MoAccessException {
    MoMetaDataFinder moMetaDataFinder = genericMaoContext.getMoMetaDataFinder();

    Map parameterMap = createParameterMapByMoType(profile);
    // Iterate through each MO type entry in the map to do operations
    Set typeSet = parameterMap.keySet();
    Iterator typeIterator = typeSet.iterator();
    while (typeIterator.hasNext()) {
      String currentMoType = (String) typeIterator.next();

      // Same grouping and undefined type order as activation. Only the values differ.
      resetProfileAttrbutesOnAllMoWithMoType(coord, moMetaDataFinder, parameterMap, currentMoType);
    }
  }

  private void resetProfileAttrbutesOnAllMoWithMoType(Coordinator coord,
      MoMetaDataFinder moMetaDataFinder, Map parameterMap, String currentMoType)
      throws MoAccessException {
    List attributeNamesList = new ArrayList();
    List attributeValuesList = new ArrayList();

    // Look up the default value of each profile attribute in the metadata of this MO type
    if (moMetaDataFinder.getMoData(currentMoType) == null) {
      throw new MoNotFoundException(currentMoType);
    }
    Map currentMoTypeAttrBag = moMetaDataFinder.getMoData(currentMoType).getAttributes();
    Iterator moModsIterator = ((List) parameterMap.get(currentMoType)).iterator();
    while (moModsIterator.hasNext()) {
      OpProfileParameter parameter = (OpProfileParameter) moModsIterator.next();

      // Collect the attribute names and their default values
      attributeNamesList.add(parameter.attributeName);
      AttributeMetaData attrMetaData =
          (AttributeMetaData) currentMoTypeAttrBag.get(parameter.attributeName);
      // Every profile attribute must have a default in this type's metadata.
      if (attrMetaData == null || attrMetaData.getData().getDefaultValue(moMetaDataFinder) == null) {
        throw new NoSuchAttributeException(parameter.attributeName, currentMoType);
      }
      attributeValuesList.add(attrMetaData.getData().getDefaultValue(moMetaDataFinder));
    }

    // Get all managed objects defined by this type so that we can
    // modify attributes of all of them
    MoIterator it = genericMaoContext.getMoRepositoryWrapper().lookupType(currentMoType);

    if (it != null) {
      while (it.hasMoreElements()) {
        ManagedObject mo = it.nextMo();
        // Check to make sure the MO is still alive and kicking
        if (MoCheck.isMoNotReadable(mo)) {
          continue;
        }
        // Set attributes on mo
        String[] attributeNames = (String[]) attributeNamesList.toArray(new String[0]);
        // Every readable MO of the type gets the same default values in one call.
        mo.setAttributes(attributeNames, attributeValuesList.toArray(), coord);
      }
    }
  }

  /**
   * No validators are registered for this MO type.
   */
  protected void registerValidators() {
  }
}
