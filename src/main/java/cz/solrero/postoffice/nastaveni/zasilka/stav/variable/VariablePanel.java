/*
 * Lists the state variables in a single-column table and shows details for the selected one in a
 * text pane below it. Selecting a row sets actualVariable and refreshes the pane. Only a
 * UserVariable of type CONSTANT with a non-null value can be edited, and each caret event writes
 * the text to the database and into the variable. A right click opens a context menu built for the
 * current actualVariable. A double click inserts that variable into the template's active text
 * pane.
 */
package cz.solrero.postoffice.nastaveni.zasilka.stav.variable;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.model.StavyZasilekDSFactory;
import cz.solrero.postoffice.nastaveni.zasilka.stav.EditTemplatePanel;
import cz.solrero.postoffice.nastaveni.zasilka.stav.StavTableModel;
import cz.solrero.postoffice.nastaveni.zasilka.stav.editor.StavSPTextPane;
import cz.solrero.postoffice.ui.DefaultPopupMenu;
import cz.solrero.postoffice.ui.HTMLLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class VariablePanel extends JPanel implements MouseListener{

	private JTable variableTable = null;
	
	private StavSPTextPane desriptionEditor = new StavSPTextPane();
	
	/**
	 * Set by changeSelectRow. The popup menu and double-click insertion act on it.
	 */
	IVariable actualVariable = null;
	
	private DataSource masterSource;
	
	EditTemplatePanel editTemplatePanel;
	
	
	public VariablePanel(DataSource masterSource,
			EditTemplatePanel editTemplatePanel) {
		super();
		initUI();
		this.masterSource = masterSource;
		this.editTemplatePanel = editTemplatePanel;
	}

	private void initUI(){
		setPreferredSize(new Dimension(200,200));
		setLayout(new BorderLayout(2,5));
		
		add(titleButtonPanel(), BorderLayout.NORTH);
		JScrollPane tableScroll = new JScrollPane(variableTable());
		add(tableScroll, BorderLayout.CENTER);
		add(descriptionButtonPanel(), BorderLayout.SOUTH);
		
		// Selecting the first row fires the selection listener, so the pane is filled as soon as
		// the panel is built.
		variableTable.getSelectionModel().setSelectionInterval(0, 0);
	}


	private JTable variableTable(){
		// sortCollection sorts the model's list in place, so the table rows follow that sorted
		// order. Each row holds the IVariable object itself.
		VariableModel variableModel = StateVariableService.defaultStateFiltrModel(this.masterSource,0);
		
		Iterator iter = variableModel.sortCollection().iterator();
		
		DefaultTableModel model = new StavTableModel();
		model.addColumn("Proměnné");

		while(iter.hasNext()){
			IVariable var = (IVariable)iter.next();
			model.addRow(new Object[]{var});
		}
		
		variableTable = new JTable(model);
		variableTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // set row listener
		variableTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			        public void valueChanged(ListSelectionEvent e) {
			            // Skips intermediate events while the selection is still moving, so only
			            // the final row is handled.
			            if (!e.getValueIsAdjusting())
			                changeSelectRow();
			        }
			    });
		variableTable.addMouseListener(this);
		return variableTable;
	}
	
	private JPanel titleButtonPanel(){
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		
		HTMLLabel label = new HTMLLabel("<b>Proměnné</b><br>Tyto proměnné budou před vlastním odesláním vyhodnoceny.");
		panel.add(label,BorderLayout.CENTER);
		panel.setPreferredSize(new Dimension(60, 60));
		return panel;
		
	}
	private JPanel descriptionButtonPanel(){
		JPanel descriptioPanel = new JPanel(new BorderLayout());
		descriptioPanel.setBackground(Color.WHITE);
		
		JScrollPane displayScroller = new JScrollPane(desriptionEditor);
		descriptioPanel.add(displayScroller, BorderLayout.CENTER);
		descriptioPanel.setPreferredSize(new Dimension(60, 60));
		
		// Caret events fire on caret moves as well as edits. Each one writes the current text to
		// both the database row and the variable.
		desriptionEditor.addCaretListener(new CaretListener(){

			public void caretUpdate(CaretEvent e) {
				if(actualVariable instanceof UserVariable){
					// A fresh data source is created for every event. It locates the row by the
					// variable's db key in P067_ID and stores the text in P067_HODNOTA.
					DataSource ds = StavyZasilekDSFactory.userVariableDataSource(true);
					ds.setActualRow("P067_ID", ((UserVariable)actualVariable).getDbKey());
					ds.setActualValue(desriptionEditor.getText(), "P067_HODNOTA");
					((UserVariable)actualVariable).setValue(desriptionEditor.getText());
				}				
			}
			
		});
		return descriptioPanel;
	}
	
	
	
	private void changeSelectRow(){
		int index;
		// Steps the lead index down while it is at or past the row count, stopping at 0. For
		// example, a lead of 5 with 3 rows gives 2.
		for(index = variableTable.getSelectionModel().getLeadSelectionIndex(); index >= variableTable.getRowCount() && index > 0; index--);
        actualVariable = (IVariable) variableTable.getModel().getValueAt(index,0);
		if(actualVariable instanceof UserVariable){
			desriptionEditor.setEditable(false);
			// Editable only when the constant has a value. A null constant shows empty, read-only
			// text.
			if(actualVariable.getType().equals(VariableType.CONSTANT)){
				if(actualVariable.getValue() != null){
					desriptionEditor.setText((String)actualVariable.getValue());
					desriptionEditor.setEditable(true);
				}
				else{
					desriptionEditor.setText("");
				}
			}
			else {
				// Shows the type's display label, because VariableType.toString returns it.
				desriptionEditor.setText(actualVariable.getType().toString());				
			}
		}			
		else {
			desriptionEditor.setEditable(false);
			desriptionEditor.setText(actualVariable.getDescription());
		}
		
	}
	
	
	/**
	 * The menu is rebuilt on each right click so its items bind to the current actualVariable. The
	 * remove item is real only for a UserVariable; other variables get a placeholder item.
	 */
	private DefaultPopupMenu getDefaultPopupMenu(){
		DefaultPopupMenu popupMenu = null;
		popupMenu = new DefaultPopupMenu();
		JMenuItem menuItem = DefaultPopupMenu.getHeaderItem("Proměné", new ImageIcon(getClass().getResource("/resource/img/postoffice16.png")));
		popupMenu.add(menuItem);
		popupMenu.addSeparator();
		popupMenu.add(new AppendVariableComponent(actualVariable,this.editTemplatePanel));
		popupMenu.add(new AppendMenuComponent(variableTable));
		AbstractAction dropMenuItem = null;
		if(actualVariable instanceof UserVariable){
			dropMenuItem = new DropMenuComponent((UserVariable)actualVariable, variableTable); 
		}
		else{
			dropMenuItem = new EmptyDropMenuComponent();
		}
		
		popupMenu.add(dropMenuItem);
		
		return popupMenu;
	}

	public void mouseClicked(MouseEvent e) {
		// A right click does not change the selection, so the menu acts on the row selected
		// before. The coordinates are converted from the table to this panel because the menu is
		// shown relative to the panel.
		if(e.getButton() == MouseEvent.BUTTON3){
			MouseEvent event = SwingUtilities.convertMouseEvent((Component) e.getSource(), e, this);
			getDefaultPopupMenu().show(this, event.getX(), event.getY());
		}
		else if(e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() > 1){
			// Nothing is inserted when the template panel has no active text pane.
			StavSPTextPane pom = this.editTemplatePanel.getActualTextPane();
			if(pom != null)
				pom.addVariable(actualVariable);	
		}
		
		
	}

	public void mouseEntered(MouseEvent e) {
		
		
	}

	public void mouseExited(MouseEvent e) {
		
		
	}

	public void mousePressed(MouseEvent e) {
		
		
	}

	public void mouseReleased(MouseEvent e) {
		
		
	}
	
	public IVariable getActualVariable() {
		return actualVariable;
	}

	public void setActualVariable(IVariable actualVariable) {
		this.actualVariable = actualVariable;
	}
}
