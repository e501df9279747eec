package se.elnolia.cello.support.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Test settings of the MO proxy layer, read from the class path resource
 * se/elnolia/cello/support/proxy/test.properties when one is there.
 */
public class Test {
  private static Test instance;

  private final Properties properties = new Properties();

  private Test() {
    try (InputStream in = Test.class.getResourceAsStream("test.properties")) {
      if (in != null) {
        properties.load(in);
      }
    } catch (IOException e) {
      Trace.msg(Test.class, "Test()", "test.properties not read: " + e);
    }
  }

  public static synchronized Test getInstance() {
    if (instance == null) {
      instance = new Test();
    }
    return instance;
  }

  public String getProperty(String name) {
    return properties.getProperty(name);
  }
}
