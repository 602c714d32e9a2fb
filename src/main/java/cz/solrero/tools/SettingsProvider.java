/*
 * Reads Settings from a source object and writes them to a target.
 */
package cz.solrero.tools;

/**
 * Poskytovatel nastavení
 */
public interface SettingsProvider {

  public abstract Settings getSettings(Object sourceObject);
  public abstract void putSettings(Settings settings, Object targetObject);

}
