package cz.solrero.ui;

import java.awt.Color;
import java.awt.Toolkit;
import java.util.ArrayList;

import javax.swing.JTextPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Textove pole slozene z bloku. Kazdy blok ma svuj text a styl a je bud editovatelny, nebo jen pro
 * cteni; uzivatel muze menit jen text uvnitr editovatelnych bloku. Prazdny editovatelny blok muze
 * misto textu ukazovat sedou nahradni vyzvu (setSubstituteText), ktera zmizi s prvnim napsanym
 * znakem. Po zmene textu bloku z programu (Block.setText) je treba zavolat refresh().
 */
public class SPTextPane extends JTextPane {
    /** styly bloku */
    public static final String STYLE_DEFAULT = "default";
    public static final String STYLE_GRAY = "gray";
    /** styl nahradniho textu prazdneho bloku */
    private static final String STYLE_SUBSTITUTE = "substitute";

    /**
     * Blocks are kept in document order, and their delka values laid end to end cover the whole
     * document; zacatek and editovatelnyBlok rely on this.
     */
    private ArrayList bloky = new ArrayList();
    /** true behem prestavby dokumentu z bloku - filtr pak nic nehlida */
    private boolean prestavba = false;

    public SPTextPane() {
        super();
        StyledDocument doc = getStyledDocument();
        Style zaklad = doc.addStyle(STYLE_DEFAULT, null);
        Style sedy = doc.addStyle(STYLE_GRAY, zaklad);
        StyleConstants.setForeground(sedy, Color.gray);
        Style nahrada = doc.addStyle(STYLE_SUBSTITUTE, zaklad);
        StyleConstants.setForeground(nahrada, Color.gray);
        StyleConstants.setItalic(nahrada, true);
        if (doc instanceof AbstractDocument) {
            ((AbstractDocument) doc).setDocumentFilter(new BlokovyFiltr());
        }
    }

    /**
     * Prida blok ve vychozim stylu a zobrazi ho.
     * @return index bloku
     */
    public int addBlock(String text, boolean editable) {
        return addBlock(text, editable, STYLE_DEFAULT);
    }

    /**
     * Prida blok v danem stylu (STYLE_DEFAULT, STYLE_GRAY) a zobrazi ho.
     * @return index bloku
     */
    public int addBlock(String text, boolean editable, String style) {
        bloky.add(new Block(text, editable, style));
        refresh();
        return bloky.size() - 1;
    }

    public Block getBlock(int index) {
        return (Block) bloky.get(index);
    }

    public int getBlockCount() {
        return bloky.size();
    }

    /**
     * Znovu sestavi obsah pole z textu bloku. Text editovany v poli se predtem prevezme do bloku.
     */
    public void refresh() {
        // Edits typed into the pane are copied into the blocks first, otherwise the remove below
        // would lose them.
        for (int i = 0; i < bloky.size(); i++) {
            getBlock(i).prevezmiZPole();
        }
        StyledDocument doc = getStyledDocument();
        // This lets the filter pass the rebuild through unchecked; finally clears it even if an
        // insert fails.
        prestavba = true;
        try {
            doc.remove(0, doc.getLength());
            int pozice = 0;
            for (int i = 0; i < bloky.size(); i++) {
                Block b = getBlock(i);
                String text = b.zobrazenyText();
                // This must be set before atributy(), which picks the substitute style from this
                // flag.
                b.nahradaZobrazena = b.jeNahrada();
                b.delka = text.length();
                doc.insertString(pozice, text, b.atributy());
                pozice += text.length();
            }
        }
        catch (BadLocationException ex) {
            ex.printStackTrace();
        }
        finally {
            prestavba = false;
        }
        setCaretPosition(0);
    }

    private int zacatek(Block b) {
        int pozice = 0;
        for (int i = 0; i < bloky.size(); i++) {
            Block x = getBlock(i);
            if (x == b) {
                return pozice;
            }
            pozice += x.delka;
        }
        // A block not in the list is treated as starting at the end of the document.
        return pozice;
    }

    /**
     * Editovatelny blok, do ktereho patri usek [offset, offset+length]; nejprve blok, v jehoz
     * vnitrku usek lezi, na hranici dvou bloku ten editovatelny. Jinak null.
     */
    private Block editovatelnyBlok(int offset, int length) {
        int pozice = 0;
        Block naHranici = null;
        for (int i = 0; i < bloky.size(); i++) {
            Block b = getBlock(i);
            int konec = pozice + b.delka;
            // The range must lie within the block, edges included. With a read-only block of 3
            // characters and an editable block of 4, offset 5 is inside the second block, while
            // offset 3 is only on its edge.
            if (b.editable && offset >= pozice && offset + length <= konec) {
                if (offset > pozice && offset < konec) {
                    return b;
                }
                // When several editable blocks touch the range at an edge, the earliest one wins.
                if (naHranici == null) {
                    naHranici = b;
                }
            }
            pozice = konec;
        }
        return naHranici;
    }

    /**
     * Hlida, aby se menil jen text editovatelnych bloku, a udrzuje delky bloku.
     */
    class BlokovyFiltr extends DocumentFilter {
        public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
                throws BadLocationException {
            // Insert and remove both go through replace, so the block check lives in one place.
            replace(fb, offset, 0, string, attr);
        }

        public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
            replace(fb, offset, length, null, null);
        }

        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                throws BadLocationException {
            if (prestavba) {
                fb.replace(offset, length, text, attrs);
                return;
            }
            Block b = editovatelnyBlok(offset, length);
            if (b == null) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            int start = zacatek(b);
            if (b.nahradaZobrazena) {
                // nahradni text se nemaze po castech - prvni vlozeny text ho cely nahradi
                if (text == null || text.length() == 0) {
                    return;
                }
                int stara = b.delka;
                b.nahradaZobrazena = false;
                b.delka = text.length();
                // The whole substitute is replaced wherever the user typed; atributy() now gives
                // the block's own style because the flag was cleared.
                fb.replace(start, stara, text, b.atributy());
                setCaretPosition(start + text.length());
                return;
            }
            int vlozeno = text != null ? text.length() : 0;
            // The caller's attrs are ignored, so typed text keeps the block's style.
            fb.replace(offset, length, text, b.atributy());
            // The length grows by inserted minus removed characters: replacing 2 characters with
            // "abc" adds 1.
            b.delka += vlozeno - length;
        }
    }

    /**
     * Jeden blok textu.
     */
    public class Block {
        private String text;
        private boolean editable;
        private String style;
        private String substituteText;
        /** delka useku bloku v dokumentu */
        int delka = 0;
        /** v dokumentu je zobrazen nahradni text */
        boolean nahradaZobrazena = false;

        Block(String text, boolean editable, String style) {
            this.text = text;
            this.editable = editable;
            this.style = style != null ? style : STYLE_DEFAULT;
        }

        /**
         * Aktualni text bloku (s upravami provedenymi v poli); prazdny blok vraci "".
         */
        public String getText() {
            prevezmiZPole();
            return text != null ? text : "";
        }

        /**
         * Nastavi text bloku; v poli se projevi po refresh().
         */
        public void setText(String text) {
            this.text = text;
            // text v poli uz neplati
            this.delkaPlatna = false;
        }

        public boolean isEditable() {
            return editable;
        }

        public String getStyle() {
            return style;
        }

        /**
         * Sedy text zobrazeny misto prazdneho editovatelneho bloku.
         */
        public void setSubstituteText(String substituteText) {
            this.substituteText = substituteText;
            // Unlike setText, this shows the change at once.
            refresh();
        }

        public String getSubstituteText() {
            return substituteText;
        }

        /** false po setText a pred prvnim zobrazenim - text bloku je novejsi nez obsah pole */
        private boolean delkaPlatna = false;

        /**
         * Prevezme text bloku z pole (jen kdyz obsah pole odpovida bloku).
         */
        void prevezmiZPole() {
            // After setText the block holds newer text than the document, so it must not be
            // overwritten from the document.
            if (!delkaPlatna) {
                return;
            }
            if (nahradaZobrazena || !bloky.contains(this)) {
                return;
            }
            try {
                text = getStyledDocument().getText(zacatek(this), delka);
            }
            catch (BadLocationException ex) {
                // dokument jeste neobsahuje blok
            }
        }

        boolean jeNahrada() {
            return editable && (text == null || text.length() == 0) && substituteText != null
                    && substituteText.length() > 0;
        }

        String zobrazenyText() {
            // Once refresh inserts this text, the document matches the block again.
            delkaPlatna = true;
            if (jeNahrada()) {
                return substituteText;
            }
            return text != null ? text : "";
        }

        AttributeSet atributy() {
            StyledDocument doc = getStyledDocument();
            Style s = doc.getStyle(nahradaZobrazena ? STYLE_SUBSTITUTE : style);
            // An unknown style name falls back to the default style.
            return s != null ? s : doc.getStyle(STYLE_DEFAULT);
        }
    }
}
