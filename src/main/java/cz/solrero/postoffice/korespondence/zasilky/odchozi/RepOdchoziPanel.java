/*
 * Tabbed panel for outgoing REP shipments, driven by a panel type that picks the data source, the
 * default header and whether new shipments can be created. init builds a master table and three
 * split tabs, each pairing a clone of the master table with a detail: address, content, and a
 * read-only movement list linked by REP id. The panel listens to the master's current row to
 * switch the content between editor and viewer. It writes edited content back when the editor
 * loses focus, and on a double-click in the movement list it opens the system message. newRep
 * opens a new-message window and, once that window closes, reloads the to-send and sent sources.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.md.DS2DSConnection;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.dokumenty.DokumentZasilky;
import cz.solrero.postoffice.dokumenty.ObsahZasilky;
import cz.solrero.postoffice.dokumenty.ObsahZasilkyModel;
import cz.solrero.postoffice.korespondence.REPSystemMessageViewer;
import cz.solrero.postoffice.korespondence.zasilky.RepSync;
import cz.solrero.postoffice.messaging.NewMessageWindow;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBarButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.JOptionPane;

public class RepOdchoziPanel extends TabbedModulePanel implements MouseListener,FocusListener,ModelActualRowListener{
    private String zahlavi;
    /**
     * Filter expressions that init passes to the master data source, each with the value 0.
     * Filters added after init has run are not applied.
     */
    private ArrayList filters=new ArrayList();
    private int typPanelu=ODCHOZI;
	DBComplexTable pohyb=new DBComplexTable();
	ObsahZasilky obsah=new ObsahZasilky(false);

	/**
	 * Type constants are compared with ==; the values 0, 1 and 2 select the general, to-send and
	 * sent views.
	 */
	public static int ODCHOZI=0;
	public static int KODESLANI=1;
	public static int ODESLANA=2;
    public void setZahlavi(String zahlavi) {
        this.zahlavi = zahlavi;
    }
    
	public void setFilters(ArrayList filters) {
        this.filters = filters;
    }
    
    public void setTypPanelu(int typPanelu) {
        this.typPanelu = typPanelu;
    }
    
    public String getZahlavi() {
        return zahlavi;
    }
    
    public ArrayList getFilters() {
        return filters;
    }
    
    public int getTypPanelu() {
        return typPanelu;
    }
    
    @SuppressWarnings("unchecked")
	public void addFilter(String filter)
    {
        this.filters.add(filter);        
    }   
    
    protected String getDefaultZahlavi()
    {
    	// Any type other than the three constants falls through to the plain header "REP".
    	if(getTypPanelu()==ODCHOZI)
    	{
    		return "REP - Odchozí";
    	}
    	else if(getTypPanelu()==KODESLANI)
    	{
    		return "REP - K odeslání";    		
    	}
    	else if(getTypPanelu()==ODESLANA)
    	{
    		return "REP - Odeslaná";
    	}
    	return "REP";
    }

    public RepOdchoziPanel(AbstractAppModule module,int typ)
	{
		super(module);
        // The type must be set before the header, because getDefaultZahlavi reads it.
        setTypPanelu(typ);
        setZahlavi(this.getDefaultZahlavi());
		try {
			// myInit exceptions are only printed, so a missing icon resource leaves the panel
			// partly set up instead of failing construction.
			myInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    
    /**
     * This constructor leaves typPanelu at its ODCHOZI default and uses the header it is given.
     */
    public RepOdchoziPanel(AbstractAppModule module,String zahlavi)
    {
		super(module);
        setZahlavi(zahlavi);
		try {
			myInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    } 
    
public void sendRep(){
 // The message is shown when the source has no rows, or when no row is current (current row below
 // 0).
 if (getDataSource().getRowCount()==0 || getDataSource().getCurrentRow()<0)
 {	
 	SPDialog.messageStr("Nebyla vybrána žádná zpráva k odeslání.",JOptionPane.INFORMATION_MESSAGE);
 }
}    

protected void actionsInit()
{
}

/**
 * Builds the toolbar buttons; actionsInit runs last so subclasses can add their own actions after
 * these.
 */
void myInit() throws Exception
{
	 if (getTypPanelu()==KODESLANI)
	    {
	        SPToolBarButton odeslatPrijmout=new SPToolBarButton();
	        odeslatPrijmout.setIcon(new ImageIcon(getClass().getResource("/resource/img/odeslatprijmout_rep32.png")));
	        odeslatPrijmout.setText("Odeslat/přijmout");
	        odeslatPrijmout.addActionListener(new ActionListener()
	                {public void actionPerformed(ActionEvent e)
	                {
	                }
	        }
	        );
	    }
	    SPToolBarButton tmp; 
	    tmp=new SPToolBarButton();
	    tmp.setIcon(new ImageIcon(getClass().getResource("/resource/img/odpovedet32.png")));
	    tmp.setText("Odpovědět");
	    tmp=new SPToolBarButton();
	    tmp.setIcon(new ImageIcon(getClass().getResource("/resource/img/odpovedet_vsem32.png")));
	    tmp.setText("Odp.všem");
	    tmp.setToolTipText("Odpovědět všem");
	    tmp=new SPToolBarButton();
	    tmp.setIcon(new ImageIcon(getClass().getResource("/resource/img/predat_dal32.png")));
	    tmp.setText("Předat dál");
	    tmp=new SPToolBarButton();
	    tmp.setIcon(new ImageIcon(getClass().getResource("/resource/img/kontrola_adresatu32.png")));
	    tmp.setText("Kontrola adresátů");
	    
	    tmp=new SPToolBarButton();
	    tmp.setIcon(new ImageIcon(getClass().getResource("/resource/img/sync-dokument32.png")));
	    tmp.setText("Synchronizace");
	    tmp.setToolTipText("Synchronizace s dokumentovým serverem");
	    // Each click builds a new RepSync and calls isShow on it.
	    tmp.addActionListener(new ActionListener()
	    {
			public void actionPerformed(ActionEvent e)
			{
				RepSync tmp=new RepSync();
				tmp.isShow();
			}
	    });
	    actionsInit();
}
    
public void newRep()
{
	NewMessageWindow wnd=new NewMessageWindow();
	wnd.setType("REP");
	wnd.setTitle("Nová REPová zásilka");
	// Only windowClosed does anything; the other window events are empty.
	wnd.addWindowListener(new WindowListener(){

		public void windowActivated(WindowEvent e)
		{
		}

		public void windowClosed(WindowEvent e)
		{
			// The reload is deferred to the Swing queue so it runs after the close event has
			// finished. Both REP sources are reopened and this panel's source is moved to its last
			// row, where the new shipment is expected.
			SwingUtilities.invokeLater(new Runnable(){

				public void run()
				{
					try
					{
						getDataSource(KODESLANI).reopenHard();
						getDataSource( ODESLANA).reopenHard();
						getDataSource().last();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			});
		}

		public void windowClosing(WindowEvent e)
		{
		}

		public void windowDeactivated(WindowEvent e)
		{
		}

		public void windowDeiconified(WindowEvent e)
		{
		}

		public void windowIconified(WindowEvent e)
		{
		}

		public void windowOpened(WindowEvent e)
		{
		}
		
	});
	// The shipment type "REPK" and an address-book filter on A001_REP being set limit recipients
	// to addresses that have a REP value.
	wnd.setTypZasilky("REPK");
	wnd.setAdresarFilter("A001_REP IS NOT NULL");
	wnd.show();
    
    DataSource schranky=PostOfficeDataSource.schrankyREPProAktualnihoUzivatele();
    // If the current user has no REP mailbox source, nothing more is done. If there is more than
    // one mailbox, the user is told to choose one.
    if (schranky==null)
    {
        return;
    }
    if (schranky.getRowCount()>1)
    {
        SPDialog.messageStr("Uživatel má více schránek. Je třeba zvolit kterou použít");
    }
}

/**
 * KODESLANI and ODESLANA each have their own source; ODCHOZI and any other value get the general
 * outgoing REP source.
 */
public static DataSource getDataSource(int typ)
{
    if (typ==KODESLANI)
    {
        return PostOfficeDataSource.repOdchoziKOdeslani(false);
    }
	    
    if (typ==ODESLANA)
    {
    	return PostOfficeDataSource.repOdchoziOdeslane(false);
    }
    
    return PostOfficeDataSource.repOdchoziDataSource(false);	    
}

protected DataSource getDataSource()
{
	return getDataSource(getTypPanelu());
}	  

	public void init()
	{
      
		try
		{
		    DataSource masterSource = getDataSource();
		    for (int i=0;i<filters.size();i++)
		    {
		        // Filters are added before the table is bound, so the first view already uses
		        // them.
		        masterSource.addFilter((String)filters.get(i),0);
		    }
		    
		    DBComplexTable masterTable=new DBComplexTable();
		    masterTable.setCaption("REP - zásilky");
		    masterTable.setId("rep.odchozi.master");
		    masterTable.setDataSource(masterSource);
		    // This panel follows the master's current row through actualRowChanged to switch the
		    // content component.
		    masterSource.addModelActualRowListener(this);
			SPAction newAction = null;
			// 1 = akce "Nový"
		    masterTable.getDBTable().getDefaultTableActions().removeAction(1);
	 		// Only the to-send view replaces the removed "Nový" action. It calls newRep by
	 		// reflection, so newRep must stay public and keep its name and empty parameter list,
	 		// or getMethod throws NoSuchMethodException, which is only printed.
	 		if (getTypPanelu()==KODESLANI)
		    {
			    try
				{
					Method m = this.getClass().getMethod("newRep");
					newAction = new SPAction(this, m);
					newAction.setIdAkce(1);
					newAction.setIconFromFile("16_po_rep_vytvorena.png.png");
					newAction.setLargeIconFromFile("32_po_rep_vytvorena.png");
					newAction.setPriorita(50);
					newAction.setName("Nový");
					masterTable.getDBTable().getDefaultTableActions().setAction(newAction);
				} catch (SecurityException ex1)
				{
					ex1.printStackTrace();
				} catch (NoSuchMethodException ex1)
				{
					ex1.printStackTrace();
				}
	
		    }
		    masterTable.getDBTable().setPopupmenuEnabled(true);
		    TemplHPanel masterPanel=TemplateFactory.createHPanel(masterTable);
		    addTemplate(masterPanel);
		    TemplHPanel p=null;
		           
		    DetailAddressSimple adresarEdit=new DetailAddressSimple(masterSource,"P000_AD_","");
		           adresarEdit.setCaption("Adresát");
                   adresarEdit.setId("zasilky.adresat");
                   p=TemplateFactory.createHPanel(adresarEdit);
                // Each tab gets its own clone of the master panel, so the master table appears
                // next to every detail.
                addTemplate(TemplateFactory.createSplitTemplTempl("REPAD","Adresát",masterPanel.cloneSelf(),p));

                
                obsah.setEditorVisible(true);
                obsah.setCaption("Obsah");
                obsah.setId("zasilky.obsah");
                // Listening for focus on the content editor lets focusLost save edits when the
                // user leaves the editor.
                obsah.getEditor().getEditorComponent().addFocusListener(this);
                obsah.setMasterDataSource(masterSource);
                p=TemplateFactory.createHPanel(obsah);                
                addTemplate(TemplateFactory.createSplitTemplTempl("REP.obsah","Obsah",masterPanel.cloneSelf(),p));

                DataSource pohybDS=PostOfficeDataSource.repSystemMessages(true);
                // Movement rows follow the master row: master P000_REPID is matched against detail
                // P000_MASTER_REPID, and editing is turned off.
                DS2DSConnection conn=DS2DSConnection.createConnection(masterSource,pohybDS,new String[]{"P000_REPID"},new String[]{"P000_MASTER_REPID"});
                pohybDS.setMdConnection(conn);
                pohybDS.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
                
                pohyb.getDBTable().addMouseListener(this);
                pohyb.setCaption("Pohyb zásilek");
                pohyb.setId("rep.odchozi.pohyb");
                p=TemplateFactory.createHPanel(pohyb);
                
                addTemplate(TemplateFactory.createSplitTemplTempl("REP.pohyb","Pohyb zásilek",masterPanel.cloneSelf(),p));

                pohyb.setDataSource(pohybDS);
		    
			// Any failure while building the layout is only printed, which can leave some tabs
			// missing.
			setToolBar(AppManager.getAppManager().getSPToolBar());
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	    
	}
	public void mouseClicked(MouseEvent e)
	{
        // Only double-clicks on the movement table count. P000_ID of that row is read as an
        // Integer, the first document of that shipment is fetched and its bytes are decoded with
        // the platform default charset. Nothing opens when the shipment has no documents.
        if ((e.getClickCount()>1)&&(e.getSource()==pohyb.getDBTable()))
        {
            Integer idZasilka=(Integer)pohyb.getDataSource().getActualValue("P000_ID");            
            ObsahZasilkyModel ozm=new ObsahZasilkyModel(idZasilka);
            if (ozm.getSize()>0)
            {
                DokumentZasilky dz=(DokumentZasilky)ozm.getElementAt(0);
                dz.fetchData();
                String data=new String(dz.getData());
                REPSystemMessageViewer v=new REPSystemMessageViewer();
                v.setData(data);
                v.show();
            }
        }
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}
	public void focusGained(FocusEvent e)
	{
	}
	public void focusLost(FocusEvent e)
	{
		System.out.println("RepOdchoziPanel.focusLost(e)");
		String text=obsah.getEditor().getEditorComponent().getText();
		String puvodni;
		// The stored content is the document at the model's primary index; null data counts as "".
		DokumentZasilky ds=(DokumentZasilky)obsah.getModel().getElementAt(obsah.getModel().getPrimaryIndex());
		ds.fetchData();		
		if (ds.getData()!=null)
			puvodni=new String(ds.getData());
		else
			puvodni="";
		// Writing back happens only when the text differs, so for stored null data and an empty
		// editor ("" equals "") nothing is saved.
		if (!puvodni.equals(text))
		{
			ds.setData(text.getBytes());
			ds.putSelfToDataSource();			
		}
	}
	
	public void actualRowChanged(ModelActualRowEvent e)
	{
		if (e.getSource() instanceof DataSource)
		{
			DataSource ds=(DataSource)e.getSource();
			// Editable rows get the editor and other rows get the viewer. Validation is deferred
			// to the Swing queue so it runs after the component switch has been processed.
			if (ds.canEditRow(e.getCurrentRow()))
			{
				obsah.setEditorVisible(true);
				obsah.getEditor().getEditorComponent().validate();
			}
			else
				obsah.setViewerVisible(true);
			SwingUtilities.invokeLater(new Runnable(){

				public void run()
				{
					obsah.validate();
				}});
		}
		
	}

}
