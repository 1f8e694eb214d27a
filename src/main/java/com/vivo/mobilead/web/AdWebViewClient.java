package com.vivo.mobilead.web;

/** The web view client of ad pages. */
public class AdWebViewClient {
}
