/*
 * Hands out connections from a container-managed DataSource found through JNDI. setDataSourceName
 * must run first, because it derives the lookup URL that getConnection uses.
 */
package cfc.server.db;

import cfc.common.CFCException;

import java.sql.Connection;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public class DataSourceConnectionFactory extends ConnectionFactory {

	protected String dataSourceName = null;
	protected String dataSourceURL = null;

	
	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
		this.dataSourceURL = DataSourceConnectionFactory.getDataSourceURL(this.dataSourceName);
	}
	
	public static String getDataSourceURL(String dataSourceName) {
		// For example, the name jdbc/cfc becomes java:comp/env/jdbc/cfc, in the component's
		// environment naming context.
		return "java:comp/env/" + dataSourceName;  //JNDI jargon
	}
	
	/**
	 * returns a single connection.
	 * 
	 * @return Connection 
	 */
	public Connection getConnection() throws CFCException {
		try {
			InitialContext ctx = new InitialContext();
			// The lookup is repeated on every call, and any naming or SQL failure is wrapped in
			// CFCException.
			DataSource ds = (DataSource)ctx.lookup(this.dataSourceURL);
			return ds.getConnection();
		}
		catch(Exception e) {
			throw new CFCException(e);
		}
	}

}
