/*
 * A MouseAdapter that passes each mouse-release event, together with its MainWindow owner, to
 * MainWindow.onListRowsClicked; other mouse events keep the adapter's empty defaults.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ReleaseForwarderFifth extends MouseAdapter
    {
        private MainWindow owner;
        ReleaseForwarderFifth(MainWindow owner) {
            this.owner = owner;
        }
                        
        @Override
            public final void mouseReleased(MouseEvent e) {
                MainWindow.onListRowsClicked(owner, e);
            }
    }
