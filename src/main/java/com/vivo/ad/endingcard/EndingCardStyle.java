package com.vivo.ad.endingcard;

/** Layout variants of the end card. */
public class EndingCardStyle {
    /** How the end card's install button is laid out. */
    public enum ButtonStyle {
        PORTRAIT,
        LANDSCAPE
    }
}
