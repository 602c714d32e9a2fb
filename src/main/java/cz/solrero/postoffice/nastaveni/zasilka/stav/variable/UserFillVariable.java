/*
 * Shows a modal dialog with one row per variable in its map and lets the user fill each value. A
 * text variable copies the field's text into the variable on every edit. Every other type gets a
 * file picker: FILE_ATTACH stores the chosen File and FILE_CONTENT stores the file's text. The
 * constructor builds only the empty scroll area, so callers must call setVariables and then init
 * before showing the dialog. The chooser's last directory is kept in SPConfigure under
 * "fileChooser.userFillVariable".
 */
package cz.solrero.postoffice.nastaveni.zasilka.stav.variable;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.appmanager.AppManager;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class UserFillVariable extends CenterDialog{

	private JPanel mainPanel = new JPanel(new VerticalFlowLayout(10));
	
	private JScrollPane scrollPanel = new JScrollPane(mainPanel);
	
	/**
	 * Only the values are used to build rows. HashMap iteration order is unspecified, so the row
	 * order need not match insertion order.
	 */
	private HashMap<Object,IVariable> variables = new HashMap<Object,IVariable> ();
	
	public UserFillVariable() {
		// The dialog is owned by the application frame and is modal. The OK and CANCEL button
		// flags are combined by adding them.
		super(AppManager.getAppManager().getAppFrame(),"Vyplnění proměnných",true,CenterDialog.OK + CenterDialog.CANCEL);
		initUI();
	}
	
	private void initUI(){
		setSize(620,400);
		setLayout(new BorderLayout());
		mainPanel.setBorder(new EmptyBorder(10,10,10,10));
		
		add(scrollPanel);		
	}

	

	/**
	 * Adds a row for each variable currently in the map. Nothing is cleared first, so a second
	 * call appends duplicate rows.
	 */
	public void init(){
		mainPanel.setBackground(Color.WHITE);
		for (IVariable var : getVariables().values()) {
			mainPanel.add(new VariablePanel(var));
		}
	}
	
	/**
	 * Values are written into the variables while the user edits, so OK has nothing to copy back.
	 */
	public void ok(){
		super.ok();
	}
	
	/**
	 * Cancel does not restore earlier values, because each edit has already been stored in its
	 * variable.
	 */
	public void cancel(){
		super.cancel();
	}
	
	

	public HashMap<Object, IVariable> getVariables() {
		return variables;
	}

	/**
	 * Replacing the map after init does not rebuild the rows that are already shown.
	 */
	public void setVariables(HashMap<Object, IVariable> variables) {
		this.variables = variables;
	}

	class VariablePanel extends JPanel{
		
		private IVariable variable;
		
		private JLabel label = new JLabel();

		public VariablePanel(IVariable variable) {
			super();
			this.variable = variable;
			init();
			
		}
		
		private void init(){
			setBackground(Color.WHITE);
			// With a null layout every child needs explicit bounds. The label spans x 0–120 and
			// the controls start at x 125. The preferred height of 30 sets the spacing between
			// rows.
			setLayout(null);
			setPreferredSize(new Dimension(100,30));
			label.setText(variable.getName());
			label.setBounds(0, 0, 120,21);
			add(label);
			
			// Any type other than VARIABLE, CONSTANT included, takes the file branch. For CONSTANT
			// the chosen path is only displayed and the value is left unchanged.
			if(variable.getType().equals(VariableType.VARIABLE)){
				final JTextField textField = new JTextField();
				// All three callbacks copy the whole field text, so the value matches the field
				// after each insert or removal. An empty field stores "".
				textField.getDocument().addDocumentListener(new DocumentListener(){

					public void changedUpdate(DocumentEvent e) {
						variable.setValue(textField.getText());
						
					}

					public void insertUpdate(DocumentEvent e) {
						variable.setValue(textField.getText());
						
					}

					public void removeUpdate(DocumentEvent e) {
						variable.setValue(textField.getText());						
					}
					
				});
				
				// Ends at x 545, the same right edge as the button in the file branch (445 + 100).
				textField.setBounds(125, 0, 420, 21);			
				add(textField);
			}
			else{			
				final JButton button = new JButton("Vybrat soubor");
				final JTextField textField = new JTextField();
				// The field only displays the chosen path; it cannot be typed into.
				textField.setEditable(false);
				textField.setEnabled(false);
				textField.setBounds(125, 0, 315, 21); 
				button.setBounds(445, 0,100,21);
				button.addActionListener(new ActionListener(){

					public void actionPerformed(ActionEvent e) {
						// A null result (cancelled, or an unreadable file) leaves both the field
						// and the value unchanged.
						File file = getFile();
						if(file != null){
							textField.setText(file.getAbsolutePath());
							if (variable.getType().equals(VariableType.FILE_ATTACH))
								variable.setValue(file);
							else if (variable.getType().equals(VariableType.FILE_CONTENT))
								try {
									// If reading fails, the stack trace is printed and the value
									// keeps its previous content, even though the field already
									// shows the new path.
									variable.setValue(getContent(file));
								} catch (Exception e1) {
									e1.printStackTrace();
								}
						}						
					}
					
				});
				add(button);	
				add(textField);
			}
		}		
	}


	/**
	 * Each line is followed by a line feed: a file holding "a" and "b" on two lines yields "a\nb\n". The reader is
	 * not closed if readLine throws.
	 */
	public String getContent(File file) throws Exception{
			// FileReader decodes the file with the platform default charset.
			BufferedReader in = new BufferedReader(new FileReader(file));
			StringBuilder builder = new StringBuilder();
			String str;
			while ((str = in.readLine()) != null) {
			    builder.append(str).append('\n');
			}
			in.close();
			return builder.toString();
		
	}
	
	public File getFile(){
		String adresar = SPConfigure.getConfig().get("fileChooser.userFillVariable");
		JFileChooser chooser	= new JFileChooser();
		// With no saved directory, the chooser opens in its own default directory.
		if (adresar != null) chooser.setCurrentDirectory(new java.io.File(adresar));
		
		chooser.setDialogTitle("Vyberte zdrojový soubor...");
		chooser.setDialogType(JFileChooser.OPEN_DIALOG);
		chooser.setMultiSelectionEnabled(false);
		int ret = chooser.showOpenDialog(this);
		// A file is accepted only when the dialog was approved and the selected file exists and is
		// readable. Its directory is then saved so the next chooser opens there.
		if (ret == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null && chooser.getSelectedFile().canRead()) {
						SPConfigure.getConfig().set("fileChooser.userFillVariable", chooser.getCurrentDirectory().getAbsolutePath());					
						return chooser.getSelectedFile();
		}				
		return null;
	}
	
}
