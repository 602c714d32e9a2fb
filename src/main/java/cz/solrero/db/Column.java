/*
 * Describes one table column as a set of mutable fields behind getters and setters: its name,
 * table and alias, value class, display and editing settings, copy rules, pick lists and value
 * modifiers. Some setters also change other state. Setting the name fills an empty caption.
 * Setting a pick list that has a data source opens that source and switches alignment to LEFT.
 * Setting the value kind installs a default value modifier when none is set. Copy flags can be
 * answered by a copy master column, isIdentifiedBy matches plain, aliased or table-qualified
 * identifiers against this column, and copy and clone replay the setters onto another column.
 */
package cz.solrero.db;

import cz.solrero.tools.SPMaskFormatter;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class Column implements Cloneable
{
    private boolean visible = true;
    protected String name = null;
    protected String caption = null;
    protected Class trida = null;
    protected String tabulka = null;
    protected PickList pickList = null;
    protected CachedFastPicklist cachedFastPickList = null;
    private boolean primaryKey = false;
    private boolean required = false;
    /**
     * Ordered list reached by index through getDependColumn; addDependColumn appends without
     * checking for duplicates.
     */
    private ArrayList dependColumns = new ArrayList();
    private String columnAlias = null;
    /**
     * Holds one of the DRUH_ codes; set it through setDruhHodnoty so that a default value modifier
     * can be installed for the kind.
     */
    private int druhHodnoty = DRUH_NESPECIFIKOVANO;
    private boolean bEditable = true;
    private Object defaultValue = null;
    private boolean sequence = false;
    /**
     * Starts at -1 and is stored exactly as passed to setPrecision.
     */
    private int precision = -1;
    /**
     * Alignment starts at LEADING and is set to SwingConstants.LEFT once a pick list with a data source
     * is set.
     */
    private int alignment = SwingConstants.LEADING;
    private boolean generujPriInsertu = false;
    private DataSourceValue valueFiller = null;
    /**
     * Kept free of duplicates by addLinkColumn; Column does not override equals, so contains and
     * remove compare by identity.
     */
    private ArrayList linkColumns = new ArrayList();
    private Column masterColumn = null;
    private boolean sortable = true;
    private boolean switchable = false;
    private Object minValue = null;
    private Object maxValue = null;
    private String validChars = null;
    private SPMaskFormatter maskFormatter = null;
    private boolean useInCopy = true;
    private ValueModifier valueModifier = null;
    private boolean autoCopy = false;
    private String toolTip = null;
    /**
     * When set, isUseInCopy and isAutoCopy answer from this column instead of the local useInCopy
     * and autoCopy fields.
     */
    private Column copyMasterColumn = null;
    /**
     * Bit mask built from the NAST_ flags; it starts with all five bits set.
     */
    private int nastavitelny = NAST_VSE;
    private String sequenceName = null;
    private TableCellRenderer tableCellRenderer = null;
    private TableCellEditor tableCellEditor = null;
    private boolean searchable = false;
    private int searchPriority = -1;
    private PickList searchPickList = null;
    private boolean crypted = false;
    /**
     * Two clicks unless setClickCountToEdit stores another count.
     */
    private int clickCountToEdit = 2;
    private String substituteSortColumn = null;
    private boolean editOwn = true;    //indikuje, jestli se dany sloupec da editovat
    private int settingsFlag = 0;

    private String metaOriginalName = null;

    /**
     * Each flag takes its own bit, so flags combine with OR into a value for setNastavitelny.
     */
    public final static int NAST_VISIBLE = 0x01;
    public final static int NAST_EDIT = 0x02;
    public final static int NAST_COPY = 0x04;
    public final static int NAST_AUTOCOPY = 0x08;
    public final static int NAST_EDIT_OWN = 0x10;

    /**
     * 0x01|0x02|0x04|0x08|0x10 equals 0x1f, so this mask holds every NAST_ flag.
     */
    public final static int NAST_VSE = 0x1f;

    /**
     * Returns the live map, so changes the caller makes to it also change what
     * getValueModifier(Map) finds.
     */
    public Map<ValueModifier, Map<Object, Object>> getDependentValueModifiers()
    {
        return modifiers;
    }

    /**
     * Creates the outer map and the inner map for this modifier on first use, so properties can be
     * added one pair at a time; a repeated key overwrites the earlier value. Example: calls with
     * (M, "a", 1) and then (M, "b", 2) leave M mapped to {a=1, b=2}.
     */
    public void addDependentModifierProperty(ValueModifier modifier, Object key, Object value)
    {
        if (modifiers == null)
        {
            modifiers = new HashMap<ValueModifier, Map<Object, Object>>();
        }
        Map<Object, Object> propertyMap = modifiers.get(modifier);
        if (propertyMap == null)
        {
            propertyMap = new HashMap<Object, Object>();
            modifiers.put(modifier, propertyMap);
        }
        propertyMap.put(key, value);
    }

    /**
     * Returns the first registered modifier whose stored property map equals the argument, or null
     * if none does. With several matches the result depends on HashMap iteration order. Example: M
     * registered with {a=1} is returned for {a=1}, but {a=1, b=2} fails the size check.
     */
    public ValueModifier getValueModifier(Map<Object, Object> propertyMap)
    {
        for (ValueModifier vm : modifiers.keySet())
        {
            if (compareProperties(modifiers.get(vm), propertyMap))
            {
                return vm;
            }
        }
        return null;
    }

    /**
     * Two maps match only when their sizes are equal and each key of map1 is present in map2 with
     * an equal value. Equal size plus every key found means the two key sets are the same.
     */
    private boolean compareProperties(Map<Object, Object> map1, Map<Object, Object> map2)
    {
        if (map1.size() != map2.size())
        {
            return false;
        }
        int matchCount = 0;
        for (Object key : map1.keySet())
        {
            // A null value stored in map1 makes this equals call throw NullPointerException.
            if (map2.containsKey(key) && map1.get(key).equals(map2.get(key)))
            {
                matchCount++;
            }
            else
            {
                return false;
            }
        }
        return true;
    }
    public final static Color REQUIRED_COLOR = new Color(0xff, 0xbb, 0xbb);
    public final static Color OPTIONAL_COLOR = new Color(0xbb, 0xff, 0xbb);

    public final static Color NOT_EDITABLE_COLOR = new Color(0xdd, 0xdd, 0xdd);

    /**
     * Codes stored in druhHodnoty; setDruhHodnoty gives the weight code and the four financial
     * codes a default value modifier.
     */
    public static int DRUH_NESPECIFIKOVANO = 0;
    public static int DRUH_FINANCNI_CASTKA = 1;
    public static int DRUH_HMOTNOST = 2;
    public static int DRUH_RATING = 3;
    public static int DRUH_DATUM_CAS = 4;
    public static int DRUH_FINANCNI_CASTKA_PADESATNIK = 5;
    public static int DRUH_FINANCNI_CASTKA_KORUNA = 6;
    public static int DRUH_FINANCNI_CASTKA_EURO = 7;

    private HromadnyGenerator generator = null;

    private Color bgColor = null;
    private Color fgColor = null;
    /**
     * Default width of 60 until setWidth changes it.
     */
    private int width = 60;

    /**
     * Mapa, jejimz klicem je modifikator hodnoty sloupce a hodnotou mapa vlastnosti,
     * podle kterych se modifikator vybira (viz {@link #getValueModifier(Map)}).
     */
    private Map<ValueModifier, Map<Object, Object>> modifiers = new HashMap<ValueModifier, Map<Object, Object>>();

    public Column()
    {
        super();
    }
    /**
     * The name is set before the caption, so the caption argument always wins, even when it is
     * null: new Column("id", null, Integer.class) ends with caption null, not "id".
     */
    public Column(String name, String caption, Class type)
    {
        super();
        setColumnName(name);
        setCaption(caption);
        setColumnClass(type);
    }
    public Column(String name, String caption, Class type, boolean visible, boolean required, boolean edit)
    {
        // Reuses the three-argument constructor, so name and caption follow the same order.
        this(name, caption, type);
        setVisible(visible);
        setRequired(required);
        setEditable(edit);
    }
    public Column(String name, String caption, Class type, boolean visible, boolean required, boolean edit, int width)
    {
        // Width is applied last, after every setting of the six-argument constructor.
        this(name, caption, type, visible, required, edit);
        setWidth(width);
    }

    /**
     * Builds a fresh Column through copy(null), so the clone has the same limits as copy.
     */
    public Object clone()
    {
        return this.copy(null);
    }

    /**
     * Replays this column's values through the setters onto the given column, or onto a new one
     * when null, and returns it. Referenced objects such as pick lists, renderers, generators and
     * master columns are shared, not duplicated. The depend and link column lists, the dependent
     * modifier map and the cached fast pick list are not carried over.
     */
    public Column copy(Column column)
    {
        Column c = column != null ? column : new Column();
        // setPickList runs first and may open the data source, set alignment to LEFT and fill an
        // empty search pick list; the later setAlignment and setSearchPickList calls overwrite
        // those with this column's values.
        c.setPickList(this.getPickList());
        c.setVisible(this.isVisible());
        // On a new column the caption is still null, so this also sets it to the name until
        // setCaption below replaces it.
        c.setColumnName(this.getColumnName());
        c.setColumnTabluka(this.getColumnTabulka());
        c.setDefaultValue(this.getDefaultValue());
        // On a target without a modifier this may install a default one; setValueModifier below
        // then replaces it with this column's modifier, even when that is null.
        c.setDruhHodnoty(this.getDruhHodnoty());
        c.setAlignment(this.getAlignment());
        c.setBgColor(this.getBgColor());
        c.setCaption(this.getCaption());
        c.setColumnAlias(this.getColumnAlias());
        c.setColumnClass(this.getColumnClass());
        c.setEditable(this.isEditable());
        c.setFgColor(this.getFgColor());
        c.setGenerator(this.getGenerator());
        c.setMaskFormatter(this.getMaskFormatter());
        c.setMasterColumn(this.getMasterColumn());
        c.setMaxValue(this.getMaxValue());
        c.setMinValue(this.getMinValue());
        c.setPrecision(this.getPrecision());
        c.setValidChars(this.getValidChars());
        c.setValueFiller(this.getValueFiller());
        c.setValueModifier(this.getValueModifier());
        c.setWidth(this.getWidth());
        c.setSwitchable(this.isSwitchable());
        c.setRequired(this.isRequired());
        c.setSequence(this.isSequence());
        c.setSortable(this.isSortable());
        c.setGenerujPriInsertu(this.isGenerujPriInsertu());
        c.setPrimaryKey(this.isPrimaryKey());
        // isUseInCopy and isAutoCopy return values resolved through the copy master chain, so the
        // copy stores the resolved flags while setCopyMasterColumn below keeps the same link.
        c.setUseInCopy(this.isUseInCopy());
        c.setAutoCopy(this.isAutoCopy());
        c.setCopyMasterColumn(this.getCopyMasterColumn());
        c.setToolTip(this.getToolTip());
        c.setSequenceName(this.getSequenceName());
        c.setTableCellRenderer(this.getTableCellRenderer());
        c.setTableCellEditor(this.getTableCellEditor());
        c.setSearchable(this.isSearchable());
        c.setSearchPickList(this.getSearchPickList());
        c.setClickCountToEdit(this.getClickCountToEdit());
        c.setSubstituteSortColumn(this.getSubstituteSortColumn());
        c.setEditOwn(this.isEditOwn());
        c.setNastavitelny(this.getNastavitelny());
        c.setSettingsFlag(this.getSettingsFlag());
        c.setMetaOriginalName(this.getMetaOriginalName());
        c.setSearchPriority(this.getSearchPriority());
        c.setCrypted(this.isCrypted());
        return c;
    }

    /**
     * Nastavi jmeno sloupce.
     * <br>Pokud jeste neni zadano oznaceni sloupce ({@link #setCaption(String)}),
     * nastavi se stejne jako samo jmeno sloupce.
     */
    public void setColumnName(String value)
    {
        this.name = value;
        // The caption follows the name only while it is still null; once any caption is set, later
        // renames leave it unchanged.
        if (caption == null)
        {
            this.caption = value;
        }
    }
    public String getColumnName()
    {
        return name;
    }

    /**
     * Prida vazany sloupec, pokud jeste neni pridan.
     */
    public void addLinkColumn(Column column)
    {
        if (!linkColumns.contains(column))
        {
            linkColumns.add(column);
        }
    }

    /**
     * Odstrani sloupec z vazanych sloupcu.
     */
    public void removeLinkColumn(Column column)
    {
        linkColumns.remove(column);
    }

    /**
     * Vrati jmeno sloupce s prefixem tabulky, je-li tabulka zadana.
     */
    public String getColumnFullName()
    {
        // Example: table "orders" and name "id" give "orders.id"; a null or empty table gives just
        // "id".
        if (getColumnTabulka() != null && getColumnTabulka().length() > 0)
        {
            return getColumnTabulka() + "." + getColumnName();
        }
        else
        {
            return getColumnName();
        }
    }

    /**
     * Nastavi caption uzivatelskeho zobrazeni daneho sloupce. Pokud neni explicitne zadano, je vlastni symbolicke jmeno sloupce.
     * @param caption
     */
    public void setCaption(String caption)
    {
        this.caption = caption;
    }
    public String getCaption()
    {
        return caption;
    }

    public void setColumnClass(Class trida)
    {
        this.trida = trida;
    }
    public Class getColumnClass()
    {
        return trida;
    }

    public void setColumnTabluka(String tabulka)
    {
        this.tabulka = tabulka;
    }
    public String getColumnTabulka()
    {
        return tabulka;
    }

    public void setPickList(PickList pickList)
    {
        // A pick list without a data source leaves alignment unchanged and opens nothing.
        if (pickList != null && pickList.getDataSource() != null)
        {
            setAlignment(SwingConstants.LEFT);
            try
            {
                // An exception from open is printed and dropped; the pick list is still assigned
                // below.
                pickList.getDataSource().open();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        // Only the first pick list set fills the search pick list; later calls keep it unless
        // setSearchPickList replaces it.
        if (getSearchPickList() == null)
        {
            setSearchPickList(pickList);
        }
        this.pickList = pickList;
    }
    public PickList getPickList()
    {
        return pickList;
    }

    public boolean isPrimaryKey()
    {
        return primaryKey;
    }
    /**
     * Nastavi, zda jde o sloupec primarniho klice.
     */
    public void setPrimaryKey(boolean primaryKey)
    {
        this.primaryKey = primaryKey;
    }

    public boolean isRequired()
    {
        return required;
    }

    /**
     * An index outside 0 to getDependColumnsCount() minus 1 makes the list throw
     * IndexOutOfBoundsException.
     */
    public Column getDependColumn(int index)
    {
        return (Column) dependColumns.get(index);
    }
    public boolean isVisible()
    {
        return visible;
    }

    public String getColumnAlias()
    {
        return columnAlias;
    }

    public boolean isSequence()
    {
        return sequence;
    }

    public Object getDefaultValue()
    {
        return defaultValue;
    }
    /**
     * define background collor of the column cells.
     */
    public Color getBgColor()
    {
        return bgColor;
    }
    /**
     * define foreground collor of the column cells.
     */
    public Color getFgColor()
    {
        return fgColor;
    }
    /**
     * define width of the column cells.
     */
    public int getWidth()
    {
        return width;
    }

    public int getDruhHodnoty()
    {
        return druhHodnoty;
    }

    public int getPrecision()
    {
        return precision;
    }

    public int getAlignment()
    {
        return alignment;
    }

    public boolean isGenerujPriInsertu()
    {
        return generujPriInsertu;
    }

    public DataSourceValue getValueFiller()
    {
        return valueFiller;
    }

    public Column getMasterColumn()
    {
        return masterColumn;
    }

    public boolean isSortable()
    {
        return sortable;
    }

    public boolean isSwitchable()
    {
        return switchable;
    }

    public Object getMinValue()
    {
        return minValue;
    }

    public Object getMaxValue()
    {
        return maxValue;
    }

    public String getValidChars()
    {
        return validChars;
    }

    public SPMaskFormatter getMaskFormatter()
    {
        return maskFormatter;
    }

    public boolean isUseInCopy()
    {
        // Follows copyMasterColumn links until a column without one, whose own useInCopy field
        // gives the answer.
        if (getCopyMasterColumn() == null)
        {
            return useInCopy;
        }
        else
        {
            return getCopyMasterColumn().isUseInCopy();
        }
    }

    public ValueModifier getValueModifier()
    {
        return valueModifier;
    }
    public HromadnyGenerator getGenerator()
    {
        return generator;
    }

    public boolean isAutoCopy()
    {
        // Resolved along the same copy master chain as isUseInCopy.
        if (getCopyMasterColumn() == null)
        {
            return autoCopy;
        }
        else
        {
            return getCopyMasterColumn().isAutoCopy();
        }
    }

    public String getToolTip()
    {
        return toolTip;
    }

    public Column getCopyMasterColumn()
    {
        return copyMasterColumn;
    }

    public int getNastavitelny()
    {
        return nastavitelny;
    }

    public String getSequenceName()
    {
        return sequenceName;
    }

    public TableCellRenderer getTableCellRenderer()
    {
        return tableCellRenderer;
    }

    public boolean isSearchable()
    {
        return searchable;
    }

    public PickList getSearchPickList()
    {
        return searchPickList;
    }

    public int getClickCountToEdit()
    {
        return clickCountToEdit;
    }

    public String getSubstituteSortColumn()
    {
        return substituteSortColumn;
    }

    public boolean isEditOwn()
    {
        return editOwn;
    }

    public int getSettingsFlag()
    {
        return settingsFlag;
    }

    public boolean isEditable()
    {
        return bEditable;
    }
    /**
     * Zjisti, zda identifikator (jmeno, alias nebo tabulka.jmeno) oznacuje tento sloupec.
     * @param columnId
     * @return
     */
    public boolean isIdentifiedBy(String columnId)
    {
        // A null identifier never matches.
        if (columnId == null)
        {
            return false;
        }
        // A plain, case-insensitive match on the name is accepted before the identifier is split.
        if (columnId.equalsIgnoreCase(getColumnName()))
        {
            return true;
        }

        // Splits at the last dot. Example: "schema.orders.ID" gives colName "ID" and tabName
        // "schema.orders", which the step below trims to "orders".
        int dotIndex = columnId.lastIndexOf('.');

        if (dotIndex < 0)
        {
            // Without a dot, a match on the name (case-insensitive) or on a non-null alias
            // decides.
            return columnId.equalsIgnoreCase(getColumnName()) || (getColumnAlias() != null && columnId.equalsIgnoreCase(getColumnAlias()));
        }

        String colName = columnId.substring(dotIndex + 1);
        String tabName = columnId.substring(0, dotIndex);
        if (tabName.lastIndexOf('.') >= 0)
        {
            tabName = tabName.substring(tabName.lastIndexOf('.') + 1);
        }
        if (colName == null)
        {
            return false;
        }
        if (getColumnName() == null)
        {
            return false;
        }
        // A name match still needs the table to match; if the name matches but the table does not,
        // the alias is not tried and the result is false.
        if (getColumnName().toLowerCase().equals(colName.toLowerCase()))
        {
            if (getColumnTabulka() != null && getColumnTabulka().toLowerCase().equals(tabName.toLowerCase()))
            {
                return true;
            }
        }
        else
        {
            if (getColumnAlias() == null)
            {
                return false;
            }

            // An alias match also needs the table to match, so a column with a null table never
            // matches a qualified identifier.
            if (getColumnAlias().toLowerCase().equals(colName.toLowerCase()))
            {
                if (getColumnTabulka() != null && getColumnTabulka().toLowerCase().equals(tabName.toLowerCase()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public void setRequired(boolean param)
    {
        this.required = param;
    }

    public void addDependColumn(Column column)
    {
        dependColumns.add(column);
    }

    public int getDependColumnsCount()
    {
        return dependColumns.size();
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public void setColumnAlias(String columnAlias)
    {
        this.columnAlias = columnAlias;
    }

    public void setSequence(boolean sequence)
    {
        this.sequence = sequence;
    }

    public void setDefaultValue(Object defaultValue)
    {
        this.defaultValue = defaultValue;
    }
    /**
     * define background collor of the column cells.
     */
    public void setBgColor(Color c)
    {
        this.bgColor = c;
    }
    /**
     * define foreground collor of the column cells.
     */
    public void setFgColor(Color c)
    {
        this.fgColor = c;
    }
    /**
     * define width of the column cells.
     */
    public void setWidth(int w)
    {
        this.width = w;
    }

    /**
     * Installs a default modifier only while none is set. A modifier set earlier survives a later
     * kind change, and setValueModifier called afterwards replaces the default. Example:
     * DRUH_FINANCNI_CASTKA on a column without a modifier gets ValueModifier.FINANCE. Codes
     * without a branch, such as DRUH_DATUM_CAS, only change the stored kind.
     */
    public void setDruhHodnoty(int druhHodnoty)
    {
        this.druhHodnoty = druhHodnoty;
        if (this.druhHodnoty == DRUH_HMOTNOST)
        {
            if (getValueModifier() == null)
            {
                setValueModifier(ValueModifier.getHmotnostVM());
            }
            if (getMaskFormatter() == null)
            {
            }
        }
        // This chain is separate from the weight check above; a weight code matches none of its
        // branches.
        if (this.druhHodnoty == DRUH_FINANCNI_CASTKA)
        {
            if (getValueModifier() == null)
            {
                setValueModifier(ValueModifier.FINANCE);
            }
        }
        else if (this.druhHodnoty == DRUH_FINANCNI_CASTKA_PADESATNIK)
        {
            if (getValueModifier() == null)
            {
                setValueModifier(ValueModifier.FINANCE_NAPADESATNIK);
            }
        }
        else if (this.druhHodnoty == DRUH_FINANCNI_CASTKA_KORUNA)
        {
            if (getValueModifier() == null)
            {
                setValueModifier(ValueModifier.FINANCE_NAKORUNU);
            }
        }
        else if (this.druhHodnoty == DRUH_FINANCNI_CASTKA_EURO)
        {
            if (getValueModifier() == null)
            {
                setValueModifier(ValueModifier.FINANCE_EURO);
            }
        }
    }

    public void setPrecision(int precision)
    {
        this.precision = precision;
    }

    public void setAlignment(int alignment)
    {
        this.alignment = alignment;
    }

    public void setGenerujPriInsertu(boolean generujPriInsertu)
    {
        this.generujPriInsertu = generujPriInsertu;
    }

    public void setValueFiller(DataSourceValue valueFiller)
    {
        this.valueFiller = valueFiller;
    }

    public void setMasterColumn(Column masterColumn)
    {
        this.masterColumn = masterColumn;
    }

    public void setSortable(boolean sortable)
    {
        this.sortable = sortable;
    }

    public void setSwitchable(boolean switchable)
    {
        this.switchable = switchable;
    }

    public void setMinValue(Object minValue)
    {
        this.minValue = minValue;
    }

    public void setMaxValue(Object maxValue)
    {
        this.maxValue = maxValue;
    }

    public void setValidChars(String validChars)
    {
        this.validChars = validChars;
    }

    public void setMaskFormatter(SPMaskFormatter maskFormatter)
    {
        this.maskFormatter = maskFormatter;
    }

    /**
     * Stores the local flag, but isUseInCopy ignores it while a copy master column is set.
     */
    public void setUseInCopy(boolean useInCopy)
    {
        this.useInCopy = useInCopy;
    }

    public void setValueModifier(ValueModifier valueModifier)
    {
        this.valueModifier = valueModifier;
    }

    public void setGenerator(HromadnyGenerator generator)
    {
        this.generator = generator;
    }

    /**
     * Like useInCopy, this flag is read only when no copy master column is set.
     */
    public void setAutoCopy(boolean autoCopy)
    {
        this.autoCopy = autoCopy;
    }

    public void setToolTip(String toolTip)
    {
        this.toolTip = toolTip;
    }

    public void setCopyMasterColumn(Column copyMasterColumn)
    {
        this.copyMasterColumn = copyMasterColumn;
    }

    /**
     * Takes an OR of NAST_ flags and stores it as given, with no masking against NAST_VSE.
     */
    public void setNastavitelny(int nastavitelny)
    {
        this.nastavitelny = nastavitelny;
    }

    public void setSequenceName(String sequenceName)
    {
        this.sequenceName = sequenceName;
    }

    public void setTableCellRenderer(TableCellRenderer r)
    {
        this.tableCellRenderer = r;
    }

    public void setSearchable(boolean searchable)
    {
        this.searchable = searchable;
    }

    /**
     * Setting it directly, before any setPickList call, keeps setPickList from filling it.
     */
    public void setSearchPickList(PickList searchPickList)
    {
        this.searchPickList = searchPickList;
    }

    public void setClickCountToEdit(int clickCountToEdit)
    {
        // Stored as given; the field starts at 2.
        this.clickCountToEdit = clickCountToEdit;
    }

    public void setSubstituteSortColumn(String sort)
    {
        this.substituteSortColumn = sort;
    }

    public void setEditOwn(boolean editOwn)
    {
        this.editOwn = editOwn;
    }
    public void setSettingsFlag(int settingsFlag)
    {
        this.settingsFlag = settingsFlag;
    }

    public void setMetaOriginalName(String metaOriginalName)
    {
        this.metaOriginalName = metaOriginalName;
    }

    public String getMetaOriginalName()
    {
        return metaOriginalName;
    }

    /**
     * Sets only bEditable; the editOwn flag and the NAST_EDIT bit are separate fields and are not
     * touched.
     */
    public void setEditable(boolean value)
    {
        this.bEditable = value;
    }

    public int getSearchPriority()
    {
        return searchPriority;
    }

    public void setSearchPriority(int searchPriority)
    {
        // The field starts at -1 and is copied by copy.
        this.searchPriority = searchPriority;
    }

    public CachedFastPicklist getCachedFastPickList()
    {
        return cachedFastPickList;
    }

    /**
     * Held only on this column; copy and clone do not carry it over.
     */
    public void setCachedFastPickList(CachedFastPicklist cachedFastPickList)
    {
        this.cachedFastPickList = cachedFastPickList;
    }

    public void setTableCellEditor(TableCellEditor editor)
    {
        this.tableCellEditor = editor;
    }
    public TableCellEditor getTableCellEditor()
    {
        return tableCellEditor;
    }

    public void setCrypted(boolean crypted)
    {
        // Only stored and returned here, and copied by copy.
        this.crypted = crypted;
    }
    public boolean isCrypted()
    {
        return crypted;
    }
}
