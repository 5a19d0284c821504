/*
 * Hands each property change event to the static MainWindow.onPropertyChanged, passing along the
 * window given at construction and the event itself.
 */
package evmelor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class PropertyChangeForwarder1700 implements PropertyChangeListener
{
   private MainWindow owner;
   PropertyChangeForwarder1700(MainWindow owner) { this.owner = owner; }
   public final void propertyChange(PropertyChangeEvent e) { MainWindow.onPropertyChanged(owner, e); }
}
