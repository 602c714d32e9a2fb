/*
 * Root module of the bundler application tree. It supplies the name, the icons and a lazily
 * created main panel. When it is registered, it points the default connection at `bundler` and
 * registers the `OPModul` and `NastaveniModul` child modules under the given node.
 */
package cz.solrero.bundler;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractRootModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.bundler.i18n.BundlerI18nMessage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class BundlerRootAppModule extends AbstractRootModule{

    protected BundlerRootAppModulePanel panel;
    
    /**
     * Icons are loaded as classpath resources relative to `OPModul`, in 16 and 32 pixel sizes for
     * the small and large tree icons.
     */
    protected Icon icon1 = new ImageIcon(OPModul.class.getResource("/resource/img/bundler16.png"));
    protected Icon icon2 = new ImageIcon(OPModul.class.getResource("/resource/img/bundler32.png"));

    /**
     * Konstruktor modulu
     */
    public BundlerRootAppModule(){
        super();
        
        //nastaveni jmena kratkeho i dlouheho
        this.setNazev(getMessage("nazev"));
        this.setDlouhyNazev(getMessage("nazev"));
        this.setPopis(getMessage("nazev"));

        //nastaveni ikonky mensi velkki
        setSmallIcon(icon1);
        setLargeIcon(icon2);

    }
    
    /*
     * @see cz.solrero.appmanager.AppModule#getHlavniPanel()
     */
    public ModulePanel getHlavniPanel() {
        // The panel is created on first request and the same instance is returned on every later
        // call.
        if(panel == null){
            panel = new BundlerRootAppModulePanel();
        }
        return panel;
    }

    
    public void onRegister(AppManagerNode node) {
        // Sets the default connection to `bundler` before the child modules are created, so their
        // registration runs against that connection.
        DefaultApp.setConn(DefaultApp.getConn("bundler"));
        
    	AppModule modul = new OPModul();
    	modul.registrujSe(node);

    	// The variable is reused, and the registration order puts `OPModul` under the node before
    	// `NastaveniModul`.
    	modul = new NastaveniModul();
    	modul.registrujSe(node);
    }

    private static String getMessage(String code) {
        return BundlerI18nMessage.getInstance().getMessage("BundlerRootAppModule." + code);
    }


}
