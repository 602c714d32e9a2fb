/*
 * Renders document list entries on the default label. After the superclass call resets it, a
 * placeholder entry gets plain, underlined dark-blue text and a small border, and a
 * DokumentZasilky shows its name, formatted size and icon. Other values keep the default
 * rendering.
 */
package cz.solrero.postoffice.dokumenty;

import cz.solrero.tools.SPFile;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;

class DokumentListCellRenderer extends DefaultListCellRenderer {

	public static Icon defaultIcon = new ImageIcon(DokumentListCellRenderer.class.getResource("/resource/img/dokument16.png"));
    
	/* (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Checked before DokumentZasilky because DummyDokumentZasilky is its subclass and would
        // otherwise take the document branch.
        if (value instanceof DummyDokumentZasilky) {
            DokumentZasilky d = (DokumentZasilky)value;
            setFont(new Font(getFont().getName(),Font.PLAIN, getFont().getSize()));
            // Only a black foreground becomes dark blue; any other colour from the superclass
            // stays.
            if (getForeground().equals(Color.black)) 
                setForeground(new Color(0, 0, 100));
            setText("<html><u>"+d.toString()+"</u></html>");
			setBorder(BorderFactory.createEmptyBorder(1,3,1,2));
        } else if (value instanceof DokumentZasilky) {
            DokumentZasilky d = (DokumentZasilky)value;
			setText(d.getNazev()+" ("+SPFile.getFileSizeAsString(d.getVelikost())+")");
			if (d.getIconData() != null)
				setIcon(d.getIconData());
			else
				setIcon(defaultIcon);
		}
		return this;
	}


}
