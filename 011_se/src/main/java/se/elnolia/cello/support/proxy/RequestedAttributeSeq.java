/*
 * Pairs one MOProxy with the names of the attributes requested from it, and renders both as text.
 */
package se.elnolia.cello.support.proxy;

/**
 * An MO together with a sequence of requested attribute names.
 *
 */
public class RequestedAttributeSeq {
  
  private MOProxy  mo;
  
  public String[] attributes;
  
  public RequestedAttributeSeq(String aLdn, String[] requestedAttributes) {
    // Wraps the distinguished name in a new MOProxy, so getLdn returns whatever that proxy's getDN
    // gives.
    setMo( new MOProxy(aLdn) );
    attributes = requestedAttributes;
  }

  public RequestedAttributeSeq(MOProxy aMO, String[] requestedAttributes) {
    setMo(aMO);
    attributes = requestedAttributes;
  }

  public final String getLdn() {
    return mo.getDN();
  }

  public final MOProxy getMo() {
    return mo;
  }

  public final void setMo(MOProxy anMo) {
    this.mo = anMo;
  }
  
  public String toString(){
    StringBuffer buf = new StringBuffer("ldn: ");
    if (mo != null) {
      buf.append(mo.getDN());
    } else {
      buf.append("null");
    }
    buf.append(", attributes: ");
    // Names are appended one after another, with nothing between them.
    for (int i=0;i<attributes.length;i++){
      buf.append(attributes[i]);
    }
    return buf.toString();
  }
}
