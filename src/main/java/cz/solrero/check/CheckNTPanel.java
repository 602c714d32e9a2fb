/*
 * Panel for the not-yet-checked addresses, whose table uses the config key "adresyNT_table". Its
 * single toolbar action runs actionZkontroluj, which opens a KontrolaDialog on the panel's
 * dataServer and refreshes the panel. Depending on the check2key setting, it then switches the
 * application to the "adresyTF" module. CheckModul supplies the dataServer before registering this
 * panel's module.
 */
package cz.solrero.check;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppModule;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.tools.SPAction;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.lang.reflect.Method;

public class CheckNTPanel extends BaseAdresyPanel
{
    BorderLayout borderLayout1 = new BorderLayout();
    SPToolBarButton kontrolaButton = new SPToolBarButton();

    public CheckNTPanel()
    {
        // The config key is set before panelInit runs.
        adresyComplexTable.getDBTable().setConfigKey("adresyNT_table");
        try
        {
            panelInit();//Inicializace panelu
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    
    @Override
    public void setModule(AppModule module)
    {
        super.setModule(module);

    }    
    
    public void panelInit() throws Exception
    {
        SPAction akce = null;

        DefaultActionSource das = new DefaultActionSource();
        // The action is looked up by method name; if none is found, no action is added, but the
        // empty action source is still registered.
        Method m = getMethod("actionZkontroluj");
        if (m != null)
        {
            akce = new SPAction(this, m);
            akce.setName("Kontrola");
            akce.setIconFromFile("checkpsc/zkontroluj16.png");
            akce.setLargeIconFromFile("checkpsc/zkontroluj32.png");
            akce.setIdAkce(1500);
            akce.setPriorita(120);
            das.addAction(akce);
        }
        addUIActionSource(das);
        
       
    }

    //Spusti kontrolu; podle nastaveni pak prepne na modul "adresyTF"
    public void actionZkontroluj() 
    {
        KontrolaDialog dlg = new KontrolaDialog();
        dlg.setDataServer(dataServer);
        dlg.show();
        repaint();
        
        revalidate();
        validate();
        // When the check2key setting is "T", the module switches to "adresyTF" after the dialog
        // closes; an absent setting counts as "F", as in the settings panel.
        if (SPConfigure.getConfig().get(NastaveniObecnePanel.check2key, "F").equals("T"))
        {
            AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode("adresyTF"));
        }
    }


    @Override
    public void init()
    {
        super.init();
        // The header panel is added as a template only after the base init has run.
        addTemplate(adresyHPanel);

    }
}
