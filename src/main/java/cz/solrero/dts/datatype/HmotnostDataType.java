/*
 * Turns one source column holding a weight into a number rounded for the target unit, where each
 * unit is a factor: 1 for grams and 1000 for kilograms. merge converts the first value to Double,
 * rejects negatives unless negatives is set, multiplies by the source factor and divides by the
 * target factor. The two factors are stored and restored through Settings with getSettings and
 * setup, and setup also pushes them to the lazily built inner form. The form's combo box writes a
 * chosen source unit back to this instance. parseSettings reads a separate "units" entry holding a
 * text value.
 */
package cz.solrero.dts.datatype;

import cz.solrero.dts.convertor.MagicTypeConvertor;
import cz.solrero.dts.rowtransformer.RowTransformConvertorCallback;
import cz.solrero.tools.ConvertorUtils;
import cz.solrero.tools.Record;
import cz.solrero.tools.Settings;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Data type, ktery nastavuje, jestli je na zdroji hmotnost v kilogramech nebo gramech
 *
 */
public class HmotnostDataType extends DataType implements RowTransformConvertorCallback {
  
  /**
   * Zdrojova data jsou v gramech
   */
  public static final int UNIT_G = 1;
  
  /**
   * Zdrojova data jsou v kilogramech
   */
  public static final int UNIT_KG = 1000;

  /**
   * With these defaults the source is in grams and the target in kilograms, so an input of 2500
   * becomes 2.5.
   */
  private int sourceUnits = UNIT_G;
  private int targetUnits = UNIT_KG;

  /**
   * Klic pro nastaveni zdrojovych jednotek. Jedna se o {@link Integer} s hodnotou {@link #UNIT_G} nebo
   * {@link #UNIT_KG}
   */
  public static final String KEY_SOURCE_UNITS = "sourceUnits";

  /**
   * Klic pro nastaveni cilovych jednotek. Jedna se o {@link Integer} s hodnotou {@link #UNIT_G} nebo
   * {@link #UNIT_KG}
   */
  public static final String KEY_TARGET_UNITS = "targetUnits";


  /**
   * Povolit zaporna cisla. Default je false
   */
  public boolean negatives = false;

  /**
   * The declared type starts as Double, and the type accepts exactly one source column.
   */
  public HmotnostDataType() {
    super(Double.class, "hmotnost");
    setMinSourceColumns(1);
    setMaxSourceColumns(1);
  }

  /**
   * Both units go through the setters, so the target check and the type change in setTargetUnits
   * apply here too.
   */
  public HmotnostDataType(int sourceUnits, int targetUnits) {
    this();
    setSourceUnits(sourceUnits);
    setTargetUnits(targetUnits);
  }

  /**
   * Nastavi zdrojove jednotky
   * 
   * @param sourceUnits
   * @see #UNIT_G
   * @see #UNIT_KG
   */
  public void setSourceUnits(int sourceUnits) {
    // No check is made here, so any int factor becomes the multiplier in merge.
    this.sourceUnits = sourceUnits;
  }

  /**
   * Nastavi cilove jednotky
   * 
   * @param targetUnits
   * @see #UNIT_G
   * @see #UNIT_KG
   */
  public void setTargetUnits(int targetUnits) {
    // Only UNIT_G or UNIT_KG are accepted; any other value leaves the previous target and declared
    // type unchanged.
    if (targetUnits == UNIT_G) {
      this.targetUnits = targetUnits;
      // A gram target declares Integer, while a kilogram target declares Double.
      setType(Integer.class);
    } else if (targetUnits == UNIT_KG) {
      this.targetUnits = targetUnits;
      setType(Double.class);
    }
  }

  /**
   * vraci zdrojove jednotky
   * 
   * @return
   * @see #UNIT_G
   * @see #UNIT_KG
   */
  public int getSourceUnits() {
    return sourceUnits;
  }

  /**
   * vraci cilove jednotky
   * 
   * @return
   * @see #UNIT_G
   * @see #UNIT_KG
   */
  public int getTargetUnits() {
    return targetUnits;
  }

  public void parseSettings(Settings settings) {
    // The text "kg" selects kilograms; any other value selects grams.
    setSourceUnits(settings.get("units").equals("kg") ? UNIT_KG : UNIT_G);
  }

  /*
   * (non-Javadoc)
   * 
   * @see cz.solrero.dts.datatype.DataType#merge(java.lang.Object[])
   */
  public Object merge(Object[] values) {
    if (values == null || values.length == 0) {
      return null;
    }

    // nejprve to konvertni na Double
    Double d = null;
    try {
      // Only the first value is used; a value that cannot be converted is printed and handled like
      // a missing one, giving null.
      Object pom = MagicTypeConvertor.convert(values[0], DataTypeFactory.getNewDoubleDataType());
      if (pom != null) { 
        d = (Double) pom;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (d == null) {
      return null;
    }

    // kontrola na zaporna cisla
    if (!negatives && d < 0) {
      return null;
    }

    // v gramech na 2 desetinna mista, v kilogramech na 5
    int precision = getTargetUnits() == 1 ? 2 : 5;
    // With a kilogram source and a gram target, 1.2345 * 1000 / 1 = 1234.5 at 2 decimals; with a
    // gram source and a kilogram target, 1234 * 1 / 1000 = 1.234 at 5 decimals.
    return ConvertorUtils.toBigDecimal(Double.valueOf(d.doubleValue() * getSourceUnits() / getTargetUnits()), precision);
  }

  /**
   * The form is created on the first getForm call and reused afterwards.
   */
  HmotnostTypeForm form = null;

  public HmotnostTypeForm getForm() {
    if (form == null)
      form = new HmotnostTypeForm(this);
    return form;
  }

  /**
   * The model is built once and shared by the form's combo box; its Record keys 1 and 1000 match
   * UNIT_G and UNIT_KG.
   */
  private DefaultComboBoxModel selectedFormatDateModel = null;

  private ComboBoxModel getSelectedFormatDateModel() {
    if (selectedFormatDateModel == null) {
      selectedFormatDateModel = new DefaultComboBoxModel();

      selectedFormatDateModel.addElement(new Record(Integer.valueOf(1), "gramy"));
      selectedFormatDateModel.addElement(new Record(Integer.valueOf(1000), "kilogramy"));
    }
    return selectedFormatDateModel;
  }

  
  /*
   * (non-Javadoc)
   * 
   * @see cz.solrero.dts.datatype.DataType#getSettings()
   */
  public Settings getSettings() {
    Settings s = new Settings();
    // Both factors are stored as Integer under the KEY_ constants, which is the form setup reads
    // back.
    if (s != null) {
      s.put(KEY_SOURCE_UNITS, Integer.valueOf(getSourceUnits()));
      s.put(KEY_TARGET_UNITS, Integer.valueOf(getTargetUnits()));
    }
    return s;
  }

  /*
   * (non-Javadoc)
   * 
   * @see cz.solrero.dts.datatype.DataType#setup(cz.solrero.tools.Settings)
   */
  public void setup(Settings settings) {
    if (settings != null) {
      if (settings.getInteger(KEY_SOURCE_UNITS) != null) {
        // The fields are assigned directly, skipping setTargetUnits, so the declared type is not
        // updated and the values are not checked.
        sourceUnits = settings.getInteger(KEY_SOURCE_UNITS).intValue();
      }
      if (settings.getInteger(KEY_TARGET_UNITS) != null) {
        targetUnits = settings.getInteger(KEY_TARGET_UNITS).intValue();
      }
    }
    // This creates the form if needed and selects the entry that matches the restored source unit.
    getForm().setup(this);
  }

  class HmotnostTypeForm extends DataTypeSettingsForm {

    private HmotnostDataType dataType = null;

    private javax.swing.JComboBox comboBox = null;

    public HmotnostTypeForm(HmotnostDataType dataType) {
      this.dataType = dataType;
      initGUI();
    }

    private void initGUI() {
      setLayout(new BorderLayout());
      add(getComboBox());
    }

    public javax.swing.JComboBox getComboBox() {
      if (comboBox == null) {
        comboBox = new javax.swing.JComboBox();
        comboBox.setModel(getSelectedFormatDateModel());
        // Every selection writes the chosen factor back as the source unit; any failure is only
        // printed.
        comboBox.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            try {
              apply();
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        });
      }
      return comboBox;
    }

    public boolean apply() throws Exception {
      if (dataType == null) {
        return false;
      }
      Object pom = getComboBox().getSelectedItem();
      if (pom == null || !(pom instanceof Record)) {
        return false;
      }
      // This writes to the enclosing instance, not to the dataType field; the Record key must be
      // an Integer.
      HmotnostDataType.this.setSourceUnits(((Integer)((Record) pom).key).intValue());
      return true;
    }

    public void setup(DataType dt) {
      super.setup(dt);
      if (dt instanceof HmotnostDataType) {
        dataType = (HmotnostDataType) dt;
        if (dt != null) {
          // An entry is selected only when its key equals the current source factor; with no match
          // the selection stays as it was.
          for (int i = 0; i < getSelectedFormatDateModel().getSize(); i++) {
            Object o = getSelectedFormatDateModel().getElementAt(i);
            if (o instanceof Record) {
              Integer sourceUnits = dataType.getSourceUnits();
              if (sourceUnits.equals(((Record) o).key)) { 
                getSelectedFormatDateModel().setSelectedItem(o);
              }
            }
          }
        }
      }
    }
  }
}
