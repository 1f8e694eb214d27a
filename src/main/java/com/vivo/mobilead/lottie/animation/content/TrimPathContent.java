package com.vivo.mobilead.lottie.animation.content;

/** A trim-path: start and end (percent) and offset (degrees) animations, and whether it is hidden. */
public class TrimPathContent {
    private final Object start;
    private final Object end;
    private final Object offset;
    private final boolean hidden;

    public TrimPathContent(Object start, Object end, Object offset, boolean hidden) {
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    public Object getStart() {
        return start;
    }

    public Object getEnd() {
        return end;
    }

    public Object getOffset() {
        return offset;
    }

    public boolean isHidden() {
        return hidden;
    }
}
