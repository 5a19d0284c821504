/*
 * Hands each action event to the static MainWindow.onImportMedia, passing along the window given
 * at construction and the event itself.
 */
package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportMediaActionHandler implements ActionListener
{
   private MainWindow owner;
   ImportMediaActionHandler(MainWindow owner) { this.owner = owner; }
   public final void actionPerformed(ActionEvent e) { MainWindow.onImportMedia(owner, e); }
}
