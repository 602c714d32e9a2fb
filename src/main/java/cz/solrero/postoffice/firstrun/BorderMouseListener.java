package cz.solrero.postoffice.firstrun;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Oramuje navigacni popisek pruvodce, kdyz nad nim je mys. Sede (neaktivni) popisky ramecek
 * nedostanou, po odjeti mysi se ramecek vzdy odstrani.
 */
public class BorderMouseListener extends MouseAdapter
{
	/**
	 * One white line border instance is shared by every component this listener is attached to.
	 */
	private Border border = BorderFactory.createLineBorder(Color.white);

	public BorderMouseListener()
	{
	}

	public void mouseEntered(MouseEvent e)
	{
		if (e.getSource() instanceof JComponent)
		{
			JComponent c = (JComponent) e.getSource();
			// Grey marks an inactive label. The test uses equals with Color.gray, so any other
			// shade of grey still gets the border.
			if (!Color.gray.equals(c.getForeground()))
			{
				c.setBorder(border);
			}
		}
	}

	public void mouseExited(MouseEvent e)
	{
		if (e.getSource() instanceof JComponent)
		{
			((JComponent) e.getSource()).setBorder(null);
		}
	}
}
