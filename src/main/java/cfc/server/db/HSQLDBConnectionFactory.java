package cfc.server.db;

/**
 * placeholder class
 * 
 */
public class HSQLDBConnectionFactory extends JDBCConnectionFactory{

	// all methods are inherited

}
