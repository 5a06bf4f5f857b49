package cfc.server.db;

import cfc.common.CFCException;

import java.sql.Connection;

/**
 * abstract base class for the JDBC or Datasource ConnectionFactory<br>
 * <br>
 */
public abstract class ConnectionFactory {

	/**
	 * returns a single connection.
	 * 
	 * @return Connection 
	 */
	public abstract Connection getConnection() throws CFCException;

}
