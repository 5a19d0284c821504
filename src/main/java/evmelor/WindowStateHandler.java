package evmelor;

import java.awt.event.WindowAdapter;

/**
 * Window events do nothing here; closing is left to the frame's EXIT_ON_CLOSE.
 */
final class WindowStateHandler extends WindowAdapter
{
   private MainWindow owner;
   WindowStateHandler(MainWindow owner) { this.owner = owner; }
}
