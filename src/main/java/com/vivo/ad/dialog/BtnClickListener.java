package com.vivo.ad.dialog;

/** Told when the button or another area of an app card is tapped. */
public interface BtnClickListener {
}
