/*
 * Adds SQL builder injection and connection access to a DataServer.
 */
package cz.solrero.db;

public interface SqlDataServer extends DataServer{

    public void setSqlBuilder(SQLBuilder builder);
    public Connection getConnection();

}
