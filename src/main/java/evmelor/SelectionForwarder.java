/*
 * A ListSelectionListener that passes every selection change, including changes still being
 * adjusted, to MainWindow.onListSelection together with its MainWindow owner.
 */
package evmelor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionForwarder implements ListSelectionListener
    {
        private MainWindow owner;
        SelectionForwarder(MainWindow owner) {
            this.owner = owner;
        }
        
        @Override
                public final void valueChanged(ListSelectionEvent e) {
                    MainWindow.onListSelection(owner, e);
                }
    }
