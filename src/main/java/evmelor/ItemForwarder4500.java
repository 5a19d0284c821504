/*
 * Hands each item state change to the static MainWindow.onDatabaseSelected, passing the window
 * given at construction and the event.
 */
package evmelor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemForwarder4500 implements ItemListener
{
   private MainWindow owner;
   ItemForwarder4500(MainWindow owner) { this.owner = owner; }
   public final void itemStateChanged(ItemEvent e) { MainWindow.onDatabaseSelected(owner, e); }
}
