/*
 * A MouseAdapter that passes each mouse release, together with its MainWindow owner, to
 * MainWindow.onListTreeClicked; presses and clicks keep the adapter's empty defaults.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ReleaseForwarderSecond extends MouseAdapter
    {
        private MainWindow owner;
        ReleaseForwarderSecond(MainWindow owner) {
            this.owner = owner;
        }
        
        @Override
            public final void mouseReleased(MouseEvent e) {
                MainWindow.onListTreeClicked(owner, e);
            }
    }
