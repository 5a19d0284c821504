/*
 * A MouseAdapter that calls processSearch on its MainController owner whenever a mouse button is
 * pressed over the component it is attached to.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressTriggerHandler extends MouseAdapter
    {
        private MainController owner;
        PressTriggerHandler(MainController owner) {
            this.owner = owner;
        }
        
        @Override
        public final void mousePressed(MouseEvent event) {
            this.owner.processSearch();
        }
        
    }
