package HSR.Formular.GUI;

import java.awt.Rectangle;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Diese Dialogbox ermöglicht es mittels einer Liste (<code>JList</code>)
 * aus einer Dateienliste eine bestimmte Datei auszuwählen oder einen neuen Namen
 * einzugeben.
 */
public class SaveDialog extends JDialog {
  private JList fileList;
  private JTextField  fileEdit = new JTextField();
  private JButton  cancelB = new JButton();
  private JButton  okB = new JButton();
  private FormularView view;
  /**
   * Holds a single null entry unless the storage path is a directory that can be listed, so the
   * list and isFileVorhanden always have an array to work on.
   */
  private String liste[] = new String[1];

/**
 * Im Konstruktor wird eine Referenz auf das View-Objekt gespeichert du die
 * Methode <CODE>jbInit</CODE> aufgerufen . In dieser Methode werden alle Elemente
 * positioniert und in ihrer Grösse verändert.
 * @param v FormularView-Object
 */
  public SaveDialog(FormularView v) {
    view = v;
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    File file = new File(view.getPfad());
    // file.list may return null, for example on an I/O error; liste then gets its single null
    // entry back.
    if (file.isDirectory())
      liste = file.list(new FormularFileFilter());
    if (liste == null)
      liste = new String[1];

    fileList = new JList(liste);
    fileList.setBounds(new Rectangle(15, 15, 470, 302));
    fileList.addListSelectionListener(new FileListSelectionListener(this));
    // A null layout is required for the absolute setBounds values below to take effect.
    getContentPane().setLayout(null);

    fileEdit.setText("unbenannt.kszh");
    fileEdit.setBounds(new Rectangle(15, 337, 470, 21));

    cancelB.setText("Cancel");
    cancelB.setBounds(new Rectangle(405, 368, 80, 27));
    cancelB.addActionListener(new CancelActionListener(this));

    okB.setText("OK");
    okB.setBounds(new Rectangle(15, 368, 80, 27));
    okB.addActionListener(new OkActionListener(this));

    getContentPane().add(fileList, null);
    getContentPane().add(fileEdit, null);
    getContentPane().add(okB, null);
    getContentPane().add(cancelB, null);

    Rectangle rect = view.getBounds();
     // Centres the 504x438 dialog over the view; for example, a view at x=100 with width 1000 puts
     // the dialog at x=348.
     setBounds(rect.x + (rect.width - 504) / 2 ,
               rect.y + (rect.height - 438) / 2,
               504, 438);
     setTitle("speichern unter...");
     // Modal, so the caller blocks until hide is called by OK or Cancel.
     setModal(true);
  }

/**
 * Speichert unter dem eingegebenen Dateinamen; eine vorhandene Datei wird
 * erst nach Rückfrage überschrieben.
 */
  final void onOK() {
    if (!"".equals(fileEdit.getText())) {
      if (isFileVorhanden(fileEdit.getText())) {
        // Only the YES answer saves; NO, CANCEL or closing the question leaves the dialog
        // open.
        if (JOptionPane.showConfirmDialog(this,
                                       "Wollen Sie die Datei " +
                                       fileEdit.getText() +
                                       " überschreiben?",
                                       "Frage?",
                                       JOptionPane.YES_NO_CANCEL_OPTION) == JOptionPane.YES_OPTION) {
          view.save(fileEdit.getText());
          hide();
        }

      }
      else {
        view.save(fileEdit.getText());
        hide();
      }

    }
    else {
      JOptionPane.showMessageDialog(this,
                                    "Sie müssenen einen Dateinamen angeben!",
                                    "Achtung!",
                                    JOptionPane.WARNING_MESSAGE);
    }
  }

/**
 * Prüft, ob die Datei mit oder ohne Endung ".kszh" bereits in der Liste steht.
 */
  private boolean isFileVorhanden(String file) {
    // Matches the typed name both as given and with ".kszh" appended, so "a" and "a.kszh" both
    // find "a.kszh".
    String fileMitExt = file + ".kszh";
    for (int i = 0; i < liste.length; i++) {
      if (file.equals(liste[i])) return true;
      if (fileMitExt.equals(liste[i])) return true;
    }
    return false;
  }

/**
 * Beim Ändern der Auswahl wird der Datename in das Editfeld übertragen.
 */
  final void onFileList() {
    // The selection may be cleared, in which case getSelectedValue returns null and the text field
    // gets null.
    fileEdit.setText((String)(fileList.getSelectedValue()));
  }

/**
 * Beim Betätigen dieses Buttons wird das Fenster versteckt.
 */
  final void onCancel() {
    hide();
  }

} //class SaveDialog
