/*
 * Holds the JDBC connections that a login module opened, so that they can be stored as a JAAS
 * public credential. The login modules pass the main connection and an optional security
 * connection, which stays null when that second connect failed. DBLoginModule also sets the URL,
 * driver name and connection properties.
 */
package cz.solrero.security;

import java.sql.Connection;
import java.util.Properties;

import javax.security.auth.Destroyable;
import javax.security.auth.Refreshable;

/*!
 @class DBConnectionCredential
 @abstract Tato trida slouzi pro predani pripojeni k databazi jako objektu
      public credential
 */
public class DBConnectionCredential implements Refreshable, Destroyable {

private boolean destroyed = false;
private Connection connection = null;
private Connection securityConnection = null;
private String connectionURL = null;
private String connectionDriver = null;
private Properties conectionProperties = null;

public DBConnectionCredential(Connection conn, Connection secConn){
  connection = conn;
  securityConnection = secConn;
}

public Connection getConnection(){
  return connection;
}

public Connection getSecurityConnection(){
    return securityConnection;
}

/**
 * Only the main connection reference is cleared and the flag set; the security connection and the
 * stored URL, driver and properties keep their values.
 */
public void destroy(){
  connection = null;
  destroyed  = true;
}

public boolean isDestroyed(){
  return(destroyed);
}

public String getConnectionURL() {
    return connectionURL;
}

public String getConnectionDriver() {
    return connectionDriver;
}

public Properties getConectionProperties() {
    return conectionProperties;
}

public void refresh(){}

/**
 * Refreshing does nothing and the credential always reports itself as current, whatever the state
 * of the connections.
 */
public boolean isCurrent(){
  return(true);
}

public String toString(){
  return(connection.toString());
}

public void setConnectionURL(String connectionURL) {
    this.connectionURL = connectionURL;
}

public void setConnectionDriver(String connectionDriver) {
    this.connectionDriver = connectionDriver;
}

public void setConectionProperties(Properties conectionProperties) {
    this.conectionProperties = conectionProperties;
}

}
