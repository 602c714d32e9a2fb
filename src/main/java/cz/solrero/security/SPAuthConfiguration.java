package cz.solrero.security;

import java.security.Security;
import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

/**
 * Every name gets one REQUIRED DBLoginModule entry.
 */
public class SPAuthConfiguration extends Configuration {

	public static void useInsteadOfDefault() {
		// This must run before Configuration.getConfiguration first builds the default.
		Security.setProperty( "login.configuration.provider", "cz.solrero.security.SPAuthConfiguration" );
	}
	
  /**
   * The configuration is defined in code, so there is nothing to reload.
   */
  @Override
  public void refresh() {
	  
  }

  // options passed to the login module
  HashMap optionsMap = null;

  /**
   * Retrieve the AppConfigurationEntries for the specified
   * <i>name</i>
   * from this Configuration.
   *
   * @param applicationName the name used to index the Configuration.
   *
   * @return an array with a single entry for the DBLoginModule.
   */

  @Override
  public AppConfigurationEntry [] getAppConfigurationEntry(String applicationName) {
    // populate the optionsMap
    if (optionsMap == null) {
      // This one map is shared by every entry returned, across all calls.
      optionsMap = new HashMap();
      optionsMap.put("debug","true");
    }
    // Each name other than DBLogin overwrites application.id. DBLogin and null keep the value left
    // by the last such call.
    if (applicationName != null && !"DBLogin".equals(applicationName)) { // Pouze pro aplikační kontext, ne pro výchozí DBLogin
			optionsMap.put("application.id", applicationName);
		}
    AppConfigurationEntry [] configurationEntries = new AppConfigurationEntry[1];
    // specify the loginModule and how it should be handled.
    configurationEntries[0] =
				new AppConfigurationEntry( "cz.solrero.security.DBLoginModule",
				AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, optionsMap );
    return configurationEntries;
  }

}
