/*
 * Application module whose main panel is the one given to setCheckPanel; before that call
 * getHlavniPanel returns null, and registering does nothing.
 */
package cz.solrero.check;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

public class AdresyModul extends AbstractAppModule
{
	protected ModulePanel checkPanel =null;
	public void setCheckPanel(ModulePanel checkPanel)
	{	
		this.checkPanel=checkPanel;
	}
	public ModulePanel getCheckPanel()
	{
		return checkPanel;
	}
	public void onRegister(AppManagerNode node)
	{
	}
	@Override
	public ModulePanel getHlavniPanel()
	{
		return checkPanel;
	}	
	
}
