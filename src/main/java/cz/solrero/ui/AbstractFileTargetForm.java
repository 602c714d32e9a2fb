/*
 * Base settings form whose subclasses must accept a target file through setFile.
 */
package cz.solrero.ui;

import java.io.File;

public abstract class AbstractFileTargetForm extends DefaultSettingsForm {
  
  public abstract void setFile(File f);
}
