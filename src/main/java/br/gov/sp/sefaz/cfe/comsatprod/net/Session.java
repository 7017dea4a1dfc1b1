package br.gov.sp.sefaz.cfe.comsatprod.net;

import java.util.HashMap;

/**
 * This class implements a singleton pattern to store session values along the Activities call tree.
 * It is uses simple methods to store and retrive generic Objects.
 */
public final class Session {
	private static Session instance = null;
	HashMap<String, Object> values = null;

	/**
	 * Creates the backing HashMap.
	 */
	private Session() {
		values = new HashMap<String, Object>();
	}

	/**
	 * Retrieves the unique instance of Session class.
	 *
	 * @return unique instance of Session class.
	 */
	public static Session getInstance() {
		if (instance == null) {
			instance = new Session();
		}
		return instance;
	}

	/**
	 * Accessor to retrieve stored values from the HashMap.
	 *
	 * @param key string used to retrieve the object stored with the key.
	 * @return generic Object stored with the given key.
	 */
	public final Object get(String key) {
		return values.get(key);
	}

	/**
	 * Mutator to store values at the HashMap.
	 *
	 * @param key string used to store value to facilite retrieving.
	 * @param value generic Object to be stored at HashMap.
	 */
	public final void put(String key, Object value) {
		values.put(key, value);
	}
}
