/*
 * Collects a DBF file path and a text encoding for the Pošta 2002 address import. The file field
 * cannot be typed into; it is prefilled from the importPosta2002.lastPath configuration key and is
 * changed through the file chooser. OK checks that the chosen file exists before setting the OK
 * return value and disposing, while Storno sets CANCEL. getSoubor and getKodovani expose the two
 * choices.
 */
package cz.solrero.postoffice.adresar;

import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

class ImportP2002Dialog extends CenterDialog implements ActionListener
{
    JTextField souborField = new JTextField();
    /**
     * The combo holds the two encoding constants of ImportPosta2002; init preselects the first,
     * KOD_CP852.
     */
    JComboBox kodovaniCombo = new JComboBox(new String[]
            {
                ImportPosta2002.KOD_CP852, ImportPosta2002.KOD_WIN1250
            });

    public ImportP2002Dialog()
    {
        super(CenterDialog.NONE);
        init();
    }

    /**
     * Inicializuje GUI prvky dialogu
     */
    public void init()
    {
        // Panely celeho dialogu
        JPanel contentPane = new JPanel(new BorderLayout());
        JPanel topPane = new JPanel(new BorderLayout());
        topPane.setPreferredSize(new Dimension(200, 35));
        topPane.setBackground(Color.white);
        topPane.setBorder(BorderFactory.createEmptyBorder(12, 10, 5, 0));

        JLabel infoLabel = new JLabel("Výběr DBF souboru s exportem adresáře programu Pošta 2002");
        topPane.add(infoLabel, BorderLayout.NORTH);

        // Centralni panel
        JPanel centerPane = new JPanel(null);
        JLabel fileLabel = new JLabel("Soubor");
        fileLabel.setBounds(10, 15, 50, 20);

        souborField.setBounds(60, 15, 350, 20);
        souborField.setEditable(false);
        souborField.setEnabled(false);
        souborField.setText(SPConfigure.getConfig().get("importPosta2002.lastPath", ""));

        JButton fileChooseButton = new JButton("...");
        // The button starts at x 411, one pixel right of the field, which spans 60 plus 350, up to
        // 410.
        fileChooseButton.setBounds(411, 15, 20, 20);
        fileChooseButton.setActionCommand("FILECHOOSE");
        fileChooseButton.addActionListener(this);

        JLabel kodovaniLabel = new JLabel("Kódování");
        kodovaniLabel.setBounds(10, 45, 50, 20);

        kodovaniCombo.setBounds(60, 45, 120, 20);
        kodovaniCombo.setSelectedIndex(0);

        centerPane.add(fileLabel);
        centerPane.add(souborField);
        centerPane.add(fileChooseButton);
        centerPane.add(kodovaniLabel);
        centerPane.add(kodovaniCombo);

        // Panel tlacitek (OK, Cancel)
        JPanel buttonsPane = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonsPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        JButton okButton = new JButton("OK");
        okButton.setActionCommand("OK");
        okButton.addActionListener(this);
        JButton cancelButton = new JButton("Storno");
        cancelButton.setActionCommand("Storno");
        cancelButton.addActionListener(this);
        buttonsPane.add(okButton);
        buttonsPane.add(cancelButton);

        contentPane.add(topPane, BorderLayout.NORTH);
        contentPane.add(centerPane, BorderLayout.CENTER);
        contentPane.add(buttonsPane, BorderLayout.SOUTH);

        // Nastaveni dialogu
        setTitle("Import z DBF programu Pošta 2002");
        setResizable(false);
        setSize(450, 180);

        setContentPane(contentPane);
    }

    public void actionPerformed(ActionEvent e)
    {
        // The three commands are compared in turn; OK and Storno close the dialog, while
        // FILECHOOSE leaves it open.
        if (e.getActionCommand().equals("OK"))
        {
            if (souborField.getText() == null)
            {
                SPDialog.messageStr("Musíte zvolit soubor k importu");
                return;
            }

            // Only existence is checked here; the file itself is not opened by this dialog.
            File f = new File(souborField.getText());

            if (!f.exists())
            {
                SPDialog.messageStr("Chyba při otevírání vybraného souboru", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // The return value is set before dispose so it is available once the dialog closes.
            setReturnValue(OK);
            dispose();
        }
        if (e.getActionCommand().equals("Storno"))
        {
            setReturnValue(CANCEL);
            dispose();
        }
        if (e.getActionCommand().equals("FILECHOOSE"))
        {
            JFileChooser fch = new JFileChooser();
            // The chooser starts at the current path, or at the working directory when the field
            // holds null.
            fch.setSelectedFile(new File(souborField.getText() != null ? souborField.getText() : "."));
            fch.setDialogTitle("Vyberte DBF soubor s exportem adresáře");
            fch.addChoosableFileFilter(new FileFilter()
            {
                public boolean accept(File pathname)
                {
                    // Directories pass so the user can navigate; files match on a case-insensitive
                    // .dbf suffix, e.g. ADRESY.DBF.
                    return pathname.isDirectory() || pathname.getAbsolutePath().toLowerCase().endsWith(".dbf");
                }

                public String getDescription()
                {
                    return "Soubory DBF (*.dbf)";
                }
            });
            int navrat = fch.showOpenDialog(this);
            // Cancelling the chooser leaves the previous path unchanged.
            if (navrat == JFileChooser.APPROVE_OPTION)
            {
                souborField.setText(fch.getSelectedFile().getAbsolutePath());
            }
        }
    }

    public String getKodovani()
    {
        // The cast holds because the combo contains only the two String constants.
        return (String) kodovaniCombo.getSelectedItem();
    }

    public String getSoubor()
    {
        return souborField.getText();
    }
}
