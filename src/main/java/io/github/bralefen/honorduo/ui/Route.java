/*
 * Navigation keys for three destinations, About, Layout and Settings, each a singleton with a
 * private constructor and set up for kotlinx serialization. Companion.serializer builds a
 * SealedClassSerializer over the three, pairing each subclass with an sw0 serializer named by its
 * fully qualified name. Each object also keeps its own serializer in a lazy delegate. Equality is
 * by type, hash codes are fixed constants and toString returns the simple name.
 */
package io.github.bralefen.honorduo.ui;

import java.lang.annotation.Annotation;

import kotlin.LazyThreadSafetyMode;
import unnamed.NavKey;
import kotlin.reflect.KClass;
import kotlin.LazyKt;
import unnamed.sw0;
import kotlin.jvm.internal.Reflection;
import unnamed.wk0;
import kotlinx.serialization.KSerializer;
import kotlin.Lazy;
import kotlinx.serialization.SealedClassSerializer;

public interface Route extends NavKey {
   /**
    * Exposes the single Companion instance, so the sealed serializer can be reached from the
    * interface itself.
    */
   Companion COMPANION = Route.Companion.INSTANCE;

   public static final class About implements Route {
      public static final int $stable = 0;
      public static final About INSTANCE = new About();
      private static final Lazy cachedSerializerDelegate;

      static {
         wk0 factory = new wk0((byte)20);
         // PUBLICATION mode lets concurrent first calls each run the wk0 factory, but only one
         // result is stored and every caller then sees that one. The byte 20 here differs from
         // Layout's 21 and Settings' 22.
         cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, factory);
      }

      private About() {
      }

      private static final KSerializer _init_$lambda$0() {
         return new sw0("io.github.bralefen.honorduo.ui.Route.About", INSTANCE, new Annotation[0]);
      }

      /**
       * Builds a fresh sw0 on every call, unlike serializer, which returns the lazily stored
       * instance.
       */
      public static KSerializer createDescriptor() {
         return _init_$lambda$0();
      }

      private final KSerializer cachedSerializer() {
         return (KSerializer)cachedSerializerDelegate.getValue();
      }

      @Override
      public boolean equals(Object other) {
         boolean result;
         if (this == other) {
            result = true;
         } else {
            // The constructor is private, so only INSTANCE exists and this instanceof test matches
            // exactly the cases identity would.
            result = other instanceof About;
         }

         return result;
      }

      @Override
      public int hashCode() {
         // A fixed constant keeps hashCode consistent with the type-based equals.
         return 922465369;
      }

      public final KSerializer serializer() {
         return this.cachedSerializer();
      }

      @Override
      public String toString() {
         return "About";
      }
   }

   public static final class Companion {
      static final Companion INSTANCE = new Companion();

      private Companion() {
      }

      /**
       * Builds a new serializer on each call, with no caching. The subclass and serializer arrays
       * are parallel: index 0 is About, 1 Layout and 2 Settings. Reordering one without the other
       * pairs a class with the wrong serializer, and SealedClassSerializer rejects arrays of
       * different lengths.
       */
      public final KSerializer serializer() {
         KClass baseClass = Reflection.getOrCreateKotlinClass(Route.class);
         KClass[] subclasses = new KClass[]{Reflection.getOrCreateKotlinClass(About.class), Reflection.getOrCreateKotlinClass(Layout.class), Reflection.getOrCreateKotlinClass(Settings.class)};
         // The serial names here are the same strings each object's createDescriptor uses for its
         // own sw0.
         KSerializer[] serializers = new KSerializer[]{
               new sw0("io.github.bralefen.honorduo.ui.Route.About", Route.About.INSTANCE, new Annotation[0]),
               new sw0("io.github.bralefen.honorduo.ui.Route.Layout", Route.Layout.INSTANCE, new Annotation[0]),
               new sw0("io.github.bralefen.honorduo.ui.Route.Settings", Route.Settings.INSTANCE, new Annotation[0])};
         Annotation[] annotations = new Annotation[0];
         return new SealedClassSerializer("io.github.bralefen.honorduo.ui.Route", baseClass, subclasses, serializers, annotations);
      }
   }

   /**
    * Same structure as About, with factory byte 21 and its own serial name and hash constant.
    */
   public static final class Layout implements Route {
      public static final int $stable = 0;
      public static final Layout INSTANCE = new Layout();
      private static final Lazy cachedSerializerDelegate;

      static {
         wk0 factory = new wk0((byte)21);
         cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, factory);
      }

      private Layout() {
      }

      private static final KSerializer _init_$lambda$0() {
         return new sw0("io.github.bralefen.honorduo.ui.Route.Layout", INSTANCE, new Annotation[0]);
      }

      public static KSerializer createDescriptor() {
         return _init_$lambda$0();
      }

      private final KSerializer cachedSerializer() {
         return (KSerializer)cachedSerializerDelegate.getValue();
      }

      @Override
      public boolean equals(Object other) {
         boolean result;
         if (this == other) {
            result = true;
         } else {
            result = other instanceof Layout;
         }

         return result;
      }

      @Override
      public int hashCode() {
         return -1154055202;
      }

      public final KSerializer serializer() {
         return this.cachedSerializer();
      }

      @Override
      public String toString() {
         return "Layout";
      }
   }

   /**
    * Same structure as About, with factory byte 22 and its own serial name and hash constant.
    */
   public static final class Settings implements Route {
      public static final int $stable = 0;
      public static final Settings INSTANCE = new Settings();
      private static final Lazy cachedSerializerDelegate;

      static {
         wk0 factory = new wk0((byte)22);
         cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, factory);
      }

      private Settings() {
      }

      private static final KSerializer _init_$lambda$0() {
         return new sw0("io.github.bralefen.honorduo.ui.Route.Settings", INSTANCE, new Annotation[0]);
      }

      public static KSerializer createDescriptor() {
         return _init_$lambda$0();
      }

      private final KSerializer cachedSerializer() {
         return (KSerializer)cachedSerializerDelegate.getValue();
      }

      @Override
      public boolean equals(Object other) {
         boolean result;
         if (this == other) {
            result = true;
         } else {
            result = other instanceof Settings;
         }

         return result;
      }

      @Override
      public int hashCode() {
         return 1780410327;
      }

      public final KSerializer serializer() {
         return this.cachedSerializer();
      }

      @Override
      public String toString() {
         return "Settings";
      }
   }
}
