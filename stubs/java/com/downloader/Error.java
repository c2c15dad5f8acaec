/*
 * Stand-in for PRDownloader's error (see PRDownloader): a download that failed.
 */
package com.downloader;

public class Error {
}
