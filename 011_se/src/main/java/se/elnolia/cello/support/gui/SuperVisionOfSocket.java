package se.elnolia.cello.support.gui;

/** The class creates a socket and will exit the socket prematurly if the socket connection can not be created  */
	class SuperVisionOfSocket {
	
		/** Object that supervises the socket connection attempt.*/
	private PollSocket poll_socket = null;

	/** Object that holds the result of the last reade attempt.*/
	private ResultFromSocketConnection result_from_socket_connection = null;

	/** Time between two consecutive checks of the socket thread.*/
	private static final int TIME_BETWEEN_SOCKET_CONNECT = 1000;

	/** Time to wait before a socket connection will be forsibly stopped.*/
	private static final int TIME_BEFORE_INTERRUPT_THE_SOCKET_CONNECTION = 20000;
	
	/**
	* Construtor.
	* @param	ip_adress	The address to connect the socket to.
	 */
	public SuperVisionOfSocket(String ip_adress) {
		
		// This result object is shared by the threads. SocketThread writes it, PollSocket on a
		// timeout, and checkSocket reads it after PollSocket ends.
		result_from_socket_connection=new ResultFromSocketConnection();
		poll_socket = new PollSocket(result_from_socket_connection, ip_adress);
    	}
    	
    	/**
    	Method initializes a check of the socket.
    	@return True if the socket connection was successfull, otherwise false.
    	 */
    	public boolean checkSocket(){
    		
    		// A Thread can be started only once, so a second checkSocket call on one instance
    		// throws IllegalThreadStateException.
    		poll_socket.start();
    		
    		// Returns only after PollSocket has ended.
    		while (poll_socket.isAlive()) {}
    		
    		return result_from_socket_connection.get();
    	}
    	
	/** Class created a socket and will exit the socket prematerly if the connection takes too long.*/
	private static class PollSocket extends Thread {

		/** Object that created a socket and try to read from it so it is known if it was created successfully.*/
		private SocketThread socket_thread = null;
	
		/** Object that holds the result of the last read attempt.*/
		private ResultFromSocketConnection result_from_socket_connection = null;
				
			
	/**
	 	* Constructor
	 	* @param	result_socket	The object that holds the result from the last socket connection.
	 	* @param	ip_address	The address to connect the socket to.
		*/
	public PollSocket(ResultFromSocketConnection result_socket, String ip_address) {
		
		result_from_socket_connection=result_socket;
		socket_thread = new SocketThread(ip_address,result_from_socket_connection);
	}
	/**
	* The thread main method. Will timeout the socket creation if to long.
	**/
	public void run() {
		
		// The deadline is 20 s after start. With 1 s polling, a timeout is noticed up to about a
		// second late.
		long time_to_stop=System.currentTimeMillis()+TIME_BEFORE_INTERRUPT_THE_SOCKET_CONNECTION;
						
		socket_thread.start();
		
		long time_now=System.currentTimeMillis();
		
		while(socket_thread.isAlive()&&(time_now<time_to_stop))
		{
			time_now=System.currentTimeMillis();
			try {	sleep(TIME_BETWEEN_SOCKET_CONNECT);
				
			}catch (Exception e) {
			
			System.out.println("sleep falied");
			}
		
		}
		
		// Runs after SocketThread has ended or the deadline has passed. An ended SocketThread
		// has stored its own result; only a timeout overwrites it.
		if(time_now>=time_to_stop)
		{
			socket_thread.stop();
			result_from_socket_connection.set(false);
		}
	} //end run
	
					} // end private class PollSocket
				
								
    }
