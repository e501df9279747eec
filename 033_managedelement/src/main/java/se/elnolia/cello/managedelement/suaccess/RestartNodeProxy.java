package se.elnolia.cello.managedelement.suaccess;

import se.elnolia.cello.managedelement.RestartNode;

/**
 * Lets software upgrade order the node restart of RestartNode.
 */
public class RestartNodeProxy {

	public static void restartIfNull(Object o, String msg) {
		RestartNode.restartIfNull(o, msg);
	}
}
