package cfc.server.dao;

import java.sql.Connection;

/**
 * This is the base class for a DataAccessClass<br>
 */
public abstract class DAO {

	private Connection connection = null;

	protected Connection getConnection(){
		return connection;
	}

	/**
	 * Package-private so that only DAOFactory, in this package, assigns the connection.
	 */
	void setConnection(Connection con) {
		this.connection = con;
	}

	protected abstract String decode(String s);

}
