package com.vivo.mobilead.unified.base.card.listener;

/** Told when the user interacts with an ad (shake, click). */
public interface AdInteractListener {
}
