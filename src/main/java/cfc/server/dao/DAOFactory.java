package cfc.server.dao;

import cfc.common.CFCException;

import java.sql.Connection;

public class DAOFactory {

	private String daoPackageName = "";

	/**
	 * Constructor
	 * 
	 * @param daoPackageName name of the DAO package
	 * 
	 */
	public DAOFactory(String daoPackageName) {
		this.daoPackageName=daoPackageName;
	}

	/**
	 * looks up and returns the DataAccessClass
	 * 
	 * @param  con Connection to the database
	 * @param  dataAccessName Name of the DataAccessClass
	 *  
	 * @return DAO 
	 */
	public DAO getDAO(Connection con, String dataAccessName) throws CFCException {
		try {
			// For example, package "a.b" and name "UserDAO" load "a.b.UserDAO", which needs a
			// public no-arg constructor.
			String className = daoPackageName+ "."+ dataAccessName;
			DAO dao = (DAO)Class.forName(className).newInstance();
			dao.setConnection(con);
			return dao;
		} catch(Exception e) {
			e.printStackTrace();
			throw new CFCException(e);
		}
	}

}
