package se.elnolia.cello.support.proxy;

import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;

/**
 * Maps the CORBA exceptions of the node's services to the exceptions of the MO proxy layer. The
 * tag is the caller's, or else the short name of the CORBA exception; the message is the reason
 * the node gave, when it gave one.
 */
class ExceptionHandler {
  static CSException map(Exception e, String tag) {
    return new CSException(tagOf(e, tag), reasonOf(e), e);
  }

  static RemoteObjectManagerException map(InvalidName e, String tag) {
    return new RemoteObjectManagerException(tagOf(e, tag), null, e);
  }

  static RemoteObjectManagerException map(CannotProceed e, String tag) {
    return new RemoteObjectManagerException(tagOf(e, tag), null, e);
  }

  static RemoteObjectManagerException map(NotFound e, String tag) {
    return new RemoteObjectManagerException(tagOf(e, tag), null, e);
  }

  private static String tagOf(Exception e, String tag) {
    if (tag != null && tag.length() > 0) {
      return tag;
    }
    String name = e.getClass().getName();
    return name.substring(name.lastIndexOf('.') + 1);
  }

  /**
   * @return the reason field of the configuration service's exceptions, else null
   */
  private static String reasonOf(Exception e) {
    try {
      return (String) e.getClass().getField("reason").get(e);
    } catch (Exception noReason) {
      return null;
    }
  }
}
