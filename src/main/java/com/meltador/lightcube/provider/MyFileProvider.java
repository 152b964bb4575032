/*
 * Subclasses FileProvider without adding anything, inheriting all its behaviour.
 */
package com.meltador.lightcube.provider;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
