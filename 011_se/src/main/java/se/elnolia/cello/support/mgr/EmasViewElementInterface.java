package se.elnolia.cello.support.mgr;

import se.elnolia.cello.support.gui.AbstractViewElement;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * An element of the topology view that stands for one or more MOs of the node.
 */
public interface EmasViewElementInterface extends MOProxy.MOListener {
  String getDN();

  String getType();

  MOComposite getMOC();

  MOProxy getLastMO();

  String getProperty(String key);

  AbstractViewElement getParent();

  void setChildrenAttributes(String[] childrenAttributes);
}
