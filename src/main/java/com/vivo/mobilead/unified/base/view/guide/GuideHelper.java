package com.vivo.mobilead.unified.base.view.guide;

/** Shows a template ad's interaction guide. */
public class GuideHelper {
}
