/*
 * Builds a form tab with two lookup-backed text fields, for subject type and group, and five
 * checkboxes, all bound to columns of the data source passed in. The constructor stores that data
 * source, lays out the components in jbInit, then binds them in inicializaceKomponent. Binding
 * dereferences the stored data source, so it must be set before that call. Every lookup list
 * queries its table through the connection taken when the instance is created.
 */
package cz.solrero.postoffice.adresar.edit;

import cz.solrero.application.DefaultApp;
import cz.solrero.application.db.FormularZalozka;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.sql.Connection;
import java.util.ResourceBundle;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class AdresarEditTypUdaje extends FormularZalozka {
	
        /**
         * Taken from the application's shared connection during instance creation, before the
         * constructor body runs, and used by every PickList built here to run its lookup query.
         */
        Connection connection = DefaultApp.getConn().getLowConnection();
        DataSource dataSource;
        /**
         * Loaded once when the class loads; the label fields below read their keys from it as they
         * are initialized, so a missing key throws MissingResourceException and construction
         * fails.
         */
        static ResourceBundle res = ResourceBundle.getBundle("resource.txt.stringsWin");

        DBTextField typSubjektu = new DBTextField();
	JLabel typSubjektuL =new JLabel(res.getString("edit.TYPSUBJEKTU"));
	
        DBTextField skupina = new DBTextField();
	JLabel skupinaL =new JLabel(res.getString("edit.KODSKUPINY"));
	
        
        Border border1;
	JPanel jPanel1 = new JPanel();
	Border border2;
	TitledBorder titledBorder1;
	
        JPanel jPanel2 = new JPanel();
        Border border3;
        TitledBorder titledBorder2;
	
        ButtonGroup buttonGroup1 = new ButtonGroup();
	ActionMap actionMap1;
	
        
        DBCheckBox dBCheckBox1 = new DBCheckBox();
	DBCheckBox dBCheckBox2 = new DBCheckBox();
	DBCheckBox dBCheckBox3 = new DBCheckBox();
	DBCheckBox dBCheckBox4 = new DBCheckBox();
	DBCheckBox dBCheckBox5 = new DBCheckBox();
        
        
        // konstruktor
	public AdresarEditTypUdaje(DataSource dataSource) {
		this.dataSource = dataSource;
		
		// Layout errors are only printed, so binding still runs even if layout stopped part way.
		try {
                    	jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
                
                inicializaceKomponent();
	}
	
	
	private void jbInit() throws Exception {
		border2 = BorderFactory.createLineBorder(SystemColor.controlText,1);
		titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(156, 156, 158)),"");
		border3 = BorderFactory.createLineBorder(SystemColor.controlText,1);
                titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(156, 156, 158)),"");
		actionMap1 = typSubjektuL.getActionMap();
		
                // With a null layout, each child is placed only by its setBounds rectangle, so
                // those coordinates decide what appears where.
                setLayout(null);
		typSubjektu.setMaximumSize(new Dimension(75, 21));
		typSubjektu.setMinimumSize(new Dimension(75, 21));
		typSubjektu.setPreferredSize(new Dimension(75, 21));
		typSubjektu.setBounds(new Rectangle(78, 5, 129, 21));
		
                
                typSubjektuL.setAlignmentX((float) 0.0);
		typSubjektuL.setAlignmentY((float) 0.5);
		typSubjektuL.setMaximumSize(new Dimension(62, 21));
		typSubjektuL.setMinimumSize(new Dimension(62, 21));
		typSubjektuL.setPreferredSize(new Dimension(70, 21));
		typSubjektuL.setBounds(new Rectangle(10, 5, 70, 21));
		
                
                skupina.setMaximumSize(new Dimension(Integer.MAX_VALUE, 21));
		skupina.setMinimumSize(new Dimension(77, 21));
		skupina.setPreferredSize(new Dimension(118, 21));
		// Second row: y 30 sits below the first row, which spans y 5 to 26, leaving a 4 px gap.
		skupina.setBounds(new Rectangle(78, 30, 129, 21));
		
                jPanel1.setDebugGraphicsOptions(0);
		// Covers the top 57 px of the tab; jPanel2 begins at y 57, directly below it.
		jPanel1.setBounds(new Rectangle(0, 0, 248, 57));
		jPanel1.setLayout(null);
                
		skupinaL.setMaximumSize(new Dimension(38, 21));
		skupinaL.setMinimumSize(new Dimension(38, 21));
		skupinaL.setPreferredSize(new Dimension(38, 21));
		skupinaL.setBounds(new Rectangle(10, 30, 38, 21));
		
                // konec panelu typUdaje
		// jPanel2 pro check
		jPanel2.setBorder(titledBorder2);
		jPanel2.setDebugGraphicsOptions(0);
                jPanel2.setMaximumSize(new Dimension(79, Short.MAX_VALUE));
		jPanel2.setMinimumSize(new Dimension(79, 1));
		jPanel2.setPreferredSize(new Dimension(79, 1));
		// 76 px tall, holding checkbox rows at y 3, 26 and 49, each 23 high, so the last row ends
		// at 72.
		jPanel2.setBounds(new Rectangle(5, 57, 202, 76));
		jPanel2.setLayout(null);
                this.setPreferredSize(new Dimension(300, 300));
                dBCheckBox1.setText("Dárce");
		// The field name set here is read back in inicializaceKomponent to bind the box to that
		// column, so a column rename only needs changing here.
		dBCheckBox1.setFieldName("N001_DARCE");
                dBCheckBox1.setBounds(new Rectangle(3, 3, 65, 23));
		dBCheckBox2.setText("Člen");
                dBCheckBox2.setFieldName("N001_CLEN");
		dBCheckBox2.setBounds(new Rectangle(3, 26, 58, 23));
		dBCheckBox3.setText("Klient");
		dBCheckBox3.setFieldName("N001_KLIENT");
                dBCheckBox3.setBounds(new Rectangle(3, 49, 93, 23));
		dBCheckBox4.setText("Dobrovolník");
		dBCheckBox4.setFieldName("N001_DOBR");
                // x 69 starts a second column next to the boxes at x 3.
                dBCheckBox4.setBounds(new Rectangle(69, 3, 93, 23));
		dBCheckBox5.setText("Zaměstnanec");
		dBCheckBox5.setFieldName("N001_ZAMES");
                dBCheckBox5.setBounds(new Rectangle(69, 26, 93, 23));
		
		// pridani komponent
                 
                jPanel1.add(typSubjektuL, null);
		jPanel1.add(typSubjektu, null);
		jPanel1.add(skupina, null);
		jPanel1.add(skupinaL, null);
		
		add(jPanel2, null);
		jPanel2.add(dBCheckBox1, null);
		jPanel2.add(dBCheckBox2, null);
		jPanel2.add(dBCheckBox3, null);
		jPanel2.add(dBCheckBox4, null);
		jPanel2.add(dBCheckBox5, null);
		add(jPanel1, null);
		
                // 140 px tall covers jPanel2's bottom edge at 57 + 76 = 133.
                this.setSize(new Dimension(250, 140));
        }
		
	// napoji komponenty na sloupce datoveho zdroje
        private void inicializaceKomponent() {
            // inicializuje DBTextField 'typSubjektu'
            PickList subjektPL = PickList.createPickList(
                    SQLBuilder.createBuilder("N301_KODTS, N301_NAZTS", "N301TSUB", "", "", ""),
                    new String[]{"N301_NAZTS"}, "N301_KODTS", new String[][]{{"1", "Typ subjektu"}}, connection);
            // The picklist is set on the column first, and the field is then bound to that same
            // column.
            dataSource.getColumn("N301_KODTS").setPickList(subjektPL);
            this.typSubjektu.setDataSourceField(dataSource, "N301_KODTS");

            // inicializuje DBTextField 'skupina'
            PickList skupinaPL = PickList.createPickList(
                    SQLBuilder.createBuilder("ID_N308, N308_NAZSK", "N308SKUP", "", "", ""),
                    new String[]{"N308_NAZSK"}, "ID_N308", new String[][]{{"1", "Skupina"}}, connection);
            dataSource.getColumn("ID_N308").setPickList(skupinaPL);
            // The stored value is ID_N308, and the picklist is told to display N308_NAZSK from the
            // same table.
            this.skupina.setDataSourceField(dataSource, "ID_N308");

            // inicializuje DBCheckBoxy
            DBCheckBox[] tmp = new DBCheckBox[] {dBCheckBox1, dBCheckBox2, dBCheckBox3, dBCheckBox4, dBCheckBox5};
                
            // The bound 5 matches the length of tmp, so adding a checkbox means changing both the
            // array and this bound.
            for (int i = 0; i < 5; i++) {
                tmp[i].setDataSourceField(dataSource, tmp[i].getFieldName());
            }
	}
        
        /**
         * Builds a lookup over N320ANONE that displays N320_VALUE and keys on ID_N320, with the
         * caller's name as its caption, on the shared connection.
         */
        private PickList getPickListAnoNe(String name) {
            PickList pickL = PickList.createPickList(
                    SQLBuilder.createBuilder("ID_N320, N320_VALUE", "N320ANONE", "", "", ""),
                    new String[]{"N320_VALUE"}, "ID_N320", new String[][]{{"1", name}}, connection);
            return pickL;
        }
        
}
