package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.calc.ZasilkaListener;
import cz.solrero.db.Column;
import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceCopyListener;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.GroupByRozkladVisual;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.search.SearchForm;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.TableEditorListener;
import cz.solrero.importy.Import;
import cz.solrero.postoffice.ArchManager;
import cz.solrero.postoffice.KoresDataSource;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePrava;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.PostOfficeUzavreni;
import cz.solrero.postoffice.TiskManager;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.frankmachine.FrankListener;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.DefaultFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.tisk.TiskAction;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.glasshint.DefaultHintPanel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JMenuBar;
import javax.swing.Timer;

public class PostovniZasilkyPanel extends TabbedModulePanel implements DataSourceValueChangedListener,
                                                                       ModelActualRowListener,
                                                                       TableEditorListener,
                                                                       ZasilkaListener,
                                                                       Import.ImportListener,
                                                                       FrankListener, DataSourceCopyListener {

    DataSource masterSource = null;
    DBComplexTable masterTable = new DBComplexTable("postovnizasilky");
    KorespFilterPanel filterPanel = new KorespFilterPanel();
    JMenuBar jMenuBar1 = new JMenuBar();
    SPAction jednaciCisloAction = null;
    SPAction pouzijVahuAction = null;

    /**
     * Builds the sender line from the owner record as the name, then ",street number", ",PSČ" and
     * ",obec". Null parts are skipped, and a missing number leaves only the street. For example,
     * "Firma,Dlouhá 5,11000,Praha".
     */
    public void vykazOdchozi() {
        String formFile = "vykaz_odchozi_polozky.class";
        String odesilatel = "";
        DataSource odesDs = PostOfficeDataSource.vlastnikMaster();
        odesilatel = (String)odesDs.getActualValue("p002_a001_nazev");
        if (odesDs.getActualValue("p002_a001_ulice") != null) {
          if (odesDs.getActualValue("p002_a001_ciso") != null) {
            odesilatel += ("," + odesDs.getActualValue("p002_a001_ulice") + " " +
                           odesDs.getActualValue("p002_a001_ciso"));
          } else {
            odesilatel += ("," + odesDs.getActualValue("p002_a001_ulice"));
          }
        }
        if (odesDs.getActualValue("p002_a001_psc") != null) {
          odesilatel += ("," + odesDs.getActualValue("p002_a001_psc"));
        }
        if (odesDs.getActualValue("p002_a001_obec") != null) {
          odesilatel += ("," + odesDs.getActualValue("p002_a001_obec"));
        }

        Map<String,Object> param = new HashMap<>();
        param.put("archManager", new ArchManager());
        param.put("jmeno_odesilatele",odesilatel);
        param.put("adresa_odesilatele","adresa odesilatele");
        param.put("SUBREPORT_DIR", "resource/tisk/");

        TiskAction ta = new TiskAction(formFile, masterSource, param, false);
        ta.actionPerformed(null);
    }

    /**
     * Prints the posting sheet for items of type Z in state ODCHOZI_ODBAVENA on the selected date,
     * optionally narrowed by stredisko and item type. It can then move exactly those rows to
     * ODCHOZI_ODESLANA.
     */
    public void podaciArch() {
        FilterPanel fp = filterPanel.getFilterPanel("odchozi.typZasilky");
        if (fp == null) {
            SPDialog.messageStr("Chyba při inicializaci tisku podacího archu", 0);
            System.err.println("Chyba tisku Podaciho archu ..... FilterPanel odchozi typZasilky je NULL");
            return;
        }

        Date date = null;
        DatumFilterPanel dfp = (DatumFilterPanel)filterPanel.getFilterPanel("odchozi.datum");
        if (dfp != null) {
            date = (Date)dfp.getSelectedValue();
        }
        // The posting sheet is limited to one day, so the date filter is required. Without it
        // there is no range to append.
        if (date == null) {
            SPDialog.messageStr("Filtr na datum musí být vybrán", 0);
            return;
        }

        List<String> parameterNames = new ArrayList<String>();
        List<Object> parameterValues = new ArrayList<Object>();
        parameterNames.add("P000_TYP");
        parameterNames.add("P917_ID");
        parameterValues.add("Z");
        parameterValues.add(StavZpracovaniZasilky.ODCHOZI_ODBAVENA.getId());

        Integer strediskoId = null;
        DefaultFilterPanel strediskoFilter = (DefaultFilterPanel) filterPanel
                .getFilterPanel("odchozi.stredisko");
        // The cast assumes the stredisko filter exists and holds an Integer; unlike the type and
        // date filters, it has no null check.
        strediskoId = (Integer) strediskoFilter.getSelectedValue();
        if (strediskoId != null) {
            parameterNames.add("P002_ID");
            parameterValues.add(strediskoId);
        }

        if (fp.getSelectedValue() != null) {
            parameterNames.add("P911_ID_TYP_ZASILKY");
            parameterValues.add(fp.getSelectedValue());
        }


        String where = SQLBuilder.getWherePart(parameterNames.toArray(new String[parameterNames.size()]),
                            parameterValues.toArray());
        where = where + " AND " + SQLBuilder.getRozsahDatumWhereCast(date);
        DataSource kTisku = DataSource.createTableDataSource("*", "P000KORESP", where, "", "");
        // Stop before printing or asking to mark records when the filter matches no dispatched
        // items.
        if (kTisku.getRowCount() == 0) {
            SPDialog.messageStr("Nenalezeny žádné odbavené zásilky z daného data a daného typu", 0);
            return;
        }
        String formFile = "podaci_arch_new.class";
        Map<String,Object> param = new HashMap<>();
        param.put("archManager", new ArchManager());
        param.putAll(TiskManager.getOdesilatelParameters(kTisku, true));

        param.put("postaLogo", getClass().getResourceAsStream("/resource/img/postaLogo.png"));
        param.put("poznamka_valueSource",new PostofficePoznamkaValueSource(kTisku));   
        param.put("param_datum",date);

        TiskAction ta = new TiskAction(formFile, kTisku, param, false);
        ta.actionPerformed(null);

        int navrat = SPDialog.confirmStr(this, "Označit vytištěné záznamy jako odeslané?", "Dotaz", "YES NO",
                        3);
        // Only answer 4 from the YES NO confirmation marks the records; any other answer leaves
        // their state unchanged and just logs to stdout.
        if (navrat == 4) {
            SQLBuilder builder = SQLBuilder.createBuilder();
            String update = builder.buildUpdate("P000KORESP",
                                    "P917_ID",
                                    StavZpracovaniZasilky.ODCHOZI_ODESLANA.getId(), null, null);
            // The update reuses the exact WHERE used to load kTisku, so it touches the same filter
            // set that was printed, assuming no rows changed in between; the status filter means
            // rows already marked as sent are not matched again.
            update += (" WHERE " + where);
            try {
                DefaultApp.getConn().executeSQL(update);
                // Czech plural forms: 1 takes "zásilka byla", 2 to 4 take "zásilky byly", and 0 or
                // 5 and more take "zásilek bylo". For example, 3 gives "3 zásilky byly označeny
                // jako odeslané".
                if (kTisku.getRowCount() == 1) {
                    SPDialog.messageStr( kTisku.getRowCount() + " zásilka byla označena jako odeslaná");
                } else if (kTisku.getRowCount() == 2 || kTisku.getRowCount() == 3 || kTisku.getRowCount() == 4) {
                    SPDialog.messageStr( kTisku.getRowCount() + " zásilky byly označeny jako odeslané");
                } else {
                    SPDialog.messageStr( kTisku.getRowCount() + " zásilek bylo označeno jako odeslané");
                }
                // A hard reopen makes the grid show the new P917_ID state after the direct SQL
                // update, which bypasses the data source.
                masterSource.reopenHard();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            System.out.println("Neoznačujeme");
        }
    }


    /**
     * Shows address groups over today's closures so repeated recipients can be spotted. Only the
     * address columns and the count stay visible in the result.
     */
    public void kontrolaDuplicit() {
      GroupByRozkladVisual d = new GroupByRozkladVisual() {

            @Override
            public DataServer createDataServer() {
                DataServer ds = super.createDataServer();
                for (int i = 0; i < ds.getDataSource().getColumnCount(); i++) {
                    Column c = ds.getDataSource().getColumn(i);
                    if (c.isIdentifiedBy("P000_AD_N001_NAZ1") ||
                        c.isIdentifiedBy("P000_AD_N001_NAZ2") ||
                        c.isIdentifiedBy("P000_AD_N001_ULICE") ||
                        c.isIdentifiedBy("P000_AD_N001_CISO") ||
                        c.isIdentifiedBy("P000_AD_N001_CISP") ||
                        c.isIdentifiedBy("P000_AD_N001_MESTO")) {
                            c.setVisible(true);
                    } else if (c.isIdentifiedBy("pocet")) {
                        c.setVisible(true);
                    } else {
                        c.setVisible(false);
                    }
                }
                return ds;
            }
        };
        Date dnesniDatum = new Date();
        ArrayList uzaverky = PostOfficeUzavreni.getUzaverky(dnesniDatum, 0);
        // With no closures for today there is nothing to limit the query to, so the check is
        // skipped.
        if (uzaverky == null || uzaverky.size() == 0) {
            SPDialog.messageStr("Nenalezeny žádné zásilky ke kontrole", 0);
            return;
        }

        String where = "P000_TYP='Z'";
        // Users without read-all rights only see items of their own stredisko. The pair is
        // parenthesised together with the type condition.
        if (!PostOfficePrava.muzeCistVsechno()) {
            where = "(" + where + " AND " + SQLBuilder.getWherePair("P002_ID",
                                                        PostOfficePredplneni.getStrediskoProUzivatele()) +")";
        }

        String filtrUzaverek = ((KoresDataSource)masterSource).createFiltrUzaverek(uzaverky);

        if (filtrUzaverek != null) {
            where += (" AND " + filtrUzaverek);
        }

        d.setFromPart("P000KORESP");
        // The grouping includes PSČ, but the visibility filter above does not list it, so PSČ
        // stays hidden in the result.
        d.addGroupByParts(new String[] {"P000_AD_N001_NAZ1",
                        "P000_AD_N001_NAZ2", "P000_AD_N001_ULICE", "P000_AD_N001_CISO",
                        "P000_AD_N001_CISP", "P000_AD_N001_MESTO", "P000_AD_N001_PSC"});
        d.setWherePart(where);
        d.setDataSource(masterSource);
        d.show();

    }

    /**
     * Handles only rows added to masterSource; events from other sources are ignored.
     */
    public void rowAdded(DataSourceValueChangedEvent e) {
      if (e.getSource() != masterSource) {
          return;
      }

      Object psc = masterSource.getValueAt(e.getRow(), "P000_AD_A001_PSC");
      Object nazev = masterSource.getValueAt(e.getRow(), "P000_AD_A001_NAZEV");
      // A row is reported as unsaved until both addressee name and PSČ are filled. The status text
      // names whichever fields are missing and is cleared once both are present.
      if (psc == null || nazev == null) {
          String notSavedMessage = "Zásilka není uložena. Pro uložení je nutné vyplnit alespoň pole ";
          if (nazev == null) {
              notSavedMessage += "název adresáta";
              if (psc == null) notSavedMessage += " a PSČ adresáta.";
              else notSavedMessage += ".";
          } else if (psc == null) {
              notSavedMessage += "PSČ adresáta.";
          }

          AppManager.getAppManager().getAppFrame().setSBText(0, 0, notSavedMessage);

      } else {
          AppManager.getAppManager().getAppFrame().setSBText(0, 0, "");
      }
      // přesun kurzoru na datum podání
      DBTable t = masterTable.getDBTable();
      // Moves the cursor to the first editable column at or after P000_DATUM, mapped from model to
      // view index.
      int index = t.getNextEditableColumn(t.getDSTableModel().getDSTableModelIndex(masterSource
              .getColumnIndex("P000_DATUM")));
      try {
          t.setColumnSelectionInterval(index, index);
      } catch (Exception ex) {
          ex.printStackTrace();
      }
      ZadaneUdaje.upravCenu(masterSource, e.getRow(), null);
      // The sender is filled in only once the item type is known.
      if (masterSource.getValueAt(e.getRow(), "P911_ID_TYP_ZASILKY") != null) {
          doplnOdesilatele(masterSource, e.getRow());
      }

      predplnKonstantniASpecifickySymbol(e.getRow());

      // Under the SSMP customization, the order field copies the row's own P000_ID.
      if (PostOfficeCustomizations.isSSMP()) {
          masterSource.setValueAt(masterSource.getValueAt(e.getRow(),"P000_ID"), e.getRow(), "P000_PORADI");
      }

    }

     /**
      * Refreshes the pick list and additional-service panel for the new current row, then enables
      * the weight and reference-number actions only where those cells are editable.
      */
     public void actualRowChanged(ModelActualRowEvent e) {
         ZadaneUdaje zu = ZadaneUdaje.getZadaneUdaje(masterSource, e.getCurrentRow());
         upravPickListZUdaju(zu);
         refreshPanelDoplnkovychSluzeb();

         Column c = masterSource.getColumn("P910_ID_DOBIRKA");

         if (c == null) {
             System.err.println("Sloupec P910_ID_DOBIRKA je null");
         }

        if(pouzijVahuAction != null) {
            pouzijVahuAction.setEnabled(masterSource
                    .isCellEditable(e.getCurrentRow(),
                            masterSource.getColumnIndex("P000_HMOTNOST")));
        }
        if(jednaciCisloAction != null) {
            jednaciCisloAction.setEnabled(masterSource
                    .isCellEditable(masterSource.getCurrentRow(),
                            masterSource.getColumnIndex("P000_PRIDELENE_CISLO")));
        }
     }

     @Override
     public JMenuBar getJMenuBar() {
       return jMenuBar1;
     }

     @Override
     public void setJMenuBar(JMenuBar jMenuBar1) {
       this.jMenuBar1 = jMenuBar1;
     }

     @Override
     public void keyPressed(KeyEvent evt) {

         // CTRL-F7 - frankování
         if(evt.getModifiers() == 2 && evt.getKeyCode() == 118
                 && PostOfficeCustomizations.isUseVyplatniStroj()) {
             frankuj();
         }

         // CTRL-F5 - načtení váhy
         if(evt.getModifiers() == 2 && evt.getKeyCode() == 116) {
             nactiVahu();
         }


         //CTRL-F
         if(evt.getModifiers() == 2 && evt.getKeyCode() == 70) {
             int column = masterSource.getTable().getSelectedColumn();
             // getSelectedColumn returns -1 when nothing is selected. The view index is converted
             // to the model index before the column is looked up.
             if(column >= 0) {
                 Column col = masterSource.getTable().getDSTableModel().getColumn(masterSource.getTable().convertColumnIndexToModel(column));
                 // CTRL-F on the podací column opens the search for P000_PODACI_CISLO, returning
                 // focus to the table for hint panels.
                 if(col != null && col.isIdentifiedBy("P000_PODACI")) {
                     Column colPodaciCislo = masterSource.getColumn("P000_PODACI_CISLO");
                     SearchForm sf = masterSource.getSearchForm(colPodaciCislo);
                     if(sf != null) {
                         if (sf instanceof DefaultHintPanel) {
                             ((DefaultHintPanel)sf).setFocusComponent(masterTable.getDBTable());
                         }
                         sf.appear();
                     }
                 }
             }
         }
     }

    public void nactiVahu() {
        // pouzijVahuAction may be null until it is set, so this assumes it already exists.
        if(pouzijVahuAction.isEnabled()) {
          pouzijVahu(masterSource, masterSource.getCurrentRow(), "P000_HMOTNOST", null,
                  null);
        }
    }

    /**
     * Wakes one thread waiting on the frankThread monitor. notify must be called while holding
     * that monitor, otherwise IllegalMonitorStateException is thrown and is only printed here.
     */
    public void frankuj() {
        try {
            synchronized (frankThread) {
                frankThread.notify();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Calls frankuj every 150 ms while running, so each tick repeats the wake-up signal.
     */
    Timer frankTimer = new Timer(150, new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            frankuj();
        }
    });

 }
