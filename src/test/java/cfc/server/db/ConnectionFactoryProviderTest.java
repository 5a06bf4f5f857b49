/*
 * Tests the three ways the singleton ConnectionFactoryProvider registers a named context: plain
 * JDBC with a factory class and driver, a JNDI DataSource, and an olap4j driver. Each is read back
 * through lookup and checked by counting rows over a fresh connection. Because the provider is
 * shared by all tests, each test uses its own context names and in-memory HSQLDB databases. A
 * failed registration must leave nothing stored, which expectFailure checks by asserting that
 * lookup returns null.
 */
package cfc.server.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import cfc.common.CFCException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.naming.InitialContext;

import org.hsqldb.jdbc.JDBCDataSource;
import org.junit.BeforeClass;
import org.junit.Test;

public class ConnectionFactoryProviderTest {

	private static final ConnectionFactoryProvider provider = ConnectionFactoryProvider.getInstance();

	@BeforeClass
	public static void bindDataSource() throws Exception {
		// simple-jndi's in-memory JNDI stands in for the servlet container's
		System.setProperty("java.naming.factory.initial", "org.osjava.sj.MemoryContextFactory");
		// With sharing on, every InitialContext sees the same in-memory store, so the provider's
		// own lookup later finds what is bound here.
		System.setProperty("org.osjava.sj.jndi.shared", "true");
		JDBCDataSource ds = new JDBCDataSource();
		ds.setUrl("jdbc:hsqldb:mem:jndi");
		ds.setUser("SA");
		ds.setPassword("");
		// Only "jdbc/main" is passed to the provider later, so the test relies on it resolving
		// names under java:comp/env.
		new InitialContext().bind("java:comp/env/jdbc/main", ds);
		try(Connection con = ds.getConnection()) {
			// Table J exists only in the jndi database, so the later count succeeds only if the
			// "ds" context reaches this same DataSource.
			con.createStatement().execute("CREATE TABLE J (ID INT)");
		}
	}

	/**
	 * COUNT(*) always yields exactly one row, so rs.next() is not checked; the connection and
	 * result set are both closed on return.
	 */
	private static int count(ConnectionFactory cf, String table) throws Exception {
		try(Connection con = cf.getConnection(); ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM " + table)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	private static void expectFailure(String contextName, String factoryClassName, String driver) {
		try {
			// The URL is never the point here; the failure must come from the driver or factory
			// class argument.
			provider.addContext(contextName, factoryClassName, driver, "jdbc:hsqldb:mem:none", "SA", "");
			fail();
		}
		catch(CFCException e) {
			assertNull(provider.lookup(contextName));
		}
	}

	@Test
	public void jdbcContextGivesWorkingConnections() throws Exception {
		provider.addContext("jdbc", "cfc.server.db.HSQLDBConnectionFactory", "org.hsqldb.jdbc.JDBCDriver", "jdbc:hsqldb:mem:jdbc", "SA", "");
		try(Connection con = provider.lookup("jdbc").getConnection()) {
			con.createStatement().execute("CREATE TABLE T (ID INT)");
			con.createStatement().execute("INSERT INTO T VALUES (1)");
		}
		// Counting through a second connection shows the row written through the first, now
		// closed, connection persists in the in-memory database.
		assertEquals(1, count(provider.lookup("jdbc"), "T"));
	}

	@Test
	public void jdbcContextWithMissingDriverOrWrongFactoryIsNotStored() {
		expectFailure("noDriver", "cfc.server.db.HSQLDBConnectionFactory", "no.such.Driver");
		// The driver is valid here, so the failure can only come from passing the OLAP factory
		// class to the plain JDBC addContext.
		expectFailure("wrongFactory", "cfc.server.db.Olap4JConnectionFactory", "org.hsqldb.jdbc.JDBCDriver");
	}

	@Test
	public void dataSourceContextUsesTheBoundDataSource() throws Exception {
		provider.addDataSourceContext("ds", "jdbc/main");
		assertEquals(0, count(provider.lookup("ds"), "J"));
		// Registering a name that is not bound still succeeds; the failure only appears when
		// getConnection is called.
		provider.addDataSourceContext("unbound", "jdbc/unbound");
		try {
			provider.lookup("unbound").getConnection();
			fail();
		}
		catch(CFCException e) {
		}
	}

	@Test
	public void olapContextConnectsThroughTheDriver() throws Exception {
		try(Connection con = DriverManager.getConnection("jdbc:hsqldb:mem:olap", "SA", "")) {
			con.createStatement().execute("CREATE TABLE O (ID INT)");
		}
		// Loading olap.StandInOlapDriver runs its static block, which registers it with
		// DriverManager, so connections on the "jdbc:standin-olap" URL reach it.
		provider.addOlap4JContext("olap", "cfc.server.db.Olap4JConnectionFactory", "olap.StandInOlapDriver", "jdbc:standin-olap", "jdbc:hsqldb:mem:olap", "SA", "", "FoodMart.xml");
		assertEquals(0, count(provider.lookup("olap"), "O"));
		try {
			provider.addOlap4JContext("noOlapDriver", "cfc.server.db.Olap4JConnectionFactory", "no.such.Driver", "jdbc:standin-olap", "jdbc:hsqldb:mem:olap", "SA", "", "FoodMart.xml");
			fail();
		}
		catch(CFCException e) {
			assertNull(provider.lookup("noOlapDriver"));
		}
	}

}
