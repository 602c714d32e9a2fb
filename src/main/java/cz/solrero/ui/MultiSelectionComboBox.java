package cz.solrero.ui;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.application.DefaultApp;
import cz.solrero.tools.ArrayUtil;
import cz.solrero.tools.Record;
import cz.solrero.tools.RecordComboBoxModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Displayed component is based on a non-editable JTextField with a selection button. A click displays a popup
 * panel with a checkbox list of the model items; selected items are shown in the text field.
 * Component doesn't avoid duplicate items. The popup is closed when focus is lost, similarly to JComboBox.
 * Component has default preferred size 160x21px.
 * Model and selection can be set together by the setModels method.
 */
public class MultiSelectionComboBox extends JPanel implements ListDataListener, FocusListener {
    public static final Icon EXPAND_ICON = new ImageIcon(MultiSelectionComboBox.class.getResource(
        "/resource/img/arrow_down.png"));
    public static final Icon COLLAPSE_ICON = new ImageIcon(MultiSelectionComboBox.class.getResource(
        "/resource/img/arrow_up.png"));
    private ComboBoxModel model;
    private Popup selectionPopup = null;
    private JScrollPane selectionScrollPanel = null;
    private JTextField textField = new JTextField();
    /**
     * Tracks whether the popup is shown; changeDisplayPopup flips it after every show or hide.
     */
    private boolean displayTimePopupVisible = false;
    /**
     * Parallel to the model: entry i is true when model item i is selected. Created lazily by
     * getSelectionModel with the model's size at that moment.
     */
    boolean selectionModel[] = null;
    private JButton selectionButton = null;
    /**
     * -1 means no limit on the number of selected items.
     */
    private int maxSelected = -1;

    /**
    * Constructor for initialize GUI
    */
    public MultiSelectionComboBox() {
        this.model = new RecordComboBoxModel();
        initGUI();
    }

    private ArrayList<ActionListener> actionListeners = new ArrayList<>();

    public ComboBoxModel getModel() {
        return this.model;
    }

    /**
    * add action listener which is called if field was changed
    * @param newListener ActionListener
    */
    public void addActionListener(ActionListener newListener) {
        this.actionListeners.add(newListener);
    }

    /**
    * remove action listener
    * @param newListener ActionListener
    */
    public void removeActionListener(ActionListener newListener) {
        this.actionListeners.remove(newListener);
    }

    /**
    * all selected items are viewed in this Field,so it is necessary after change model or selection of items.change this field.
    * This event can be intercept by addActionListener(java.awt.event.ActionListener) method.
    * @see #addActionListener(java.awt.event.ActionListener)
    */
    public void changeField() {
        String pomString = ArrayUtil.implode(this.getSelectedItems(), ", ");
        this.textField.setText(pomString);
        this.textField.setToolTipText(pomString);
        // Listeners receive this component as source with command "changeEvent"; they are called
        // in the order they were added.
        ActionEvent e = new ActionEvent(this, 789, "changeEvent");
        for (ActionListener iterable : this.actionListeners) {
            iterable.actionPerformed(e);
        }
    }

    public JTextField getTextField() {
        return this.textField;
    }

    public JButton getSelectionButton() {
        return this.selectionButton;
    }

    /**
     * return array objects which are selected
     * @return Object[]
     */
    public Object[] getSelectedItems() {
        ArrayList<Object> pom = new ArrayList<>();
        // Loops over the model size, so a selection array shorter than the model throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < this.getModel().getSize(); i++) {
            if (this.getSelectionModel()[i]) {
                Object item = this.getModel().getElementAt(i);
                // Null items are skipped, so the result can be shorter than selectedCount().
                if (item != null)
                    pom.add(item);
            }
        }
        return pom.toArray();
    }

    /**
        return array index of selected items
        @return int array
    */
    public int[] getSelectedIndices() {
        ArrayList<Integer> pom = new ArrayList<>();
        for (int i = 0; i < this.getModel().getSize(); i++) {
            if (this.getSelectionModel()[i]) {
                Object item = this.getModel().getElementAt(i);
                if (item != null)
                    /**@todo tohle by se mozna melo testovat */
                    pom.add(i - 1); // necham zatim bez prvni nastromlinearizovany
            }
        }
        int res[] = new int[pom.size()];
        for (int i = 0; i < pom.size(); i++) {
            res[i] = pom.get(i).intValue();
        }
        return res;
    }

    /**
    * popup is built automaticaly, when necessary
    * @return Popup
    */
    public Popup getSelectionPopup() {
        if (this.selectionPopup == null) {
            // Placed just below the component unless the popup would extend past the bottom of the
            // window, then it is placed above. Example: component at y=500 with height 21 and a
            // 150px list in a window ending at 600 gives 521+150 > 600, so y becomes 350.
            int y = this.getLocationOnScreen().y + this.getHeight();
            if (y + this.getSelectionScrollPanel().getPreferredSize().height > SwingUtilities.getWindowAncestor(this)
                    .getHeight() + SwingUtilities.getWindowAncestor(this).getLocationOnScreen().y) {
                y = this.getLocationOnScreen().y - this.getSelectionScrollPanel().getPreferredSize().height;
            }
            // Cached until changeDisplayPopup clears it, so a popup already built keeps its old
            // position.
            this.selectionPopup = PopupFactory.getSharedInstance().getPopup(this, this.getSelectionScrollPanel(), this
                .getLocationOnScreen().x, y);
        }
        return this.selectionPopup;
    }

    /**
    * set selection item
    * @param item Object
    * @param isSelected boolean
    */
    protected void setSelectionItem(Object item, boolean isSelected) {
        if (item == null)
            return;
        // Every equal item is updated, so duplicates are selected or cleared together.
        for (int i = 0; i < this.getModel().getSize(); i++) {
            if (item.equals(this.getModel().getElementAt(i)))
                this.getSelectionModel()[i] = isSelected;
        }
    }

    public void changeDisplayPopup() {
        if (this.isDisplayTimePopupVisible()) {
            this.getSelectionPopup().hide();
            this.selectionButton.setIcon(EXPAND_ICON);

        }
        else {
            // Dropped before showing so the position is recomputed each time the popup opens.
            this.selectionPopup = null;
            this.getSelectionPopup().show();
            this.selectionButton.setIcon(COLLAPSE_ICON);
        }
        this.setDisplayTimePopupVisible(!this.isDisplayTimePopupVisible());
    }

    /**
        return of selection popup height
        @return int
    */
    private int getSelectionPopupHeight() {
        System.err.println("getSelectionPopupHeight" + this.getModel().getSize());
        // Below 8 items the list fits without scrolling: 5 items give 5*21+2 = 107px; from 8 items
        // on it is capped at 150px and scrolls.
        if (this.getModel().getSize() < 8)
            return this.getModel().getSize() * preferredItemPanelSize.height + 2;
        else
            return 150;
    }

    private ArrayList<ItemPanel> itemsPanel = new ArrayList<>();

    /**
    * ScrollPanel is built automaticaly, when necessary
    * @return JScrollPanel
    */
    public JScrollPane getSelectionScrollPanel() {
        if (this.selectionScrollPanel == null) {
            this.itemsPanel = new ArrayList<>();
            JPanel panel = new JPanel(new VerticalFlowLayout(3, 5, 0, true, false));
            panel.setBackground(Color.white);
            this.selectionScrollPanel = new JScrollPane(panel);

            this.selectionScrollPanel.setBorder(null);
            this.selectionScrollPanel.getVerticalScrollBar().setUnitIncrement(15);
            // Uses the current width, so the popup matches the component's width at the time the
            // panel is built.
            this.selectionScrollPanel.setPreferredSize(new Dimension(this.getWidth(), this.getSelectionPopupHeight()));
            this.selectionScrollPanel.setBorder(BorderFactory.createLineBorder(Color.black));

            // a null first item is not shown
            for (int i = 0; i < this.getModel().getSize(); i++) {
                // Because a null item at index 0 is skipped, positions in itemsPanel are one
                // behind model indices whenever that happens.
                if (i != 0 || this.getModel().getElementAt(i) != null) {
                    ItemPanel itemPanel = new ItemPanel(this.getModel().getElementAt(i));
                    if (this.getSelectionModel()[i])
                        itemPanel.setSelected(true);
                    this.itemsPanel.add(itemPanel);
                    panel.add(itemPanel);
                }
            }
        }
        return this.selectionScrollPanel;
    }

    /**
    * set selected item by indices
    * @param selectedItems int[]
    */

    public void setSelectedItem(int[] selectedItems) {
        for (int i : selectedItems) {
            // Index i refers to model position i+1; indices whose shifted position falls outside
            // the array are ignored silently. The checkboxes are not updated here, only the text
            // field.
            if (this.getSelectionModel().length > i + 1)
                this.getSelectionModel()[i + 1] = true;
        }
        this.changeField();
    }

    /**
    * set selected to given item
    * @param item Object
    * @param selected boolean
    */
    public void setItemSelected(Object item, boolean selected) {
        if (item == null)
            return;
        this.setSelectionItem(item, selected);
        for (ItemPanel itemPanel : this.itemsPanel) {
            if (item.equals(itemPanel.getItem()))
                itemPanel.setSelected(selected);
        }
        this.changeField();
    }

    /**
    * return if item is selected
    * @param item Object
    * @return boolean
    */
    public boolean isItemSelected(Object item) {
        return this.isSelectedItem(item);
    }

    public JButton createSelectionButton() {
        JButton b = new JButton();
        b.setPreferredSize(new Dimension(19, 21));
        b.setMargin(new Insets(0, 0, 0, 0));
        b.addFocusListener(this);
        b.setIcon(EXPAND_ICON);
        return b;
    }

    /**
    * Initializes the GUI.
    */
    private void initGUI() {
        BorderLayout thisLayout = new BorderLayout();

        this.setLayout(thisLayout);
        this.setPreferredSize(new Dimension(160, 21));
        this.selectionButton = this.createSelectionButton();
        this.add(this.selectionButton, "East");
        // Borrows the look-and-feel combo box border so the panel looks like a JComboBox.
        LookAndFeel.installBorder(this, "ComboBox.border");
        this.textField.setPreferredSize(new Dimension(50, 21));
        this.textField.setEditable(false);
        this.textField.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 2));
        this.textField.setBackground(Color.white);
        this.textField.addFocusListener(this);
        this.add(this.textField, "Center");
        // Enter in the text field, a mouse click on it, or the button all toggle the popup.
        this.textField.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                MultiSelectionComboBox.this.changeDisplayPopup();
            }
        });
        this.textField.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                MultiSelectionComboBox.this.changeDisplayPopup();
            }
        });
        this.selectionButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                MultiSelectionComboBox.this.changeDisplayPopup();
            }
        });
    }

    /**
    * set combobox model - becarefull only if its linearised
    * @param aModel ComboBoxModel
    */
    public void setModel(ComboBoxModel aModel) {
        ComboBoxModel oldModel = this.model;
        if (this.model != null) {
            this.model.removeListDataListener(this);
        }
        this.model = aModel;
        this.model.addListDataListener(this);
        // The old selection is discarded; a new array is created on the next access with the new
        // model's size.
        if (this.selectionModel != null)
            this.selectionModel = null;
        this.rebuildSelectionPanel();
        this.changeField();
        // Listeners are registered on the new model before anything else, and the "model" property
        // change fires last, after the panel has been rebuilt.
        firePropertyChange("model", oldModel, this.model);
    }

    /**
    * set combobox model together with its selection model
    * @param aModel ComboBoxModel
    * @param selectionModel boolean[]
    * @see #getSelectionModel()
    */
    public void setModels(ComboBoxModel aModel, boolean[] selectionModel) {
        ComboBoxModel oldModel = this.model;
        if (this.model != null) {
            this.model.removeListDataListener(this);
        }
        this.model = aModel;
        this.model.addListDataListener(this);
        // The caller must supply an array with as many entries as aModel has items; the length is
        // not checked.
        this.setSelectionModel(selectionModel);
        this.rebuildSelectionPanel();
        this.changeField();
        firePropertyChange("model", oldModel, this.model);
    }

    public void rebuildSelectionPanel() {
        // Rebuilds only when a panel already exists; otherwise it is built lazily on first access.
        if (this.selectionScrollPanel != null) {
            this.selectionScrollPanel = null;
            this.selectionScrollPanel = this.getSelectionScrollPanel();
        }
    }

    /**
    * changes of the model contents are ignored
    * @param e ListDataEvent
    */
    @Override
    public void contentsChanged(ListDataEvent e) {
        System.out.println("MultiSelectionComboBox na contentsChanged nereaguji");
    }

    /**
    * refresh selection panel model if some values was added
    */
    @Override
    public void intervalAdded(ListDataEvent e) {
        this.zmenaPoctuPrvku();
    }

    /**
    * refresh selection panel model if some values was deleted
    */
    @Override
    public void intervalRemoved(ListDataEvent e) {
        this.zmenaPoctuPrvku();
    }
/**
 * zmena poctu prvku musis zaridit tu je velikost modelu boolean[] musi byt dye poctu prvku modelu
*/
    private void zmenaPoctuPrvku() {
        boolean pom[] = null;
        if (this.getSelectionModel().length == this.getModel().getSize())
            return;
        pom = new boolean[this.getModel().getSize()];
        System.arraycopy(this.getSelectionModel(), 0, pom, 0, Math.min(this.getSelectionModel().length, pom.length));
        this.setSelectionModel(pom);
        // Clearing the panel forces the checkboxes to be rebuilt on the next access; a popup that
        // is already open still shows the old list.
        this.selectionScrollPanel = null;
    }

    /**
    * return selection model, for set whole model and selection together by setModels(ComboBoxModel, boolean[]) method.
    * @return boolean[]
    * @see #setModels(ComboBoxModel, boolean[])
    */
    public boolean[] getSelectionModel() {
        if (this.selectionModel == null) {
            // A new Java boolean array is already all false.
            this.selectionModel = new boolean[this.getModel().getSize()];
            for (int i = 0; i < this.selectionModel.length; i++) {
                this.selectionModel[0] = false;
            }
        }
        return this.selectionModel;
    }

    public int selectedCount() {
        int i = 0;
        boolean pom[] = this.getSelectionModel();
        for (boolean b : pom) {
            if (b)
                i++;
        }
        return i;
    }

    private boolean isSelectedItem(Object item) {
        if (item == null)
            return false;
        for (int i = 0; i < this.getModel().getSize(); i++) {
            if (item.equals(this.getModel().getElementAt(i))) {
                return this.getSelectionModel()[i];
            }
        }
        return false;
    }

    /**
    * set selection model, for set whole model and selection together by setModels(ComboBoxModel, boolean[])
    * @see #setModels(ComboBoxModel, boolean[])
    */
    public void setSelectionModel(boolean[] newModel) {
        this.selectionModel = newModel;
    }

    /**
     * Shared by all instances; also used to compute the popup height.
     */
    static Dimension preferredItemPanelSize = new Dimension(100, 21);

    /**
    * ItemPanel is simply checkbox component for each item
    */
    class ItemPanel extends JCheckBox implements ActionListener {
        private Object item = null;

        public ItemPanel(Object item) {
            this.item = item;
            this.setText(item == null ? "" : String.valueOf(item));
            this.addActionListener(this);
            this.setPreferredSize(preferredItemPanelSize);
            this.setBorder(null);
            this.setOpaque(false);
            this.setSelected(isSelectedItem(item));
            this.addFocusListener(MultiSelectionComboBox.this);
            // Not focusable, so clicking a checkbox does not take focus away and close the popup
            // through focusLost.
            this.setFocusable(false);
        }

        public Object getItem() {
            return this.item;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The count is taken after the click has already checked this box, so with a limit of
            // 2, a third check sees a count of 2, which is at least the limit, and the click is
            // undone.
            if (getMaxSelected() != -1 && getMaxSelected() <= selectedCount() && this.isSelected()) {
                Dlg.exception(new Exception("Nelze vybrat v\u00edce z\u00e1znam\u016f ne\u017e " + getMaxSelected()));
                ((JCheckBox) e.getSource()).setSelected(false);
            }
            else {
                setSelectionItem(this.item, this.isSelected());
                changeField();
            }
        }
    }

    public static void main(String[] args) {
        DefaultApp.makeAppLookNice();
        JFrame frame = new JFrame();
        JPanel panel = new JPanel();
        MultiSelectionComboBox box = new MultiSelectionComboBox();
        box.setMaxSelected(2);
        RecordComboBoxModel model = new RecordComboBoxModel();
        model.addElement(new Record("klic", "hodnota"));
        model.addElement(new Record("klic1", "hodnota1"));
        model.addElement(new Record("klic2", "hodnota2"));
        model.addElement(new Record("klic2", "hodnota2"));

        box.setModel(model);

        box.setPreferredSize(new Dimension(198, 23));
        JComboBox cb = new JComboBox();
        RecordComboBoxModel rmodel = new RecordComboBoxModel();
        rmodel.addElement(new Record("klic", "hodnota"));
        rmodel.addElement(new Record("klic1", "hodnota1"));
        cb.setModel(rmodel);
        panel.add(box);
        panel.add(cb);
        frame.getContentPane().add(panel);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(600, 300);
        frame.setVisible(true);
    }

    //funcionality for focus listener on parent component
    /**
    * on focusGained is no action
    */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
    * close selection popup if focus is lost and selection popup is opened
    */
    @Override
    public void focusLost(FocusEvent e) {
        if (this.isDisplayTimePopupVisible()) {
            Object oppositeComponent = e.getOppositeComponent();
            // Focus moved outside the application, so the popup is left open.
            if (oppositeComponent == null) {
                System.out.println("oppositeComponent == null");
                return;
            }
            // Focus moving to the button, the text field or one of the checkboxes keeps the popup
            // open; any other target closes it.
            if (oppositeComponent.equals(this.selectionButton) || oppositeComponent.equals(this.textField))
                return;
            for (ItemPanel itemPanel : this.itemsPanel) {
                if (itemPanel.equals(oppositeComponent))
                    return;
            }
            this.changeDisplayPopup();
        }

    }

    public int getMaxSelected() {
        return this.maxSelected;
    }

    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    protected void setDisplayTimePopupVisible(boolean displayTimePopupVisible) {
        this.displayTimePopupVisible = displayTimePopupVisible;
    }
    public boolean isDisplayTimePopupVisible() {
        return this.displayTimePopupVisible;
    }

}
