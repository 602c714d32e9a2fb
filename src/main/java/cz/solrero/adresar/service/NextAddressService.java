/*
 * Static entry points that show dialogs for adding another address: appendWizard shows
 * NextAddressTypeDialog, and appendAddress shows NextAddressAppendDialog with the given address
 * type, both built on the DataSourceFactory.adresarMaster data source and owned by the application
 * frame.
 */
package cz.solrero.adresar.service;

import cz.solrero.adresar.model.DataSourceFactory;
import cz.solrero.adresar.ui.NextAddressAppendDialog;
import cz.solrero.adresar.ui.NextAddressTypeDialog;
import cz.solrero.appmanager.AppManager;

public class NextAddressService 
{
    public static void appendWizard() 
    {
      NextAddressTypeDialog nextAddressTypeDialog = new NextAddressTypeDialog(DataSourceFactory.adresarMaster(false), AppManager.getAppManager().getAppFrame()) ;
      nextAddressTypeDialog.show();
    }


    public static void appendAddress(Object typeAddress) 
    {
      NextAddressAppendDialog nextAddressAppendDialog = new NextAddressAppendDialog(DataSourceFactory.adresarMaster(false), AppManager.getAppManager().getAppFrame(), typeAddress) ;
      nextAddressAppendDialog.show();
    }
  }
