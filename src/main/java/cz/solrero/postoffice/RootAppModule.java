/*
 * Root application module that registers the post-office submodules under its tree node. Which
 * modules appear, and in what order, is decided by PostOfficeCustomizations flags. onRegister adds
 * modules in a fixed order and always ends with NastaveniModul. When isCeskaPosta() is true, it
 * then also expands the two e-podatelna nodes in the application tree. The main panel is created
 * lazily on the first request.
 */
package cz.solrero.postoffice;

import cz.solrero.adresar.AdresarModul;
import cz.solrero.appmanager.AbstractRootModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.importy.ImportUtil;
import cz.solrero.postoffice.datoveschranky.DatoveSchrankyModul;
import cz.solrero.postoffice.dokumenty.DokumentyModul;
import cz.solrero.postoffice.dts.DTSImportAdresarTarget;
import cz.solrero.postoffice.emailroom.ElPodatelnaDoslaModul;
import cz.solrero.postoffice.emailroom.ElPodatelnaOdchoziModul;
import cz.solrero.postoffice.frankovaci.FrankovaciModul;
import cz.solrero.postoffice.kalkulator.KalkulatorModul;
import cz.solrero.postoffice.korespondence.KoresModul;
import cz.solrero.postoffice.nastaveni.NastaveniModul;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.TreePath;

public class RootAppModule extends AbstractRootModule
{
    protected RootAppModulePanel panel;
    /**
     * Loaded from the class path when the module is constructed and used as its small icon.
     */
    protected Icon icon = new ImageIcon(RootAppModule.class.getResource("/resource/img/postoffice16.png"));

    public RootAppModule()
    {
        setNazev("Post Office");
        setDlouhyNazev("Post Office");
        setPopis("Post Office");
        setSmallIcon(icon);
    }

    public ModulePanel getHlavniPanel()
    {
        // Created on the first call and reused on every later call.
        if(panel == null)
        {
            panel = new RootAppModulePanel();
        }
        return panel;
    }


    public void onRegister(AppManagerNode node)
    {
      // StartModul is registered first, so when isCeskaPosta() is false it is the first child of
      // the node.
      if(!PostOfficeCustomizations.isCeskaPosta())
      {
        AppModule modul = new StartModul();
        modul.registrujSe(node);
      }

      AppManagerNode epodatelnaOdchoziNode = null;
      AppManagerNode epodatelnaDoslaNode = null;

      if(PostOfficeCustomizations.isCeskaPosta())
      {

          // A registration failure is treated as missing permission: it is printed, the node stays
          // null, and the remaining modules are still registered.
          try
          {
              AppModule modul = new ElPodatelnaOdchoziModul();
              modul.setNazev("E-podatelna - Odchozí");
              epodatelnaOdchoziNode = modul.registrujSe(node);
          }
          catch(Exception ex)
          {
            System.err.println("Uživatel nemá oprávnění k přístupu k podatelně");
          }
          try
          {
              AppModule modul = new ElPodatelnaDoslaModul();
              modul.setNazev("E-podatelna - Došlá");
              epodatelnaDoslaNode = modul.registrujSe(node);
          }
          catch(Exception ex)
          {
            System.err.println("Uživatel nemá oprávnění k přístupu k podatelně");
          }
      }

      if(!PostOfficeCustomizations.isCeskaPosta())
      {
          AppModule modul = new KoresModul();
          modul.registrujSe(node);
          if(PostOfficeCustomizations.isVltavaPosta())
              setSubstituteModuleCode(modul.getKod());
          if(PostOfficeCustomizations.isUseVyplatniStroj())
          {
             modul = new FrankovaciModul();
             modul.registrujSe(node);
          }
          if(PostOfficeCustomizations.isTrineckeZelezarny())
          {
              modul = new DatoveSchrankyModul();
              modul.registrujSe(node);
          }
          // Import actions are attached to AdresarModul's main panel before it is registered. The
          // ImportUtil action needs isUseImporty() and not isVltavaPosta(), while the DTS action
          // needs only isDevelop().
          modul = new AdresarModul();
          if(!PostOfficeCustomizations.isVltavaPosta())
          {
            if(PostOfficeCustomizations.isUseImporty())
            {
              modul.getHlavniPanel().addUIActionSource(ImportUtil.createDasForTarget(0));
            }
          }
          if(PostOfficeCustomizations.isDevelop())
          {
              modul.getHlavniPanel().addUIActionSource(DTSImportAdresarTarget.getImportAction());
          }
          modul.registrujSe(node);
          modul = new KalkulatorModul();
          modul.registrujSe(node);
      }

      if(PostOfficeCustomizations.isJihomoravskePlynarny())
      {
        AppModule modul;
        modul = new DokumentyModul();
        modul.registrujSe(node);
      }
      // NastaveniModul is registered in every configuration, after all other modules.
      AppModule modul = new NastaveniModul();
      modul.registrujSe(node);

      if(PostOfficeCustomizations.isCeskaPosta())
      {
    	  // uzel chybi, pokud uzivatel nema opravneni k podatelne
    	  if(epodatelnaOdchoziNode != null)
    	  {
    	    // The path runs from this root node to the child node returned by registrujSe, and
    	    // expandPath opens it in the folder panel's JTree.
    	    TreePath pathOdchozi = new TreePath(new Object[]{node, epodatelnaOdchoziNode});
    	    AppManager.getAppManager().getFolderPanel().getJTree().expandPath(pathOdchozi);
    	  }
    	  
          if(epodatelnaDoslaNode != null)
          {
            TreePath pathDosla = new TreePath(new Object[]{node, epodatelnaDoslaNode});
            AppManager.getAppManager().getFolderPanel().getJTree().expandPath(pathDosla);
          }
      }
    }
}
