package com.vivo.mobilead.unified.base.card.template.player;

/** Plays a template ad's audio/video. */
public class PlayerHelper {
}
