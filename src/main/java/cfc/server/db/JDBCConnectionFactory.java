/*
 * Keeps the URL and credentials given to init and opens a new JDBC connection from them through
 * DriverManager on every getConnection call, so init must come first. Any failure, such as a bad
 * URL or a wrong password, reaches callers as a CFCException with the original exception as its
 * cause.
 */
package cfc.server.db;

import cfc.common.CFCException;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * base class for the ConnectionFactories that open a JDBC connection through DriverManager<br>
 */
public class JDBCConnectionFactory extends ConnectionFactory {

	private String url = null;
	private String username = null;
	private String password = null;

	/**
	 * The driver class is already loaded by ConnectionFactoryProvider.addContext.
	 */
	public void init(String driver, String url, String username, String password) {
		// The driver argument is ignored here; only the URL and credentials are kept.
		this.url = url;
		this.username = username;
		this.password = password;
	}

	/**
	 * returns a single connection.
	 * 
	 * @return Connection 
	 */
	public Connection getConnection() throws CFCException {
		try {
			// No pooling: each call opens a fresh connection, which the caller owns and must
			// close.
			return DriverManager.getConnection(this.url, this.username, this.password);
		}
		catch(Exception e) {
			throw new CFCException(e);
		}
	}

}
