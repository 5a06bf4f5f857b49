package cfc.server.db;

import cfc.common.CFCException;

import java.util.Hashtable;

public class ConnectionFactoryProvider {

	private static ConnectionFactoryProvider instance = null;	
	private Hashtable<String, ConnectionFactory> lookupTable = new Hashtable<String, ConnectionFactory>();

	private ConnectionFactoryProvider() {
		
	}

	public static synchronized ConnectionFactoryProvider getInstance() {
		if( instance == null) {
			instance = new ConnectionFactoryProvider();
		}
		return instance;
	}	
	
	/**
	 * adds a JDBCConnectionFactory to lookup table
	 * 
	 * @param contextName 
	 * @param jdbcConnectionFactoryClassName
	 * @param driver
	 * @param url
	 * @param username
	 * @param password
	 * 
	 * @exception CFCException e
	 */
	public void addContext(	String contextName, 
							String jdbcConnectionFactoryClassName,
							String driver,
							String url,
							String username,
							String password) throws CFCException {
		try {
			// Loading the driver class first lets it register with DriverManager before the
			// factory connects.
			Class.forName(driver);
			Class<?> factoryClass = Class.forName(jdbcConnectionFactoryClassName);
			// The named class must extend JDBCConnectionFactory and have a public no-arg
			// constructor, or the cast or instantiation fails.
			JDBCConnectionFactory cf = (JDBCConnectionFactory)factoryClass.newInstance();
			cf.init(driver, url, username, password);
			// Stored only after init succeeds. An existing entry under this context name is
			// replaced.
			this.lookupTable.put(contextName, cf);
			
		}
		catch(Throwable t) {
			// Catching Throwable also turns class-loading errors, such as a missing driver jar,
			// into CFCException. Nothing is stored then.
			throw new CFCException(t);
		}
   	}	
	
	/**
	 * adds a DataSourceConnectionFactory to lookup table
	 * the resource ref must be configured in the web.xml
	 * the displayname must be configured in the context.xml
	 * 
	 * @param contextName 
	 * @param dataSourceName
	 * 
	 * @exception CFCException e
	 */
	public void addDataSourceContext(	String contextName, 
										String dataSourceName) throws CFCException {
		try {
			// No JNDI lookup happens here, so a wrong data source name fails only on
			// getConnection.
			DataSourceConnectionFactory cf = new DataSourceConnectionFactory();
			cf.setDataSourceName(dataSourceName);
			this.lookupTable.put(contextName, cf);
		}
		catch(Throwable t) {
			throw new CFCException(t);
		}
   	}	

	/**
	 * adds an Olap4JConnectionFactory to lookup table
	 * 
	 * @param contextName
	 * @param olap4JConnectionFactoryClassName
	 * @param driverOlap
	 * @param prefixOlapUrl
	 * @param jdbcUrl
	 * @param jdbcUser
	 * @param jdbcPassword
	 * @param catalog
	 */
	public void addOlap4JContext(	String contextName, 
									String olap4JConnectionFactoryClassName,
									String driverOlap,
									String prefixOlapUrl,
									String jdbcUrl,
									String jdbcUser, 
									String jdbcPassword,
									String catalog) throws CFCException {
		
		
		try {

			// only loaded the driver
			Class.forName(driverOlap);

			// now we use factory
			Class<?> factoryClass = Class.forName(olap4JConnectionFactoryClassName);
			// The class must extend Olap4JConnectionFactory, not JDBCConnectionFactory.
			Olap4JConnectionFactory cf = (Olap4JConnectionFactory)factoryClass.newInstance();
			cf.init(prefixOlapUrl, jdbcUrl, jdbcUser, jdbcPassword, catalog);
			this.lookupTable.put(contextName, cf);
			
		}
		catch(Throwable t) {
			throw new CFCException(t);
		}
   	}	

	
	/**
	 * looks up ConnectionFactory
	 * 
	 * @param  contextName Name of the Context
	 *  
	 * @return ConnectionFactory the ConnectionFactory
	 */
	public ConnectionFactory lookup(String contextName) {
		// All three add methods share this table, so each context name maps to exactly one factory
		// of any kind. Returns null if unknown.
		return this.lookupTable.get(contextName);
	}
	
}
