/*
 * Forwards each list selection change to SaveDialog.onFileList, which copies the selected file
 * name into the dialog's name field.
 */
package HSR.Formular.GUI;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class FileListSelectionListener implements ListSelectionListener {
  private final SaveDialog owner;

  FileListSelectionListener(SaveDialog owner) {
    this.owner = owner;
  }
  public void valueChanged(ListSelectionEvent e) {
    owner.onFileList();
  }
}
