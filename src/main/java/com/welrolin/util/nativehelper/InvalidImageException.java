/*
 * Thrown when a file fails binary image checks; still an IOException.
 */
package com.welrolin.util.nativehelper;

import java.io.IOException;

public class InvalidImageException extends IOException {
   public InvalidImageException(String msg) { super(msg); }
}
