// Replacement for net.ralverex.api, the maker's utility library: a MariaDB connection with SQL helpers.
package net.ralverex.api.manager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import net.ralverex.api.setup.StorageAPI;

// The settings are what a config stores; the connection is not.
public class DBManager implements StorageAPI.Copyable {

	private String user = "root";
	private String password = "";
	private String host = "localhost";
	private int port = 3306;
	private String database = "minecraft";
	private transient Connection connection;
	private transient PreparedStatement query;

	public void setDatabase(String database) {
		this.database = database;
	}

	// Connects to the server, creates the database when missing and uses it.
	public void openConnection() {
		try {
			connection = DriverManager.getConnection("jdbc:mariadb://" + host + ":" + port + "/", user, password);
			update("CREATE DATABASE IF NOT EXISTS `" + database + "`");
			connection.setCatalog(database);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public boolean hasConnection() {
		return connection != null;
	}

	public void closeAll() {
		try {
			closeSelect();
			connection.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		connection = null;
	}

	public void createTable(String name, String columns) {
		update("CREATE TABLE IF NOT EXISTS " + name + " (" + columns + ")");
	}

	// The result stays open until closeSelect.
	public ResultSet select(String sql) {
		try {
			closeSelect();
			query = prepare(sql);
			return query.executeQuery();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void closeSelect() {
		try {
			if (query != null)
				query.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		query = null;
	}

	public void update(String sql, Object... values) {
		try (PreparedStatement st = prepare(sql, values)) {
			st.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The set's values come before the where's.
	public void change(String table, String set, String where, Object... values) {
		update("UPDATE " + table + " SET " + set + " WHERE " + where, values);
	}

	public boolean contains(String table, String where, Object... values) {
		try (PreparedStatement st = prepare("SELECT * FROM " + table + " WHERE " + where, values)) {
			return st.executeQuery().next();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// One row, the values in column order.
	public void insert(String table, Object... values) {
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < values.length; i++)
			marks.append(i == 0 ? "?" : ", ?");
		update("INSERT INTO " + table + " VALUES (" + marks + ")", values);
	}

	private PreparedStatement prepare(String sql, Object... values) throws SQLException {
		PreparedStatement st = connection.prepareStatement(sql);
		for (int i = 0; i < values.length; i++)
			st.setObject(i + 1, values[i] instanceof UUID ? values[i].toString() : values[i]);
		return st;
	}
}
