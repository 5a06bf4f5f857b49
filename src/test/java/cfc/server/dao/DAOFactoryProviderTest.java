/*
 * Checks that a DAO context registered for a package resolves DAO class names within it. Each
 * getDAO call returns a new DAO bound to the given connection. An unknown class name fails as a
 * CFCException wrapping ClassNotFoundException, and an unregistered context name looks up as null.
 */
package cfc.server.dao;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cfc.common.CFCException;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

public class DAOFactoryProviderTest {

	@Test
	public void givesNewDAOHoldingTheConnection() throws Exception {
		// "daoTest" maps to package cfc.server.dao, so the name "SampleDAO" resolves to the class
		// declared below.
		DAOFactoryProvider.getInstance().addContext("daoTest", "cfc.server.dao");
		try(Connection con = DriverManager.getConnection("jdbc:hsqldb:mem:dao", "SA", "")) {
			DAO dao = DAOFactoryProvider.getInstance().lookup("daoTest").getDAO(con, "SampleDAO");
			assertTrue(dao instanceof SampleDAO);
			assertSame(con, dao.getConnection());
			// Reference inequality shows that getDAO builds a new instance on every call.
			assertTrue(dao != DAOFactoryProvider.getInstance().lookup("daoTest").getDAO(con, "SampleDAO"));
			try {
				DAOFactoryProvider.getInstance().lookup("daoTest").getDAO(con, "NoSuchDAO");
				fail();
			}
			catch(CFCException e) {
				assertTrue(e.getCause() instanceof ClassNotFoundException);
			}
		}
		assertNull(DAOFactoryProvider.getInstance().lookup("noSuchContext"));
	}

}

/**
 * Package-level concrete DAO whose decode returns its input unchanged, found by the factory
 * through its simple name.
 */
class SampleDAO extends DAO {

	protected String decode(String s) {
		return s;
	}

}
