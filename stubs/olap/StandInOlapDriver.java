/*
 * Registers itself with DriverManager on load and answers its URLs with a plain JDBC connection to
 * the embedded Jdbc URL, ignoring Catalog, unlike an olap4j driver's OlapConnection.
 */
package olap;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for an OLAP engine's olap4j driver, for the tests only: no such driver is served.
 * It accepts URLs "jdbc:standin-olap:Jdbc=..;JdbcUser=..;JdbcPassword=..;Catalog=..;" and
 * returns the plain JDBC connection that DriverManager opens for Jdbc, JdbcUser and JdbcPassword.
 */
public class StandInOlapDriver implements Driver {

	public static final String PREFIX = "jdbc:standin-olap";

	static {
		try {
			DriverManager.registerDriver(new StandInOlapDriver());
		}
		catch(SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if(!acceptsURL(url)) {
			return null;
		}
		Map<String, String> values = new HashMap<String, String>();
		for(String pair : url.substring(PREFIX.length() + 1).split(";")) {
			int i = pair.indexOf('=');
			if(i > 0) {
				values.put(pair.substring(0, i), pair.substring(i + 1));
			}
		}
		return DriverManager.getConnection(values.get("Jdbc"), values.get("JdbcUser"), values.get("JdbcPassword"));
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX + ":");
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

}
