package io.github.bralefen.honorduo.ui;

/**
 * Holds only the root shell command and the system UI package name.
 */
public final class RestartControllerKt {
   private static final String ROOT_SHELL = "su";
   private static final String SYSTEM_UI_PACKAGE = "com.android.systemui";
}
