package se.elnolia.cello.configurationversion.service;

import java.util.EventObject;

/*-Description---------------------------------------------------------------
 * class ServiceStatusInformationEvent extends EventObject
 *
 * Carries the execution status of a service, i.e. its type, sub type and
 * whether it is executing.
 *
 *--------------------------------------------------------------------------------------*/
public class ServiceStatusInformationEvent extends EventObject{
  /**
   * Status event for one service. Its fields are public and mutable, so receivers see any later
   * change to them.
   */
  public ServiceType  serviceType = null;            // The type of service
	public ServiceSubType serviceSubType = null;			 // Since a service type could be further divied into sub type
  public boolean isExecuting = false;  // If the service is currently running or not

 /*-Description-----------------------------------------------------------------------
  *    public ServiceStatusInformationEvent(Object aSource, ServiceType aServiceType, ServiceSubType aServiceSubType, boolean aCompletedFlag)
  *
  *     Constructs a ServiceStatusInformationEvent object.
  *---------------------------------------------------------------------------------------------*/
 public ServiceStatusInformationEvent(Object aSource, ServiceType aServiceType, ServiceSubType aServiceSubType, boolean aCompletedFlag){
    // EventObject rejects a null source with IllegalArgumentException.
    super(aSource);
		
		serviceType = aServiceType;
		serviceSubType = aServiceSubType;
		// The flag named aCompletedFlag is stored unchanged as isExecuting, with no inversion.
		isExecuting = aCompletedFlag;
  }



 /*-Description------------------------------------------------------------------------
  *  public String toString()
  *
  *  Returns variables as String.
  *-------------------------------------------------------------------------------------*/
  public String toString(){
	 	// Appends the three fields to EventObject's text.
	 	return   super.toString()
		   	 	 		+"\n\tserviceType: "+this.serviceType
		   	 	 		+"\n\tserviceSubType: "+this.serviceSubType
							+"\n\tisExecuting: "+this.isExecuting;
  }
}
