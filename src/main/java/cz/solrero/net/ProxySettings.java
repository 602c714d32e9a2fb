/*
 * Holds proxy settings as bean properties: enable flag, host, port, credentials and login flag.
 * Every setter notifies the registered PropertyChangeListeners. readFromConfig and putToConfig
 * move the values to and from the shared SPConfigure store under keys built by getConfigKey, and
 * the identifier picks the key namespace so several named settings can coexist.
 * applyToSystemProperties and applyToURLConnection push the current values outward, into JVM
 * system properties or into a connection's request header.
 */
package cz.solrero.net;

public class ProxySettings {
  private boolean useProxy;
  private String address;
  private int port;
  private String username;
  private String password;
  private boolean loginRequired;
  /**
   * Copy-on-write list: add and remove build a new Vector under the lock and swap it in, so
   * firePropertyChange can iterate its snapshot without locking.
   */
  private transient java.util.Vector propertyChangeListeners;
  public static final int DEFAULT_PORT=8080;
  /**
   * Chooses the key namespace for the no-argument readFromConfig and putToConfig; null or blank
   * means plain "proxy." keys.
   */
  private String identifier;

  public ProxySettings() {
  }

  public ProxySettings(String identifier) {
    // The identifier must be set before reading, because readFromConfig() takes its key namespace
    // from it.
    setIdentifier(identifier);
    readFromConfig();
  }

  public void readFromConfig(String settingsIdentifier) {
    cz.solrero.tools.SPConfigure c=cz.solrero.tools.SPConfigure.getConfig();
    // A flag counts as set only when the stored integer equals 1, matching the "1"/"0" that
    // putToConfig writes.
    setUseProxy(c.getInt(getConfigKey("useProxy", settingsIdentifier), 0)==1);
    setAddress(c.get(getConfigKey("address", settingsIdentifier)));
    setPort(c.getInt(getConfigKey("port", settingsIdentifier), 0));
    setUsername(c.get(getConfigKey("username", settingsIdentifier)));
    setPassword(c.get(getConfigKey("password", settingsIdentifier)));
    setLoginRequired(c.getInt(getConfigKey("loginRequired", settingsIdentifier), 0)==1);
  }

  public void putToConfig(String settingsIdentifier) {
    cz.solrero.tools.SPConfigure c=cz.solrero.tools.SPConfigure.getConfig();
    // All six values go into one map and reach the store in a single set call; the port is stored
    // as decimal text.
    java.util.HashMap vals=new java.util.HashMap();
    vals.put(getConfigKey("useProxy", settingsIdentifier), isUseProxy() ? "1" : "0");
    vals.put(getConfigKey("loginRequired", settingsIdentifier), isLoginRequired() ? "1" : "0");
    vals.put(getConfigKey("address", settingsIdentifier), getAddress());
    vals.put(getConfigKey("port", settingsIdentifier), new Integer(getPort()).toString());
    vals.put(getConfigKey("username", settingsIdentifier), getUsername());
    vals.put(getConfigKey("password", settingsIdentifier), getPassword());
    c.set(vals);
  }

  public void readFromConfig() {
    readFromConfig(getIdentifier());
  }

  public void putToConfig() {
    putToConfig(getIdentifier());
  }

  String getConfigKey(String key, String identifier) {
    // Example: key "port" with identifier "main" gives "proxy.main.port"; a null or all-space
    // identifier gives "proxy.port". Only the emptiness test trims, so " a " yields "proxy. a
    // .port".
    return "proxy."+(identifier==null || identifier.trim().equals("") ? "" : identifier+".")+key;
  }

  public void setUseProxy(boolean useProxy) {
    Boolean old=new Boolean(this.useProxy);
    this.useProxy = useProxy;
    // Fires on every call, even when the value is unchanged, because the event is built directly
    // without comparing.
    firePropertyChange(new java.beans.PropertyChangeEvent(this, "useProxy", old, new Boolean(useProxy)));
  }

  public void setPassword(String password) {
    String old=password;
    this.password = password;
    firePropertyChange(new java.beans.PropertyChangeEvent(this, "password", old, password));
  }

  public void setUsername(String username) {
    String old=username;
    this.username = username;
    firePropertyChange(new java.beans.PropertyChangeEvent(this, "username", old, username));
  }

  public void setPort(int port) {
    Integer old=new Integer(this.port);
    this.port = port;
    firePropertyChange(new java.beans.PropertyChangeEvent(this, "port", old, new Integer(port)));
  }

  public void setAddress(String address) {
    String old=this.address;
    this.address = address;
    firePropertyChange(new java.beans.PropertyChangeEvent(this, "address", old, address));
  }

  public void setLoginRequired(boolean loginRequired) {
    Boolean old=new Boolean(this.loginRequired);
    this.loginRequired = loginRequired;
    firePropertyChange(new java.beans.PropertyChangeEvent(this, "loginRequired", old, new Boolean(loginRequired)));
  }

  public void setIdentifier(String identifier) {
    this.identifier=identifier;
  }

  public boolean isUseProxy() {
    return useProxy;
  }

  public String getPassword() {
    return password;
  }

  public String getUsername() {
    return username;
  }

  public int getPort() {
    return port;
  }

  public String getAddress() {
    return address;
  }

  public boolean isLoginRequired() {
    return loginRequired;
  }

  public String getIdentifier() {
    return identifier;
  }

  public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
    if (propertyChangeListeners != null && propertyChangeListeners.contains(l)) {
      java.util.Vector v = (java.util.Vector) propertyChangeListeners.clone();
      v.removeElement(l);
      propertyChangeListeners = v;
    }
  }

  public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
    java.util.Vector v =
            propertyChangeListeners == null ? new java.util.Vector(2) : (java.util.Vector) propertyChangeListeners.clone();
    // A listener that is already registered is not added again, so each one is notified at most
    // once per event.
    if (!v.contains(l)) {
      v.addElement(l);
      propertyChangeListeners = v;
    }
  }

  protected void firePropertyChange(java.beans.PropertyChangeEvent e) {
    if (propertyChangeListeners != null) {
      // The list is read once, so listeners added or removed during delivery take effect from the
      // next event.
      java.util.Vector listeners = propertyChangeListeners;
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        ( (java.beans.PropertyChangeListener) listeners.elementAt(i)).propertyChange(e);
      }
    }
  }

  public void applyToSystemProperties() {
    if (isUseProxy()) {
      System.getProperties().put("proxySet", "true");
      System.getProperties().put("proxyHost", getAddress());
      System.getProperties().put("proxyPort", Integer.valueOf(getPort()).toString());
    } else {
      // Only proxySet is written here; proxyHost and proxyPort keep whatever values they held
      // before.
      System.getProperties().put("proxySet", "false");
    }
  }

  public void applyToURLConnection(java.net.URLConnection connection) {
    if (connection==null) return;
    if (isLoginRequired()) {
      String userPass=getUsername()+":"+getPassword();
      // Credentials are "username:password" in the platform default charset; the MIME encoder
      // breaks its output after every 76 characters, so up to 57 bytes stay on one line.
      String encodedPassword=java.util.Base64.getMimeEncoder(76, System.lineSeparator().getBytes()).encodeToString(userPass.getBytes());
      connection.setRequestProperty ("Proxy-Authorization", "Basic "+encodedPassword);
    }
  }

}
