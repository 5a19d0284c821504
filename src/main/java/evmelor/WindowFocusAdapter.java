/*
 * A WindowFocusListener that keeps a MainWindow owner; windowGainedFocus and windowLostFocus both
 * have empty bodies, so registering it leaves focus changes without any effect.
 */
package evmelor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

    final class WindowFocusAdapter 
            implements WindowFocusListener
    {
        private MainWindow owner;
        WindowFocusAdapter(MainWindow owner) {
            this.owner = owner;
        }
        
        @Override
                public final void windowGainedFocus(WindowEvent e) {
                }

                @Override
                public final void windowLostFocus(WindowEvent e) {
                }
    }
