/*
 * A MouseAdapter that calls MainController.addSelectedWord with its MainController owner on each
 * mouse press; releases and clicks keep the adapter's empty defaults.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressForwarderFirst 
        extends MouseAdapter
    {
        private MainController owner;
        PressForwarderFirst(MainController owner) {
            this.owner = owner;
        }
        
        @Override
        public final void mousePressed(MouseEvent event)
        {
            MainController.addSelectedWord(owner);
        }
    }
