package cfc.server.db;

/**
 * placeholder class
 * 
 */
public class MySQLConnectionFactory extends JDBCConnectionFactory {

	// all methods are inherited
	
}
