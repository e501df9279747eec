package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * The purpose of this class is to
 * include information about
 * Load Module Heap- and Pool- Sizes
 */
public class LoadModuleHeapAndPoolSizeContainer{

	/**
	 * These are public Integer fields, so null means no size was given. Any caller can change them
	 * directly.
	 */
	public Integer heapSize = null;
	public Integer poolSize = null;
	
	/**
	 * The purpose of this class is to
	 * include information about
	 * Load Module Heap- and Pool- Sizes
	 * @param aHeapSize holds the Heap size to set
	 * @param aPoolSize holds the Pool size to set
	 */
	public LoadModuleHeapAndPoolSizeContainer(final Integer aHeapSize, final Integer aPoolSize){
		heapSize = aHeapSize;
		poolSize = aPoolSize;
	}
	
	/**
	 * A null size prints as "null".
	 */
	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff.append("\n\t\theapSize: ");
		buff.append(heapSize);
		buff.append("\n\t\tpoolSize: ");
		buff.append(poolSize);
		return buff.toString();
	}
}
