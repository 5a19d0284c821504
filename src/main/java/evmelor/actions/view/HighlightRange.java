/*
 * Plain mutable holder for one span to recolor: its start offset, its length in characters and its
 * color; TextHighlighter fills one per match and reads it back when styling the document.
 */
package evmelor.actions.view;

import java.awt.Color;

public final class HighlightRange { //start, length and color of a string to highlight

    private int length;
    private int start;
    private Color color;

    public final int getLength() { return length; }
    public final void setLength(int length) { this.length = length; }

    public final int getStart() { return start; }
    public final void setStart(int start) { this.start = start; }

    public final Color getColor() {
        return color;
    }

    public final void setColor(Color color) {
        this.color = color;
    }
}
