/*
 * A MouseAdapter that passes each mouse release, together with its MainWindow owner, to
 * MainWindow.onListTreeWithAttachmentClicked; other mouse events are not handled.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ReleaseForwarderThird extends MouseAdapter
    {
        private MainWindow owner;
        ReleaseForwarderThird(MainWindow owner) {
            this.owner = owner;
        }
        
        @Override
            public final void mouseReleased(MouseEvent e) {
                MainWindow.onListTreeWithAttachmentClicked(owner, e);
            }
    }
