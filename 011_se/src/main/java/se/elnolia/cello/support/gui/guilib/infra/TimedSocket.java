package se.elnolia.cello.support.gui.guilib.infra;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens a TCP connection that gives up after a time.
 */
class TimedSocket {
  /**
   * @param timeout the time to wait for the connection, in milliseconds
   */
  static Socket getSocket(String host, int port, int timeout) throws IOException {
    Socket socket = new Socket();
    try {
      socket.connect(new InetSocketAddress(host, port), timeout);
    } catch (IOException e) {
      socket.close();
      throw e;
    }
    return socket;
  }
}
