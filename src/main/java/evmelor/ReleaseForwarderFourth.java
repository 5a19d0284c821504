/*
 * A MouseAdapter that passes each mouse release, together with its MainWindow owner, to
 * MainWindow.onListTreeWithContentClicked; other mouse events are not handled.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ReleaseForwarderFourth extends MouseAdapter {
        private MainWindow owner;
        ReleaseForwarderFourth(MainWindow owner) {
            this.owner = owner;
        }
        
        @Override
            public final void mouseReleased(MouseEvent e) {
                MainWindow.onListTreeWithContentClicked(owner, e);
            }
    }
