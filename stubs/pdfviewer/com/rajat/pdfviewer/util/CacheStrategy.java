/*
 * Stand-in for the PDF renderer library's cache setting (that library, in the version the viewer
 * calls, is not served by the registry reached here). Only the value the viewer passes exists.
 */
package com.rajat.pdfviewer.util;

public enum CacheStrategy {
    MAXIMIZE_PERFORMANCE
}
