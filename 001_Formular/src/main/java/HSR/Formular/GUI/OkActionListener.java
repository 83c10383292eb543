/*
 * Forwards a click on the OK button to SaveDialog.onOK, which checks the name and saves.
 */
package HSR.Formular.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {
  private final SaveDialog owner;

  OkActionListener(SaveDialog owner) {
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e) {
    owner.onOK();
  }
}
