/*
 * Builds the scale settings tab, where the logged-in user turns scale use on or off, picks one
 * scale from a list loaded from the scale table, chooses a serial port and sets the stabilisation
 * and odvazovani flags. Every control's listener writes straight into the current row of the
 * per-user properties data source, in columns P063_ID, P062_PORT, P063_ACTIVE, P063_USTALENI and
 * P062_ODVAZOVANI. mainTemplate must register the listeners before scalePanel() creates the radio
 * buttons, because each button gets scaleListener attached. Once the controls exist, initSetPanel
 * copies the stored row into them. The test button runs one weighing with the scale, port and flag
 * stored in that row and shows the outcome in a message dialog.
 */
package cz.solrero.postoffice.nastaveni.scale;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.comm.Port;
import cz.solrero.comm.PortIdentifier;
import cz.solrero.comm.PortType;
import cz.solrero.comm.exception.InitException;
import cz.solrero.comm.exception.PortInUseException;
import cz.solrero.comm.service.ConnectionService;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.Template;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.postoffice.scale.ScaleService;
import cz.solrero.postoffice.scale.exception.MinusResultWeight;
import cz.solrero.postoffice.scale.exception.OverflowResultWeight;
import cz.solrero.postoffice.scale.exception.WeighException;
import cz.solrero.postoffice.scale.scales.ScaleType;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPDialog;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import cz.solrero.comm.exception.NoSuchPortException;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ScalePanel extends TabbedModulePanel implements ScaleAblePanel{

    //components
    private JCheckBox noneScale = new JCheckBox("Používat váhu");
    private ButtonGroup scaleGroup = new ButtonGroup();
    /**
     * Static, so every ScalePanel instance shares this combo and label; each setListeners call
     * adds another action listener to the same combo.
     */
    private static final JComboBox portcombo = new JComboBox();
    private static final JLabel portText = new JLabel("Port");
    private JButton portPropertiesButton = new JButton("Podrobnosti");
    private JCheckBox balancing = new JCheckBox("Při vážení čekat na ustálení váhy");
    private JCheckBox odvazovaniCheckBox = new JCheckBox("Odvažování");
    private JButton testScale = new JButton("Test vážení");
    DataSource scaleDataSource = null;//tabulka P063VAHA
    DataSource propertiesDataSource = null;//tabulka P062NVAHY
    ActionListener scaleListener = null;
    /**
     * Scale id read from the stored row when the template is built and kept in step by updateRow;
     * scalePanel() uses it to preselect the matching button.
     */
    Integer activeScale = null;
    /**
     * First button created by scalePanel(); initRow selects it when a user enables the scale and
     * has no stored row yet.
     */
    ScaleRadioButton defaultScaleButton = null;
    /**
     * Port ids in the order the connection service lists them; the first entry becomes the default
     * port of a new row.
     */
    List portsString = new ArrayList();

    /**
     * Konstruktor.
     * @param module
     */
    public ScalePanel(AbstractAppModule module) {
        super(module);
    }

    /**
     * Metoda se vola po zobrazeni panelu
     */
    public void activate() {
        super.activate();
        //pripoji se na spravny Help Manager
        if(HelpManager.getInstance("PO")!=null){
            HelpManager.getInstance("PO").setHelpTopicId("411.htm");
        }
   }

    public void init() {
        addTemplate(mainTemplate());
    }

    // main template
    private Template mainTemplate() {
        //inicializace Listeneru komponent
        setListeners();
        //konstrukce hlavniho panelu
        Template template = new Template("nastaveni.scale.template",
                "Nastavení váhy");
        // Each usable serial port contributes its identifier's id, which becomes both a combo item
        // and a candidate default port.
        List ports = ConnectionService.serialPortIdentifierUtilizable();
        for(int i=0;i<ports.size();i++){
            portsString.add(((Port)ports.get(i)).getPortIdentifier().getId());
        }
        portcombo.setModel(new DefaultComboBoxModel(portsString.toArray()));
        scaleDataSource = dataSourceScale();
        propertiesDataSource = propertiesDataSource();
        // With no user id there is no properties source, so the titled template is returned before
        // any control is added.
        if(propertiesDataSource==null) return template;
        // Read before scalePanel() runs so the stored scale's button can be selected while the
        // list is built.
        activeScale = propertiesDataSource.getActualInteger("P063_ID");
        template.setLayout(new FlowLayout(FlowLayout.LEFT));
        // Each control's NORTH edge is tied to the SOUTH edge of the control above, stacking
        // checkbox, scale list, port row, the two flag checkboxes and the test button top to
        // bottom.
        SpringLayout mainLayout = new SpringLayout();
        JPanel mainPanel = new JPanel(mainLayout);
        JScrollPane mainScrollPane = new JScrollPane(mainPanel);

        //Pouzivat vahu
        noneScale.setMnemonic('N');
        mainLayout.putConstraint(SpringLayout.WEST, noneScale, 10, SpringLayout.WEST, mainPanel);
        mainLayout.putConstraint(SpringLayout.NORTH, noneScale, 10, SpringLayout.NORTH, mainPanel);
        mainPanel.add(noneScale);

        //seznam vah
        JPanel scalePanel = scalePanel();
        mainLayout.putConstraint(SpringLayout.WEST, scalePanel, 10,
                SpringLayout.WEST, mainPanel);
        mainLayout.putConstraint(SpringLayout.NORTH, scalePanel, 10,
                SpringLayout.SOUTH, noneScale);
        mainPanel.add(scalePanel);

        //nastaveni portu pripoji
        mainLayout.putConstraint(SpringLayout.WEST, portText, 14,
                SpringLayout.WEST, mainPanel);
        mainLayout.putConstraint(SpringLayout.NORTH, portText, 13,
                SpringLayout.SOUTH, scalePanel);
        mainPanel.add(portText);
        // Sirka podle nejdelsiho nazvu portu (cesta k zarizeni /dev/ttyUSB0 je delsi nez COM1).
        portcombo.setPreferredSize(new Dimension(Math.max(60, (int) portcombo.getPreferredSize().getWidth()), (int) portcombo.getPreferredSize().getHeight()));
        mainLayout.putConstraint(SpringLayout.WEST, portcombo, 5,
                SpringLayout.EAST, portText);
        mainLayout.putConstraint(SpringLayout.NORTH, portcombo, 10,
                SpringLayout.SOUTH, scalePanel);
        mainPanel.add(portcombo);
        mainLayout.putConstraint(SpringLayout.WEST, portPropertiesButton, 5,
                SpringLayout.EAST, portcombo);
        // Bottom edges are aligned so the button sits level with the combo rather than being
        // placed below the scale list.
        mainLayout.putConstraint(SpringLayout.SOUTH, portPropertiesButton, 0,
                SpringLayout.SOUTH, portcombo);
        mainPanel.add(portPropertiesButton);

        //nastaveni checkboxx pro ustaleni vahy
        balancing.setMnemonic('V');
        mainLayout.putConstraint(SpringLayout.WEST, balancing, 10,
                SpringLayout.WEST, mainPanel);
        mainLayout.putConstraint(SpringLayout.NORTH, balancing, 10,
                SpringLayout.SOUTH, portcombo);
        mainPanel.add(balancing);

        //nastaveni checkboxu pro odvazovani
        odvazovaniCheckBox.setMnemonic('O');
        mainLayout.putConstraint(SpringLayout.WEST, odvazovaniCheckBox, 10,
                SpringLayout.WEST, mainPanel);
        mainLayout.putConstraint(SpringLayout.NORTH, odvazovaniCheckBox, 10,
                SpringLayout.SOUTH, balancing);
        mainPanel.add(odvazovaniCheckBox);

        //test vahy
        testScale.setMnemonic('T');
        // The test button's right edge is placed 120 pixels right of the checkbox's right edge.
        mainLayout.putConstraint(SpringLayout.EAST, testScale, 120,
                SpringLayout.EAST, odvazovaniCheckBox);

        mainLayout.putConstraint(SpringLayout.NORTH, testScale, 10,
                SpringLayout.SOUTH, odvazovaniCheckBox);
        mainPanel.add(testScale);

        //nastavi cely panel
        initSetPanel();

        // Fixed size, so the scroll pane sizes its view from 300x450 regardless of how many scales
        // are listed.
        mainPanel.setPreferredSize(new Dimension(300, 450));
        mainScrollPane.setBorder(BorderFactory.createEmptyBorder());
        template.add(mainScrollPane);
        return template;
    }

    /**
     * Metoda inicializuje radek v tabulce P062NVAHY, nastavi vychozi port a
     * id vahy.
     */
    private void initRow(){
        //pridat radek a nastavit mu port a id
        propertiesDataSource.addRow();
        // Precondition: defaultScaleButton is set, which needs at least one scale row; without
        // ports the row gets no port value.
        if(portsString!=null&&portsString.size()>0&&portsString.get(0)!=null){
            setActualPort((String)portsString.get(0));
        }
        propertiesDataSource.setActualValue(ScalePropertiesUtil.getUserId(),"G100_ID");
        defaultScaleButton.setSelected(true);
        updateRow(defaultScaleButton);
    }

    //METODY A PRISTUPOVE METODY
    private void setListeners(){
        //Listener na prepinac Pouzivat vahu
        noneScale.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if(noneScale.isSelected()) {
                    active(true);
                    // The row is created only on first enabling, before P063_ACTIVE is written,
                    // because setActualValue needs a current row; disabling keeps the row and only
                    // writes "N".
                    if(propertiesDataSource.getRowCount()==0) initRow();
                    propertiesDataSource.setActualValue("A", "P063_ACTIVE");
                }
                else{
                    active(false);
                    propertiesDataSource.setActualValue("N", "P063_ACTIVE");
                }
            }
        });
        //Listener na radioButton volby vah
        scaleListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only buttons created in scalePanel() get this listener, so the source is always
                // a ScaleRadioButton.
                updateRow((ScaleRadioButton)e.getSource());
            }
        };

        //listener na combo box s nastavenim portu
        portcombo.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                JComboBox combo = (JComboBox)e.getSource();
                // Combo items are the port ids collected in mainTemplate; the cast requires them
                // to be strings.
                String comPort = (String)combo.getSelectedItem();
                setActualPort(comPort);
            }
        });
        portPropertiesButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                showPortPropertiesWindow();
            }
        });
        //listener na checkBox pro ustaleni vahy
        balancing.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Flags are stored as "A" when on and "N" when off, the same convention as
                // P063_ACTIVE.
                String value = ((JCheckBox)e.getSource()).isSelected()?"A":"N";
                propertiesDataSource.setActualValue(value, "P063_USTALENI");
            }
        });
        //listener na checkBox pro nastveni odvazovani
        odvazovaniCheckBox.addChangeListener(new ChangeListener() {
            // A change listener fires on every model change, such as rollover or pressing, not
            // only on selection, so the same value can be rewritten many times; it also fires when
            // initSetPanel selects the box.
            public void stateChanged(ChangeEvent e) {
                Object src = e.getSource();
                if(src instanceof JCheckBox) {
                    JCheckBox odvaz = (JCheckBox)src;
                    propertiesDataSource.setActualValue(
                            odvaz.isSelected()?"A":"N",
                            "P062_ODVAZOVANI");
                }
            }
        });
        //Listener na test vahy
        testScale.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                testPerform();
            }
        });
    }

    private void setActualPort(String comPort) {
        propertiesDataSource.setActualValue(comPort, "P062_PORT");
    }

    /**
     * Metoda provadi test vahy - zisti zda nastavena vaha funguje
     */
    private void testPerform() {
        ScaleService.clear();
        String label = null;
        double result = 0.0;
        boolean balancing = activeBalancing();
        try {
            // Arguments come from the stored row, not from the controls: P063_ID is mapped to a
            // ScaleType and P062_PORT to a PortIdentifier.
            result = ScaleService.weight( ScaleType.getTypeByDBID( activeScale() ),
                                        PortType.SERIAL,
                                        PortIdentifier.getTypeByDBId(activePort()),
                                        balancing );
            // The result is shown in grams, e.g. 125.5 gives "Hmotnost je:125.5 g".
            label = "Hmotnost je:"+result+" g";
        } catch (MinusResultWeight ex) {
            label = "Hmotnost je záporná";
            ex.printStackTrace();
        } catch (OverflowResultWeight ex) {
            label = "Hmotnost je větší než nostnost váhy";
            ex.printStackTrace();
        } catch (InitException ex) {
            label = "Nedaří se navázat komunikace s váhou";
            ex.printStackTrace();
        } catch (PortInUseException ex) {
            label = "Port je používán jinou aplikací";
            ex.printStackTrace();
        } catch (NoSuchPortException ex) {
            label = "Nenalezen port";
            ex.printStackTrace();
        } catch (WeighException re){
            // Any weighing error not caught above shows its own message; any other exception falls
            // through to the generic label below.
            label = re.getMessage();
            re.printStackTrace();
        } catch (Exception ex) {
            label = "Neznámá chyba";
            ex.printStackTrace();
        }
        // Runs in every case, so the user always sees either the weight or an error text.
        SPDialog.messageStr(label);
    }

    /**
     * Metoda vrati id aktivni vahy.
     * @return Integer aktualni vybrana vaha uzivatelem.
     */
    public Integer activeScale() {
        return (Integer) propertiesDataSource.getActualValue("P063_ID");
    }

    /**
     * Metoda vrati serialni port, ktery uzivatel vybral pro komunikaci.
     * @return Object hodnota sloupce P062_PORT.
     */
    public Object activePort(){
        return propertiesDataSource.getActualValue("P062_PORT");
    }

    /**
     * Metoda vraci true pokud je zapnuto cekani na ustaleni vahy
     * @return boolean
     */
    public boolean activeBalancing(){
        String pom = (String)propertiesDataSource.getActualValue("P063_USTALENI");
        // A null value or anything other than "A" counts as off.
        return (pom!=null&&pom.equals("A"));
    }

    /**
     * Metoda provede aktualizaci aktualniho radku v databazi. Po zmene
     * hodnoty vahy.
     * @param pomButton
     */
    private void updateRow(ScaleRadioButton pomButton){
        // Enabled state is reapplied from the checkbox each time a scale is chosen.
        if(noneScale.isSelected()) {
            active(true);
        }
        else{
            active(false);
        }
        //rowCount vetsi nez 0?
        if(propertiesDataSource.getRowCount()==0){
            propertiesDataSource.addRow();
        }
        propertiesDataSource.setActualValue(ScalePropertiesUtil.getUserId(),"G100_ID");
        // "A" is written unconditionally; the radio buttons are disabled while the checkbox is
        // off, so this runs with scale use switched on.
        propertiesDataSource.setActualValue("A","P063_ACTIVE");
        Integer idScale = pomButton.getIdScale();
        propertiesDataSource.setActualValue(idScale,"P063_ID");
        // Keeps the cached id equal to the stored one, so later reads of activeScale match the
        // row.
        activeScale = idScale;
    }

    /**
     * Metoda vrati now JPanel s moznymi vahami pro vymenu z data baze P063VAHA
     * @return JPanel
     */
    private JPanel scalePanel() {
        // No layout manager: each button is placed by absolute bounds below.
        JPanel panel = new JPanel(null);
        int x = 0;
        int y = 15;

        Border border = SPBorderFactory.createStrokeTitled(panel, "Váhy");
        panel.setBorder(border);
        try {
            for (int i = 0; i < scaleDataSource.getRowCount(); i++) {
                // Moves the data source cursor, so the getActualValue calls below read row i.
                scaleDataSource.moveTo(i);
                Number idScale = (Number) scaleDataSource.getActualValue("P063_ID");
				if(idScale != null) {
					// The id column may come back as any Number type; Integer.equals is false for,
					// say, a BigDecimal 2 against Integer 2, so it is normalised before the
					// comparison with activeScale.
					idScale = Integer.valueOf(idScale.intValue());
				}

                ScaleRadioButton scale = new ScaleRadioButton(
                        (String) scaleDataSource.getActualValue("P063_NAME"),
                        (Integer) idScale);
                customizeSettingsByScaleType(scale);
                // The first row becomes the default, which is the first by P063_NAME because the
                // scale query orders by that column.
                if(defaultScaleButton==null){
                    defaultScaleButton = scale;
                }
                if (scaleDataSource.getActualValue("P063_MNEMONIC") != null) {
                    String mnemonic = (String) scaleDataSource.getActualValue("P063_MNEMONIC");
                    // Preselection happens only inside the mnemonic check, so a stored scale whose
                    // row has no mnemonic is never shown as selected.
                    if (activeScale != null && activeScale.equals(idScale)) {
                        scale.setSelected(true);
                    }
                    // An empty mnemonic throws here; the outer catch then stops the loop, keeping
                    // buttons already added and skipping the remaining rows.
                    scale.setMnemonic(mnemonic.charAt(0));
                }
                // Buttons are 150x21 at x=0 and stacked 21 pixels apart, e.g. the third starts at
                // y = 15 + 2*21 = 57.
                scale.setBounds(new Rectangle(x, y, 150, 21));
                y += 21;
                scaleGroup.add(scale);
                scale.addActionListener( scaleListener );
                panel.add(scale);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Height per row is 30 with several scales and 35 otherwise, e.g. 3 scales give 90, 1
        // scale gives 35 and an empty table gives 0.
        if(scaleDataSource.getRowCount()>1){
            panel.setPreferredSize(new Dimension(200, scaleDataSource.getRowCount()*30));
        }else{
            panel.setPreferredSize(new Dimension(200, scaleDataSource.getRowCount()*35));
        }
        return panel;
    }

    /**
     * Metoda provede modifikace nastaveni panelu podle typu vah. Napr. Lesak
     * zeman nema ustaleni vahy.
     * @param scale
     */
    private void customizeSettingsByScaleType(ScaleRadioButton scale){
        // Matches on the button text, which is the scale's P063_NAME.
        if(ScaleType.LESAK_ZEMAN_CSS.getName().equals(scale.getText())){
            // AbstractButton notifies action listeners from the last added to the first, so
            // scaleListener, added later in scalePanel(), runs before this one; its active(true)
            // re-enables the checkbox, and this listener then clears and disables it.
            scale.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                   balancing.setSelected(false);
                   balancing.setEnabled(false);
                }
            });
        }
    }

    public static void main(String[] args) {
        JFrame frame = new JFrame();
        // Standalone launch with no module, showing the panel in its own frame.
        ScalePanel scalePanel = new ScalePanel(null);
        scalePanel.init();
        frame.add(scalePanel);
        frame.setSize(new Dimension(400, 400));
        frame.setVisible(true);
    }
    /**
     * Metoda nastavi, ktere komponenty jsou editvatelne. Definuje jejich
     * Disable/Enabled
     * @param active boolean
     */
    private void active(boolean active){
        // The "use scale" checkbox itself is never disabled, so scale use can always be switched
        // back on.
        portcombo.setEnabled(active);
        portPropertiesButton.setEnabled(active);
        balancing.setEnabled(active);
        odvazovaniCheckBox.setEnabled(active);
        testScale.setEnabled(active);
        Enumeration enumScale = scaleGroup.getElements();
        while (enumScale.hasMoreElements()) {
            JRadioButton button = (JRadioButton) enumScale.nextElement();
            button.setEnabled(active);
        }
    }

    /**
     * Metoda vraci zdroj dat pro seznam vah v DB tabulce P063VAHA
     * @return DataSource
     */
    private DataSource dataSourceScale(){
        // Comes from ScalePropertiesUtil.scaleDataSource(), which returns null if opening the
        // table fails.
        return ScalePropertiesUtil.scaleDataSource();
    }

    /**
     * Metoda vraci zdroj dat z tabulky P062NVAHY. Zdroj byl filtrovany pro
     * aktulani prihlaseneho uzivatele.
     * @return DataSource
     */
    private DataSource propertiesDataSource(){
        // With no logged-in user id, a null source is returned and mainTemplate stops before
        // building controls.
        if(ScalePropertiesUtil.getUserId()==null){
            System.err.println("ScalePropertiesUtil.getUserId() je null");
            return null;
        }
        // The Integer user id is unboxed to the int parameter of scaleDataProperties.
        return ScalePropertiesUtil.scaleDataProperties(ScalePropertiesUtil.getUserId());
    }

    /**
     * Metoda nastavi panel s hlavnimi komponenty podle toho zda-li existuje
     * radek real v tabulce P062NVAHY
     */
    private void initSetPanel(){
        // No stored row means scale use was never set up for this user: the checkbox is cleared
        // and every other control disabled.
        if(propertiesDataSource.getRowCount()==0){
            noneScale.setSelected(false);
            active(false);
        }else{
            active(true);
            noneScale.setSelected(true);
            //hodnota ustaleni vahy
            String resultVyvazovani = (String)propertiesDataSource.getActualValue("P063_USTALENI");
            if(resultVyvazovani!=null&&resultVyvazovani.equals("A")){
                balancing.setSelected(true);
            }            
            String resultOdvazovani = (String)propertiesDataSource.getActualValue("P062_ODVAZOVANI");
            if(resultOdvazovani!=null&&resultOdvazovani.equals("A")){
                odvazovaniCheckBox.setSelected(true);
            }
            Object resultPort = propertiesDataSource.getActualValue("P062_PORT");
            // The stored port is set on the combo's model, so the combo shows the port saved in
            // the row.
            portcombo.getModel().setSelectedItem(resultPort);
            String resultActive = (String)propertiesDataSource.getActualValue("P063_ACTIVE");
            // A row stored with "N" keeps its values in the controls but shows scale use as off
            // and the controls as disabled.
            if(resultActive!=null&&resultActive.equals("N")){
                noneScale.setSelected(false);
                active(false);
            }
        }
    }

    /**
     * Vnitrni trida, ktera rozsiruje Radio Button o atribut idScale.
     */
    class ScaleRadioButton extends JRadioButton{
        /**
         * May be null when the scale row had no P063_ID; updateRow then stores null.
         */
        private Integer idScale = null;

        public ScaleRadioButton(String text, Integer idScale){
            super(text);
            this.idScale = idScale;
        }

        public Integer getIdScale() {
            return idScale;
        }
    }

    private void showPortPropertiesWindow(){
            // The window receives this panel as its argument.
            PortPropertiesWindow portPropWin = new PortPropertiesWindow(this);
            portPropWin.setVisible(true);
    }
}
