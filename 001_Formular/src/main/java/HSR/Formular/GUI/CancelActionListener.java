/*
 * Forwards a click on the dialog's Cancel button to SaveDialog.onCancel, which hides the dialog.
 */
package HSR.Formular.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
  private final SaveDialog owner;

  CancelActionListener(SaveDialog owner) {
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e) {
    owner.onCancel();
  }
}
