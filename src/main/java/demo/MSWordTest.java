/*
 * Shows an AWT window that drives Microsoft Word over COM through Jawin and logs the events Word
 * raises. Pressing Load creates the Word application object, registers this frame as its
 * ApplicationEvents2 listener and makes Word visible. Open and Close then work on Word's Documents
 * collection, and Quit ends Word. The shared fields app and docs are null whenever Word or the
 * collection is not in use, and each button handler returns early on null, so Load has to come
 * before Open, and Open before Close. Each event callback prints its own name and inserts it at
 * the top of the list.
 */
package demo;

import Word.Application;
import Word.ApplicationEvents2;
import Word.Documents;
import Word.Selection;
import Word.Window;
import Word._Application;
import Word._Document;

import com.develop.jawin.COMException;
import com.develop.jawin.ObjectRef;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class MSWordTest extends Frame implements ApplicationEvents2 {

	/**
	 * Set by main before the frame is shown; button handlers use it as the file dialog's owner and
	 * as the object that receives Word's events.
	 */
	static MSWordTest demoApp = null;

	/**
	 * Null until Load succeeds; set back to null by the Quit button or by Word's Quit event.
	 */
	_Application app = null;
	
	/**
	 * Set by each successful Open and cleared after a successful Close.
	 */
	Documents docs = null;

	private Panel centerPanel = null;
	private Panel southPanel = null;
	private Button openDocBtn = null;
	private Button closeDocBtn = null;
	private Button quitMSWordBtn = null;
	private Button exitBtn = null;
	private Button initMSWordBtn = null;
	/**
	 * Holds event names with the newest first, because each callback inserts at index 0.
	 */
	private List list = null;

	public static void main(String[] args) {
		demoApp = new MSWordTest();
		demoApp.show();
	}

	public MSWordTest() {
		initialize();
	}

	private void initialize() {
		add(getCenterPanel(), BorderLayout.CENTER);
		add(getSouthPanel(), BorderLayout.SOUTH);
		setSize(498, 288);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				// Ends the JVM directly; app.Quit is not called on this path.
				System.exit(0);
			}
		});
	}

	/**
	 * This method initializes centerPanel.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getCenterPanel() {
		if (centerPanel == null) {
			centerPanel = new Panel(new BorderLayout());
			centerPanel.add(getList(), BorderLayout.CENTER);
		}
		return centerPanel;
	}

	/**
	 * This method initializes southPanel.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getSouthPanel() {
		if (southPanel == null) {
			southPanel = new Panel();
			southPanel.add(getInitMSWordBtn(), null);
			southPanel.add(getOpenDocBtn(), null);
			southPanel.add(getCloseDocBtn(), null);
			southPanel.add(getQuitMSWBtn(), null);
			southPanel.add(getExitBtn(), null);
		}
		return southPanel;
	}

	/**
	 * The Cancel reference is never written, so Word goes ahead with the close; the other Before
	 * handlers follow the same pattern.
	 */
	public void DocumentBeforeClose(Object srcObj, _Document Doc,
			ObjectRef Cancel) throws COMException {

		System.out.println("DocumentBeforeClose");
		// Index 0 puts the entry at the top, so after an open the list reads DocumentOpen above
		// any earlier entries.
		list.add("DocumentBeforeClose", 0);
	}

	public void DocumentBeforePrint(Object srcObj, _Document Doc,
			ObjectRef Cancel) throws COMException {
		System.out.println("DocumentBeforePrint");
		list.add("DocumentBeforePrint", 0);
	}

	public void DocumentBeforeSave(Object srcObj, _Document Doc,
			ObjectRef SaveAsUI, ObjectRef Cancel) throws COMException {
		System.out.println("DocumentBeforeSave");
		list.add("DocumentBeforeSave", 0);
	}

	public void DocumentChange(Object srcObj) throws COMException {
		System.out.println("DocumentChange");
		list.add("DocumentChange", 0);
	}

	public void DocumentOpen(Object srcObj, _Document Doc) throws COMException {
		System.out.println("DocumentOpen");
		list.add("DocumentOpen", 0);
	}

	public void NewDocument(Object srcObj, _Document Doc) throws COMException {
		System.out.println("NewDocument");
		list.add("NewDocument", 0);
	}

	public void Quit(Object srcObj) throws COMException {
		System.out.println("Quit");
		list.add("Quit", 0);
		// Clearing app lets Load create a new instance and turns Open and Quit into no-ops until
		// then.
		app = null;
	}

	public void Startup(Object srcObj) throws COMException {
		System.out.println("Startup");
		list.add("Startup", 0);
	}

	public void WindowActivate(Object srcObj, _Document Doc, Window Wn)
			throws COMException {
		System.out.println("WindowActivate");
		list.add("WindowActivate", 0);
	}

	public void WindowBeforeDoubleClick(Object srcObj, Selection Sel,
			ObjectRef Cancel) throws COMException {
		System.out.println("WindowBeforeDoubleClick");
		list.add("WindowBeforeDoubleClick", 0);
	}

	public void WindowBeforeRightClick(Object srcObj, Selection Sel,
			ObjectRef Cancel) throws COMException {
		System.out.println("WindowBeforeRightClick");
		list.add("WindowBeforeRightClick", 0);
	}

	public void WindowDeactivate(Object srcObj, _Document Doc, Window Wn)
			throws COMException {
		System.out.println("WindowDeactivate");
		list.add("WindowDeactivate", 0);
	}

	public void WindowSelectionChange(Object srcObj, Selection Sel)
			throws COMException {
		System.out.println("WindowSelectionChange");
		list.add("WindowSelectionChange", 0);
	}
	
	/**
	 * This method initializes button	
	 * 	
	 * @return java.awt.Button	
	 */
	private Button getOpenDocBtn() {
		if(openDocBtn==null)
		{
			openDocBtn = new Button();
			openDocBtn.setLabel("Open Document");
			openDocBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Without a loaded Word instance there is no Documents collection to open
					// into.
					if(app==null)
						return;
					try {
						FileDialog dlg = new FileDialog(demoApp);
						dlg.setMode(FileDialog.LOAD);
						dlg.show();
						String f =dlg.getFile();
						String d =dlg.getDirectory();
						// getFile returns null when the dialog is cancelled, and nothing is opened
						// in that case.
						if (f!=null) {
							docs = app.getDocuments();
							// The full path is the directory string followed by the file name,
							// wrapped in an ObjectRef to pass as the COM argument.
							docs.Open(new ObjectRef(d+f));
							}
					} catch (COMException e1) {
						e1.printStackTrace();
					}
				}
			});
		}
		return openDocBtn;
	}
	
	
	/**
	 * This method initializes button	
	 * 	
	 * @return java.awt.Button	
	 */
	private Button getCloseDocBtn() {
		if(closeDocBtn==null)
		{
			closeDocBtn = new Button();
			closeDocBtn.setLabel("Close Documents");
			closeDocBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(null==docs)
						return;
					try {
						// Close is called on the whole Documents collection rather than on a
						// single document.
						docs.Close();
						// Only reached if Close did not throw, so a failed close leaves docs set
						// and the button can be pressed again.
						docs = null;
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			});
		}
		return closeDocBtn;
	}
	
	
	/**
	 * This method initializes button	
	 * 	
	 * @return java.awt.Button	
	 */
	private Button getQuitMSWBtn() {
		if(quitMSWordBtn==null)
		{
			quitMSWordBtn = new Button();
			quitMSWordBtn.setLabel("Quit MS Word");
			quitMSWordBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(null==app)
						return;
					try {
						app.Quit();
						// Cleared only after Quit returns normally; if it throws, app keeps its
						// value.
						app = null;
					} catch (Exception e1) {
						e1.printStackTrace();
					} 
				}
			});
		}
		return quitMSWordBtn;
	}
	
	/**
	 * This method initializes button	
	 * 	
	 * @return java.awt.Button	
	 */
	private Button getExitBtn() {
		if(exitBtn==null)
		{
			exitBtn = new Button();
			exitBtn.setLabel("Exit Demo");
			exitBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					System.exit(0);
				}
			});
		}
		return exitBtn;
	}
	
	private Button getInitMSWordBtn() {
		if (initMSWordBtn == null) {
			initMSWordBtn = new Button();
			initMSWordBtn.setLabel("Load MS Word");
			initMSWordBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						// Stops a second press from creating another Word instance while one is
						// already held.
						if(app!=null)
							return;
						app = new _Application(Application.clsID);
							// The listener interface class is looked up on first use and cached in
							// the static field, so later loads skip the lookup.
							app.addEventListener(applicationEventsClass == null ? 
								(applicationEventsClass = classForName("Word.ApplicationEvents2")) : 
									applicationEventsClass , demoApp);
						// A COM-created instance is not shown by default, so it is made visible
						// here.
						app.setVisible(true);
					} catch (COMException e1) {
						e1.printStackTrace();
					}
				}
			});
		}
		return initMSWordBtn;
	}
	/**
	 * This method initializes list	
	 * 	
	 * @return java.awt.List	
	 */
	private List getList() {
		if(list==null)
		{
			list = new List();
			list.setName("eventOutput");
		}
		return list;
	}

	/**
	 * Cache filled on the first Load press.
	 */
	static Class applicationEventsClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
	 * lookup can sit inside the conditional expression above.
	 */
	static Class classForName(String className) {
	  try {
		return Class.forName(className);
	  } catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	  }
	}
}
