/*
 * A MouseAdapter that passes each mouse release, together with its MainWindow owner, to
 * MainWindow.onAndRowClicked, so it reacts on release rather than on press.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ReleaseForwarderEighth extends MouseAdapter
    {
        private MainWindow owner;
        ReleaseForwarderEighth(MainWindow owner) {
            this.owner = owner;
        }
        
        @Override
        public final void mouseReleased(MouseEvent e) 
        {
            MainWindow.onAndRowClicked(owner, e);
        }
    }
