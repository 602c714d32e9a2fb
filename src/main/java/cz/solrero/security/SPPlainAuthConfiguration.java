package cz.solrero.security;

import java.security.Security;
import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

/**
 * Konfigurace login modulu zadaná přímo ve zdrojovém kódu,
 * bez konfiguračního souboru pro security.
 *
 */
public class SPPlainAuthConfiguration
	extends Configuration {
		
/**
 * This must run before Configuration.getConfiguration first loads the default configuration.
 */
public static void useInsteadOfDefault() {
	Security.setProperty("login.configuration.provider", "cz.solrero.security.SPPlainAuthConfiguration");
}
		
  /**
   * The configuration is defined in code, so there is nothing to reload.
   */
  public void refresh() {
  }

  // options passed to the login module
  HashMap optionsMap = null;

  /**
   * Retrieve the AppConfigurationEntries for the specified
   * <i>name</i>
   * from this Configuration.
   *
   * @param name the name used to index the Configuration.
   *
   * @return an array with a single entry for the DBPlainLoginModule.
   */

  public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
    // populate the optionsMap
    if (optionsMap == null) {
      // Created once and shared by every entry returned. Unlike SPAuthConfiguration, no
      // application.id is ever added.
      optionsMap = new HashMap();
      optionsMap.put("debug", "true");
    }
    // Every name gets the same single REQUIRED DBPlainLoginModule entry.
    AppConfigurationEntry[] configurationEntries =
				new AppConfigurationEntry[1];
    // specify the loginModule and how it should be handled.
    configurationEntries[0] =
				new AppConfigurationEntry("cz.solrero.security.DBPlainLoginModule",
                            AppConfigurationEntry.LoginModuleControlFlag.REQUIRED,
                            optionsMap);
    return configurationEntries;
  }
}
