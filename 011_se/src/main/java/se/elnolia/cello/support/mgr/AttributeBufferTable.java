package se.elnolia.cello.support.mgr;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.RequestedAttributeSeq;

/**
 * Keeps one AttributeBuffer per MO, keyed by the MO's DN string, so two proxies with the same DN
 * share one entry.
 */
public class AttributeBufferTable {
	/* table<Mo><Attr_name,value> <-> table<LDN><Attr_name,value> */
	private Hashtable table = new Hashtable();

	/**
	 * Add an AttributeBuffer to the pool
	 *
	 * @param request The RequestedAttributeSeq
	 * @param values The NameValue<a> containg attribute names and values
	 *
	 */
	public AttributeBufferTable(RequestedAttributeSeq[] request,
			NameValue[][] values) {
		// Requests and value arrays pair up by index. A mismatch throws before anything is added.
		if (request.length != values.length)
			throw new IllegalArgumentException("The number of MO's doesn't match the number of NameValue arrays");
		
		for (int reqIter = 0; reqIter < request.length; reqIter++) {
			addAttributes(request[reqIter], values[reqIter]);
		}
	}

	public AttributeBufferTable() {
	}

	/**
	 * Get the AttributeBuffer pooled for a specific MO
	 *
	 * @param mo
	 *            The MO we want
	 */
	public AttributeBuffer getAttributeBuffer(MOProxy mo) {
		// A null MO gives null rather than throwing.
		if (mo != null) {

			return (AttributeBuffer) table.get(mo.getDN());
		} else
			return null;
	}

	public Object getAttribute(MOProxy mo, String name) {
		Object returnValue = null;

		AttributeBuffer ab = getAttributeBuffer(mo);

		if (ab != null) {
			returnValue = ab.getAttribute(name);
		}

		return returnValue;
	}

	/**
	 * Add a pair MO, AttributeBuffer to the pool
	 *
	 * @param mo
	 *            The MO we try to pool
	 * @param buffer
	 *            The pooled AttributeBuffer
	 */
	public void addAttributeBuffer(MOProxy mo, AttributeBuffer buffer) {
		// Replaces any buffer already stored for the same DN.
		table.put(mo.getDN(), buffer);
	}

	/**
	 * Add a pair RequestedAttributeSeq, NameValue<> to the pool as an
	 * AttributeBuffer
	 *
	 * @param request
	 *            The RequestedAttributeSeq
	 * @param values
	 *            The NameValue
	 *
	 */
	public void addAttributes(RequestedAttributeSeq request, NameValue[] values) {
		// Checked before the buffer is built, so the table is left unchanged when the counts
		// differ.
		if (request.attributes.length != values.length)
			throw new IllegalArgumentException("The number of values doesn't match the number of value names for MO : " + request.getLdn());
			
		AttributeBuffer attribBuffer = new AttributeBuffer();
		for (int valIter = 0; valIter < values.length; valIter++) {

			attribBuffer.setAttribute(request.attributes[valIter],
					values[valIter].getValue());
		}

		addAttributeBuffer(request.getMo(), attribBuffer);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(500);

		Set tableSet = table.keySet();

		Iterator i = tableSet.iterator();

		boolean first = true;
		while (i.hasNext()) {
			// Keys come only from getDN(). Hashtable order is unspecified, so entries may print in
			// any order, e.g. "A\n\tx:1,y:2\nB\n\tz:3".
			String ldn = (String) i.next();

			if (!first)
				sb.append("\n");

			sb.append(ldn + "\n\t");
			AttributeBuffer buffer1 = (AttributeBuffer) table.get(ldn);
			NameValue[] nv = buffer1.getNameValues();

			for (int j = 0; j < nv.length; j++) {
				if (j != 0)
					sb.append(",");
				sb.append(nv[j].getName());
				sb.append(":");

				sb.append(nv[j].getValue());
			}
			first = false;
		}

		return sb.toString();

	}
}
