/*
 * An ActionListener bound to a MainWindow owner whose actionPerformed body is empty, so the events
 * it receives have no effect.
 */
package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionIgnorerSecond implements ActionListener
    {
        private MainWindow owner;
        ActionIgnorerSecond(MainWindow owner) {
            this.owner = owner;
        }
        
        @Override
        public final void actionPerformed(ActionEvent e) {
        }
    }
