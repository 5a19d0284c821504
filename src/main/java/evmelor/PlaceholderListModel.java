/*
 * A fixed Swing list model over the five strings Item 1 to Item 5; the constructor stores nothing,
 * and an index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
 */
package evmelor;

import javax.swing.AbstractListModel;

final class PlaceholderListModel 
        extends AbstractListModel
    {
        private String[] items={"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};
        
        PlaceholderListModel(MainWindow owner) {
        }
        
        @Override
                public final int getSize() {
                    return this.items.length;
                }

                @Override
                public final Object getElementAt(int i) {
                    return items[i];
                }
    }
