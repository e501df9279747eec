package se.elnolia.cello.pri;

import enea.ose.system.OseProcess;

import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * PriJavaProxyImpl
 * <p>
 * General Information:
 * <p>
 * 
 * Implementation of the pri proxy on the Java side of the JNI interface. Javadoc available in
 * <code>PriJavaProxy.java</code>.
 * 
 * @see se.elnolia.cello.pri.PriJavaProxy
 */
public class PriJavaProxyImpl implements PriJavaProxy {
  
  /** The CELLO_PRI_SERVER_NAME represents the name of the OSE process serving the pri*/
  protected static final String CELLO_PRI_SERVER_NAME = "CelloPiuInfoService";
  
  
  /**
   * The factory process is only used to start a service.
   */
  private OseProcess factoryProcess = null;
  /**
   * All parameter requests go to this process, not to the factory.
   */
  private OseProcess serviceProcess = null;
  
  /**
   * Protected constructor; looks up the pri server and initiates a service process.
   * @throws PriProcessNotFoundException if the pri process cannot be found.
   */
  protected PriJavaProxyImpl() throws PriProcessNotFoundException {
    // The lookup can return null when no process is registered under the name; that case is turned
    // into PriProcessNotFoundException.
    factoryProcess = OseNameServer.lookup(CELLO_PRI_SERVER_NAME);
    if (null == factoryProcess) {
      throw new PriProcessNotFoundException();
    }
    
    // Setup the created Pri service process
    OsaPriInitiateServiceReq initiateReq = new OsaPriInitiateServiceReq();
    CelloPriInitiateServiceRsp initiateRsp =
      (CelloPriInitiateServiceRsp) SignalHelper.sendAndReceive(factoryProcess, initiateReq,
          CelloPriInitiateServiceRsp.class, 30000);
    if (null == initiateRsp) {
      throw new PriProcessNotFoundException();
    }
    // The sender of the response becomes the service process for all later requests.
    serviceProcess = initiateRsp.getSender();
  }

  /**
   * Helper function that communicates with the PRI server and gets the LongSystemPrameters, if
   * it can't retrieve the parameters, null will be returned.
   * 
   * @param ids the ids of the parameters to get.
   * @return {@link LongSystemParameter} the parameters from the PIU or null if the PIU fails
   */
  private LongSystemParameter[] helperGetLongSystemParameters(long[] ids) {
    /* Accessing the pri server */
    GetSysParamReq getSysParamReq = new GetSysParamReq(ids);
    LongSysParamRsp getSysParamRsp =
      (LongSysParamRsp) SignalHelper.sendAndReceive(serviceProcess, getSysParamReq,
          LongSysParamRsp.class, 30000);
    // Null is reported to the callers, which then decide between a missing parameter and a wrong
    // type.
    if (getSysParamRsp == null) {
      return null;
    }

    return getSysParamRsp.getLongSysParams();
  }

  /**
   * Method to get the long system parameters from the PRI server. 
   * 
   * @param ids the id(s) to the system parameter(s).
   * @return an array of {@link LongSystemParameter} with the long system parameter(s).
   * @throws SystemParameterNotFoundException
   *           if no parameter found.
   * @throws WrongSystemParameterTypeException
   *           if the type is not long.
   */
  public LongSystemParameter[] getLongSystemParameters(long[] ids)
    throws SystemParameterNotFoundException, WrongSystemParameterTypeException {
    
    // Try to retrieve the parameters
    LongSystemParameter[] longSysParams = helperGetLongSystemParameters(ids);
    
    // if we didn't get anything back it might be a error
    if (longSysParams == null) {
      // A failed long request is ambiguous, so a String request decides the cause. Only ids[0] is
      // probed. Null or empty ids always give SystemParameterNotFoundException.
      if (ids != null && ids.length > 0) {
        // If we got a String parameter.
        if (helperGetStringSystemParameter(ids[0]) != null) {
          throw new WrongSystemParameterTypeException();
        }
        throw new SystemParameterNotFoundException();
      }
      throw new SystemParameterNotFoundException();
    }
    
    return longSysParams;
  }

  /**
   * Method to get a specific long system parameter from the PRI server.
   * 
   * @param id the id to the system parameter.
   * @return the long system parameter.
   * @throws SystemParameterNotFoundException
   *           if no parameter found.
   * @throws WrongSystemParameterTypeException
   *           if the type is not long.
   */
  public LongSystemParameter getLongSystemParameter(long id)
    throws SystemParameterNotFoundException, WrongSystemParameterTypeException {
    long[] ids = {id};

    LongSystemParameter[] longSystemParameters = getLongSystemParameters(ids);
    if (longSystemParameters == null) {
      return null;
    }

    // One id was requested, so the result is taken from the first element.
    return longSystemParameters[0];
  }

  /**
   * PRIVATE: helper method to get the String system parameters.
   * 
   * @param id the id of the parameter to get.
   * @return the raw String parameter.
   */
  private StringSystemParameter helperGetStringSystemParameter(long id) {
    // Calling getSysParam method on the pri server
    long[] ids = {id};
    
    // Try to get the parameter 
    GetSysParamReq getSysParamReq = new GetSysParamReq(ids);
    CelloPriGetStringSysParamRsp getStringSysParamRsp =
      (CelloPriGetStringSysParamRsp) SignalHelper.sendAndReceive(serviceProcess, getSysParamReq,
          CelloPriGetStringSysParamRsp.class, 30000);

    if (getStringSysParamRsp == null) {
      return null;
    }

    return getStringSysParamRsp.getStringSysParam();
  }

  /**
   * Method to get the String system parameter from the PRI server.
   * 
   * @param id the id to the system parameter.
   * @return the String system parameter. 
   * @throws SystemParameterNotFoundException if no parameter found.
   * @throws WrongSystemParameterTypeException if the type is not String.
   */
  public StringSystemParameter getStringSystemParameter(long id)
    throws SystemParameterNotFoundException, WrongSystemParameterTypeException {

    // Getting the parameter 
    StringSystemParameter stringSysParam = helperGetStringSystemParameter(id);
    
    // This mirrors getLongSystemParameters. If the same id succeeds as a long, the parameter
    // exists with the other type.
    if (stringSysParam == null) {
      // If we got a non-String parameter
      long[] ids = {id};
      if (helperGetLongSystemParameters(ids) != null) {
        throw new WrongSystemParameterTypeException();
      }
      throw new SystemParameterNotFoundException();
    }
    
    // Return the String parameter
    return stringSysParam;
  }
}
