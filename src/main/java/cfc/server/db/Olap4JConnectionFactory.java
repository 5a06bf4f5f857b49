/*
 * Builds one OLAP connection URL from a prefix and JDBC settings, then opens connections with it
 * through DriverManager. init must run before getConnection.
 */
package cfc.server.db;

import cfc.common.CFCException;

import java.sql.Connection;
import java.sql.DriverManager;

public class Olap4JConnectionFactory extends ConnectionFactory {

	private String completeUrl = null;
	
	public void init(String prefixOlapUrl, 
			         String jdbcUrl, 
			         String jdbcUser, 
			         String jdbcPassword,
			         String catalog) {
		// For example, prefix p, url u, user a, password b and catalog c give
		// p:Jdbc=u;JdbcUser=a;JdbcPassword=b;Catalog=c;.
		this.completeUrl = prefixOlapUrl + ":" + "Jdbc=" + jdbcUrl + ";JdbcUser=" + jdbcUser + ";JdbcPassword=" + jdbcPassword+";Catalog="+catalog+";";
	}

	public Connection getConnection() throws CFCException {
		try {
			return DriverManager.getConnection(this.completeUrl);
		}
		catch(Exception e) {
			throw new CFCException(e);
		}
	}

}
