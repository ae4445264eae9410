package io.github.bralefen.honorduo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.github.bralefen.honorduo";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.0";
  public static final int VERSION_CODE = 10000;
  public static final String REPO_SLUG = "sample-dev/HonorDuo";
}
