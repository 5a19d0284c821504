/*
 * A MouseAdapter that passes each mouse release, together with its MainWindow owner, to
 * MainWindow.onListFlatClicked; presses and clicks keep the adapter's empty defaults.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ReleaseForwarderFirst extends MouseAdapter
    {
        private MainWindow owner;
        ReleaseForwarderFirst(MainWindow owner) {
            this.owner = owner;
        }
        
        @Override
        public final void mouseReleased(MouseEvent e) 
        {
            MainWindow.onListFlatClicked(owner, e);
        }
    }
