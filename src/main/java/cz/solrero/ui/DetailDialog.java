/*
 * Builds a dialog with a top area that holds a main panel and a row of OK, Storno and
 * detail-toggle buttons. The detail panel is added below the top area, or removed, on each toggle.
 * The constructors store the base size before inizializeUI sets it and wires the buttons. OK and
 * Storno record a result code and dispose the dialog, and getResult reads that code afterwards.
 * The toggle sets the height to the stored base height, or to that height plus heightDetailPanel.
 */
package cz.solrero.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Dialog s možnosti zobrazení a skrytí podrobnosti.
 * Je základem pro řadu dialogů s podrobnostmi.
 */
public class DetailDialog extends CenterDialog {    
	private static final String ZOBRAZIT_PODROBNOSTI_LABEL = "Zobrazit podrobnosti";
	private static final String SKRYT_PODROBNOSTI_LABEL = "Skrýt podrobnosti";
    
    private int heightDetailPanel = 100; //rozměr, o který se zvětší dialog při zobrazení detailů
    private JPanel topPanel = new JPanel();
    private JPanel mainPanel = new JPanel();
    private JPanel detailPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private JButton okButton = new JButton("OK");
    private JButton cancelButton = new JButton("Storno");
    private JButton detailButton = new JButton(ZOBRAZIT_PODROBNOSTI_LABEL); 
    
    /**
     * This is the base dimension given to the constructor. showDetail and hiddenDetail compute
     * heights from it, so it must be assigned before inizializeUI runs.
     */
    private Dimension size = null;
    private boolean showDetail = false;
    private int result = 0; //0 - nestisknuto, 1 - ok, 2- storno
    
    public DetailDialog(String title, Dimension size) {
        super(title, NONE);
        this.size = size;
        inizializeUI();
    }
    
    public DetailDialog(Component c, String title, boolean modal, Dimension size) {
        super(c, title, modal, NONE);
        this.size = size;
        inizializeUI();
    }
    
    /**
	 * Inicializace uživatelského rozhraní.
	 */
	private void inizializeUI() {
        // The dialog starts at the base size without the detail panel, which matches showDetail
        // being false.
        setSize(size);
        detailButton.setPreferredSize(new Dimension(170, 25));
        okButton.setPreferredSize(new Dimension(70, 25));
        

        topPanel.setLayout(new BorderLayout());
        topPanel.add(mainPanel, BorderLayout.CENTER);
        topPanel.add(buttonPanel, BorderLayout.SOUTH);
        inizializeButtonPanel();
        
        setLayout(new BorderLayout());
        // topPanel goes in NORTH, which leaves the dialog's CENTER slot free for the detail panel
        // that showDetail adds.
        add(topPanel, BorderLayout.NORTH);
    }
    
    /**
	 * Inicializace panelu s tlačítky
	 */
    public void inizializeButtonPanel() {
        // The buttons sit right-aligned in the order they are added: OK, Storno, then the detail
        // toggle.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(detailButton);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	okAction();
            }
        });
        
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	cancelAction();
            }
        });
        
        detailButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	detailAction();
            }
        });
    }
    
    private void okAction() {
    	result = 1;
    	dispose();
    }
    
    private void cancelAction() {
    	result = 2;
    	dispose();
    }
    
    /**
     * Výsledek stisknutí OK nebo Storno
     */
    public int getResult() {
    	// Closing the dialog without pressing OK or Storno leaves the value at 0.
    	return result;
    }
    
    private void detailAction() {
    	// The flag is flipped first, so it picks the branch for the new state. validate and
    	// repaint then lay out the added or removed panel. Example: a 500x124 base grows to
    	// 500x224 on the first click and returns to 500x124 on the second.
    	showDetail = !showDetail;
    	if(showDetail) {
    		showDetail();
    	} else {
    		hiddenDetail();
    	}
    	validate();
    	repaint();
    }
    
    private void showDetail() {
    	// The width keeps its current value, but the height is derived from the stored base height
    	// rather than the current one, so repeated toggles never add up.
    	setSize(new Dimension((int)getSize().getWidth(), (int)size.getHeight() 
    			+ heightDetailPanel));
    	detailButton.setText(SKRYT_PODROBNOSTI_LABEL);
        add(detailPanel, BorderLayout.CENTER);
        
    }
    
    private void hiddenDetail() {
    	setSize(new Dimension((int)getSize().getWidth(), (int)size.getHeight()));
    	detailButton.setText(ZOBRAZIT_PODROBNOSTI_LABEL);
    	// Removing the panel keeps its children, so the same contents reappear on the next
    	// showDetail.
    	remove(detailPanel);
    }
    
    /**
     * @return hlavní panel dialogu
     */
    public JPanel getMainPanel() {
    	return mainPanel;
    }
    
    /**
     * @return panel pro zobrazení detailních informací
     */
    public JPanel getDetailPanel() {
    	return detailPanel;
    }
    
    /**
     * Shows a 500x124 dialog with a text area in the main panel and another in the detail panel.
     */
    public static void main(String[] argc) {
    	DetailDialog dgl = new DetailDialog("test", new Dimension(500, 124));
    	JTextArea area = new JTextArea("a;dfhaskljhas fkashdbfl jasdbf\nhas,djbfhasdjkghasdfhasdb;fk\nlhsflksndl;fjflk f;lskjfl;skfjl;asdjfslfnl;");
    	dgl.getMainPanel().add(area);
    	JTextArea area2 = new JTextArea("a;dfhasdasdasdaasdadasdadadadasdahdbfl jasdbf\nhas,djbfhasdjkghasdfhasdb;fk\nlhsflksndl;fjflk f;lskjfl;skfjl;asdjfslfnl;");
    	dgl.getDetailPanel().add(area2);
    	dgl.setVisible(true);
    }
}
