/*
 * Holds two string constants: the root shell command and the System UI package name.
 */
package io.github.bralefen.honorduo.ui;

public final class RestartControllerKt {
   static final String ROOT_SHELL = "su";
   static final String SYSTEM_UI_PACKAGE = "com.android.systemui";
}
