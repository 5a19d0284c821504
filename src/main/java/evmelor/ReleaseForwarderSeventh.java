/*
 * A MouseAdapter that passes each mouse release, together with its MainWindow owner, to
 * MainWindow.onListTreeEnumClicked; other mouse events are not handled.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ReleaseForwarderSeventh extends MouseAdapter
    {
        private MainWindow owner;
        ReleaseForwarderSeventh(MainWindow owner) {
            this.owner = owner;
        }
        
        @Override
            public final void mouseReleased(MouseEvent e) {
                MainWindow.onListTreeEnumClicked(owner, e);
            }
    }
