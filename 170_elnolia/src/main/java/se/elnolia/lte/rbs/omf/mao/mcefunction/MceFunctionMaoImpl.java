package se.elnolia.lte.rbs.omf.mao.mcefunction;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.exception.DnsLookupOffException;
import se.elnolia.lte.rbs.omf.common.exception.ServiceInoperableException;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;

/**
 * MceFunction MAO Implementation.
 * 
 * See parent class for functionality description.
 */
@SuppressWarnings("unchecked")
public class MceFunctionMaoImpl extends AbstractGenericAttributeValidatorMao {

	    /**
	     * logger must stay after THIS_CLASS because it reads THIS_CLASS during static
	     * initialisation.
	     */
	    private static final Class THIS_CLASS = MceFunctionMaoImpl.class;

	    /**
	     * logger - logger for this class
	     */
	    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
	
	
	    /**
	     * MO_TYPE - MO type
	     */
	    private static final String MO_TYPE = "MceFunction";
	    
	    /**
	     * These are the order codes that actionUpdateMMEConnection checks. No other code is named
	     * here.
	     */
	    private static final Integer  RETAIN_EXISTING     =  new Integer(0);
	    private static final Integer  RENEW_ALL_EXISTING  =  new Integer(2);
	    

	
	    /**
	     * Constructor <br>
	     *
	     * @param managedObject  ManagedObject  <br>
	     * @param realFrom AttrList  <br>
	     * @param name String  <br>
	     * @param genericMaoContext GenericMaoContext <br>
	     * @param position  position <br>
	     * @param coordinator Coordinator  <br>
	     */
	    public MceFunctionMaoImpl(final ManagedObject managedObject, final AttrList realFrom, final String name,
	            final GenericMaoContext genericMaoContext, final Integer position,
	            final Coordinator coordinator, final InitialMaoContext mcsAwareMaoContext) throws MoAccessException {
	
	        super(managedObject, realFrom, name, MO_TYPE, genericMaoContext,
	                position, coordinator, mcsAwareMaoContext);
	
	        logger.traceEnter(THIS_CLASS, "Constructor()");
	
	        logger.traceReturn(THIS_CLASS, "Constructor()");
	    }
	
	
	    /**
	     * Constructor <br>
	     *
	     * @param moDataWrapper moDataWrapper <br>
	     * @param name name  <br>
	     * @param genericMaoContext genericMaoContext  <br>
	     * @throws MoNameAlreadyTakenException on error <br>
	     * @throws MoAccessException on error <br>
	     */
	    public MceFunctionMaoImpl(final MoDataWrapper moDataWrapper, final String name,
	            final GenericMaoContext genericMaoContext, final InitialMaoContext mcsAwareMaoContext) throws
	            MoNameAlreadyTakenException, MoAccessException {
	
	        super(moDataWrapper, name, genericMaoContext, mcsAwareMaoContext);
	
	        logger.traceEnter(THIS_CLASS, "Reconstructor()");
	
	        logger.traceReturn(THIS_CLASS, "Reconstructor()");
	    }
	    
	    
	    /**
	     * actionUpdateMMEConnection <br>
	     *
	     * @param orderCode Integer  <br>
	     * @param coordinator Coordinator  <br>
	     * @throws DnsLookupOffException for order code 0 <br>
	     * @throws ServiceInoperableException for order code 2 <br>
	     */
	    public void actionUpdateMMEConnection(Integer orderCode, final Coordinator coordinator)
	    	        throws DnsLookupOffException, ServiceInoperableException {
	    	
	    	    // A null orderCode gets through this trace and then throws NullPointerException at
	    	    // the first equals.
	    	    logger.traceEnter(THIS_CLASS, "actionUpdateMMEConnection(orderCode["
	    	            + orderCode + "], coordinator[" + coordinator + "])");
	        
	        // equals compares values, so any Integer holding 0 or 2 matches, not only these
	        // instances. Code 0 always throws DnsLookupOffException and code 2 always throws
	        // ServiceInoperableException. Every other code, e.g. 1, returns with no effect.
	        if(orderCode.equals(RETAIN_EXISTING)){
	        	throw new DnsLookupOffException(MO_TYPE, "Not implemented yet");
	        }else if(orderCode.equals(RENEW_ALL_EXISTING)){
	        	throw new ServiceInoperableException(MO_TYPE, "Not implemented yet");
	        }
	        logger.traceReturn(THIS_CLASS, "actionUpdateMMEConnection()");
	    }    
	
	
	    /**
	     * registerValidators <br>
	     *
	     * @see se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao#registerValidators() <br>
	     */
	    @Override
	    protected void registerValidators() {
	    }

}
