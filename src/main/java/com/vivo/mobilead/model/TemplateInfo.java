package com.vivo.mobilead.model;

/** A custom template ad's layout info. */
public class TemplateInfo {
}
