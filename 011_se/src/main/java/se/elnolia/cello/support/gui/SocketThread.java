/*
 * Checks on a separate thread whether a TCP connection to port 80 of an address can be opened and
 * reports the outcome through ResultFromSocketConnection.set. The constructor only stores the
 * address and result holder in an Opensocket; the connect attempt happens when the thread runs. An
 * opened socket is closed at once, and false is reported on an unknown host or I/O error.
 */
package se.elnolia.cello.support.gui;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

class SocketThread extends Thread
{
	private Opensocket socket = null;

	public SocketThread(String ipAddress, 
		ResultFromSocketConnection result_from_socket_connection)
	{
		socket = new Opensocket(ipAddress, result_from_socket_connection);
	}

	/**
	 * Blocks this thread until the connection succeeds or fails, so callers use start rather than
	 * run.
	 */
	public void run()
	{
		socket.socketOpen();
	}

	public void stopPoller()
	{

	}

	private static class Opensocket
	{
		private String ipAddress; 
		private ResultFromSocketConnection result_from_socket_connection = null;
		public Opensocket(String ip_address,
			ResultFromSocketConnection result)
		{
			ipAddress = ip_address;
			result_from_socket_connection = result;
		}
			
        // Reports whether a connection to port 80 of the address can be opened
        public void socketOpen()
		{
			Socket echoSocket = null;
			try {
				echoSocket = new Socket(ipAddress, 80);
			}
	  		catch (UnknownHostException e)
			{
                System.err.println("Don't know about host: server.example.");
                result_from_socket_connection.set(false);
                return;
			} 
			catch (IOException e) 
			{
                System.err.println("Couldn't get I/O for the connection to: server.example.");
               result_from_socket_connection.set(false);
               return;
			}

			// A failure to close is only printed; true is still reported because the connection
			// was made.
			try
			{
				echoSocket.close();
  			}
			catch (Exception e)
			{
				System.out.println("Closing of the socket failed");
			}

   			result_from_socket_connection.set(true);
				

		}
    }
}
