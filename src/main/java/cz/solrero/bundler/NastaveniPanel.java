/*
 * Builds a menu form that lists the modules registered under the "nastaveni" node, one button
 * each, and switches the application to the chosen module. getMainTemplate builds the form once
 * and caches it in mainTemplate. Each button carries its module code as action command.
 * actionPerformed hands that code to AppManager to look up the node and make it active.
 */
package cz.solrero.bundler;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.template.TemplForm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.tree.TreeNode;

public class NastaveniPanel extends TabbedModulePanel implements ActionListener {

    public NastaveniPanel() {
    }

    /**
     * Built lazily by getMainTemplate. Later calls return the same form, so modules registered
     * after the first build get no button.
     */
    TemplForm mainTemplate = null;

    /* (non-Javadoc)
     * @see cz.solrero.appmanager.TabbedModulePanel#initTemplates()
     */
    protected void initTemplates() {
        addTemplate( getMainTemplate() );
    }

    /* (non-Javadoc)
     * @see cz.solrero.appmanager.TabbedModulePanel#init()
     */
    public void init() {
        initTemplates();
    }


    /**
     * Vraci formular s nabidkou modulu nastaveni.
     */
    protected TemplForm getMainTemplate() {
        if( mainTemplate!=null ) {
            return mainTemplate;
        }
        mainTemplate = new TemplForm();
        mainTemplate.setCaption( getMessage("caption") );
        mainTemplate.setLayout( null );
        
        JLabel label = new JLabel( getMessage("label.vyberteModul") );
        label.setBounds(20, 20, 200, 20);
        
        // Buttons stack downward from y = 50 in steps of 30, each 235 by 28 pixels; the third
        // shown button starts at y = 110.
        int y = 50;
        int width = 235;
        int height = 28;
        int deltaY = 30;

        // "nastaveni" equals NastaveniModul.KOD_MODULU_NASTAVENI, the code that module sets on
        // itself.
        AppManagerNode node = AppManager.getAppManager().getNodeForCode("nastaveni");
        for( int i=0; i<node.getChildCount(); i++ ) {
            TreeNode child = node.getChildAt(i);
            // Children that are not AppManagerNode, or that have no module, are skipped without
            // taking vertical space.
            if( child instanceof AppManagerNode ) {
                AppModule childModule = ((AppManagerNode) child).getModul();
                if( childModule!=null ) {
	                JButton button = new JButton( childModule.getDlouhyNazev() );
	                button.addActionListener(this);
	                button.setActionCommand( childModule.getKod() );
	                button.setIcon( childModule.getSmallIcon() );
	                button.setBounds(20, y, width, height);
	                button.setHorizontalAlignment(SwingConstants.LEADING);
	                y += deltaY;
	                mainTemplate.add( button );
                }
            }
        }
        
        mainTemplate.add(label);

        return mainTemplate;
    }


    public void actionPerformed(ActionEvent e) {
        if( e.getSource() instanceof JButton ) {
            // Only JButton events with a command act; the command is the module code set in
            // getMainTemplate.
            if( e.getActionCommand()!=null ) {
                AppManager.getAppManager().changeActiveModule( AppManager.getAppManager().getNodeForCode( e.getActionCommand() ) );
            }
        }
    }

  
    /**
     * Vraci zpravu ze zdroje zprav z bloku NastaveniPanel.
     * @param code kod zpravy odpovidajici klici zpravy.
     * @return retezec zpravy
     */
    private static String getMessage(String code) {
        return BundlerI18nMessage.getInstance().getMessage("NastaveniPanel." + code);
    }
    
}
