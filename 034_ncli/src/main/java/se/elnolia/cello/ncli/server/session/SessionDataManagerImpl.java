/*
 * Holds session data per string key in a synchronized map, where a read also removes the entry,
 * and can run one background thread that periodically purges entries older than the storage time
 * in seconds. A storage time of zero or less makes startManager and stopManager do nothing, so
 * entries then stay until they are fetched, deleted or cleared. The supervisor thread scans the
 * manager's own map, and locks on it for each sweep, so saves and reads wait until the sweep ends.
 */
package se.elnolia.cello.ncli.server.session;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.ncli.server.logging.Log;

public class SessionDataManagerImpl implements SessionDataManager {

	private long sessionStorageTime;
	private Map sessionStorage; // <String,SessionData>
	private SessionDataSupervisor sessionDataSupervisor = null;

	public SessionDataManagerImpl(final long sessionStorageTime) {
		this.sessionStorageTime = sessionStorageTime;
		// The wrapper makes each map call atomic and provides the monitor that the supervisor
		// locks on while iterating.
		sessionStorage = Collections.synchronizedMap(new HashMap()); // to acheive serialisation
	}

	/**
	 * Fetching removes the entry, so each saved item can be read once; a second get for the same
	 * key returns null.
	 */
	public SessionData get(final String key) {
		return (SessionData) sessionStorage.remove(key);
	}

	public void delete(final String keySessionData) {
		sessionStorage.remove(keySessionData);
	}


	public void clean() {
		sessionStorage.clear();
	}

	/**
	 * Saves the given key and its SessionData.
	 *
	 * @param keySessionData String key
	 * @param sessionData SessionData object
	 */
	public void save(final String keySessionData, final SessionData sessionData) {
		sessionStorage.put(keySessionData,sessionData);
	}

	/**
	 * @return Map current session storage
	 */
	Map getSessionStorage() {
		return sessionStorage;
	}

	public void startManager(final long pollInterval) {
		if( serviceEnabled() ) {
			// Later calls while a supervisor runs keep the existing thread, so only the first
			// call's poll interval applies.
			if( null == sessionDataSupervisor ) { // to ensure singleton thread instance
				sessionDataSupervisor = new SessionDataSupervisor(this);
				sessionDataSupervisor.setPollInterval(pollInterval);
				sessionDataSupervisor.start();
			}
			Log.trace(SessionDataManagerImpl.class, "Starting supervisor with poll intervall "+ pollInterval +" ms");
		}
	}

	public void stopManager() {
		if( serviceEnabled() ) {
			sessionDataSupervisor.setKeepAlive(false);
			// The interrupt cuts the current sleep short, so the loop sees keepAlive false and
			// exits without waiting a full poll interval.
			sessionDataSupervisor.interrupt();
			sessionDataSupervisor = null;
		}
	}

	/**
	 * True only between an enabled startManager and the following stopManager.
	 */
	public boolean isManagerStarted() {
		if( null == sessionDataSupervisor ) {
			return false;
		}
		return true;
	}

	private boolean serviceEnabled() {
		return sessionStorageTime > 0;
	}

	//--------------------------------------------------------------------------------------
	static class SessionDataSupervisor extends Thread {
		private final SessionDataManagerImpl outer;
		private boolean keepAlive;
		private long pollInterval;

		SessionDataSupervisor(final SessionDataManagerImpl outer) {
			this.outer = outer;
			keepAlive = true;
		}

		public void run() {
			while(keepAlive) {
				Log.debug(SessionDataSupervisor.class, "Start supervising");
				// Iterating a synchronized map's key set requires holding its lock; otherwise a
				// concurrent save could break the iteration.
				synchronized(outer.sessionStorage) {
					Iterator it = outer.sessionStorage.keySet().iterator();
					ArrayList keys = new ArrayList(); // does not need to be synchronized
					if( null != it ) {
						Log.debug(SessionDataSupervisor.class, "keys != null");
						while(it.hasNext()) {
							final Object key = it.next();
							if( ! isDataStillValid( ((SessionData)outer.sessionStorage.get(key)).getTimestamp() ) ) {
								keys.add(key);
								Log.debug(SessionDataSupervisor.class, "Session data for user "+ key +" has expired");
							}
						}
						// Expired keys are removed after the scan, because removing through the
						// map during key set iteration would invalidate the iterator.
						for(int i=0; i<keys.size(); i++) {
							outer.sessionStorage.remove(keys.get(i));
							Log.debug(SessionDataSupervisor.class, "Removing data: "+ keys.get(i));
						}
					}
				}
				try {
					Thread.sleep(pollInterval);
					Log.debug(SessionDataSupervisor.class, "Thread has woken up");
				} catch(InterruptedException e) {
					// Ignoring interruption
				}
			}
		}

		/**
		 * Returns true if data with given timestamp has not expired yet, otherwise false is returned.
		 *
		 * @param timestamp long data timestamp
		 * @return boolean
		 */
		private boolean isDataStillValid(final long timestamp) {
			// With a storage time of 30 s and a timestamp of 1000 ms, the data is valid while the
			// current time is below 31000 ms and is expired from 31000 ms on.
			if( (timestamp + (outer.sessionStorageTime * 1000)) > Calendar.getInstance().getTimeInMillis() ) {
				return true; // correct
			}
			return false; // data has expired
		}

		/**
		 * @param keepAlive The keepAlive to set.
		 */
		public void setKeepAlive(final boolean keepAlive) {
			this.keepAlive = keepAlive;
		}

		/**
		 * @param pollInterval The pollInterval to set.
		 */
		public void setPollInterval(final long pollInterval) {
			this.pollInterval = pollInterval;
		}
	};// end-of-class SessionDataSupervisor
	//--------------------------------------------------------------------------------------

}
