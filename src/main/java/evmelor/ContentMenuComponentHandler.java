package evmelor;

import java.awt.event.ComponentAdapter;

/**
 * Component events of the menu do nothing here; attaching this adds no behavior.
 */
final class ContentMenuComponentHandler extends ComponentAdapter
{
   private MainWindow owner;
   ContentMenuComponentHandler(MainWindow owner) { this.owner = owner; }
}
