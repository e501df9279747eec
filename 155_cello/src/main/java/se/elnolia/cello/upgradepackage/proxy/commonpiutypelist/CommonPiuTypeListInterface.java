/*
 * Narrow view through which the proxy hands out its CommonPiuTypeList.
 */
package se.elnolia.cello.upgradepackage.proxy.commonpiutypelist;

import java.util.Collection;

public interface CommonPiuTypeListInterface {

	public abstract Collection getProductNumberAndRevisionInterfacesForPiuTypes();

}
