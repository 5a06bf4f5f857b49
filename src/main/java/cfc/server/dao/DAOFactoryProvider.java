package cfc.server.dao;

import java.util.Hashtable;

public class DAOFactoryProvider {

	private static DAOFactoryProvider instance = null;	
	private Hashtable<String, DAOFactory> lookupTable = new Hashtable<String, DAOFactory>();

	private DAOFactoryProvider() {
		
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized DAOFactoryProvider getInstance() {
		if( instance == null) {
			instance = new DAOFactoryProvider();
		}
		return instance;
	}	
	
	/**
	 * adds a DAOFactory for a daoPackageName to lookup table
	 * 
	 * @param contextName 
	 * @param daoPackageName
	 */
	public void addContext(String contextName, String daoPackageName) {
		DAOFactory df = new DAOFactory(daoPackageName);
		// Adding a context name again replaces its factory. A null context name makes
		// Hashtable.put throw.
		this.lookupTable.put(contextName, df);
   	}	

	/**
	 * looks up the DAOFactory
	 * 
	 * @param  contextName Name of the Context
	 *  
	 * @return DAOFactory the DAOFactory
	 */
	public DAOFactory lookup(String contextName) {
		// Returns null for an unknown context name. A null name throws.
		return this.lookupTable.get(contextName);
	}
	
}
