package se.elnolia.cello.support.gui;

/**
 * CheckConnectionToNode.
 * 
 * Thread that tests the connection to the node and reports the result.
 */
public class CheckConnectionToNode extends Thread{
	
	private ConnectionSupervisionController connectionSupervisionController;
	
	private org.omg.CORBA.Object server;
	
	/**
	 * Public constructor.
	 */
	public CheckConnectionToNode(org.omg.CORBA.Object server, ConnectionSupervisionController csc) {
		this.server = server;
		connectionSupervisionController = csc;
	} // end CheckConnectionToNode()
	
	/**
	 * Execute this thread.
	 */
	public void run(){
		
		boolean status;
		long t1 = System.currentTimeMillis();
		status = testConnection();
		long t2 = System.currentTimeMillis(); 
		// The result is reported on this worker thread, not on the controller's thread.
		connectionSupervisionController.nodeCheckCompleted(status);
		
	} // end of run()

	/***
	 * Method that tests if the connection to the server is still intact.
	 *
	 */
	private boolean testConnection(){
		    
		boolean connectionStatus = true;
			
		try{
			// _non_existent asks the ORB whether the remote object is gone; a true answer or any
			// exception counts as a lost connection.
			if (server._non_existent()){
				connectionStatus = false;
			}
		}catch(Exception e){
			
			connectionStatus = false;
		}
				
		return connectionStatus;
	} // end of testConnection
} // end of CheckConnectionToNode
