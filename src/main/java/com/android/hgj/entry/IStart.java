package com.android.hgj.entry;

/** Marks the activity that starts the game. */
public interface IStart {
}
