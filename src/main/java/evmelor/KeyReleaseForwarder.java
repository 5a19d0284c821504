/*
 * A KeyAdapter that passes its MainWindow owner and each key-release event to
 * MainWindow.onFieldKeyPressed; presses and typed keys keep the adapter's empty defaults.
 */
package evmelor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseForwarder extends KeyAdapter
    {
        private MainWindow owner;
        KeyReleaseForwarder(MainWindow owner) {
            this.owner = owner;
        }
        
        @Override
        public final void keyReleased(KeyEvent e) 
        {
            MainWindow.onFieldKeyPressed(owner, e);
        }
    }
