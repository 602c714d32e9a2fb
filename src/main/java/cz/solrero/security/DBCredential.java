package cz.solrero.security;

import javax.security.auth.Destroyable;
import javax.security.auth.Refreshable;

/*!
 @class DBCredential
 @abstract Tato trida slouzi pro predani informace o jmenu uzivatele
     login modulem jako objektu public credential
 */
public class DBCredential implements Refreshable, Destroyable {

private boolean destroyed = false;
private String name = null;

/**
 * The name is the user's display name; toString returns it, or null once destroyed.
 */
public DBCredential(String name) {
    this.name = name;
}

/**
 * Clearing the name makes toString return null afterwards.
 */
public void destroy(){
  name = null;
  destroyed  = true;
}

public boolean isDestroyed(){
  return(destroyed);
}

public void refresh(){}

public boolean isCurrent(){
  return(true);
}

public String toString(){
  return(name);
}

}
