/*
 * Contract for nodes that measure themselves from width and height specs, report the measured size
 * and accept layout bounds.
 */
package app.ui.widget.layout;

public interface Measurable {
    int getMeasuredWidth ( );

    int getMeasuredHeight ( );
    
    void measure ( int widthMeasureSpec, int heightMeasureSpec );

    void layout ( int offset_l, int offset_t, int offset_r, int offset_b );
    
    void applyLayoutParams ( );
}
