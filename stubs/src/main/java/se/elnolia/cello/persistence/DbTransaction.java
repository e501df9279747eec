package se.elnolia.cello.persistence;

/**
 * Stand-in for the node database's side of a transaction (stubs/src/main/c/cellodb.c).
 *
 * DbWrapper and DbStringWrapper send their statements under a transaction id; the database
 * keeps them until the transaction service ends that transaction here. commit runs them all or
 * none, rollback drops them.
 */
public class DbTransaction {

	static {
		System.loadLibrary("cellodb");
	}

	private DbTransaction() {
	}

	public static native void commit(int transactionId) throws DbAccessException;

	public static native void rollback(int transactionId);
}
