/*
 * A MouseAdapter that passes its MainController owner to MainController.addSelectedPage on each
 * mouse press; releases and clicks keep the adapter's empty defaults.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressForwarderSecond 
        extends MouseAdapter
    {
        private MainController owner;
        PressForwarderSecond(MainController owner) {
            this.owner = owner;
        }
        
        @Override
        public final void mousePressed(MouseEvent event)
        {
            MainController.addSelectedPage(this.owner);
        }
    }
