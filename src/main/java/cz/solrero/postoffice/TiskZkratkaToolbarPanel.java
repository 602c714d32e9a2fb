/*
 * Builds a panel of three print shortcut buttons stacked under a coloured header, and lets any of
 * those buttons save the current choices of a TiskDialog onto itself. Each ExtraButtonPanel is
 * created with its own settings key, placed by hand and given this panel as its action listener.
 * An "ULOZIT" command from a button therefore arrives in actionPerformed, which copies the
 * dialog's print kind, mail type, form, centre and print options into that button. Saving does
 * nothing until setTiskDialog has supplied the dialog.
 */
package cz.solrero.postoffice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* <p>TiskZkratkaToolbarPanel je panel obsahující tlačítka pro tisk z hlavního okna</p>
*/
public class TiskZkratkaToolbarPanel extends JPanel implements ActionListener {
    /* instanční kolekce veškerých buttonPanelů */
    ArrayList<ExtraButtonPanel> extraButtonPanels = new ArrayList<ExtraButtonPanel>();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();

    /* dialog, ze kterého se berou parametry tisku */
    private TiskDialog tiskDialog=null;
    

    /**
     * Any exception thrown while building the layout is only printed, so construction still
     * succeeds and the panel may be left partly built.
     */
    public TiskZkratkaToolbarPanel() {
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);

        jPanel1.setBackground(new Color(205, 195, 13));
        jPanel1.setMinimumSize(new Dimension(10, 25));
        jPanel1.setPreferredSize(new Dimension(10, 25));
        // Null layout: the label and, later, the buttons are positioned by explicit bounds, so
        // their sizes and places must be set by hand.
        jPanel1.setLayout(null);
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 11));
        jLabel1.setForeground(Color.white);
        jLabel1.setText("Tlačítka v nástrojové liště");
        jLabel1.setBounds(new Rectangle(7, 6, 162, 15));

        jPanel2.setBackground(new Color(255, 255, 141));
        jPanel2.setLayout(null);
        this.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jLabel1, null);
        this.add(jPanel2, BorderLayout.CENTER);


        // Running top edge for the next button: each button starts where the previous one's
        // preferred height ended, so heights of 40 give tops 0, 40 and 80.
        int y=0;

        for (int i=0;i<3;i++){
                    // Keys run from extraButton.print.key0 to key2, while captions are numbered
                    // from one, so key0 is shown as "Tlačítko 1".
                    ExtraButtonPanel extraButtonPanel=createExtraButtonPanel("extraButton.print.key"+i, "Tlačítko "+(i+1));
                    extraButtonPanel.setBounds(0,y,230, extraButtonPanel.getPreferredSize().height);
                    y+=extraButtonPanel.getPreferredSize().height;
                    jPanel2.add(extraButtonPanel);
                    // Registering this panel is what routes the button's save command into
                    // actionPerformed.
                    extraButtonPanel.addActionListener(this);
                    extraButtonPanels.add(extraButtonPanel);
        }

    }

    /**
     * vytvoří konkrétní panel pro tlačítko
     * @param key uniqueKey pro načtení nastavení tlačítko
     * @param caption
     * @return
     */
    protected ExtraButtonPanel createExtraButtonPanel(String key, String caption){
        ExtraButtonPanel panel=new ExtraButtonPanel();
        panel.setCaption(caption);
        panel.setKey(key);
        return panel;
    }

    public void actionPerformed(ActionEvent e) {
        // při příkazu ULOZIT zjistí aktuální nastavení tiskového dialogu a uloží ho na dané tlačítko
        if (e.getSource() instanceof ExtraButtonPanel && e.getActionCommand()!=null && e.getActionCommand().equals("ULOZIT")) {
            ExtraButtonPanel sourcePanel=(ExtraButtonPanel)e.getSource();
            // jeste zjistim hodnoty z vybrane dialogu
            if (this.tiskDialog==null) return;
            // The print kind is stored as its position in the list, not as the selected item
            // itself.
            int druhTisku=this.tiskDialog.druhTiskuList.getSelectedIndex();
            Object obj=this.tiskDialog.typZasilkyList.getSelectedValue();
            // The mail type stays null unless the selected value is a PrintableMailGroup, in which
            // case its description is stored.
            String typZasilky=null;
            if (obj instanceof PrintableMailGroup) typZasilky=((PrintableMailGroup)obj).getPopis();
            Object formId=this.tiskDialog.formulareTiskuPanel1.getSelectedFormularId();
            String stredisko=(String)this.tiskDialog.strediskoList.getSelectedValue();
            String volbyTisku=(String)this.tiskDialog.volbyTiskuList.getSelectedValue();
            // Replaces whatever the button held before with this snapshot of the dialog; later
            // changes in the dialog reach the button only when it saves again.
            sourcePanel.setParameters(druhTisku, typZasilky, stredisko, volbyTisku, formId);
        }
    }

    /**
     * nastaví dialog pro výběr parametrů tisku
     * @param tiskDialog
     */
    public void setTiskDialog(TiskDialog tiskDialog) {
        // Must be set before any button saves; while it is null, save commands are silently
        // ignored.
        this.tiskDialog = tiskDialog;
    }

    public TiskDialog getTiskDialog() {
        return tiskDialog;
    }
}
