package cz.solrero.security;

import java.security.BasicPermission;

/** Extends BasicPermission to use the given name.
  */
public class DBPermission extends BasicPermission {
        public DBPermission() {
                // A null name makes the BasicPermission constructor throw, so this constructor
                // cannot complete.
                super(null);
        }

        public DBPermission(String permission) {
                super(permission);
        }
}
