/*
 * Empty subclass of the support FileProvider; it adds no behavior of its own.
 */
package com.dalvilix.wd.provider;

import android.support.v4.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
