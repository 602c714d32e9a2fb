/*
 * Dialog for franking unregistered items that holds one or two form tabs and manages the shared
 * franking listener around its life. The constructor saves the listener currently held by
 * FrankService before building the tabs, and dispose puts it back and resets the current weight
 * kept by NeopostMachineManager to -1. Listener registration and the franking check fan out to
 * every tab, while cancel goes only to the selected tab.
 */
package cz.solrero.postoffice.frankmachine.service;

import cz.solrero.postoffice.frankmachine.NeopostMachineManager;
import cz.solrero.postoffice.i18n.PostofficeI18nMessage;
import cz.solrero.ui.CenterDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

/**
 * Kontejner s taby, ktere implementuji {@link FrankovaniNeevidovanychFormLegacy} a {@link FrankovaniNeevidovanychFormCustomizable}.
 */
public class FrankovaniNeevidovanychDialog extends CenterDialog {
	private static final long serialVersionUID = 1L;
	
	public static Color fieldsPanelBGColor = Color.lightGray;
	public static Color leftPanelBgColor   = null;
	public static Color windowBGColor      = Color.white;
	public static Color fieldsPanelFgColor = Color.black;

	private JTabbedPane mainTabbedPanel;
	/**
	 * Tabs in the order they were added; the listener methods and isFrankingHappened walk this
	 * list, so a tab left out of it gets no listeners and is not checked.
	 */
	private List<FrankovaniNeevidovanychForm> tabs = new ArrayList<FrankovaniNeevidovanychForm>();

	private FrankovaniNeevidovanychForm legacyFrankingTab;
	private FrankovaniNeevidovanychForm customizableFrankingTab;
	/**
	 * Listener held by FrankService when this dialog was built; it may be null, and dispose then
	 * sets null back.
	 */
	private FrankServiceListener originalListener;

	/**
	 * Each tab keeps its own list and adds without a duplicate check, so adding the same listener
	 * twice notifies it twice.
	 */
	public void addListener(FrankovaniNeevidovanychListener listener) {
		for (FrankovaniNeevidovanychForm tab : tabs) {
			tab.addListener(listener);
		}
	}

	public void removeListener(FrankovaniNeevidovanychListener listener) {
		for (FrankovaniNeevidovanychForm tab : tabs) {
			tab.removeListener(listener);
		}
	}

	public void clearListeners() {
		for (FrankovaniNeevidovanychForm tab : tabs) {
			tab.clearListeners();
		}		
	}

	/**
	 * remembers the current FrankServiceListener so that it can be restored on dispose
	 * 
	 * @see FrankService FrankService general information
	 */
	private void rememberOriginalFrankingListener() {
		originalListener = FrankService.getFrankServiceListener();
		
	}
	
	/** puvodni FrankingServiceListener se vraci zpatky */
	private void restoreOriginalFrankingListener() {
		System.out.println("Nastavuji puvodni FrankServiceListener");
		System.out.println(FrankService.getFrankServiceListener());
		FrankService.setFrankServiceListener(originalListener);
		System.out.println(FrankService.getFrankServiceListener());
	}
	
	public FrankovaniNeevidovanychDialog(boolean cz, boolean naStitek, boolean isMestskySoudBrno) {
		super(CenterDialog.NONE);
		// Saved before initUI creates the tabs, so the stored value is the listener in place
		// before any tab exists.
		rememberOriginalFrankingListener();
		initUI(cz, naStitek, isMestskySoudBrno);
	}
	
	public FrankovaniNeevidovanychDialog(boolean cz) {
		this(cz, false, false);
	}
	
	public FrankovaniNeevidovanychDialog() {
		this(true);
	}

	public void initUI(boolean czSluzby, boolean naStitek, boolean isMestskySoudBrno) {
		this.setTitle(getMessage("title"));

		mainTabbedPanel = new JTabbedPane();
		
		legacyFrankingTab = new FrankovaniNeevidovanychFormLegacy(this, czSluzby, naStitek, isMestskySoudBrno);
		mainTabbedPanel.addTab(getMessage("frankovani.puvodni"), legacyFrankingTab);
		tabs.add(legacyFrankingTab);
		
		// The customizable tab appears only when czSluzby is false; with true, the dialog has the
		// legacy tab alone.
		if (!czSluzby) {
			customizableFrankingTab = new FrankovaniNeevidovanychFormCustomizable(this, czSluzby, naStitek);
			mainTabbedPanel.addTab(getMessage("frankovani.nove"), customizableFrankingTab);
			tabs.add(customizableFrankingTab);
		}
		
		this.add ( mainTabbedPanel );
		setSize (730,500);
		
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension dim = tk.getScreenSize();
		// Starts at 730x500 and grows to 730x670 when the screen is taller than 600 pixels, e.g. a
		// 768-pixel-high screen.
		if (dim.height>600) setSize(730,670);
	}

	@Override
	public void dispose() {
		super.dispose();
		// Runs after the window is released, restoring the saved listener into FrankService and
		// the services it passes it to.
		restoreOriginalFrankingListener();
		
		System.out.println("Nastavuji puvodni hodnotu NeopostMachineManager.getCurrentHmotnost(), ktera je " + NeopostMachineManager.getCurrentHmotnost() +" na hodnotu -1");
		NeopostMachineManager.setCurrentHmotnost(-1.0);
	}
	
	private FrankovaniNeevidovanychForm getActiveTab() {
		Component component = this.mainTabbedPanel.getSelectedComponent();
		// Every component added to the tabbed pane is a form tab, so the cast holds for the
		// selected one.
		return (FrankovaniNeevidovanychForm)component;
	}

	@Override
	public void cancel() {
		getActiveTab().cancel();
	}

	/**
	 * Returns true as soon as any tab reports franking, false when none did.
	 */
	public boolean isFrankingHappened() {
		for (FrankovaniNeevidovanychForm tab:tabs) {
			if (tab.isFrankingHappened()) return true;
		}
		return false;
	}

	private static String getMessage(String code) {
		// Message keys are looked up with the class-name prefix, e.g. "title" becomes
		// FrankovaniNeevidovanychDialog.title.
		return PostofficeI18nMessage.getInstance().getMessage("FrankovaniNeevidovanychDialog."+code);
	}
	
}
