/*
 * Application module with the code zacneteZde whose main panel is a StartModulPanel created with
 * the instance. The icon fields are initialized before the constructor body runs, so setSmallIcon
 * and setLargeIcon receive the already loaded icons.
 */
package cz.solrero.postoffice;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class StartModul extends AbstractAppModule {

    protected Icon icon1 = new ImageIcon(StartModul.class.getResource("/resource/img/16_zacnete.png"));
    protected Icon icon2 =	new ImageIcon(StartModul.class.getResource("/resource/img/32_zacnete.png"));
    StartModulPanel panel = new StartModulPanel();

    public StartModul() {
        setKod("zacneteZde");
        setNazev("Začněte zde");
        setDlouhyNazev("Začněte zde");
        setPopis("Začněte zde");
        setSmallIcon(icon1);
        setLargeIcon(icon2);
    }
    public void onRegister(AppManagerNode node) {
    }

    @Override
    public ModulePanel getHlavniPanel(){
        return panel;
    }
}
