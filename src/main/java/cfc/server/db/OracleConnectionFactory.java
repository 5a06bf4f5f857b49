package cfc.server.db;

/**
 * placeholder class
 *
 */
public class OracleConnectionFactory extends JDBCConnectionFactory {

	// all methods are inherited

}
