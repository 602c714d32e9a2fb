package cz.solrero.db;

import cz.solrero.application.DefaultApp;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.ProgressMonitor;

/**
 * Hromadne provedeni SQL prikazu (INSERT/UPDATE/DELETE). Prikazy se sbiraji metodou addBatch a
 * executeBatch je zapise po davkach, kazdou davku v jedne transakci. Kdyz davka selze, vrati se
 * a jeji prikazy se provedou jednotlive, aby se zjistilo, ktere z nich jsou chybne.
 */
public class BatchExecutor {

	/** pocet prikazu v jedne davce */
	public static final int CHUNK_SIZE = 200;

	/**
	 * Null when built from a ProgressMonitor; getConnection then falls back to the application's
	 * default connection.
	 */
	private java.sql.Connection connection;
	private ProgressMonitor progressMonitor;
	private ArrayList batch = new ArrayList();

	/**
	 * Davky nad danym JDBC spojenim.
	 */
	public BatchExecutor(java.sql.Connection connection) {
		this.connection = connection;
	}

	/**
	 * Davky nad vychozim spojenim aplikace; prubeh se ukazuje v progressMonitor (poznamka a
	 * pocet zapsanych prikazu).
	 */
	public BatchExecutor(ProgressMonitor progressMonitor) {
		this.progressMonitor = progressMonitor;
	}

	public void addBatch(String sql) {
		if (sql != null && sql.trim().length() > 0) batch.add(sql);
	}

	public void clearBatch() {
		batch.clear();
	}

	public int getBatchSize() {
		return batch.size();
	}

	private java.sql.Connection getConnection() throws SQLException, ClassNotFoundException {
		if (connection != null) return connection;
		Connection conn = DefaultApp.getConn();
		if (conn == null) throw new SQLException("Neni pripojeni k databazi");
		if (conn.getLowConnection() == null) conn.connect();
		return conn.getLowConnection();
	}

	/**
	 * Provede nashromazdene prikazy a davku vyprazdni.
	 * @param badOnes sem se pridaji prikazy, ktere skoncily chybou (muze byt null)
	 * @return pocet uspesne provedenych prikazu
	 */
	public int executeBatch(ArrayList badOnes) {
		// The batch is emptied before anything runs, so every return path, including a failed
		// connection, leaves it empty; only the copy is executed.
		ArrayList commands = new ArrayList(batch);
		batch.clear();
		if (commands.size() == 0) return 0;
		int ok = 0;
		java.sql.Connection c;
		try {
			c = getConnection();
		} catch (Exception ex) {
			System.err.println("BatchExecutor: " + ex.getMessage());
			// Without a connection nothing runs and every command is reported as bad.
			if (badOnes != null) badOnes.addAll(commands);
			return 0;
		}
		if (progressMonitor != null) {
			progressMonitor.setNote("Zápis do databáze...");
			progressMonitor.setMinimum(0);
			progressMonitor.setMaximum(commands.size());
			progressMonitor.setProgress(0);
		}
		// With 450 commands the chunks are 0-200, 200-400 and 400-450, and progress is set to 200,
		// 400 and 450.
		for (int start = 0; start < commands.size(); start += CHUNK_SIZE) {
			int end = Math.min(start + CHUNK_SIZE, commands.size());
			ok += executeChunk(c, commands.subList(start, end), badOnes);
			if (progressMonitor != null) progressMonitor.setProgress(end);
		}
		return ok;
	}

	private int executeChunk(java.sql.Connection c, java.util.List chunk, ArrayList badOnes) {
		// If getAutoCommit fails, the value stays true, so the chunk is still run as its own
		// transaction.
		boolean autoCommit = true;
		try {
			autoCommit = c.getAutoCommit();
		} catch (SQLException ex) {
			// ponecha se true
		}
		Statement s = null;
		java.sql.Savepoint sp = null;
		try {
			// With autocommit on, the chunk is its own transaction, committed at the end. With it
			// off, the caller owns the transaction, so only a savepoint is set and nothing is
			// committed here.
			if (autoCommit) c.setAutoCommit(false);
			else sp = c.setSavepoint();
			s = c.createStatement();
			for (int i = 0; i < chunk.size(); i++) {
				s.addBatch((String)chunk.get(i));
			}
			s.executeBatch();
			if (autoCommit) c.commit();
			// Success counts every command in the chunk; the per-statement update counts are not
			// checked.
			return chunk.size();
		} catch (SQLException ex) {
			// davka se vrati a prikazy se zkusi jednotlive
			try {
				if (autoCommit) c.rollback();
				else if (sp != null) c.rollback(sp);
			} catch (SQLException ex2) {
				ex2.printStackTrace();
			}
		} finally {
			close(s);
			try {
				// Autocommit is restored only when this method switched it off, and before the
				// one-by-one retry below.
				if (autoCommit) c.setAutoCommit(true);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
		// Reached only after the chunk failed and was rolled back. Each command then runs alone,
		// so one bad command no longer takes the others with it.
		int ok = 0;
		for (int i = 0; i < chunk.size(); i++) {
			String sql = (String)chunk.get(i);
			Statement one = null;
			try {
				one = c.createStatement();
				one.executeUpdate(sql);
				ok++;
			} catch (SQLException ex) {
				System.err.println("BatchExecutor - chybny prikaz: " + sql + " : " + ex.getMessage());
				if (badOnes != null) badOnes.add(sql);
			} finally {
				close(one);
			}
		}
		return ok;
	}

	private static void close(Statement s) {
		if (s == null) return;
		try {
			s.close();
		} catch (SQLException ex) {
			// nic
		}
	}
}
