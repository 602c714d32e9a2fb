/*
 * Shows the results of receiving REP items: a white header with a title, a table bound to a data
 * source, and a close button. The caller supplies the rows through setDataSource after
 * construction; the close button only disposes the dialog.
 */
package cz.solrero.postoffice;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class VysledkyPrijmoutREP extends CenterDialog implements ActionListener {

    public VysledkyPrijmoutREP() {
        super(CenterDialog.NONE);
        try{
            jbInit();
        }catch( Exception e ){
            e.printStackTrace();
        }
    }

    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    /**
     * Padding for the white header panel; border2 pads the table panel on all four sides.
     */
    Border border1 = BorderFactory.createEmptyBorder(15,10,0,10);
    DBComplexTable dBComplexTable1 = new DBComplexTable();
    BorderLayout borderLayout1 = new BorderLayout();
    Border border2 = BorderFactory.createEmptyBorder(10,10,10,10);
    JLabel jLabel1 = new JLabel();
    JPanel jPanel3 = new JPanel();
    JButton closeButton = new JButton();

    private void jbInit() throws Exception {
        jPanel1.setBackground(Color.white);
        jPanel1.setBorder(border1);
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEADING));
        // Fixes the header at 50 pixels high; the width of 10 is stretched to the dialog width by
        // BorderLayout NORTH.
        jPanel1.setPreferredSize(new Dimension(10, 50));
        jPanel2.setEnabled(true);
        jPanel2.setBorder(border2);
        jPanel2.setLayout(borderLayout1);
        jLabel1.setText("Příjem REPových zásilek");
        closeButton.setText("Zavřít");
        closeButton.addActionListener(this);
        this.getContentPane().add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jLabel1, null);
        this.getContentPane().add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(dBComplexTable1, BorderLayout.CENTER);
        this.getContentPane().add(jPanel3, BorderLayout.SOUTH);
        jPanel3.add(closeButton, null);
        setTitle("Příjem REP");
        setSize( 332,265 );
    }
    public void setDataSource( DataSource source ){
        try{
            // Any exception from binding is printed and swallowed, so the caller is not told that
            // the table could not load the source.
            dBComplexTable1.setDataSource( source );
        }catch( Exception ex ){
            ex.printStackTrace();
        }
    }

    public void actionPerformed(ActionEvent e) {
        if( e.getSource() == closeButton ){
            // Closes without changing the return value, since this dialog only shows data.
            dispose();
        }
    }
}
