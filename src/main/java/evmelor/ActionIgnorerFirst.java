/*
 * An ActionListener that keeps its MainWindow owner and does nothing when an action is performed.
 */
package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

    final class ActionIgnorerFirst implements ActionListener
    {
        private MainWindow owner;
        ActionIgnorerFirst(MainWindow owner) {
            this.owner = owner;
        }
        
        @Override
        public final void actionPerformed(ActionEvent e) {
        }
    }
