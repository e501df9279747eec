package se.elnolia.cello.commandlog;

import java.lang.reflect.Array;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Struct;

/**
 * Writes attribute and parameter values for the audit log. Types are named "Integer", "Long",
 * "Float", "Boolean", "String", "Struct" and "Reference"; an array is named by its elements'
 * type.
 */
class ObjectHelper
{
	private ObjectHelper()
	{
	}

	static String getObjectByType(Object obj)
	{
		Class type = obj == null ? null : obj.getClass();
		while (type != null && type.isArray())
			type = type.getComponentType();
		if (type == null)
			return "null";
		if (ManagedObject.class.isAssignableFrom(type) || type == CMD.ManagedObjectDeleted.class)
			return "Reference";
		if (Struct.class.isAssignableFrom(type))
			return "Struct";
		if (type.isPrimitive())
			type = Array.get(Array.newInstance(type, 1), 0).getClass();
		String name = type.getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	/**
	 * Texts are quoted, references are given by their quoted LDN and the elements of an array
	 * are separated by blanks.
	 */
	static String getObjectValue(Object obj)
	{
		if (obj != null && obj.getClass().isArray())
		{
			StringBuffer values = new StringBuffer();
			for (int i = 0; i < Array.getLength(obj); i++)
				values.append(i == 0 ? "" : " ").append(getObjectValue(Array.get(obj, i)));
			return values.toString();
		}
		if (obj instanceof ManagedObject)
			return "\"" + ((ManagedObject) obj).getLocalDistinguishedName() + "\"";
		if (obj instanceof CMD.ManagedObjectDeleted)
			return "\"deleted\"";
		if (obj instanceof String)
			return "\"" + obj + "\"";
		return String.valueOf(obj);
	}

	static String[] getSequenceObjectValue(Object[] obj)
	{
		String[] values = new String[obj.length];
		for (int i = 0; i < obj.length; i++)
			values[i] = getObjectValue(obj[i]);
		return values;
	}
}
