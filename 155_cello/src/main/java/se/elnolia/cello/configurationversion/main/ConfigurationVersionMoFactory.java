/*
 * Holds one shared factory that supplies the single ConfigurationVersion managed object and
 * rejects every createMo request. getMo builds the object on its first call and returns that same
 * object afterwards, while recoverMo rebuilds it from stored MoData. Both methods synchronize on
 * the factory, so only one thread at a time writes the shared myMo field.
 */
package se.elnolia.cello.configurationversion.main;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory of the single ConfigurationVersion MO under SwManagement=1: never created by an
 * operator; getMo() creates it on the first start, recoverMo() from its stored data.
 */
public class ConfigurationVersionMoFactory implements SingletonMoFactory {

  private static ConfigurationVersionMoFactory ourInstance = null;

  /**
   * Stays null if construction throws MoNameAlreadyTakenException, so getMo and recoverMo can then
   * return null.
   */
  private ConfigurationVersionMoExtension myMo = null;

  public static synchronized ConfigurationVersionMoFactory instance() {
    if (ourInstance == null) {
      ourInstance = new ConfigurationVersionMoFactory();
    }
    return ourInstance;
  }

  private ConfigurationVersionMoFactory() {
  }

  public ManagedObject createMo(ManagedObject aParent, AttrList anAttrList, String anIdentity, ManagedObject aSource, Coordinator aTransaction)
      throws MoAccessException {
    // Throws for any arguments, so the object only comes from getMo or recoverMo.
    throw new MoCanNotBeCreatedException(getMoTypeName());
  }

  public synchronized ManagedObject getMo() {
    try {
      if (myMo == null) {
        myMo = new ConfigurationVersionMoExtension();
      }
    } catch (MoNameAlreadyTakenException e) {
      MessageLog.traceError(getClass(), "Create instance of ConfigurationVersion MO failed", e);
    }
    return myMo;
  }

  public synchronized ManagedObject recoverMo(MoData aMoData) {
    try {
      // Replaces any earlier object with no null check; on failure the previous one, possibly
      // null, is kept and returned.
      myMo = new ConfigurationVersionMoExtension(aMoData);
    } catch (MoNameAlreadyTakenException e) {
      MessageLog.traceError(getClass(), "Recovery of ConfigurationVersion MO failed", e);
    }
    return myMo;
  }

  public String getMoTypeName() {
    return ConfigurationVersionMoExtension.TYPE_NAME;
  }

  public void registerFactory() {
    MoFactoryMgr.instance().register(this, getMoTypeName());
  }
}
