package com.vivo.mobilead.adinterface;

/** Loads drawables bundled with the ad plug-in. */
public class PluginResoures {
}
