/*
 * Base settings panel: setSettings stores the object and then calls setup. apply returns false
 * when verify fails, and verify returns true unless a subclass overrides it.
 */
package cz.solrero.ui;

import cz.solrero.tools.Settings;

import javax.swing.JPanel;

public class DefaultSettingsForm extends JPanel implements SettingsForm {
    private Settings settings;

    public void setSettings(Settings settings) {
        this.settings = settings;
        setup(settings);
    }

    public Settings getSettings() {
        return settings;
    }

    public void setup(Settings settings) {
    }

    public boolean verify() throws Exception {
        return true;
    }

    public boolean apply(Settings settings) throws Exception {
        if(!verify()) {
            return false;
        }
        return true;
    }
}
