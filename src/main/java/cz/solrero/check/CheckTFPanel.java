/*
 * Panel for addresses marked incorrect: an address table plus a table of suggested replacements
 * (Návrhy), shown together in a split. panelInit registers a Návrhy action that opens NavrhyDialog
 * on the panel's data server, and starts the suggestion table on the shared empty data source.
 * When the current address row changes and adresyTF is the current module, actualRowChanged asks
 * NavrhyContainer for suggestions and swaps them in, or falls back to the empty source. A
 * double-click on a suggestion replaces the selected address with it. init relies on panelInit
 * having built navrhyHPanel.
 */
package cz.solrero.check;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppModule;
import cz.solrero.db.DataServer;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.md.DefaultTableActionSource;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.TemplSplitPane;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.RatingRenderer;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Method;

public class CheckTFPanel extends BaseAdresyPanel
implements ModelActualRowListener, MouseListener {

	BorderLayout borderLayout1 = new BorderLayout();

	TemplHPanel navrhyHPanel = null;

	DBComplexTable navrhyComplexTable = new DBComplexTable();

	SPToolBarButton navrhyButton = new SPToolBarButton();

	TemplSplitPane templSplit = null;

	public CheckTFPanel() {
		try {
			panelInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sets the config key before the superclass installs the server. It then listens for
	 * current-row changes on the server's data source, so the suggestions follow the selected
	 * address.
	 */
	public void setDataServer(AdresaDataServer dataServer) {
		this.adresyComplexTable.getDBTable().setConfigKey("adresyTF_table");
		super.setDataServer(dataServer);
		dataServer.getDataSource().addModelActualRowListener(this);
	}

	public void setModule(AppModule module) {
		super.setModule(module);
	}

	private void panelInit() throws Exception {
            SPAction akce = null;
            DefaultActionSource das = new DefaultActionSource();

            // When the lookup returns null, no action is added, but the empty action source is
            // still registered.
            Method m = this.getMethod("actionNajdiNavrhy");
            if (m != null) {
                akce = new SPAction(this,m);

                akce.setName("Návrhy");
                akce.setIconFromFile("checkpsc/najdinavrhy16.png");
                akce.setLargeIconFromFile("checkpsc/najdinavrhy32.png");
                akce.setIdAkce(1501);
                akce.setPriorita(121);
                das.addAction(akce);
            }
            this.addUIActionSource(das);

            navrhyHPanel = new TemplHPanel("idNavrhy", "Návrhy", this.navrhyComplexTable);
            this.navrhyHPanel.setCaption("Návrhy");

            this.navrhyComplexTable.getDBTable().setConfigKey("navrhyTabulka");
            // createEmptyDS hands out one static CompareAdresaDataServer, so every caller of it
            // shares the same empty source.
            this.navrhyComplexTable.setDataSource(DataSourceFactory.createEmptyDS().getDataSource());

            this.navrhyComplexTable.getDBTable().setDefaultTableActions(new
                    DefaultTableActionSource(
                    0, this.navrhyComplexTable.getDBTable()));

            this.navrhyComplexTable.getDBTable().addMouseListener(this);
            // getColumn(9) needs at least ten columns. If there are fewer, the exception ends
            // panelInit and the constructor prints it.
            this.navrhyComplexTable.getDBTable().getColumnModel().getColumn(9).
                    setCellRenderer(new RatingRenderer());
            this.navrhyComplexTable.getDBTable().getColumnModel().getColumn(9).setMinWidth(50);
	}

	public void actionNajdiNavrhy() {
		NavrhyDialog dlg = new NavrhyDialog();
		dlg.setDataServer(this.dataServer);
		dlg.show();
		try {
                    // The row-change event makes listeners, including actualRowChanged, reload
                    // suggestions after the dialog. Any failure is printed.
                    this.dataServer.getDataSource().fireActualRowChanged(null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void actualRowChanged(ModelActualRowEvent e) {
                // The double negation reduces to one condition: run only while the current module
                // is the adresyTF node.
                if(!(AppManager.getAppManager().getCurrentModule() != AppManager.getAppManager().getNodeForCode("adresyTF")))
                {
                        Adresa a = dataServer.getAdresa(e.getCurrentRow());
                        // A non-null server means suggestions exist for this address. A fresh
                        // table is built each time and replaces navrhyComplexTable, so
                        // mouseClicked compares clicks against the newest table.
                        DataServer ds = NavrhyContainer.getNavrhyFor(a);
                        if (ds != null) {
                                navrhyComplexTable = new DBComplexTable();
                                navrhyComplexTable.getDBTable().setConfigKey("navrhyTabulka");
                                try {
                                        navrhyComplexTable.setDataSource(ds.getDataSource());

                                        navrhyComplexTable.getDBTable().setDefaultTableActions(new
                                                DefaultTableActionSource(0, navrhyComplexTable.getDBTable()));
                                        this.navrhyHPanel.setInnerTemplate(navrhyComplexTable);
                                        this.navrhyComplexTable.getDBTable().addMouseListener(this);
                                        this.navrhyComplexTable.getDBTable().getColumnModel().getColumn(9).
                                          setCellRenderer(new RatingRenderer());
                                        
                                        this.navrhyComplexTable.getDBTable().getColumnModel().getColumn(9).setMinWidth(50);
                                        // Returning skips the empty fallback below. If any step
                                        // above throws, the exception is dropped and control falls
                                        // through to the empty source.
                                        return;
                                } catch (Exception ex) {

                                }
                        }
                        try {
                                this.navrhyComplexTable.setDataSource(DataSourceFactory.createEmptyDS().getDataSource());
                                this.navrhyHPanel.setInnerTemplate(this.navrhyComplexTable);
                                // Removing the listener before adding it keeps it from being
                                // registered twice on the same table.
                                this.navrhyComplexTable.getDBTable().removeMouseListener(this);
                                this.navrhyComplexTable.getDBTable().addMouseListener(this);
                        } catch (Exception ex1) {
                        }
                }
	}

	public void mouseClicked(MouseEvent e) {
		super.mouseClicked(e);
		// Only double-clicks on the suggestion table act here. Single clicks and clicks on other
		// tables go only to the superclass handler.
		if((e.getClickCount() > 1) && (e.getSource() == this.navrhyComplexTable.getDBTable()))
		{
			int row = this.navrhyComplexTable.getDBTable().rowAtPoint(e.getPoint());
			if (row >= 0) {
				// The cast needs the suggestions' data server to be an AdresaDataServer, as the
				// empty CompareAdresaDataServer is.
				Adresa a = ((AdresaDataServer) this.navrhyComplexTable.getDataSource().getDataServer()).getAdresa(row);
				int rowA = this.adresyComplexTable.getDBTable().getSelectedRow();
				if (rowA >= 0) {
					try {
						// Swaps the selected incorrect address for the clicked suggestion. If
						// delete throws, add is not reached, and the error is printed.
						dataServer.delete(rowA);
						dataServer.add(a);
						dataServer.getDataSource().fireActualRowChanged(null);
					} catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

        public void init() {
                super.init();
                this.adresyHPanel.setCaption("Nesprávně zadané adresy");

                // Joins the address panel and the suggestion panel in one split template named
                // tfSplit.
                templSplit = TemplateFactory.createSplitTemplTempl(
                        "tfSplit",
                        "Adresy",
                        adresyHPanel,
                        navrhyHPanel
                        );
                this.addTemplate(templSplit);
        }
}
