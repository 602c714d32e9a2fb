/*
 * Renders single-letter REP state codes in a table as a caption plus an icon. It uses one of two
 * caption sets, for ordinary or for system messages. The constructor picks the set once, and
 * getTableCellRendererComponent maps each code to a fixed index in it.
 */
package cz.solrero.postoffice;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class REPStateRenderer extends JLabel implements TableCellRenderer
{
    protected static Icon ICON_KODESLANI = new ImageIcon(REPStateRenderer.class.getResource("/resource/img/kodeslani.png"));
    protected static Icon ICON_ODESLANA = new ImageIcon(REPStateRenderer.class.getResource("/resource/img/odeslany.png"));
    protected static Icon ICON_PODACILISTEK = new ImageIcon(REPStateRenderer.class.getResource("/resource/img/podacilistek.png"));
    protected static Icon ICON_PRISTUPKA = new ImageIcon(REPStateRenderer.class.getResource("/resource/img/pristupka.png"));
    protected static Icon ICON_DORUCENKA = new ImageIcon(REPStateRenderer.class.getResource("/resource/img/dorucenka.png"));
    /**
     * Any druh other than DRUH_SYS_ZPRAVY, not only DRUH_ZPRAVY, keeps the ordinary caption set.
     */
    public static int DRUH_ZPRAVY = 0;
    public static int DRUH_SYS_ZPRAVY = 1;
    /**
     * Both arrays share index positions (K=0, O=1, D=2, L=3, P=4, N=5), so the two sets must keep
     * the same order and length.
     */
    protected String[] CAPTIONS_ZPRAVY = {"K odeslání","Odeslaná","Doručená","Podaná","S přístupkou","Nedoručená"};
    protected String[] CAPTIONS_SYS_ZPRAVY = {"K odeslání","Odeslaná","Doručenka","Podací lístek","Přístupka","Nedoručenka"};
    protected String[] captions = CAPTIONS_ZPRAVY;

    public REPStateRenderer()
    {
        this(DRUH_ZPRAVY);
    }
    public REPStateRenderer(int druh)
    {
        if(druh == DRUH_SYS_ZPRAVY)
            captions = CAPTIONS_SYS_ZPRAVY;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
        int column)
    {
        // A single JLabel is reused for every cell. Unknown codes return without resetting
        // the icon, so the icon from the previously rendered cell stays visible.
        // An unknown code does get its own text, but not its icon.
        setOpaque(true);
        // Null clears both text and icon, so an empty cell shows nothing left over from a previous
        // row.
        if(value == null)
        {
            setText("");
            setIcon(null);
            return this;
        }
        // Values that are not Strings skip every branch, so neither text nor icon is set for them.
        if(value instanceof String)
        {
            String strVal = (String) value;
            if(strVal.equals("K"))
            {
                setText(captions[0]);
                setIcon(ICON_KODESLANI);
            }
            else if(strVal.equals("O"))
            {
                setText(captions[1]);
                setIcon(ICON_ODESLANA);
            }
            else if(strVal.equals("D"))
            {
                // Code D shows the same icon under either caption set.
                setText(captions[2]);
                setIcon(ICON_DORUCENKA);
            }
            else if(strVal.equals("L"))
            {
                setText(captions[3]);
                setIcon(ICON_PODACILISTEK);
            }
            else if(strVal.equals("P"))
            {
                setText(captions[4]);
                setIcon(ICON_PRISTUPKA);
            }
            else if(strVal.equals("N"))
            {
                // Code N has no icon of its own, so the icon is cleared explicitly.
                setText(captions[5]);
                setIcon(null);
            }
            else
            {
                setText(strVal);
            }
        }
        return this;
    }
}
