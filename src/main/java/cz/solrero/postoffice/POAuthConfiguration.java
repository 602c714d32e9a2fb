/*
 * Supplies the JAAS login configuration, returning one required POLoginModule entry for any
 * application name. useInsteadOfDefault registers this class as the configuration provider through
 * a security property. The options map is created once and shared across calls, so an
 * application.id stays set from the last call that was not for DBLogin.
 */
package cz.solrero.postoffice;

import java.security.Security;
import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

public class POAuthConfiguration extends Configuration {

  public static void useInsteadOfDefault() {
    Security.setProperty("login.configuration.provider", "cz.solrero.postoffice.POAuthConfiguration");
  }

  HashMap optionsMap = null;

  public void refresh() {
  }

  public AppConfigurationEntry[] getAppConfigurationEntry(String applicationId) {
    if (optionsMap == null) {
      optionsMap = new HashMap();
      optionsMap.put("debug", "true");
    }
    if (applicationId != null && !"DBLogin".equals(applicationId)) {
      optionsMap.put("application.id", applicationId);
    }

    return new AppConfigurationEntry[] {
    new AppConfigurationEntry("cz.solrero.postoffice.POLoginModule", AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, optionsMap)};
  }
}
